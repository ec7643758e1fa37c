/*
 * Builds one quadrant panel of the clue assessment screen. It inflates the statement layout into a
 * given container, binds a StatementAdapter to the clue list that ResultsManager holds for the
 * chosen category and position, and styles the panel for tablet or phone. Gestures on the list
 * drive ClueAssessmentDialog: a pull past the overscroll limit calls reverseCycle or advanceDown.
 * On phones, horizontal flings call advanceRight or advanceLeft through the inner
 * SwipeTouchListener, whose nested gesture listener sorts flings by axis, distance and speed. The
 * public fields keep the list, adapter and clue list from the last createView call so callers can
 * reach them.
 */
package com.garvirio.hbdi.views.customViews;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.adapters.StatementAdapter;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.utils.QuestionPlistLoader;
import com.garvirio.hbdi.views.popups.ClueAssessmentDialog;

import java.util.ArrayList;

public class StatementView {

    private static StatementView instance = new StatementView();
    public StatementAdapter adapter;
    public OverScrollListView listView;
    /**
     * Holds the same list object that the ResultsManager singleton keeps for this panel, not a
     * copy, so items changed through this reference are changed in the manager's data.
     */
    public ArrayList<QuestionPlistLoader.Question> clues;
    String position;
    Activity activity;

    /**
     * Position is matched against "Upper Left A", "Upper Right C" and "Lower Left B", and any
     * other value counts as the lower right panel. Each call overwrites the public fields.
     */
    public View createView(RelativeLayout container, LayoutInflater inflater, Activity activity, int color, String position, String category) {

        this.activity = activity;
        this.position = position;

        // With attachToRoot true the inflater returns the container itself, so view and every
        // later findViewById lookup refer to the container that now holds the new layout.
        View view = inflater.inflate(R.layout.statement_view, container, true);
        listView = (OverScrollListView) view.findViewById(R.id.listviewStatement);

        listView.setDivider(null);

        listView.setClickable(false);

        // The two flags live in this listener instance and persist across overscroll callbacks. A
        // full pull arms an action, and the action fires on a later callback once the list reports
        // isAtTop; the flag is then cleared so the action fires once per pull.
        listView.setOverScrollListener(new OverScrollListView.OverScrolledListener() {
            boolean showOnRelease = false;
            boolean hideOnRelease = false;

            @Override

            public void overScrolled(int distance, int maxDistance, boolean isFingerUp, boolean isAtTop) {

                Log.v("overscroll", "scroll " + distance);

                // Only a pull that reaches the full maxDistance arms anything. For example, with
                // maxDistance 120, distance -120 while the dialog's active colour is Green arms
                // showOnRelease, while -119 leaves both flags as they were. A positive full pull
                // arms hideOnRelease only for Blue or Yellow.
                if (Math.abs(distance) == maxDistance) {

                    if ((ClueAssessmentDialog.activeColor == ClueAssessmentDialog.ActiveColor.Green || ClueAssessmentDialog.activeColor == ClueAssessmentDialog.ActiveColor.Red) && distance < 0) {
                        showOnRelease = true;
                        hideOnRelease = false;
                    } else
                   if ((ClueAssessmentDialog.activeColor == ClueAssessmentDialog.ActiveColor.Blue || ClueAssessmentDialog.activeColor == ClueAssessmentDialog.ActiveColor.Yellow) && distance > 0) {
                        showOnRelease = false;
                        hideOnRelease = true;
                    }
                }

                // The branches above always set one flag and clear the other, so at most one of
                // reverseCycle or advanceDown runs per callback.
                if (isAtTop) {

                    if (showOnRelease) {
                        ClueAssessmentDialog.reverseCycle();
                        showOnRelease = false;
                    }

                    if (hideOnRelease) {
                        ClueAssessmentDialog.advanceDown();
                        hideOnRelease = false;
                    }
                }

            }
        });

        RelativeLayout listContainer = (RelativeLayout) view.findViewById(R.id.RelativLayoutListStatement);


        // Picks the ResultsManager list for the category and position. An unrecognised category
        // leaves clues as it was, null on the first call, and that value is still handed to the
        // adapter.
        switch (category) {

            case "OfficeWorkspace":
                switch (this.position) {
                    case "Upper Left A":
                        clues = ResultsManager.getInstance().upperLeftOfficeWorkspace;
                        break;
                    case "Upper Right C":
                        clues = ResultsManager.getInstance().upperRightOfficeWorkspace;
                        break;
                    case "Lower Left B":
                        clues = ResultsManager.getInstance().lowerLeftOfficeWorkspace;
                        break;
                    default:
                        clues = ResultsManager.getInstance().lowerRightOfficeWorkspace;
                        break;
                }

                break;

            case "Statements":
                switch (this.position) {
                    case "Upper Left A":
                        clues = ResultsManager.getInstance().upperLeftStatements;
                        break;
                    case "Upper Right C":
                        clues = ResultsManager.getInstance().upperRightStatements;
                        break;
                    case "Lower Left B":
                        clues = ResultsManager.getInstance().lowerLeftStatements;
                        break;
                    default:
                        clues = ResultsManager.getInstance().lowerRightStatements;
                        break;
                }

                break;

            case "SpeechPattern":

                switch (this.position) {
                    case "Upper Left A":
                        clues = ResultsManager.getInstance().upperLeftSpeechPatterns;
                        break;
                    case "Upper Right C":
                        clues = ResultsManager.getInstance().upperRightSpeechPatterns;
                        break;
                    case "Lower Left B":
                        clues = ResultsManager.getInstance().lowerLeftSpeechPatterns;
                        break;
                    default:
                        clues = ResultsManager.getInstance().lowerRightSpeechPatterns;
                        break;
                }

                break;
        }

        adapter = new StatementAdapter(this.activity, R.layout.row_list_statement, position, clues,category);

        listView.setAdapter(adapter);

        // Tablets get a coloured header with a category title and icon, and the list stays
        // visible. Phones colour the whole view instead, show the list only in the upper left
        // panel and add swipe navigation.
        if (TabletDetector.getInstance().isTablet(activity)) {

            listView.setOverScrollOffsetY(0);

            RelativeLayout headerStatement = (RelativeLayout) view.findViewById(R.id.header_statement);

            ImageView headerIcon = (ImageView) view.findViewById(R.id.ic_header_view);

            TextView txtHeader = (TextView) view.findViewById(R.id.text_header_statement);

            // Only the lower right panel uses black header text and icons; every other position
            // uses the white variants. An unmatched category leaves the header at its layout
            // defaults.
            switch (category) {

                case "Statements":
                    txtHeader.setText(this.activity.getString(R.string.txt_statement));
                    if ("Lower Right D".equals(position)) {
                        txtHeader.setTextColor(this.activity.getResources().getColor(R.color.black));
                        headerIcon.setImageResource(R.drawable.ic_statement_man_black);
                    } else {
                        txtHeader.setTextColor(this.activity.getResources().getColor(R.color.white));
                        headerIcon.setImageResource(R.drawable.ic_statement_man_white);
                    }

                    break;
                case "SpeechPattern":
                    txtHeader.setText(this.activity.getString(R.string.txt_speech_pattern));
                    if ("Lower Right D".equals(position)) {
                        txtHeader.setTextColor(this.activity.getResources().getColor(R.color.black));
                        headerIcon.setImageResource(R.drawable.ic_speech_pattern_man_black);
                    } else {
                        txtHeader.setTextColor(this.activity.getResources().getColor(R.color.white));
                        headerIcon.setImageResource(R.drawable.ic_speech_pattern_man_white);
                    }
                    break;
                case "OfficeWorkspace":
                    txtHeader.setText(this.activity.getString(R.string.txt_office_workspace));
                    if ("Lower Right D".equals(position)) {
                        txtHeader.setTextColor(this.activity.getResources().getColor(R.color.black));
                        headerIcon.setImageResource(R.drawable.ic_ofice_workspace_man_black);
                    } else {
                        txtHeader.setTextColor(this.activity.getResources().getColor(R.color.white));
                        headerIcon.setImageResource(R.drawable.ic_ofice_workspace_man_white);
                    }
                    break;
            }

            headerStatement.setBackgroundColor(color);
            listContainer.setBackgroundColor(color);

        } else {

            view.setBackgroundColor(color);

            // Lists outside the upper left panel start INVISIBLE, which keeps their space in the
            // layout; nothing in this method shows them again.
            switch (this.position) {

                case "Upper Left A":
                    break;

                default:
                    listView.setVisibility(View.INVISIBLE);
            }

            // Horizontal flings on the list move ClueAssessmentDialog sideways; the vertical and
            // tap hooks are left empty here.
            listView.setOnTouchListener(new SwipeTouchListener(activity) {
                @Override
                public void onSwipeRight() {

                    ClueAssessmentDialog.advanceRight();
                }

                @Override
                public void onSwipeLeft() {

                    ClueAssessmentDialog.advanceLeft();
                }
            });

        }

        return view;
    }

    //Swipe gesture
    class SwipeTouchListener implements View.OnTouchListener {

        /**
         * Each listener owns its own GestureDetector, which is fed by the nested
         * SwipeGestureListener that calls back into this instance's hook methods.
         */
        public SwipeTouchListener(Context context) {
            detector = new GestureDetector(context, new SwipeGestureListener());
        }

        private GestureDetector detector;

        /**
         * Every touch event goes through the detector, and its result is returned, so the view
         * counts the event as consumed whenever the detector does.
         */
        public boolean onTouch(View v, MotionEvent event) {
            return detector.onTouchEvent(event);
        }

        /**
         * These hooks do nothing by default; subclasses override only the gestures they need, as
         * createView does for left and right.
         */
        public void onSwipeRight() {
        }

        public void onSwipeLeft() {
        }

        public void onTap() {
        }

        public void onSwipeUp() {
        }

        public void onSwipeDown() {
        }


        class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
            /**
             * Both limits are compared with absolute values: the distance in pixels between the
             * down and up events, and the velocity in pixels per second along the dominant axis.
             */
            private static final int SWIPE_THRESHOLD = 100;
            private static final int SWIPE_VELOCITY_THRESHOLD = 100;

            @Override
            public boolean onDown(MotionEvent e) {
                return true; // when we return false we don't get any swipe event
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Taps reach onTap before the default handling, which returns false.
                onTap();
                return super.onSingleTapUp(e);
            }

            /**
             * Chooses the axis with the larger movement and calls that axis's hook only when both
             * distance and speed exceed 100. For example, diffX 150, diffY 40 and velocityX 500
             * calls onSwipeRight, while diffX 80 calls nothing. When both movements are equal, the
             * vertical axis is chosen.
             */
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                   float velocityY) {
                try {
                    float diffY = e2.getY() - e1.getY();
                    float diffX = e2.getX() - e1.getX();
                    Log.v("fillingscroll", "scroll " + diffX + "/ " + diffY);
                    if (Math.abs(diffX) > Math.abs(diffY)) {
                        if (Math.abs(diffX) > SWIPE_THRESHOLD
                                && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                            if (diffX > 0) {


                                onSwipeRight();

                            } else {

                                onSwipeLeft();
                            }
                        }
                    } else {

                        if (Math.abs(diffY) > SWIPE_THRESHOLD
                                && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                            if (diffY > 0) {

                                onSwipeDown();
                            } else {
                                onSwipeUp();
                            }
                        }

                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // Returns false whether or not a hook ran, including after a caught exception, so
                // the detector reports every fling as unhandled.
                return false;
            }
        }
    }
}
