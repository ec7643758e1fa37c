/*
 * A clickable text span that draws its text underlined in the normal colour, or in the pressed
 * colour while setPressed(true) is in effect; subclasses supply the click action.
 */
package com.garvirio.hbdi.views.customViews;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Class to create custom links
 */

public abstract class ColoredLinkSpan extends ClickableSpan {


    // Colours

    private int normalColor;
    private int pressedColor;
    private int linkColor;

    // Internal variables
    private boolean pressed;

    public ColoredLinkSpan(int standardColor, int pressedColor, int linkColor) {
        super();
        this.normalColor = standardColor;
        this.pressedColor = pressedColor;
        this.linkColor = linkColor;
    }

    public void setPressed(boolean isSelected) {
        pressed = isSelected;
    }

    /**
     * Runs after the default link styling, so the colour picked here replaces the paint's link
     * colour; a change made by setPressed shows only once the text is drawn again.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(pressed ? pressedColor : normalColor);
        ds.setUnderlineText(true);
    }
}
