/*
 * Stand-in for the unserved TextJustify library (com.bluejamesbond.text): a TextView that shows its text
 * justified as far as a plain TextView can (inter-word justification), with the members its callers use.
 */
package com.bluejamesbond.text;

import android.content.Context;
import android.graphics.text.LineBreaker;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bluejamesbond.text.hyphen.a_2;

public class DocumentView extends TextView {
    private final LayoutParams layoutParams = new LayoutParams();

    public DocumentView(Context context) {
        super(context);
    }

    public DocumentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutParams getDocumentLayoutParams() {
        return layoutParams;
    }

    /** The document's layout settings: alignment, hyphenator and whether to hyphenate. */
    public class LayoutParams {
        public void setTextAlignment(com.bluejamesbond.text.style.TextAlignment alignment) {
            setJustificationMode(alignment == com.bluejamesbond.text.style.TextAlignment.JUSTIFIED
                    ? LineBreaker.JUSTIFICATION_MODE_INTER_WORD : LineBreaker.JUSTIFICATION_MODE_NONE);
        }

        public void a(com.bluejamesbond.text.style.TextAlignment alignment) {
            setTextAlignment(alignment);
        }

        public void a(a_2 hyphenator) {
        }

        public void a(boolean hyphenated) {
            setHyphenationFrequency(hyphenated ? Layout.HYPHENATION_FREQUENCY_NORMAL : Layout.HYPHENATION_FREQUENCY_NONE);
        }
    }
}
