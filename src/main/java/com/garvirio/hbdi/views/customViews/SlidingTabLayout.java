/*
 * Builds a horizontally scrolling row of tab views, one per adapter page, inside a single
 * LinearLayout strip. The setters for layout, even spacing and colorizer only take effect on tabs
 * built by a later setViewPager, which inflates the tabs and hooks a page listener. Tab clicks and
 * pager page changes both go through setSelectionTabs, which stores selectedPosition. That shared
 * field is read by the strip's dispatchDraw to paint the underline.
 */
package com.garvirio.hbdi.views.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A strip of tabs, one per page of a ViewPager, built from a custom tab layout. Tapping a tab shows its page;
 * the selected tab is marked selected and underlined in the colour the colorizer gives.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    /**
     * The only child of this scroll view; its children, in order, are the tabs, so a child index
     * equals a page position.
     */
    private final LinearLayout tabStrip;
    private final Paint indicatorPaint = new Paint();
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private boolean distributeEvenly;
    private TabColorizer tabColorizer;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Shared between setSelectionTabs, which writes it, and the strip's dispatchDraw, which reads
     * it to place the underline.
     */
    private int selectedPosition;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least the scroll view's width, so evenly distributed tabs fill
        // the whole row when they fit.
        setFillViewport(true);
        tabStrip = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                // Drawing after the children puts the underline on top of the tab views.
                super.dispatchDraw(canvas);
                View selected = getChildAt(selectedPosition);
                // No underline is drawn until a colorizer is set, or when the position has no tab,
                // e.g. before any pager is attached.
                if (selected != null && tabColorizer != null) {
                    indicatorPaint.setColor(tabColorizer.getIndicatorColor(selectedPosition));
                    // Three density-independent pixels converted to pixels: at density 2 this is 6
                    // px.
                    int height = (int) (3 * getResources().getDisplayMetrics().density);
                    // Spans the selected tab's left to right edge along the strip's bottom.
                    canvas.drawRect(selected.getLeft(), getHeight() - height, selected.getRight(), getHeight(), indicatorPaint);
                }
            }
        };
        tabStrip.setWillNotDraw(false);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Read only while setViewPager builds tabs, so it must be set before that call; 0 for either
     * id keeps the plain TextView default.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * Redraws the strip so the underline picks up the new colour at once.
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        this.tabColorizer = tabColorizer;
        tabStrip.invalidate();
    }

    /**
     * The caller's listener receives every pager callback forwarded by the listener setViewPager
     * installs.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        // Old tabs are dropped first, so a null pager leaves an empty strip and no underline.
        tabStrip.removeAllViews();
        viewPager = pager;
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The tabs are updated before the caller's listener runs, so it sees the new
                // selection.
                setSelectionTabs(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        // Tabs are built once from the adapter's count, so the pager needs its adapter before this
        // call; later adapter changes add no tabs.
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // With no custom layout each tab is a bare TextView.
            View tabView = tabViewLayoutId != 0
                    ? LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false)
                    : new TextView(getContext());
            // With no text view id the inflated root itself must be a TextView, otherwise this
            // cast fails.
            TextView title = tabViewTextViewId != 0 ? (TextView) tabView.findViewById(tabViewTextViewId) : (TextView) tabView;
            title.setText(adapter.getPageTitle(i));
            if (distributeEvenly) {
                // Zero width with weight 1 makes every tab share the strip's width equally, e.g.
                // three tabs in 900 px each get 300 px.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                tabView.setLayoutParams(lp);
            }
            // A final copy of the loop index, so each click listener keeps its own page.
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tabView);
        }
        // Marks the pager's current page once all tabs exist, so the underline starts in the right
        // place.
        setSelectionTabs(pager.getCurrentItem());
    }

    /** Marks the tab at the position as the selected one. */
    public void setSelectionTabs(int position) {
        // Stored before the loop so the redraw triggered below draws under this tab.
        selectedPosition = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            // Only the tab at the position becomes selected; an out-of-range position leaves every
            // tab unselected.
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        // getChildAt returns null for a position with no tab, which skips the scroll.
        View selected = tabStrip.getChildAt(position);
        if (selected != null) {
            // Scrolls so the selected tab's left edge lines up with the view's left edge, as far
            // as the scroll range allows.
            smoothScrollTo(selected.getLeft(), 0);
        }
        // The strip, not this view, draws the underline, so it is the one invalidated.
        tabStrip.invalidate();
    }
}
