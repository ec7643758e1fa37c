/*
 * Builds one side-menu row in code, with no layout file: a horizontal row holding an icon and a
 * white title on a dark background. Click handling is left to whoever creates the item.
 */
package com.garvirio.hbdi.ResideMenu;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One entry of the side menu: an icon and a title.
 */
public class ResideMenuItem extends LinearLayout {

    public ResideMenuItem(Context context, int icon, String title) {
        super(context);
        // 12 dp in pixels, e.g. 36 at a density of 3.0, truncated to int. It pads every side of
        // the row and also sets the gap before the title.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(Color.rgb(0x26, 0x32, 0x38));
        ImageView iconView = new ImageView(context);
        iconView.setImageResource(icon);
        addView(iconView);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        // The single-float setTextSize takes scaled pixels, so the title follows the user's
        // font-size setting.
        titleView.setTextSize(18);
        titleView.setPadding(padding, 0, 0, 0);
        addView(titleView);
    }
}
