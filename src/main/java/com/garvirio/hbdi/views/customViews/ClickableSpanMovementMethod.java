/*
 * Routes taps in a TextView to the ClickableSpan under the finger. A down event on a span is
 * claimed, so the up event that follows reaches this method. On the up event the span is looked up
 * again and clicked. Both steps use spanAt to turn touch coordinates into a text offset.
 */
package com.garvirio.hbdi.views.customViews;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Sends a tap on a ClickableSpan to that span, without moving a selection or scrolling the text.
 */
public class ClickableSpanMovementMethod extends BaseMovementMethod {

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Move and cancel events return false. A down event returns true only over a span, so taps
        // on plain text fall through to the view.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return event.getAction() == MotionEvent.ACTION_DOWN && spanAt(widget, buffer, event) != null;
        }
        ClickableSpan span = spanAt(widget, buffer, event);
        if (span == null) {
            return false;
        }
        span.onClick(widget);
        return true;
    }

    private static ClickableSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
        // Subtracting the padding and adding the scroll offset puts x and y in the layout's own
        // coordinates.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        // Before the first layout pass there is no Layout, so no span can be found.
        if (layout == null) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        // Where spans overlap, the first one returned by getSpans wins.
        return spans.length > 0 ? spans[0] : null;
    }
}
