/*
 * Shows an editable list of short text entries ("blurbs"), where the last row is always treated as
 * a blank row for adding a new entry. Each row has an EditText and one image button. On the last
 * row the button adds the typed text. On any other row it deletes that entry. Edits are written
 * back into the caller's list when a field loses focus. Gaining focus sends an analytics click
 * whose path is built from the clue category and quadrant. After an add, the new blank row is
 * focused, the keyboard is shown, and one of two static popup lists is scrolled to the end.
 */
package com.garvirio.hbdi.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.utils.AnalyticsTracker;
import com.garvirio.hbdi.views.popups.PopupAddCustomBlurbesOptimal;
import com.garvirio.hbdi.views.popups.PopupBlurbresOptimal;

import java.util.ArrayList;

public class BlurbListAdapter extends ArrayAdapter<String> {

	Activity activity;
	/**
	 * The same list object is handed to ArrayAdapter and changed in place here. The code treats
	 * its last element as the blank add row, so every other index is a real entry.
	 */
	ArrayList<String> blurbs;
	int layoutResId;
	private LayoutInflater inflater = null;
	/**
	 * Picks the analytics path segment in the focus listener: 1 statements, 2 speech patterns, 3
	 * body language, 4 office workspace. Any other value sends no tracking.
	 */
	int clueCategory;
	String quadrant;

	/**
	 * Caches the row's two child views in the row tag, so recycled rows skip findViewById.
	 */
	public class BlurbViewHolder {
		EditText nameEdit;
		ImageView removeButton;
	}

	public BlurbListAdapter(Activity act, int layoutResId,
			ArrayList<String> blurbs, int clueCategory, String quadrant) {
		super(act, layoutResId, blurbs);
		this.layoutResId = layoutResId;
		activity = act;
		this.blurbs = blurbs;
		this.clueCategory = clueCategory;
		this.quadrant = quadrant;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BlurbViewHolder holder;
		if (convertView == null) {
			holder = new BlurbViewHolder();
			convertView = inflater.inflate(
					layoutResId, parent, false);
			holder.nameEdit = (EditText) convertView
					.findViewById(R.id.editTxt_nameBluburs);
			holder.removeButton = (ImageView) convertView
					.findViewById(R.id.img_removeBlurbres);
			convertView.setTag(holder);
		} else {
			holder = (BlurbViewHolder) convertView.getTag();
		}

		// The add row only reads the hint; its text is cleared below rather than taken from the
		// list.
		final String blurb = blurbs.get(position);
		holder.nameEdit.setHint(activity.getString(R.string.txt_add_new));
		// The last row is the empty entry used to add a new blurb
		if (position == blurbs.size() - 1) {
			holder.nameEdit.setText("");
			// View.setBackground only exists from API 16, so older devices use the deprecated
			// setter with the same drawable.
			if (Build.VERSION.SDK_INT < 16) {
				holder.removeButton.setBackgroundDrawable(activity.getResources().getDrawable(
						R.drawable.selector_ic_add_bluburs));
			} else {
				holder.removeButton.setBackground(ResourcesCompat.getDrawable(
						activity.getResources(),
						R.drawable.selector_ic_add_bluburs, null));
			}
		} else {
			holder.nameEdit.setText(blurb);
			if (Build.VERSION.SDK_INT < 16) {
				holder.removeButton
						.setBackgroundDrawable(activity.getResources().getDrawable(
								R.drawable.selector_ic_delete_blubrs));
			} else {
				holder.removeButton
						.setBackground(ResourcesCompat.getDrawable(
								activity.getResources(),
								R.drawable.selector_ic_delete_blubrs, null));
			}
		}

		// Attached only on API 19. Pressing Done hides the keyboard, then makes the field
		// unfocusable 600 ms later through a Handler on the calling thread.
		if (Build.VERSION.SDK_INT == 19) {
			holder.nameEdit
					.setOnEditorActionListener(new TextView.OnEditorActionListener() {

						@Override
						public boolean onEditorAction(final TextView v,
								int actionId, KeyEvent event) {
							if (actionId == EditorInfo.IME_ACTION_DONE) {
								InputMethodManager imm = (InputMethodManager) activity
										.getSystemService(
												Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(v.getWindowToken(),
										0);
								new Handler().postDelayed(new Runnable() {
									public void run() {
										v.setFocusable(false);
									}
								}, 600);
							}
							// Returning false lets the default Done handling still run after the
							// keyboard is hidden.
							return false;
						}
					});
		}

		// Positions are stored on the views because rows are recycled. The listeners read the tag
		// when the event fires instead of trusting the captured position.
		holder.removeButton.setTag(position);
		holder.nameEdit.setTag(position);

		// Final copy so the anonymous click listener can reach this row's EditText.
		final BlurbViewHolder holderRef = holder;

		holder.removeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int pos = (Integer) v.getTag();

				if (blurbs.size() - 1 == pos) {
					// ADD BUTTON
					if (holderRef.nameEdit.getText().toString().trim().length() > 0) {
						// Whitespace-only text is ignored. Otherwise the untrimmed text fills the
						// add slot and a new blank is appended, keeping the blank-last layout. For
						// example, ["Calm",""] with "Bold" typed becomes ["Calm","Bold",""].
						blurbs.set(pos, holderRef.nameEdit.getText()
								.toString());
						blurbs.add("");
						BlurbListAdapter.this.notifyDataSetChanged();
						focusEditText(holderRef, true);
					}
				} else {
					// REMOVE BUTTON
					blurbs.remove(pos);
					// Removing shifts every later entry down by one. The refresh rebinds all rows
					// so their position tags match the new indices.
					BlurbListAdapter.this.notifyDataSetChanged();
				}
			}
		});

		holder.nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				EditText edit = (EditText) v;
				int pos = (Integer) edit.getTag();
				if (!hasFocus) {
					// Saves the edited text when focus leaves the field. A tag equal to the list
					// size is skipped; such a stale tag can remain on a row after a removal shrank
					// the list.
					if (pos != blurbs.size())
						blurbs.set(pos, edit.getText().toString());

				} else {
					// The path says EDIT if the field already has text and NEW if it is empty. For
					// example, category 2, quadrant "a" and an empty field give
					// "Apply/NEW/Clues/speech_patterns/Quadrant_A_custom_blubbers".
					switch (clueCategory) {
					case 1:
						AnalyticsTracker.getInstance().trackClick(activity,
								String.valueOf(v.getId()),
								"Apply/"
										+ ((!edit.getText().toString()
												.equals("")) ? "EDIT" : "NEW")
										+ "/Clues/statements/Quadrant_"
										+ quadrant.toUpperCase()
										+ "_custom_blubbers");
						break;
					case 2:
						AnalyticsTracker
								.getInstance()
								.trackClick(
										activity,
										String.valueOf(v.getId()),
										"Apply/"
												+ ((!edit.getText().toString()
														.equals("")) ? "EDIT"
														: "NEW")
												+ "/Clues/speech_patterns/Quadrant_"
												+ quadrant.toUpperCase()
												+ "_custom_blubbers");
						break;
					case 3:
						AnalyticsTracker
								.getInstance()
								.trackClick(
										activity,
										String.valueOf(v.getId()),
										"Apply/"
												+ ((!edit.getText().toString()
														.equals("")) ? "EDIT"
														: "NEW")
												+ "/Clues/body_langage/Quadrant_"
												+ quadrant.toUpperCase()
												+ "_custom_blubbers");
						break;
					case 4:
						AnalyticsTracker
								.getInstance()
								.trackClick(
										activity,
										String.valueOf(v.getId()),
										"Apply/"
												+ ((!edit.getText().toString()
														.equals("")) ? "EDIT"
														: "NEW")
												+ "/Clues/office_workspace/Quadrant_"
												+ quadrant.toUpperCase()
												+ "_custom_blubbers");
						break;

					default:
						break;
					}
				}
			}
		});

		return convertView;
	}

	/**
	 * Called after an add to move input to the given row and, when nextPrevious is true, scroll
	 * the visible list to the new blank row.
	 */
	private void focusEditText(final BlurbViewHolder holder,
			final boolean nextPrevious) {
		// Posted to the view's queue so it runs after the current click handling and the data-set
		// change, not inside them.
		holder.nameEdit.post(new Runnable() {
			public void run() {
				holder.nameEdit.requestFocus();
				holder.nameEdit.requestFocusFromTouch();
				holder.nameEdit.setFocusableInTouchMode(true);
				InputMethodManager lManager = (InputMethodManager) activity
						.getSystemService(activity.INPUT_METHOD_SERVICE);
				lManager.showSoftInput(holder.nameEdit, 0);
				if (nextPrevious) {
					// Phones and tablets show the list in different popups. Each exposes its list
					// through a static field, and the one matching the device is scrolled to the
					// last index.
					if (!TabletDetector.getInstance().isTablet(activity)) {
						PopupBlurbresOptimal.listView.setSelection(blurbs
								.size() - 1);
					} else {
						PopupAddCustomBlurbesOptimal.blurbList
								.setSelection(blurbs.size() - 1);
					}
				}
			}
		});
	}
}
