/*
 * A TextView whose three constructors all apply the typeface that Fonts.get returns for
 * "Semibold".
 */
package com.garvirio.hbdi.views.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** TextView drawn in "Semibold". */
public class ProximaNovaSemiboldTextView extends TextView {

    public ProximaNovaSemiboldTextView(Context context) {
        super(context);
        init(context);
    }

    public ProximaNovaSemiboldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProximaNovaSemiboldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Skipped in the layout editor's preview, where isInEditMode is true, so the preview never
     * calls Fonts.get; each constructor calls this because they do not chain to one another.
     */
    private void init(Context context) {
        if (!isInEditMode()) {
            setTypeface(Fonts.get(context, "Semibold"));
        }
    }
}
