/*
 * Shows a full-screen dialog with four colored panels, each holding a StatementView list of clues
 * for one customer. The panels move as one 2x2 grid by translation, so one panel is in view at a
 * time. Swipes step between neighbouring panels and a tap on a panel jumps straight to it.
 * Navigation runs through class-wide static state: activeColor, the four layouts, the four
 * StatementViews and the two shift distances, all refilled by the latest onCreateView. Quadrants
 * are built only after the blue panel has been measured, and their clues are then snapshotted so
 * Cancel can restore them. Done closes the dialog only when every quadrant has an answered clue,
 * and then marks the matching clue category on CreateThinkingFragmentActivity.
 */
package com.garvirio.hbdi.views.popups;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.herrmann.HBDIapp.R;
import com.garvirio.hbdi.activities.CreateThinkingFragmentActivity;
import com.garvirio.hbdi.model.database.Customer;
import com.garvirio.hbdi.utils.ContactLoader;
import com.garvirio.hbdi.utils.DialogHelper;
import com.garvirio.hbdi.utils.QuestionPlistLoader;
import com.garvirio.hbdi.views.customViews.ProximaNovaBoldButton;
import com.garvirio.hbdi.views.customViews.StatementView;

import java.util.ArrayList;

/**
 * Customer and clue data are per instance, but the panels and quadrant views it animates are
 * static. onCreate must run before onCreateView, because onCreateView reads customer, clueType and
 * hostActivity, which onCreate sets.
 */
public class ClueAssessmentDialog extends DialogFragment {
    /**
     * Which panel is in view. It is static so the static slide methods can read and change it. The
     * value outlives a dialog, which is why onCreate forces it back to Blue.
     */
    public static ActiveColor activeColor = ActiveColor.Blue;
    public boolean isReady;
    public boolean isDismissed;
    public Customer customer;
    public boolean isBusy;
    public boolean isLocked;
    public boolean isSelectable;
    /**
     * Static references to the four panels, overwritten by every onCreateView. The static
     * animation helpers translate whichever set was assigned last.
     */
    public static RelativeLayout yellowLayout;
    public static RelativeLayout redLayout;
    public static RelativeLayout greenLayout;
    public static RelativeLayout blueLayout;
    /**
     * Assigned only inside the global layout callback, so until the blue panel's first layout they
     * are null or still hold an earlier dialog's views. Each one's listView is shown or hidden as
     * its panel becomes active.
     */
    public static StatementView blueQuadrant;
    public static StatementView yellowQuadrant;
    public static StatementView redQuadrant;
    public static StatementView greenQuadrant;
    TextView headerText;
    String party;
    String clueType;
    TextView customerNameText;
    TextView emailText;
    TextView initialsText;
    RelativeLayout allLayout;
    ProximaNovaBoldButton cancelButton;
    ProximaNovaBoldButton doneButton;
    View rootView;
    /**
     * Copies of each quadrant's clues taken right after the quadrants are built. Cancel copies
     * them back into the live lists.
     */
    ArrayList<QuestionPlistLoader.Question> savedBlueClues;
    ArrayList<QuestionPlistLoader.Question> savedGreenClues;
    ArrayList<QuestionPlistLoader.Question> savedRedClues;
    ArrayList<QuestionPlistLoader.Question> savedYellowClues;
    /**
     * Measured height of the blue panel. It sizes the green and red panels and is the base of
     * verticalShift.
     */
    int viewHeight;
    /**
     * Captured in onCreate and used later by the layout callback for resources and by the touch
     * listeners to build their gesture detectors.
     */
    FragmentActivity hostActivity;
    ClueAssessmentDialog self;

    /**
     * Band that slideOutUp hides and slideInFromTop shows. The change happens as soon as an
     * animator is built, not when it finishes.
     */
    static View emptyBand;

    /**
     * Receives an empty message at the end of each swipe animation and makes the now-active
     * quadrant's list visible. The swipe end handlers change activeColor before sending, so this
     * switch sees the new color: after a left swipe from Blue it reveals the Yellow list.
     * Returning false lets the message continue to the Handler's own empty handleMessage.
     */
    static Handler animationHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            Log.d("animationFinished","true");
            switch (activeColor) {
                case Blue:
                    blueQuadrant.listView.setVisibility(View.VISIBLE);
                    break;
                case Green:
                    greenQuadrant.listView.setVisibility(View.VISIBLE);
                    break;
                case Yellow:
                    yellowQuadrant.listView.setVisibility(View.VISIBLE);
                    break;
                case Red:
                    redQuadrant.listView.setVisibility(View.VISIBLE);
                    break;
            }

            return false;
        }
    });

    /**
     * How far the grid moves. horizontalShift brings the right column (Yellow, Red) into view and
     * verticalShift the lower row (Green, Red). Both are 0 until the first layout callback
     * computes them, so an earlier animation moves nothing.
     */
    static float horizontalShift;
    static float verticalShift;

    /**
     * Converts dp to pixels using the horizontal physical dpi rather than the logical density,
     * rounding to the nearest pixel. Example: with xdpi 320 the factor is 2, so 4 dp gives 8 px
     * and 48 dp gives 96 px.
     */
    public static int dpToPx(int i, Activity activity) {
        return Math.round(((float) i) * (activity.getResources().getDisplayMetrics().xdpi / 160.0f));
    }

    /**
     * Feeds every touch event to a GestureDetector and turns taps and flings into five hook
     * methods. The hooks are empty here; each panel's listener in onCreateView overrides the ones
     * it needs.
     */
    class SwipeListener implements View.OnTouchListener {

        private final GestureDetector detector;

        public SwipeListener(Context c) {
            detector = new GestureDetector(c, new FlingListener());
        }

        /**
         * Returns the detector's verdict. Because onDown returns true, the first down event counts
         * as consumed, so the view keeps receiving the rest of the gesture that the detector needs
         * to recognise a fling.
         */
        public boolean onTouch(View v, MotionEvent event) {
            return detector.onTouchEvent(event);
        }

        public void onTap() {
        }

        public void onSwipeUp() {
        }

        public void onSwipeDown() {
        }

        public void onSwipeRight() {
        }

        public void onSwipeLeft() {
        }

        private final class FlingListener extends GestureDetector.SimpleOnGestureListener {

            /**
             * Must claim the down event; otherwise the later move and up events never reach the
             * detector, and neither taps nor flings are reported.
             */
            public boolean onDown(MotionEvent e) {
                return true;
            }

            /**
             * Called on the up event of a short tap, so each such tap reaches onTap.
             */
            public boolean onSingleTapUp(MotionEvent e) {
                onTap();
                return super.onSingleTapUp(e);
            }

            /**
             * Classifies the fling by its dominant axis, then requires more than 100 px of travel
             * and more than 100 px/s of speed on that axis. Example: dx = -150, dy = 40 and vx =
             * -800 is horizontal, passes both limits and calls onSwipeLeft. dx = 60, dy = 30 is
             * also horizontal but too short, so nothing fires. Screen y grows downward, so a
             * negative dy is a swipe up.
             */
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean result = false;
                try {
                    float diffY = e2.getY() - e1.getY();
                    float diffX = e2.getX() - e1.getX();
                    // If |dx| and |dy| are equal, the vertical branch is taken.
                    if (Math.abs(diffX) > Math.abs(diffY)) {
                        if (Math.abs(diffX) > 100.0f && Math.abs(velocityX) > 100.0f) {
                            if (diffX > 0.0f) {
                                onSwipeRight();
                            } else {
                                onSwipeLeft();
                            }
                        }
                    } else if (Math.abs(diffY) > 100.0f && Math.abs(velocityY) > 100.0f) {
                        if (diffY > 0.0f) {
                            onSwipeDown();
                        } else {
                            onSwipeUp();
                        }
                    }
                    // The fling counts as handled even when it was under the thresholds; only an
                    // exception inside the block leaves result false.
                    result = true;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return result;
            }
        }

    }

    /**
     * Moves up one row, Green to Blue or Red to Yellow, by sliding every panel from -verticalShift
     * back to 0. In the top row it returns without animating or changing state.
     */
    public static void reverseCycle() {
        if (activeColor == ActiveColor.Green || activeColor == ActiveColor.Red) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(slideInFromTop(blueLayout), slideInFromTop(redLayout), slideInFromTop(greenLayout), slideInFromTop(yellowLayout));
            animatorSet.addListener(new Animator.AnimatorListener() {

                // The destination list is shown before the slide starts, so it is visible while it
                // moves into view.
                public void onAnimationStart(Animator animation) {
                    switch (activeColor) {
                        case Green:
                            blueQuadrant.listView.setVisibility(View.VISIBLE);
                            break;
                        case Red:
                            yellowQuadrant.listView.setVisibility(View.VISIBLE);
                            break;
                    }
                }

                // activeColor still holds the departing color here. The switch uses it to choose
                // the destination, updates activeColor, then hides the other three lists. The
                // handler message that follows re-shows the new active list.
                public void onAnimationEnd(Animator animation) {
                    switch (activeColor) {
                        case Green:
                            activeColor = ActiveColor.Blue;
                            greenQuadrant.listView.setVisibility(View.GONE);
                            redQuadrant.listView.setVisibility(View.GONE);
                            yellowQuadrant.listView.setVisibility(View.GONE);
                            break;
                        case Red:
                            activeColor = ActiveColor.Yellow;
                            greenQuadrant.listView.setVisibility(View.GONE);
                            redQuadrant.listView.setVisibility(View.GONE);
                            blueQuadrant.listView.setVisibility(View.GONE);
                            break;
                    }

                    // Sent only after activeColor has been updated, so animationHandler reveals
                    // the destination's list rather than the one just left.
                    animationHandler.sendEmptyMessage(0);
                }

                public void onAnimationCancel(Animator animation) {
                }

                public void onAnimationRepeat(Animator animation) {
                }
            });
            animatorSet.start();
        }
    }

    /**
     * Moves down one row, Blue to Green or Yellow to Red, by sliding every panel from 0 to
     * -verticalShift. In the lower row it does nothing. Each slideOutUp call hides emptyBand while
     * the set is being built.
     */
    public static void advanceDown() {
        if (activeColor == ActiveColor.Blue || activeColor == ActiveColor.Yellow) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(slideOutUp(blueLayout), slideOutUp(redLayout), slideOutUp(greenLayout), slideOutUp(yellowLayout));
            animatorSet.addListener(new Animator.AnimatorListener() {

                public void onAnimationStart(Animator animation) {
                    switch (activeColor) {
                        case Blue:
                            greenQuadrant.listView.setVisibility(View.VISIBLE);
                            break;
                        case Yellow:
                            redQuadrant.listView.setVisibility(View.VISIBLE);
                            break;
                    }
                }

                // Same order as in reverseCycle: the destination comes from the departing color,
                // then the lists of the other three panels are hidden.
                public void onAnimationEnd(Animator animation) {
                    switch (activeColor) {
                        case Blue:
                            activeColor = ActiveColor.Green;
                            blueQuadrant.listView.setVisibility(View.GONE);
                            redQuadrant.listView.setVisibility(View.GONE);
                            yellowQuadrant.listView.setVisibility(View.GONE);
                            break;
                        case Yellow:
                            activeColor = ActiveColor.Red;
                            greenQuadrant.listView.setVisibility(View.GONE);
                            yellowQuadrant.listView.setVisibility(View.GONE);
                            blueQuadrant.listView.setVisibility(View.GONE);
                            break;
                    }

                    animationHandler.sendEmptyMessage(0);
                }

                public void onAnimationCancel(Animator animation) {
                }

                public void onAnimationRepeat(Animator animation) {
                }
            });
            animatorSet.start();
        }
    }

    /**
     * Moves to the right column, Blue to Yellow or Green to Red, by sliding every panel from 0 to
     * -horizontalShift. In the right column it does nothing.
     */
    public static void advanceLeft() {
        if (activeColor == ActiveColor.Blue || activeColor == ActiveColor.Green) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(slideOutToLeft(blueLayout), slideOutToLeft(greenLayout), slideOutToLeft(yellowLayout), slideOutToLeft(redLayout));
            animatorSet.addListener(new Animator.AnimatorListener() {

                public void onAnimationStart(Animator animation) {
                    // Only Blue or Green pass the guard, so the else branch is Green, whose right
                    // neighbour is Red.
                    if (activeColor == ActiveColor.Blue) {
                        yellowQuadrant.listView.setVisibility(View.VISIBLE);
                    } else {
                        redQuadrant.listView.setVisibility(View.VISIBLE);
                    }
                }

                public void onAnimationEnd(Animator animation) {
                    if (activeColor == ActiveColor.Blue) {
                        activeColor = ActiveColor.Yellow;
                        blueQuadrant.listView.setVisibility(View.GONE);
                        greenQuadrant.listView.setVisibility(View.GONE);
                        redQuadrant.listView.setVisibility(View.GONE);
                    } else {
                        activeColor = ActiveColor.Red;
                        blueQuadrant.listView.setVisibility(View.GONE);
                        greenQuadrant.listView.setVisibility(View.GONE);
                        yellowQuadrant.listView.setVisibility(View.GONE);
                    }

                    animationHandler.sendEmptyMessage(0);
                }

                public void onAnimationCancel(Animator animation) {
                }

                public void onAnimationRepeat(Animator animation) {
                }
            });
            animatorSet.start();
        }
    }

    /**
     * Moves back to the left column, Yellow to Blue or Red to Green, by sliding every panel from
     * -horizontalShift to 0.
     */
    public static void advanceRight() {
        if (activeColor == ActiveColor.Yellow || activeColor == ActiveColor.Red) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(slideInFromLeft(blueLayout), slideInFromLeft(greenLayout), slideInFromLeft(yellowLayout), slideInFromLeft(redLayout));
            animatorSet.addListener(new Animator.AnimatorListener() {

                public void onAnimationStart(Animator animation) {
                    // Only Yellow or Red pass the guard, so the else branch is Red, whose left
                    // neighbour is Green.
                    if (activeColor == ActiveColor.Yellow) {
                        blueQuadrant.listView.setVisibility(View.VISIBLE);
                    } else {
                        greenQuadrant.listView.setVisibility(View.VISIBLE);
                    }
                }

                public void onAnimationEnd(Animator animation) {
                    if (activeColor == ActiveColor.Yellow) {
                        activeColor = ActiveColor.Blue;
                        greenQuadrant.listView.setVisibility(View.GONE);
                        redQuadrant.listView.setVisibility(View.GONE);
                        yellowQuadrant.listView.setVisibility(View.GONE);
                    } else {
                        activeColor = ActiveColor.Green;
                        blueQuadrant.listView.setVisibility(View.GONE);
                        redQuadrant.listView.setVisibility(View.GONE);
                        yellowQuadrant.listView.setVisibility(View.GONE);
                    }

                    animationHandler.sendEmptyMessage(0);
                }

                public void onAnimationCancel(Animator animation) {
                }

                public void onAnimationRepeat(Animator animation) {
                }
            });
            animatorSet.start();
        }
    }

    /**
     * Each slide helper returns an unstarted 150 ms translation animator with fixed from and to
     * values. These assume the grid rests at offset 0 or at the full shift; started from any other
     * offset, the panel jumps to the start value first.
     */
    public static ObjectAnimator slideInFromLeft(View target) {
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(target, "translationX", new float[]{-horizontalShift, 0.0f});
        translationAnimator.setDuration(150);
        return translationAnimator;
    }

    public static ObjectAnimator slideOutToLeft(View target) {
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(target, "translationX", new float[]{0.0f, -horizontalShift});
        translationAnimator.setDuration(150);
        return translationAnimator;
    }

    /**
     * Besides returning the animator, hides emptyBand at once. Building this animator changes the
     * band even if the animator never runs.
     */
    public static ObjectAnimator slideOutUp(View target) {
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(target, "translationY", new float[]{0.0f, -verticalShift});
        translationAnimator.setDuration(150);

        emptyBand.setVisibility(View.GONE);

        return translationAnimator;
    }

    /**
     * Shows emptyBand as soon as the animator is built, before any movement.
     */
    public static ObjectAnimator slideInFromTop(View target) {
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(target, "translationY", new float[]{-verticalShift, 0.0f});
        translationAnimator.setDuration(150);

        emptyBand.setVisibility(View.VISIBLE);

        return translationAnimator;
    }

    /**
     * The caller must supply arguments: a Customer parcel under "customer" and strings under
     * "partie" and "clue". With no arguments, getArguments returns null and this method throws.
     * Flags are reset and activeColor goes back to Blue because the static value survives from any
     * earlier dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hostActivity = getActivity();

        isDismissed = false;
        isReady = true;
        isBusy = false;
        isLocked = false;
        isSelectable = true;

        // Written through this, but it is the static field shared by every instance and by the
        // static navigation methods.
        this.activeColor = ActiveColor.Blue;

        self = this;

        Bundle bundle = getArguments();

        this.customer = (Customer) bundle.getParcelable("customer");
        this.party = bundle.getString("partie");
        this.clueType = bundle.getString("clue");
    }

    /**
     * Builds a themed Dialog and removes its title feature. requestFeature must run before any
     * content is attached, which is why it happens here, before onCreateView supplies the view.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.MyTheme);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        return dialog;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so the root's XML layout parameters are not applied.
        // onActivityCreated later stretches the window to full screen.
        rootView = inflater.inflate(R.layout.popup_clue_assessment, null);

        // Screen width in pixels, read now and used later by the layout callback to compute
        // horizontalShift.
        int screenWidth = hostActivity.getResources().getDisplayMetrics().widthPixels;

        allLayout = (RelativeLayout) rootView.findViewById(R.id.allLayout);
        // These static assignments replace any earlier dialog's views for every static helper.
        emptyBand =  (View) rootView.findViewById(R.id.bandeVide);

        blueLayout = (RelativeLayout) rootView.findViewById(R.id.viewblue);
        yellowLayout = (RelativeLayout) rootView.findViewById(R.id.viewyellow);
        greenLayout = (RelativeLayout) rootView.findViewById(R.id.viewgreen);
        redLayout = (RelativeLayout) rootView.findViewById(R.id.viewred);

        headerText = (TextView) rootView.findViewById(R.id.title_txt_header);

        // Chooses the header text from the clue category. Any other value leaves the layout's own
        // text, and a null clueType throws, because switching on a null String throws
        // NullPointerException.
        switch (clueType) {
            case "Statements":
                headerText.setText(getActivity().getString(R.string.txt_clues_select_all));
                break;

            case "SpeechPattern":
                headerText.setText(getActivity().getString(R.string.txt_clues_speech_pattern_select_all));
                break;

            case "OfficeWorkspace":
                headerText.setText(getActivity().getString(R.string.txt_clues_office_work_select_all));
                break;
        }

        customerNameText = (TextView)(rootView.findViewById(R.id.txt_name_customer));
        // Joins first and last name with one space; a null part is printed as "null" by string
        // concatenation.
        customerNameText.setText(customer.getFirstName() + " " + customer.getLastName());

        initialsText = (TextView)(rootView.findViewById(R.id.txt_name_in_circle));
        initialsText.setText(ContactLoader.getInstance().getInitials(customer.getFirstName(), customer.getLastName()));

        emailText = (TextView)(rootView.findViewById(R.id.txt_email_customer));
        emailText.setText(customer.getEmail());

        cancelButton = (ProximaNovaBoldButton)(rootView.findViewById(R.id.btn_cancel));
        cancelButton.setText(getActivity().getString(R.string.btn_cancel));

        // The quadrants depend on the blue panel's measured size, which is 0 before layout. So
        // sizing and StatementView creation wait for the first global layout pass.
        ViewTreeObserver v = blueLayout.getViewTreeObserver();
        v.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // Green and red take blue's width and blue's height plus 4 dp; yellow
                        // takes only blue's width. Example with xdpi 320: a 900 × 1200 px blue
                        // panel makes green and red 900 × 1208 px.
                        int newWidth = blueLayout.getWidth();
                        viewHeight = blueLayout.getHeight();
                        ViewGroup.LayoutParams params = greenLayout.getLayoutParams();
                        params.height = viewHeight + dpToPx(4, hostActivity);
                        params.width = newWidth;
                        greenLayout.setLayoutParams(params);

                        params = redLayout.getLayoutParams();
                        params.height = viewHeight + dpToPx(4, hostActivity);
                        params.width = newWidth;
                        redLayout.setLayoutParams(params);

                        params = yellowLayout.getLayoutParams();
                        params.width = newWidth;
                        yellowLayout.setLayoutParams(params);

                        // The horizontal shift is the screen width minus 48 dp, and the vertical
                        // shift is blue's height minus 12 dp. Example: a 1080 px screen, a 1200 px
                        // panel and xdpi 320 give 1080 - 96 = 984 and 1200 - 24 = 1176.
                        horizontalShift = (float) screenWidth - dpToPx(48, hostActivity);
                        verticalShift = (float) viewHeight - dpToPx(12, hostActivity);

                        // Each StatementView is built into its panel with a color, a quadrant
                        // label and the clue category. Their clues lists are iterated right after,
                        // so they must be non-null once createView returns.
                        blueQuadrant = new StatementView();
                        greenQuadrant = new StatementView();
                        redQuadrant = new StatementView();
                        yellowQuadrant = new StatementView();

                        blueQuadrant.createView(blueLayout, inflater, getActivity(), hostActivity.getResources().getColor(R.color.blue_statement), "Upper Left A", clueType);
                        greenQuadrant.createView(greenLayout, inflater, getActivity(), hostActivity.getResources().getColor(R.color.green), "Lower Left B", clueType);
                        redQuadrant.createView(redLayout, inflater, getActivity(), hostActivity.getResources().getColor(R.color.red), "Upper Right C", clueType);
                        yellowQuadrant.createView(yellowLayout, inflater, getActivity(), hostActivity.getResources().getColor(R.color.yellow_statement), "Lower Right D", clueType);

                        savedBlueClues = new ArrayList<>();
                        savedGreenClues = new ArrayList<>();
                        savedRedClues = new ArrayList<>();
                        savedYellowClues = new ArrayList<>();

                        // Snapshot taken once, right after creation. Cancel copies it back into
                        // the live lists.
                        copyClues(blueQuadrant.clues, savedBlueClues);
                        copyClues(greenQuadrant.clues, savedGreenClues);
                        copyClues(redQuadrant.clues, savedRedClues);
                        copyClues(yellowQuadrant.clues, savedYellowClues);

                        // Unregisters itself so sizing and quadrant creation run only once. Below
                        // API 16 it uses the older method name, because
                        // removeOnGlobalLayoutListener was added in API 16.
                        if (Build.VERSION.SDK_INT < 16) {
                            blueLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            blueLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });

        // set a GestureDetector for swipe-------------------------------------------------------
        blueLayout.setOnTouchListener(new SwipeListener(hostActivity) {
            // Tapping the blue panel returns the grid to offset 0 on both axes. From Yellow it
            // slides back horizontally, from Green vertically, and from Red on both axes at once;
            // at Blue the set is left empty.
            @Override
            public void onTap() {
                AnimatorSet animatorSet = new AnimatorSet();

                switch (activeColor) {
                    case Blue:
                        break;
                    case Yellow:
                        animatorSet.playTogether(slideInFromLeft(redLayout), slideInFromLeft(yellowLayout), slideInFromLeft(blueLayout), slideInFromLeft(greenLayout));
                        break;
                    case Green:
                        animatorSet.playTogether(slideInFromTop(blueLayout), slideInFromTop(redLayout), slideInFromTop(greenLayout), slideInFromTop(yellowLayout));
                        break;
                    case Red:
                        animatorSet.playTogether(slideInFromLeft(redLayout), slideInFromLeft(yellowLayout), slideInFromLeft(blueLayout), slideInFromLeft(greenLayout), slideInFromTop(blueLayout), slideInFromTop(redLayout), slideInFromTop(greenLayout), slideInFromTop(yellowLayout));
                        break;
                }

                animatorSet.addListener(new Animator.AnimatorListener() {

                    // Only the destination list is shown here; the departing panel's list stays
                    // visible until the delayed runnable hides it.
                    public void onAnimationStart(Animator animation) {
                        blueQuadrant.listView.setVisibility(View.VISIBLE);
                    }

                    public void onAnimationEnd(Animator animation) {
                        // Waits 50 ms on a new Handler before setting activeColor and leaving only
                        // one list visible. Taps change the color in this delayed runnable, so a
                        // swipe made within those 50 ms still sees the old color.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                activeColor = ActiveColor.Blue;
                                blueQuadrant.listView.setVisibility(View.VISIBLE);
                                greenQuadrant.listView.setVisibility(View.GONE);
                                redQuadrant.listView.setVisibility(View.GONE);
                                yellowQuadrant.listView.setVisibility(View.GONE);
                            }
                        }, 50);
                    }

                    public void onAnimationCancel(Animator animation) {
                    }

                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                animatorSet.start();
            }

            // Swipes on any panel call the same static navigation methods, which ignore moves off
            // the edge of the grid.
            @Override
            public void onSwipeUp() {
                advanceDown();
            }

            @Override
            public void onSwipeDown() {
                reverseCycle();
            }

            @Override
            public void onSwipeRight() {
                advanceRight();
            }

            @Override
            public void onSwipeLeft() {
                advanceLeft();
            }
        });

        // Tapping yellow (top right): from Blue the grid slides left, from Green it slides left
        // and back up at once, and from Red it only slides back up to the top row.
        yellowLayout.setOnTouchListener(new SwipeListener(hostActivity) {
            @Override
            public void onTap() {
                AnimatorSet animatorSet = new AnimatorSet();

                switch (activeColor) {
                    case Blue:
                        animatorSet.playTogether(slideOutToLeft(blueLayout), slideOutToLeft(greenLayout), slideOutToLeft(yellowLayout), slideOutToLeft(redLayout));
                        break;
                    case Yellow:
                        break;
                    case Green:
                        animatorSet.playTogether(slideOutToLeft(blueLayout), slideOutToLeft(greenLayout), slideOutToLeft(yellowLayout), slideOutToLeft(redLayout), slideInFromTop(blueLayout), slideInFromTop(redLayout), slideInFromTop(greenLayout), slideInFromTop(yellowLayout));
                        break;
                    case Red:
                        animatorSet.playTogether(slideInFromTop(blueLayout), slideInFromTop(redLayout), slideInFromTop(greenLayout), slideInFromTop(yellowLayout));
                        break;
                }

                animatorSet.addListener(new Animator.AnimatorListener() {

                    public void onAnimationStart(Animator animation) {
                        yellowQuadrant.listView.setVisibility(View.VISIBLE);
                    }

                    public void onAnimationEnd(Animator animation) {
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                activeColor = ActiveColor.Yellow;
                                yellowQuadrant.listView.setVisibility(View.VISIBLE);
                                blueQuadrant.listView.setVisibility(View.GONE);
                                greenQuadrant.listView.setVisibility(View.GONE);
                                redQuadrant.listView.setVisibility(View.GONE);
                            }
                        }, 50);
                    }

                    public void onAnimationCancel(Animator animation) {
                    }

                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                animatorSet.start();
            }

            @Override
            public void onSwipeUp() {
                advanceDown();
            }

            @Override
            public void onSwipeDown() {
                reverseCycle();
            }

            @Override
            public void onSwipeRight() {
                advanceRight();
            }

            @Override
            public void onSwipeLeft() {
                advanceLeft();
            }
        });

        // Tapping green (bottom left): from Blue the grid slides up, from Yellow it slides up and
        // back right at once, and from Red it only slides back right.
        greenLayout.setOnTouchListener(new SwipeListener(hostActivity) {
            @Override
            public void onTap() {
                AnimatorSet animatorSet = new AnimatorSet();

                switch (activeColor) {
                    case Blue:
                        animatorSet.playTogether(slideOutUp(blueLayout), slideOutUp(redLayout), slideOutUp(greenLayout), slideOutUp(yellowLayout));
                        break;
                    case Yellow:
                        animatorSet.playTogether(slideOutUp(blueLayout), slideOutUp(redLayout), slideOutUp(greenLayout), slideOutUp(yellowLayout), slideInFromLeft(redLayout), slideInFromLeft(yellowLayout), slideInFromLeft(blueLayout), slideInFromLeft(greenLayout));
                        break;
                    case Green:
                        break;
                    case Red:
                        animatorSet.playTogether(slideInFromLeft(redLayout), slideInFromLeft(yellowLayout), slideInFromLeft(blueLayout), slideInFromLeft(greenLayout));
                        break;
                }

                animatorSet.addListener(new Animator.AnimatorListener() {

                    public void onAnimationStart(Animator animation) {
                        greenQuadrant.listView.setVisibility(View.VISIBLE);
                    }

                    public void onAnimationEnd(Animator animation) {
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                activeColor = ActiveColor.Green;
                                greenQuadrant.listView.setVisibility(View.VISIBLE);
                                blueQuadrant.listView.setVisibility(View.GONE);
                                redQuadrant.listView.setVisibility(View.GONE);
                                yellowQuadrant.listView.setVisibility(View.GONE);
                            }
                        }, 50);
                    }

                    public void onAnimationCancel(Animator animation) {
                    }

                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                animatorSet.start();
            }

            @Override
            public void onSwipeUp() {
                advanceDown();
            }

            @Override
            public void onSwipeDown() {
                reverseCycle();
            }

            @Override
            public void onSwipeRight() {
                advanceRight();
            }

            @Override
            public void onSwipeLeft() {
                advanceLeft();
            }
        });

        // Tapping red (bottom right): from Blue both axes move at once, from Yellow the grid
        // slides up, and from Green it slides left.
        redLayout.setOnTouchListener(new SwipeListener(hostActivity) {
            @Override
            public void onTap() {
                AnimatorSet animatorSet = new AnimatorSet();

                switch (activeColor) {
                    case Blue:
                        animatorSet.playTogether(slideOutToLeft(blueLayout), slideOutToLeft(greenLayout), slideOutToLeft(yellowLayout), slideOutToLeft(redLayout), slideOutUp(blueLayout), slideOutUp(redLayout), slideOutUp(greenLayout), slideOutUp(yellowLayout));
                        break;
                    case Yellow:
                        animatorSet.playTogether(slideOutUp(blueLayout), slideOutUp(redLayout), slideOutUp(greenLayout), slideOutUp(yellowLayout));
                        break;
                    case Green:
                        animatorSet.playTogether(slideOutToLeft(blueLayout), slideOutToLeft(greenLayout), slideOutToLeft(yellowLayout), slideOutToLeft(redLayout));
                        break;
                    case Red:
                        break;
                }

                animatorSet.addListener(new Animator.AnimatorListener() {

                    public void onAnimationStart(Animator animation) {
                        redQuadrant.listView.setVisibility(View.VISIBLE);
                    }

                    public void onAnimationEnd(Animator animation) {
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                activeColor = ActiveColor.Red;
                                redQuadrant.listView.setVisibility(View.VISIBLE);
                                blueQuadrant.listView.setVisibility(View.GONE);
                                greenQuadrant.listView.setVisibility(View.GONE);
                                yellowQuadrant.listView.setVisibility(View.GONE);
                            }
                        }, 50);
                    }

                    public void onAnimationCancel(Animator animation) {
                    }

                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                animatorSet.start();
            }

            @Override
            public void onSwipeUp() {
                advanceDown();
            }

            @Override
            public void onSwipeDown() {
                reverseCycle();
            }

            @Override
            public void onSwipeRight() {
                advanceRight();
            }

            @Override
            public void onSwipeLeft() {
                advanceLeft();
            }
        });

        // The surrounding layout reacts only to vertical swipes; its taps and horizontal flings
        // reach the empty base hooks.
        allLayout.setOnTouchListener(new SwipeListener(hostActivity) {
            @Override
            public void onSwipeUp() {
                advanceDown();
            }

            @Override
            public void onSwipeDown() {
                reverseCycle();
            }
        });


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Restore the clues saved when the quadrants were built
                copyClues(savedBlueClues, blueQuadrant.clues);
                copyClues(savedGreenClues, greenQuadrant.clues);
                copyClues(savedRedClues,  redQuadrant.clues);
                copyClues(savedYellowClues, yellowQuadrant.clues);

                // Unlike Done, Cancel leaves hasPendingChanges and the category markers untouched
                // and only clears the activity's selected quadrant.
                getDialog().dismiss();
                CreateThinkingFragmentActivity.selectedQuadrant = CreateThinkingFragmentActivity.Quadrant.none;
            }
        });

        // Returns true for every key, so all key events are consumed. Only back acts: it dismisses
        // and clears selectedQuadrant, but does not copy the saved clues back as Cancel does.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getDialog().dismiss();
                    CreateThinkingFragmentActivity.selectedQuadrant = CreateThinkingFragmentActivity.Quadrant.none;
                }
                return true;
            }
        });

        doneButton = (ProximaNovaBoldButton)(rootView.findViewById(R.id.btn_done));
        doneButton.setText(hostActivity.getString(R.string.txt_done_apply));
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done requires at least one answered clue in each quadrant and an activity
                // quadrant that is not yet complete; otherwise an OK message appears and the
                // dialog stays open. hasCheckedClue throws on an empty list, so each quadrant must
                // hold at least one clue.
                if(hasCheckedClue(blueQuadrant.clues) && hasCheckedClue(greenQuadrant.clues)
                        && hasCheckedClue(redQuadrant.clues) && hasCheckedClue(yellowQuadrant.clues)
                        && !CreateThinkingFragmentActivity.isQuadrantComplete(CreateThinkingFragmentActivity.selectedQuadrant)) {

                    getDialog().dismiss();
                    CreateThinkingFragmentActivity.hasPendingChanges = true;
                    // Marks the finished clue category in the activity by selecting its image and
                    // setting its label bold. An unknown clueType marks nothing.
                    switch(clueType) {
                        case "SpeechPattern":
                            CreateThinkingFragmentActivity.speechPatternImage.setSelected(true);
                            CreateThinkingFragmentActivity.speechPatternText.setTypeface(CreateThinkingFragmentActivity.boldFont);
                            break;

                        case "OfficeWorkspace":
                            CreateThinkingFragmentActivity.officeWorkspaceImage.setSelected(true);
                            CreateThinkingFragmentActivity.officeWorkspaceText.setTypeface(CreateThinkingFragmentActivity.boldFont);
                            break;

                        case "Statements":
                            CreateThinkingFragmentActivity.statementImage.setSelected(true);
                            CreateThinkingFragmentActivity.statementText.setTypeface(CreateThinkingFragmentActivity.boldFont);
                            break;
                    }

                    // Cleared last, after isQuadrantComplete has already read it in the condition
                    // above.
                    CreateThinkingFragmentActivity.selectedQuadrant = CreateThinkingFragmentActivity.Quadrant.none;
                } else {
                    DialogHelper.getInstance().showMessage(
                            hostActivity,
                            null,
                            getActivity().getString(R.string.msg_quadrant_without_clues_checked),
                            getResources().getString(R.string.ok));
                }
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs once the dialog exists. It makes the window background transparent and stretches the
     * window to fill the screen, so the inflated layout alone decides what shows.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Grid positions implied by the translation offsets: Blue top left at (0, 0), Yellow top
     * right, Green bottom left and Red bottom right.
     */
    public enum ActiveColor {
        Blue, Yellow, Green, Red
    }

    /**
     * Stops at the first answered question. Example: answers [false, true, false] return true
     * after two checks. The do-while reads index 0 before checking the size, so an empty list
     * throws IndexOutOfBoundsException instead of returning false.
     */
    public boolean hasCheckedClue(ArrayList<QuestionPlistLoader.Question> clues) {
        boolean hasChecked = false;
        int index = 0;
        do {
            if(clues.get(index).isAnswered())
                hasChecked = true;
            index++;
        } while (index< clues.size() && !hasChecked);

        return hasChecked;
    }

    /**
     * Replaces the second list's contents with copy() results from the first list, in order. The
     * target is cleared first, so passing the same list as both arguments empties it. A question
     * whose copy throws CloneNotSupportedException is logged and skipped, which makes the target
     * shorter than the source.
     */
    public void copyClues(ArrayList<QuestionPlistLoader.Question> clues, ArrayList<QuestionPlistLoader.Question> refClues) {
        refClues.clear();
        for(QuestionPlistLoader.Question question : clues){
            try {
                refClues.add(question.copy());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }

    }
}
