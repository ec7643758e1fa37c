/*
 * Shows a popup for editing the blurbs of one clue and saves them back. show splits the clue's
 * comment on "||" into an editable list with a blank row at the end. It places the popup next to
 * the tapped view with an arrow on top or bottom and wires Save to saveBlurbs. saveBlurbs joins
 * the non-blank entries with "||" and stores them on the clue, or hands them to
 * BodyLanguageFragment for the body language category. State lives in static fields, so saveBlurbs
 * works on the clue and adapter from the most recent show.
 */
package com.garvirio.hbdi.views.popups;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.herrmann.HBDIapp.R;
import com.garvirio.hbdi.adapters.BlurbListAdapter;
import com.garvirio.hbdi.adapters.StatementAdapter;
import com.garvirio.hbdi.fragments.bodylanguage.BodyLanguageFragment;
import com.garvirio.hbdi.utils.QuestionPlistLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

public class PopupAddCustomBlurbesOptimal {

    /**
     * Static state shared by show, its button handlers and saveBlurbs; each call to show replaces
     * it.
     */
    static PopupWindowNoStatus popup;
    public static ArrayList<String> blurbs;
    static BlurbListAdapter blurbAdapter;
    static StatementAdapter statementAdapter;
    static QuestionPlistLoader.Question clue;

    public static ListView blurbList;

    public static void show(final Activity activity,
                            LayoutInflater inflater,
                            int backViewPositionX,
                            int yBackView,
                            int backViewWidth,
                            int backViewHeight,
                            final View view, QuestionPlistLoader.Question clue, final String location, String category, StatementAdapter adapter, final Closed closed) {


        // Turns the location into a single letter from a to d for the clue categories; body
        // language locations pass through unchanged.
        String position = locationCode(category, location);
        PopupAddCustomBlurbesOptimal.clue = clue;
        PopupAddCustomBlurbesOptimal.statementAdapter = adapter;

        final View layout = inflater
                .inflate(R.layout.add_custom_blubes_view, null);
        layout.setFocusableInTouchMode(true);

        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        final RelativeLayout container = (RelativeLayout) layout.
                findViewById(R.id.popupblubes_container);

        // Measuring with 0 specs, which are UNSPECIFIED, gives the container's natural size before
        // layout, and the position maths below needs that size.
        container.measure(0, 0);

        // These sizes centre the popup on the anchor view, shifted left by 6dp. For example,
        // anchor x 100, anchor width 200, popup width 300 and 6dp = 12px give x = 100 - 150 - 12 +
        // 100 = 38.
        int popupWidth = container.getMeasuredWidth();
        int popupHeight = container.getMeasuredHeight();

        //Calculate the dimensions
        int verticalReduction = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, activity.getResources().getDisplayMetrics());

        //Popup's x position
        int xLocation = backViewPositionX - popupWidth / 2 - verticalReduction + backViewWidth / 2;

        ImageView arrowIndicator = (ImageView) layout.findViewById(R.id.img_arrowIndicator);
        ImageView arrowIndicatorBottom = (ImageView) layout.findViewById(R.id.img_arrowIndicatorBottom);
        //arrow on top for a or d, at the bottom otherwise
        //Calculate Y
        int yLocation;

        int configScreenSize = activity.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;

        int dpi = activity.getResources().getDisplayMetrics().densityDpi;

        // Codes a and d put the popup below the anchor with the top arrow. For example, y 400,
        // anchor height 100 and 12px give 488, and a large screen at density 2 subtracts 36 more
        // to give 452. All other codes, including an empty one, go above with the bottom arrow.
        if (position.equals("a") || position.equals("d")) {
            arrowIndicator.setVisibility(View.VISIBLE);
            arrowIndicatorBottom.setVisibility(View.GONE);

            yLocation = yBackView + backViewHeight - verticalReduction - 0;

            if (configScreenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                yLocation = yLocation - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, activity.getResources().getDisplayMetrics());

            } else if (dpi == 320) {
                yLocation = yLocation - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, activity.getResources().getDisplayMetrics());

            }


        } else {
            arrowIndicator.setVisibility(View.GONE);
            arrowIndicatorBottom.setVisibility(View.VISIBLE);

            // Above the anchor, the popup's top sits one popup height higher with a 6dp overlap.
            // For example, y 400, popup height 250 and 12px give 162; large screens then add 6dp
            // back and also subtract the anchor height.
            yLocation = yBackView - popupHeight + verticalReduction;

            if (configScreenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                yLocation += (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, activity.getResources().getDisplayMetrics());
                yLocation = yLocation - backViewHeight;
            } else if (dpi == 320) {
                yLocation = yLocation - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, activity.getResources().getDisplayMetrics());
            } else {
                yLocation += (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, activity.getResources().getDisplayMetrics());

            }


        }


        // The container is placed by top and left margins from its parent's top left corner, so x
        // and y act as offsets inside the inflated layout.
        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
        containerParams.setMargins(xLocation, yLocation, 0, 0);
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        container.setLayoutParams(containerParams);
        container.requestLayout();

        Button cancelBtn = (Button) layout.findViewById(R.id.button_cancel_bluburs);
        Button saveBtn = (Button) layout.findViewById(R.id.button_save_bluburs);

        TextView txtAddText = (TextView) layout.findViewById(R.id.txt_add_one_many);
        TextView txtClue = (TextView) layout.findViewById(R.id.txt_clue_popup);

        txtAddText.setText(activity.getString(R.string.txt_add_one_or_many_clues));

        saveBtn.setText(activity.getString(R.string.btn_save));
        cancelBtn.setText(activity.getString(R.string.btn_cancel));

        blurbList = (ListView) layout.findViewById(R.id.listViewBluburs);


        // The comment stores the entries joined by "||". The delimiter is quoted because split
        // takes a regex, where | means alternation. split drops trailing empty strings, so
        // "a||b||" gives two entries.
        String blurbesStr = clue.getComment();

        if (!"".equals(blurbesStr)) {
            String delimit = Pattern.quote("||");
            PopupAddCustomBlurbesOptimal.blurbs = new ArrayList<>(Arrays.asList(blurbesStr.split(delimit)));
        } else {
            PopupAddCustomBlurbesOptimal.blurbs = new ArrayList<>();
        }

        //Empty comment at the end
        PopupAddCustomBlurbesOptimal.blurbs.add("");

        //create blurbe list
        blurbAdapter = new BlurbListAdapter(activity, R.layout.item_custom_bluburs, blurbs, typeIndex(category), position);

        blurbList.setAdapter(blurbAdapter);
        blurbList.setDivider(null);
        // Lets focusable views inside the rows take focus, instead of only the row itself.
        blurbList.setItemsCanFocus(true);
        // Scrolls to the blank row added after the parsed entries, which is the slot for a new
        // entry; saveBlurbs drops it again if it stays blank.
        blurbList.setSelection(blurbs.size() - 1);

        // An unknown category leaves the title at its layout default.
        switch (category) {

            case "Statements":
                txtClue.setText(activity.getString(R.string.txt_statement));
                break;
            case "SpeechPattern":
                txtClue.setText(activity.getString(R.string.txt_speech_pattern));
                break;
            case "OfficeWorkspace":
                txtClue.setText(activity.getString(R.string.txt_office_workspace));
                break;
            case "BodyLanguage":
                txtClue.setText(activity.getString(R.string.txt_body_langage));
                break;
        }


        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popup.dismiss();
            }
        });


        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Save the new bluburs

                saveBlurbs(category, position, blurbs);

                popup.dismiss();


            }
        });

        // The popup's own close callback re-enables the anchor view, while the dismiss listener
        // separately notifies the caller's Closed.
        popup = new PopupWindowNoStatus(activity, layout, true, new PopupWindowNoStatus.Closed() {

            @Override
            public void onClosedPopup() {

                view.setEnabled(true);
            }
        });

        popup.setOnDismissListener(
                new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        closed.onClosedPopup();

                    }
                });


        popup.show();
        popup.setCancelable(true);

    }

    public interface Closed {
        void onClosedPopup();
    }

    /**
     * Skips entries that are empty or only whitespace and joins the rest with "||". For example,
     * ["a", "  ", "b", ""] gives "a||b", and an all-blank list gives an empty string. Outside body
     * language it writes to the static clue and statementAdapter, so show must have run first.
     */
    public static void saveBlurbs(String category, String location, ArrayList<String> newBluburs) {


        String newBlubursStr = "";
        //Concatenate the blurbs
        for (String blurb : newBluburs) {
            if (blurb.trim().length() != 0) {
                if (!newBlubursStr.equals("")) {
                    newBlubursStr = newBlubursStr + "||" + blurb;
                } else
                    newBlubursStr = blurb;
            }
        }

        // Body language entries go to BodyLanguageFragment, keyed by the unmapped location; other
        // categories update the clue and refresh its list.
        if (category.equals("BodyLanguage")) {
            BodyLanguageFragment.setBlurbs(newBlubursStr, location);
        } else {

            //store the value
            clue.setComment(newBlubursStr);
            // A non-empty result marks the clue answered and sets the adapter's last item back to
            // unanswered. The adapter is refreshed in both cases.
            if (newBlubursStr != "") {
                clue.setAnswered(true);
                statementAdapter.items.get(statementAdapter.getCount() - 1).setAnswered(false);

            } else {
                clue.setAnswered(false);
            }

            statementAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps the four position names to a to d. Body language returns the location unchanged, and
     * any other location returns an empty string.
     */
    public static String locationCode(String code, String location) {

        String position = "";
        if (code.equals("BodyLanguage")) {
            position = location;

        } else {

            switch (location) {
                case "Upper Left A":
                    position = "a";
                    break;

                case "Lower Left B":
                    position = "b";
                    break;

                case "Upper Right C":
                    position = "c";
                    break;

                case "Lower Right D":
                    position = "d";
                    break;
            }

        }

        return position;

    }

    /**
     * Numbers the categories 1 to 4 for BlurbListAdapter; an unknown category gives -1.
     */
    public static int typeIndex(String category) {
        int type = -1;

        if (category.equals("Statements")) {
            type = 1;
        } else if (category.equals("SpeechPattern")) {
            type = 2;
        } else if (category.equals("BodyLanguage")) {
            type = 3;
        } else if (category.equals("OfficeWorkspace")) {
            type = 4;
        }

        return type;
    }

}
