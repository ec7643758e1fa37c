/*
 * A TextView that turns on inter-word justification in both constructors and offers a line spacing
 * setter that takes dp.
 */
package com.garvirio.hbdi.views.customViews;

import android.content.Context;
import android.graphics.text.LineBreaker;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that justifies its text, with the extra line spacing given in dp.
 */
public class JustifiedTextView extends TextView {

    public JustifiedTextView(Context context) {
        super(context);
        setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
    }

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
    }

    public void setLineSpacing(int spacingDp) {
        // Converts dp to pixels with the display density and adds the result as extra spacing,
        // with a multiplier of 1. For example, 4 dp at density 2.0 adds 8 px per line.
        setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp, getResources().getDisplayMetrics()), 1f);
    }
}
