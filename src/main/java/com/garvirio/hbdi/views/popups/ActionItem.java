package com.garvirio.hbdi.views.popups;

import android.graphics.drawable.Drawable;

/**
 * Action item, displayed as menu with icon and text.
 */
public class ActionItem {
	private Drawable icon;
	private String title;
	/**
	 * -1 marks an item with no action id.
	 */
	private int id = -1;

	/**
	 * Constructor
	 * 
	 * @param _id
	 *            {@link Integer} Action id
	 * @param _title
	 *            {@link String} Title
	 * @param _icon
	 *            {@link Drawable} Icon
	 */
	public ActionItem(int _id, String _title, Drawable _icon) {
		title = _title;
		icon = _icon;
		id = _id;
	}

	/**
	 * Gives id -1 with a null title and icon.
	 */
	public ActionItem() {
		this(-1, null, null);
	}
}
