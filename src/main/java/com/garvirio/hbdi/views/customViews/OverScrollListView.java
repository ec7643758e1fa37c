/*
 * Lets a ListView be pulled past its ends and reports the pull to a listener. onTouchEvent records
 * whether the finger is up, and on release or cancel it reports a distance of zero. overScrollBy
 * replaces the framework's vertical limit with this view's own. onOverScrolled then reports each
 * new scroll position together with the current finger state.
 */
package com.garvirio.hbdi.views.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * ListView that lets its content be pulled past either end by up to a maximum distance and
 * reports each over-scroll, and the release, to a listener.
 */
public class OverScrollListView extends ListView {

    public interface OverScrolledListener {
        void overScrolled(int distance, int maxDistance, boolean isFingerUp, boolean isAtTop);
    }

    private OverScrolledListener overScrollListener;
    private int maxOverScrollY;
    /**
     * Starts true and is set again on every touch event. Over-scrolls that happen after the finger
     * has left are therefore reported as finger up.
     */
    private boolean fingerUp = true;

    public OverScrollListView(Context context) {
        super(context);
        init(context);
    }

    public OverScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // This is 50 dp in pixels; at density 3.0 it gives 150 px.
        maxOverScrollY = (int) (50 * context.getResources().getDisplayMetrics().density);
        // Without OVER_SCROLL_ALWAYS, the list would not over-scroll when all its content fits on
        // screen.
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    public void setOverScrollListener(OverScrolledListener listener) {
        overScrollListener = listener;
    }

    /** Distance the content may be pulled past an end; 0 turns the pull off. */
    public void setOverScrollOffsetY(int offsetY) {
        maxOverScrollY = offsetY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        fingerUp = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        if (fingerUp && overScrollListener != null) {
            // On release or cancel the listener gets distance 0 and isAtTop true, whichever end
            // was being pulled.
            overScrollListener.overScrolled(0, maxOverScrollY, true, true);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Only the vertical limit is replaced. The horizontal limit passed in by the framework is
        // kept.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, this.maxOverScrollY, isTouchEvent);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (overScrollListener != null) {
            // scrollY is negative past the top and positive past the bottom. The last argument is
            // true only when scrollY is exactly 0.
            overScrollListener.overScrolled(scrollY, maxOverScrollY, fingerUp, scrollY == 0);
        }
    }
}
