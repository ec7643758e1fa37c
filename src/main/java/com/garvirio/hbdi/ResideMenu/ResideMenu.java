package com.garvirio.hbdi.ResideMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Side menu of MainActivity: a column of ResideMenuItems laid over the screen. openMenu shows it;
 * a tap beside the items or MainActivity opening a section hides it. It opens from its title-bar
 * buttons only, not by swiping.
 */
public class ResideMenu extends LinearLayout {
    public static final int DIRECTION_LEFT = 0;

    private OnMenuListener menuListener;

    public interface OnMenuListener {
        void openMenu();

        void closeMenu();
    }

    public ResideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
    }

    /** Shows these items, in this order. There is one side only, so direction is always left. */
    public void setMenuItems(List<ResideMenuItem> menuItems, int direction) {
        removeAllViews();
        for (ResideMenuItem item : menuItems) {
            addView(item);
        }
    }

    public void openMenu(int direction) {
        setVisibility(VISIBLE);
        bringToFront();
        if (menuListener != null) {
            menuListener.openMenu();
        }
    }

    public void closeMenu() {
        if (isOpened()) {
            setVisibility(GONE);
            if (menuListener != null) {
                menuListener.closeMenu();
            }
        }
    }

    public boolean isOpened() {
        return getVisibility() == VISIBLE;
    }

    public void setMenuListener(OnMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    /** Swipes never open this menu, so a view that keeps its own swipes needs nothing here. */
    public void addIgnoredView(View v) {
    }
}
