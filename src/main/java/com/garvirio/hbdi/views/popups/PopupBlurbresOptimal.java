/*
 * Shows a full-screen popup for editing the list of clues for one question, kept as a single
 * string joined by "||". show() splits the question's comment into the static clues list and adds
 * an empty input row. It binds the list to a BlurbListAdapter and picks a background and title
 * from the mode and quadrant. On save, the input row's text is copied into the list, and saveClues
 * joins the non-blank entries. BodyLanguage results go to a fragment method chosen by quadrant;
 * other modes write back into the question and refresh the statement adapter. saveClues reads
 * store and itemAdapter, which show() sets, so show() must run first.
 */
package com.garvirio.hbdi.views.popups;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.herrmann.HBDIapp.R;
import com.garvirio.hbdi.adapters.BlurbListAdapter;
import com.garvirio.hbdi.adapters.StatementAdapter;
import com.garvirio.hbdi.fragments.bodylanguage.BodyLanguageFragment2;
import com.garvirio.hbdi.fragments.bodylanguage.BodyLanguageFragment3;
import com.garvirio.hbdi.fragments.bodylanguage.BodyLanguageFragment4;
import com.garvirio.hbdi.fragments.bodylanguage.BodyLanguageFragment5;
import com.garvirio.hbdi.utils.QuestionPlistLoader.Question;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

public class PopupBlurbresOptimal {
    /**
     * Question being edited by the most recently shown popup; saveClues writes the joined clues
     * into it outside BodyLanguage mode.
     */
    static Question store;
    static BlurbListAdapter listAdapter;
    public static ListView listView;
    /**
     * Clues of the most recent popup, one per row; the last entry is always the row where a new
     * clue is typed.
     */
    public static ArrayList<String> clues;
    /**
     * Statement list refreshed by saveClues; its last item is marked unanswered whenever a
     * non-empty comment is saved.
     */
    static StatementAdapter itemAdapter;


    public interface Closed {
        void onClosedPopup();
    }

    public static void show(Activity activity, Question question, String cadrant, String mode, StatementAdapter itemAdapter, Closed closed) {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);

        View popupView = layoutInflater.inflate(R.layout.popup_blubrs_apply_optimal, null);
        // The callback given here does nothing, because the caller's callback is run from the
        // dismiss listener set just below.
        PopupWindowNoStatus popup = new PopupWindowNoStatus(activity, popupView, true, new PopupWindowNoStatus.Closed() {
            @Override
            public void onClosedPopup() {

            }
        });
        // A Dialog keeps a single dismiss listener, so this replaces the one PopupWindowNoStatus
        // installed and runs the caller's callback on every dismissal, including cancel and save.
        popup.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                closed.onClosedPopup();
            }
        });
        // Kept in static fields because saveClues, called from the save button, reads them rather
        // than taking them as arguments.
        store = question;
        PopupBlurbresOptimal.itemAdapter = itemAdapter;
        // allow the soft keyboard to show for the clue inputs
        popup.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        Button cancal = popupView.findViewById(R.id.button_cancel_bluburs);
        Button save = popupView.findViewById(R.id.button_save_bluburs);
        TextView txt_add = popupView.findViewById(R.id.txt_add_one_many);
        TextView txt_clue = popupView.findViewById(R.id.txt_clue_popup);
        ImageView img_background = popupView.findViewById(R.id.img_background_popup_blubres);
        listView = (ListView) popupView.findViewById(R.id.listViewBluburs);


        txt_add.setText(activity.getString(R.string.txt_add_one_or_many_clues));
        save.setText(activity.getString(R.string.btn_save));
        cancal.setText(activity.getString(R.string.btn_cancel));


        String oldown = question.getComment();
        // Pattern.quote is needed because split takes a regex in which "|" means alternation; for
        // example "smiles||nods" gives ["smiles","nods"], and split drops trailing empty parts, so
        // "smiles||" gives ["smiles"].
        if (!"".equals(oldown)) {
            clues = new ArrayList<String>(Arrays.asList(oldown.split(Pattern.quote("||"))));

        } else
            clues = new ArrayList<String>();
        // trailing empty entry used as the input row for a new clue
        clues.add("");

        // The adapter gets a mode index from 1 to 4 (-1 if unknown) and a quadrant letter, so
        // every mode reaches it with the same "a" to "d" codes.
        listAdapter = new BlurbListAdapter(activity, R.layout.item_custom_bluburs, clues, getModeIndex(mode), mapModeCode(mode, cadrant));


        listView.setAdapter(listAdapter);
        listView.setDivider(null);


        // Lets the EditTexts inside the rows take focus instead of the list rows themselves.
        listView.setItemsCanFocus(true);

        // Scrolls to the trailing input row so the field for a new clue is on screen.
        listView.setSelection((clues.size() - 1));

        applyBackground(mode, cadrant, img_background);

        // An unknown mode leaves the title text as the layout defines it.
        switch (mode) {
            case "BodyLanguage":
                txt_clue.setText(activity.getString(R.string.txt_body_langage));
                break;
            case "SpeechPattern":
                txt_clue.setText(activity.getString(R.string.txt_speech_pattern));
                break;
            case "OfficeWorkspace":
                txt_clue.setText(activity.getString(R.string.txt_office_workspace));
                break;
            case "Statements":
                txt_clue.setText(activity.getString(R.string.txt_statement));
                break;
        }

        cancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();


            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the last row's EditText is read here, fetched through getChildViewAt
                // whether or not that row is on screen; the other entries are saved from clues as
                // they stand.
                EditText editText_part = getChildViewAt(listAdapter.getCount() - 1, listView).findViewById(R.id.editTxt_nameBluburs);
                clues.set((clues.size() - 1), editText_part.getText().toString());

                saveClues(mode, cadrant, clues);

                popup.dismiss();
            }
        });

        popup.show();

    }


    /**
     * BodyLanguage quadrants arrive as the letters "a" to "d", while other modes use names such as
     * "Upper Left A"; an unmatched value leaves the background unchanged.
     */
    public static void applyBackground(String mode, String cadrant, ImageView img_background){
        if (mode.equals("BodyLanguage"))
            switch (cadrant) {
                case "a":
                    img_background.setBackgroundResource(R.drawable.bg_popup_blubres_bl_blue);
                    break;
                case "b":
                    img_background.setBackgroundResource(R.drawable.bg_popup_blubres_bl_green);
                    break;
                case "c":
                    img_background.setBackgroundResource(R.drawable.bg_popup_blubres_bl_red);
                    break;
                case "d":
                    img_background.setBackgroundResource(R.drawable.bg_popup_blubres_bl_yellow);
                    break;

            }
        else
            switch (cadrant) {
                case "Upper Left A":
                    img_background.setBackgroundResource(R.drawable.bg_popup_blubres_blue);
                    break;
                case "Lower Left B":
                    img_background.setBackgroundResource(R.drawable.bg_popup_blubres_green);
                    break;
                case "Upper Right C":
                    img_background.setBackgroundResource(R.drawable.bg_popup_blubres_red);
                    break;
                case "Lower Right D":
                    img_background.setBackgroundResource(R.drawable.bg_popup_blubres_yellow);
                    break;

            }
    }


    /**
     * Joins the entries, skipping any that are blank after trimming, without trimming the entries
     * it keeps; for example ["smiles", " ", "nods", ""] becomes "smiles||nods", and a list with
     * only blanks gives "".
     */
    public static void saveClues(String mode, String cadrant, ArrayList<String> clues) {
        String clue = "";
        for (String item : clues) {
            if (item.trim().length() != 0)
                if (clue != "") {
                    clue += "||" + item;
                } else
                    clue = item;
        }

        // In BodyLanguage mode the question is left untouched and the joined text goes to the
        // fragment for that quadrant; an unknown letter saves nothing.
        if (mode.equals("BodyLanguage")) {
            switch (cadrant) {
                case "a":
                    BodyLanguageFragment2.updateBlurbsAdded(clue);
                    break;
                case "b":
                    BodyLanguageFragment3.applyBlurbs(clue);
                    break;
                case "c":
                    BodyLanguageFragment4.updateBlurbs(clue);
                    break;
                case "d":
                    BodyLanguageFragment5.updateBlurbsLabel(clue);
                    break;

            }
        } else {
            // Saving an empty string clears the comment and marks the question unanswered; a
            // non-empty string marks it answered and the last statement item unanswered.
            store.setComment(clue);
            if (clue != "") {
                store.setAnswered(true);
                itemAdapter.items.get(itemAdapter.getCount() - 1).setAnswered(false);
            } else {
                store.setAnswered(false);
            }

            itemAdapter.notifyDataSetChanged();
        }


    }


    /**
     * A ListView holds child views only for the rows on screen, so the adapter position is offset
     * by the first visible position; for example, with the first visible row at 5 and 4 children,
     * rows 5 to 8 map to children 0 to 3 and row 7 gives child 2.
     */
    public static View getChildViewAt(int index, ListView view) {

        final int firstVisiblePosition = view.getFirstVisiblePosition();
        final int lastVisiblePosition = view.getChildCount() + firstVisiblePosition - 1;

        if (index >= firstVisiblePosition && index <= lastVisiblePosition) {
            return view.getChildAt(index - firstVisiblePosition);
        } else {
            // A row that is off screen gets a new view built by the adapter; this view is not
            // attached to the list.
            return view.getAdapter().getView(index, null, view);
        }
    }

    /**
     * Turns a quadrant name into its letter, for example "Lower Right D" gives "d"; BodyLanguage
     * quadrants are already letters and are returned as they are, and an unknown name gives "".
     */
    public static String mapModeCode(String mode, String cadrant) {
        if (mode.equals("BodyLanguage"))
            return cadrant;
        else
            switch (cadrant) {
                case "Upper Left A":
                    return "a";
                case "Lower Left B":
                    return "b";
                case "Upper Right C":
                    return "c";
                case "Lower Right D":
                    return "d";
            }
        return "";
    }

    public static int getModeIndex(String mode) {
        if (mode.equals("Statements"))
            return 1;
        else if (mode.equals("SpeechPattern"))
            return 2;
        else if (mode.equals("BodyLanguage"))
            return 3;
        else if (mode.equals("OfficeWorkspace"))
            return 4;

        return -1;
    }


}
