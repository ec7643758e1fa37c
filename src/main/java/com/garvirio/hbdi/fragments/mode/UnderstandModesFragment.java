/*
 * Shows a results profile as two mode comparisons (upper vs lower and left vs right) and opens a
 * detail view when one mode is picked. onCreateView copies the four quadrant scores and four mode
 * percentages from ResultsManager into static fields and builds the word lists for each mode. On
 * phones it then wires a ViewPager with two selector buttons and a help popup; on tablets it adds
 * two ModeFragment children and stores the main and details containers in static fields. The
 * static showModeDetail reads all of those statics, so it only works after onCreateView has run.
 * onConfigurationChanged hides the phone popups in portrait and shows them again in landscape.
 */
package com.garvirio.hbdi.fragments.mode;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.adapters.TwoPagePagerAdapter;
import com.garvirio.hbdi.fragments.understand.UnderstandPagerFragment;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.utils.AnalyticsTracker;
import com.garvirio.hbdi.utils.FirstRunPrefs;
import androidx.viewpager.widget.ViewPager;
import com.garvirio.hbdi.views.customViews.RadarViewBuilder;
import com.garvirio.hbdi.views.popups.PopupHelpUnderstand;
import com.garvirio.hbdi.views.popups.PopupWindowNoStatus;

/**
 * Fragment class used to switch between 2 tabs on Understand/Modes Screen
 * <p>
 * Depending on the device being used this fragment uses (on mobile devices) the ViewPager
 * and a TwoPagePagerAdapter to load the 2 modes widgets, or
 * (on tablets) passes the work to 2 separate fragments {@link ModeFragment} that display the modes radar
 * <p>
 * When a mode is clicked, the mode details are displayed
 */
public class UnderstandModesFragment extends Fragment
{
    /**
     * Quadrant profile scores copied in onCreateView and passed unchanged, in this order, to every
     * radar that showModeDetail builds; they stay 0 until the first onCreateView.
     */
    public static int profileScoreOne;
    public static int profileScoreTwo;
    public static int profileScoreThree;
    public static int profileScoreFour;

    /**
     * Mode percentages from ResultsManager; each one is shown as "label : N%" and divided by 50 to
     * get its radar scale.
     */
    public static int upperPercent;
    public static int lowerPercent;
    public static int leftPercent;
    public static int rightPercent;

    /**
     * Word lists built in onCreateView from string resources; within this class only the tablet
     * details layouts show them, under each percentage line.
     */
    public static String upperModeWords;
    public static String lowerModeWords;
    public static String leftModeWords;
    public static String rightModeWords;
    // The parameters passed to this fragment
    private String firstArgument;
    private String secondArgument;
    /**
     * Phone-only views; the tablet branch of onCreateView never assigns them, so selectMode may
     * only be called on phones.
     */
    ViewPager pager;
    Button upperLowerButton;
    Button leftRightButton;
    /**
     * Help popup from PopupHelpUnderstand; helpClosed becomes true from its close callback, and
     * onConfigurationChanged re-shows the popup in landscape only while helpClosed is still false.
     */
    PopupWindowNoStatus helpPopup;
    boolean helpClosed = false;
    /**
     * Analytics keys: MODES_KEY is tracked each time the view is created, and one mode key each
     * time showModeDetail opens that mode.
     */
    private static String UPPER_MODE_KEY = "Understand/Modes/Upper_mode";
    private static String LOWER_MODE_KEY = "Understand/Modes/Lower_mode";
    private static String LEFT_MODE_KEY = "Understand/Modes/Left_mode";
    private static String RIGHT_MODE_KEY = "Understand/Modes/Right_mode";
    private static String MODES_KEY = "Understand/Modes";
    /**
     * Assigned only by the tablet branch of onCreateView; showModeDetail's tablet branch switches
     * visibility between these two containers, and clickedView holds the view passed to the latest
     * showModeDetail call.
     */
    public static LinearLayout mainLayout;
    public static FrameLayout detailsContainer;
    public static View clickedView;

    /**
     * One phone popup per mode. The back button sets its field to null, but the close callback
     * leaves the field set; onConfigurationChanged acts on every popup field that is non-null.
     */
    static PopupWindowNoStatus upperPopup;
    static PopupWindowNoStatus lowerPopup;
    static PopupWindowNoStatus leftPopup;
    static PopupWindowNoStatus rightPopup;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them;
     * arguments still have to go through newInstance so they survive recreation.
     */
    public UnderstandModesFragment()
    {

    }


    /**
     * static method used to return a new instance of this fragment
     * This method must be used instead of {@link #UnderstandModesFragment()}
     *
     * @param param1 The first argument
     * @param param2 The second argument
     * @return {@link UnderstandModesFragment}
     */
    public static UnderstandModesFragment newInstance(String param1, String param2)
    {
        // The keys "param1" and "param2" must match the ones onCreate reads back, or both argument
        // fields stay null.
        UnderstandModesFragment fragment = new UnderstandModesFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static method used to show a popup displaying the Mode details when single mode widget clicked
     * On tablet devices the popup is a regular view that replace whatever view is currently displayed
     * On mobile devices a {@link PopupWindowNoStatus} is used
     *
     * @param mode     int determining which mode button was clicked
     * @param inflater - {@link LayoutInflater}
     * @param activity - parent {@link Activity}
     * @param clickedView - {@link View} from which the method was called
     */
    public static  void showModeDetail(final Activity activity, int mode, final LayoutInflater inflater, final View clickedView)
    {
        // Overwritten on every call. This method never disables clickedView; the back and close
        // handlers below re-enable the clickedView parameter they captured.
        UnderstandModesFragment.clickedView = clickedView;
        View layout;
        /**
         * if the device is a tablet then it isn't a popup layout but a view layout
         * and it doesn't have to be disposed
         */
        if (TabletDetector.getInstance().isTablet(activity))
        {
            // Tablet branch: mainLayout and detailsContainer must already be set by the tablet
            // branch of onCreateView. The details view replaces the two radars inside this
            // fragment rather than opening a popup.
            mainLayout.setVisibility(View.GONE);
            detailsContainer.setVisibility(View.VISIBLE);

            /**
             * Disable swipe gesture on the {@link ViewPager} and hide the tab navigation
             * while the details are displayed
             */
            UnderstandPagerFragment.viewPager.setSwipeable(false);
            // Reaches into UnderstandPagerFragment's static views, which must be set already, so
            // the user can't swipe or tab away while details are open; every back handler below
            // restores all four.
            UnderstandPagerFragment.nextTabButton.setVisibility(View.INVISIBLE);
            UnderstandPagerFragment.previousTabButton.setVisibility(View.INVISIBLE);
            UnderstandPagerFragment.helpIcon.setVisibility(View.INVISIBLE);

            // Clearing first keeps detailsContainer to one details layout. Because inflate is
            // called with attachToRoot true, it returns detailsContainer itself, and the
            // findViewById calls below search inside it.
            detailsContainer.removeAllViewsInLayout();
            RelativeLayout backButton;
            TextView backText;
            // Mode numbering matches the radar indexes: 0 upper, 1 lower, 2 right, 3 left. Only 0
            // and 1 take the upper/lower layout; every other value falls to default, where only 3
            // selects left, so for example 5 shows right.
            switch (mode)
            {
                case 0:
                case 1:
                    /**
                     * case upper or lower mode - inflate a layout containing both upper and lower modes
                     * However one of them will be semi transparent since they'll be showing only
                     * one at a time
                     */
                    layout = inflater.inflate(R.layout.view_details_upper_lower_mode, detailsContainer, true);

                    // Both upper and lower radars are built side by side; the one not chosen is
                    // dimmed to half opacity instead of hidden.
                    final FrameLayout upperContainer = (FrameLayout) layout.findViewById(R.id.frameUpper);
                    final FrameLayout lowerContainer = (FrameLayout) layout.findViewById(R.id.frameLower);

                    final TextView txt_upper1 = (TextView) layout.findViewById(R.id.txt_upper1);
                    final TextView txt_upper2 = (TextView) layout.findViewById(R.id.txt_upper2);

                    final TextView txt_lower1 = (TextView) layout.findViewById(R.id.txt_lower1);
                    final TextView txt_lower2 = (TextView) layout.findViewById(R.id.txt_lower2);

                    final TextView detailsTitle = (TextView) layout.findViewById(R.id.view_title_details);
                    final TextView detailsText = (TextView) layout.findViewById(R.id.view_desc);

                    final LinearLayout containerUpper = (LinearLayout) layout.findViewById(R.id.view_upper_txt);
                    final LinearLayout containerLower = (LinearLayout) layout.findViewById(R.id.view_lower_txt);

                    // Builds the percentage line; for example, upperPercent 62 gives the
                    // upper_mode string followed by " : 62%".
                    txt_upper1.setText(activity.getString(R.string.upper_mode) + " : " + upperPercent + "%");
                    txt_upper2.setText(upperModeWords);

                    txt_lower1.setText(activity.getString(R.string.lower_mode) + " : " + lowerPercent + "%");
                    txt_lower2.setText(lowerModeWords);

                    // Adds 1 pixel and multiplies line height by 0.8, so the word lists, which
                    // contain a line break, sit tighter than normal text.
                    txt_lower2.setLineSpacing(1f, 0.8f);
                    txt_upper2.setLineSpacing(1f, 0.8f);

                    /**
                     * Create the radar view of each mode
                     */
                    RadarViewBuilder.getInstance().createScaledRadarModeView(0, (float) upperPercent / 50.f, upperContainer, inflater, activity, true, profileScoreOne, profileScoreTwo, profileScoreThree, profileScoreFour);
                    // The scale is percent / 50 as a float: 62 gives 1.24, 38 gives 0.76 and 50
                    // gives 1.0. Without the cast, integer division would give 1 and 0.
                    RadarViewBuilder.getInstance().createScaledRadarModeView(1, (float) lowerPercent / 50.f, lowerContainer, inflater, activity, true, profileScoreOne, profileScoreTwo, profileScoreThree, profileScoreFour);

                    // Sets the first highlight to match the clicked mode: full opacity for the
                    // chosen pair, 0.5 for the other. This is the same state the radar click
                    // handlers below produce.
                    if (mode == 0)
                    {
                        /**
                         * One button of the 2 is the one clicked
                         * The other one will be semi transparent
                         */
                        AnalyticsTracker.getInstance().trackView(activity, String.valueOf(clickedView.getId()), UPPER_MODE_KEY);
                        lowerContainer.setAlpha(0.5f);
                        containerLower.setAlpha(0.5f);
                        detailsTitle.setText(activity.getString(R.string.upper_mode));
                        detailsText.setText(activity.getString(R.string.upper_mode_details));
                    } else
                    {
                        AnalyticsTracker.getInstance().trackView(activity, String.valueOf(clickedView.getId()), LOWER_MODE_KEY);
                        detailsTitle.setText(activity.getString(R.string.lower_mode));
                        detailsText.setText(activity.getString(R.string.lower_mode_details));
                        upperContainer.setAlpha(0.5f);
                        containerUpper.setAlpha(0.5f);
                    }

                    View.OnClickListener listener;

                    /**
                     * When one of the radar is clicked, change the details text and make the
                     * other radar semi transparent
                     */
                    upperContainer.setOnClickListener(listener = new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // Tapping the upper radar sets its pair to full opacity and dims the
                            // lower pair; the lower handler is the mirror image, so exactly one
                            // pair stays at 1.0 after any tap.
                            lowerContainer.setAlpha(0.5f);
                            containerLower.setAlpha(0.5f);
                            upperContainer.setAlpha(1f);
                            containerUpper.setAlpha(1f);

                            detailsTitle.setText(activity.getString(R.string.upper_mode));
                            detailsText.setText(activity.getString(R.string.upper_mode_details));
                        }
                    });

                    lowerContainer.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            lowerContainer.setAlpha(1f);
                            containerLower.setAlpha(1f);

                            detailsTitle.setText(activity.getString(R.string.lower_mode));
                            detailsText.setText(activity.getString(R.string.lower_mode_details));

                            upperContainer.setAlpha(0.5f);
                            containerUpper.setAlpha(0.5f);
                        }
                    });

                    // Both details layouts use the same back button ids, so the two branches look
                    // them up the same way.
                    backButton = (RelativeLayout) layout.findViewById(R.id.btnBackContainer);
                    backText = (TextView) layout.findViewById(R.id.txt_btn_back);
                    backText.setText(activity.getString(R.string.txt_label_back));


                    backButton.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // Reverses the opening steps: shows the radars, hides the details
                                // and restores the parent pager's swipe and navigation. The
                                // inflated details stay inside detailsContainer until the next
                                // call clears them.
                                mainLayout.setVisibility(View.VISIBLE);
                                detailsContainer.setVisibility(View.GONE);

                                /**
                                 * Re-enable swipe gesture on the {@link ViewPager} and show
                                 * the tab navigation again
                                 */
                                UnderstandPagerFragment.viewPager.setSwipeable(true);
                                UnderstandPagerFragment.nextTabButton.setVisibility(View.VISIBLE);
                                UnderstandPagerFragment.previousTabButton.setVisibility(View.VISIBLE);
                                UnderstandPagerFragment.helpIcon.setVisibility(View.VISIBLE);

                                // Re-enables the view passed to this call, which lets the same
                                // mode widget open details again.
                                clickedView.setEnabled(true);
                            }
                    });

                    break;

                default:
                    /**
                     * Only 2 frames are displayed
                     */
                    layout = inflater.inflate(R.layout.view_details_left_right_mode, detailsContainer, true);


                    final FrameLayout frameLeft = (FrameLayout) layout.findViewById(R.id.frameLeft);
                    final FrameLayout frameRight = (FrameLayout) layout.findViewById(R.id.frameRight);

                    final TextView txt_left1 = (TextView) layout.findViewById(R.id.txt_left1);
                    final TextView txt_left2 = (TextView) layout.findViewById(R.id.txt_left2);

                    final TextView txt_right1 = (TextView) layout.findViewById(R.id.txt_right1);
                    final TextView txt_right2 = (TextView) layout.findViewById(R.id.txt_right2);

                    final TextView view_title_details = (TextView) layout.findViewById(R.id.view_title_details);
                    final TextView view_desc = (TextView) layout.findViewById(R.id.view_desc);

                    final LinearLayout view_left_txt = (LinearLayout) layout.findViewById(R.id.view_left_txt);
                    final LinearLayout view_right_txt = (LinearLayout) layout.findViewById(R.id.view_right_txt);

                    // For example, leftPercent 45 gives the left_mode string followed by " : 45%";
                    // its radar scale below is 45 / 50 = 0.9.
                    txt_left1.setText(activity.getString(R.string.left_mode) + " : " + leftPercent + "%");
                    txt_left2.setText(leftModeWords);

                    txt_right1.setText(activity.getString(R.string.right_mode) + " : " + rightPercent + "%");
                    txt_right2.setText(rightModeWords);

                    txt_left2.setLineSpacing(1f, 0.8f);
                    txt_right2.setLineSpacing(1f, 0.8f);

                    RadarViewBuilder.getInstance().createScaledRadarModeView(3, (float) leftPercent / 50.f, frameLeft, inflater, activity, true, profileScoreOne, profileScoreTwo, profileScoreThree, profileScoreFour);
                    RadarViewBuilder.getInstance().createScaledRadarModeView(2, (float) rightPercent / 50.f, frameRight, inflater, activity, true, profileScoreOne, profileScoreTwo, profileScoreThree, profileScoreFour);

                    // Only mode 3 highlights left first; any other value that reaches default
                    // highlights right.
                    if (mode == 3)
                    {
                        /**
                         * The mode which was clicked is left one. Both are permanently enabled,
                         * but the selected one radar has an alpha value of 1 while the other has one of 0.5f
                         */
                        AnalyticsTracker.getInstance().trackView(activity, String.valueOf(clickedView.getId()), LEFT_MODE_KEY);
                        frameRight.setAlpha(0.5f);
                        view_right_txt.setAlpha(0.5f);
                        view_title_details.setText(activity.getString(R.string.left_mode));
                        view_desc.setText(activity.getString(R.string.left_mode_details));
                    } else
                    {
                        AnalyticsTracker.getInstance().trackView(activity, String.valueOf(clickedView.getId()), RIGHT_MODE_KEY);
                        view_title_details.setText(activity.getString(R.string.right_mode));
                        view_desc.setText(activity.getString(R.string.right_mode_details));
                        frameLeft.setAlpha(0.5f);
                        view_left_txt.setAlpha(0.5f);
                    }

                    // Tapping a frame gives that side full opacity, dims the other side and
                    // switches the title and description, just like the upper/lower handlers.
                    frameLeft.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            frameRight.setAlpha(0.5f);
                            view_right_txt.setAlpha(0.5f);
                            frameLeft.setAlpha(1f);
                            view_left_txt.setAlpha(1f);
                            view_title_details.setText(activity.getString(R.string.left_mode));
                            view_desc.setText(activity.getString(R.string.left_mode_details));
                        }
                    });

                    frameRight.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            frameRight.setAlpha(1f);
                            view_right_txt.setAlpha(1f);
                            view_title_details.setText(activity.getString(R.string.right_mode));
                            view_desc.setText(activity.getString(R.string.right_mode_details));
                            frameLeft.setAlpha(0.5f);
                            view_left_txt.setAlpha(0.5f);
                        }
                    });

                    backButton = (RelativeLayout) layout.findViewById(R.id.btnBackContainer);
                    backText = (TextView) layout.findViewById(R.id.txt_btn_back);
                    backText.setText(activity.getString(R.string.txt_label_back));

                    // Same restore steps as the upper/lower back button: shows mainLayout, hides
                    // the details and brings back the parent pager's navigation.
                    backButton.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            mainLayout.setVisibility(View.VISIBLE);
                            detailsContainer.setVisibility(View.GONE);

                            /**
                             * Re-enable swipe gesture on the {@link ViewPager} and show
                             * the tab navigation again
                             */
                            UnderstandPagerFragment.viewPager.setSwipeable(true);
                            UnderstandPagerFragment.nextTabButton.setVisibility(View.VISIBLE);
                            UnderstandPagerFragment.previousTabButton.setVisibility(View.VISIBLE);
                            UnderstandPagerFragment.helpIcon.setVisibility(View.VISIBLE);

                            clickedView.setEnabled(true);
                        }
                    });

                    break;
            }
        } else
        {
            /**
             * Mobile devices popup the popup related to a single mode when it's clicked on
             * They display a radar (the one clicked) along with the word describing that mode
             * The same methodology is used as the ones for Tablet's
             */

            switch (mode)
            {
                // Phone branch: each mode inflates its own single-radar layout with no parent, so
                // the root's XML layout_* attributes are not applied, and the layout is handed to
                // a PopupWindowNoStatus.
                case 0:
                    AnalyticsTracker.getInstance().trackView(activity, String.valueOf(clickedView.getId()), UPPER_MODE_KEY);
                    layout = inflater.inflate(R.layout.view_details_upper_mode_smart, null);
                    FrameLayout frame = (FrameLayout) layout.findViewById(R.id.frameUpper);

                    TextView title1 = (TextView) layout.findViewById(R.id.view_title_details);
                    TextView desc1 = (TextView) layout.findViewById(R.id.view_desc);

                    title1.setText(activity.getString(R.string.upper_mode));
                    desc1.setText(activity.getString(R.string.upper_mode_details));

                    // The first argument is the same mode index used in the tablet branch, so
                    // radar index and percentage line up: 0 with upperPercent.
                    RadarViewBuilder.getInstance().createScaledRadarModeView(0, (float) upperPercent / 50.f, frame, inflater, activity, true, profileScoreOne, profileScoreTwo, profileScoreThree, profileScoreFour);
                    // Stored in the static field so onConfigurationChanged can hide and re-show
                    // it; a new call for the same mode replaces the earlier reference.
                    upperPopup = new PopupWindowNoStatus(activity, layout, true, new PopupWindowNoStatus.Closed()
                    {
                        @Override
                        public void onClosedPopup()
                        {
                            // Closing the popup in any way that fires this callback re-enables the
                            // widget that opened it, but upperPopup is left set.
                            clickedView.setEnabled(true);
                        }
                    });
                    upperPopup.setCancelable(true);

                    // The isShowing guard stops show from being called twice on one popup.
                    if (upperPopup != null && !upperPopup.isShowing())
                    {
                        upperPopup.show();
                    }

                    RelativeLayout buttonContainer = (RelativeLayout) layout.findViewById(R.id.btnBackContainer);
                    TextView btnBackTxt = (TextView) layout.findViewById(R.id.txt_btn_back);

                    btnBackTxt.setText(activity.getString(R.string.txt_label_back));

                    // The back button both dismisses the popup and clears the field; once cleared,
                    // later rotations no longer bring this popup back.
                    buttonContainer.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            if(upperPopup != null && upperPopup.isShowing())
                            {
                                upperPopup.dismiss();
                            }
                            upperPopup = null;

                            clickedView.setEnabled(true);
                        }
                    });
                    break;
                case 1:
                    // Same sequence as case 0 for the lower mode: radar index 1, lowerPercent and
                    // the lowerPopup field.
                    AnalyticsTracker.getInstance().trackView(activity, String.valueOf(clickedView.getId()), LOWER_MODE_KEY);
                    layout = inflater.inflate(R.layout.view_details_lower_mode_smart, null);
                    frame = (FrameLayout) layout.findViewById(R.id.frameLower);

                    title1 = (TextView) layout.findViewById(R.id.view_title_details);
                    desc1 = (TextView) layout.findViewById(R.id.view_desc);

                    title1.setText(activity.getString(R.string.lower_mode));
                    desc1.setText(activity.getString(R.string.lower_mode_details));

                    RadarViewBuilder.getInstance().createScaledRadarModeView(1, (float) lowerPercent / 50.f, frame, inflater, activity, true, profileScoreOne, profileScoreTwo, profileScoreThree, profileScoreFour);
                    lowerPopup = new PopupWindowNoStatus(activity, layout, true, new PopupWindowNoStatus.Closed()
                    {
                        @Override
                        public void onClosedPopup()
                        {
                            clickedView.setEnabled(true);
                        }
                    });
                    lowerPopup.setCancelable(true);

                    if (lowerPopup != null && !lowerPopup.isShowing())
                    {
                        lowerPopup.show();
                    }

                    buttonContainer = (RelativeLayout) layout.findViewById(R.id.btnBackContainer);
                    btnBackTxt = (TextView) layout.findViewById(R.id.txt_btn_back);

                    btnBackTxt.setText(activity.getString(R.string.txt_label_back));

                    buttonContainer.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            if(lowerPopup != null && lowerPopup.isShowing())
                            {
                                lowerPopup.dismiss();
                            }

                            lowerPopup = null;

                            clickedView.setEnabled(true);
                        }
                    });
                    break;
                case 2:
                    // Right mode on phones uses radar index 2 with rightPercent; the popup goes
                    // into rightPopup.
                    AnalyticsTracker.getInstance().trackView(activity, String.valueOf(clickedView.getId()), RIGHT_MODE_KEY);
                    layout = inflater.inflate(R.layout.view_details_right_mode_smart, null);
                    frame = (FrameLayout) layout.findViewById(R.id.frameRight);

                    title1 = (TextView) layout.findViewById(R.id.view_title_details);
                    desc1 = (TextView) layout.findViewById(R.id.view_desc);

                    title1.setText(activity.getString(R.string.right_mode));
                    desc1.setText(activity.getString(R.string.right_mode_details));

                    RadarViewBuilder.getInstance().createScaledRadarModeView(2, (float) rightPercent / 50.f, frame, inflater, activity, true, profileScoreOne, profileScoreTwo, profileScoreThree, profileScoreFour);
                    rightPopup = new PopupWindowNoStatus(activity, layout, true, new PopupWindowNoStatus.Closed()
                    {
                        @Override
                        public void onClosedPopup()
                        {
                            clickedView.setEnabled(true);
                        }
                    });
                    rightPopup.setCancelable(true);

                    if (rightPopup != null && !rightPopup.isShowing())
                    {
                        rightPopup.show();
                    }

                    buttonContainer = (RelativeLayout) layout.findViewById(R.id.btnBackContainer);
                    btnBackTxt = (TextView) layout.findViewById(R.id.txt_btn_back);

                    btnBackTxt.setText(activity.getString(R.string.txt_label_back));

                    buttonContainer.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            if(rightPopup != null && rightPopup.isShowing())
                            {
                                rightPopup.dismiss();
                            }

                            rightPopup = null;

                            clickedView.setEnabled(true);
                        }
                    });
                    break;
                case 3:
                    // Left mode on phones uses radar index 3 with leftPercent. A mode outside 0 to
                    // 3 matches no phone case, so nothing opens and nothing re-enables
                    // clickedView.
                    AnalyticsTracker.getInstance().trackView(activity, String.valueOf(clickedView.getId()), LEFT_MODE_KEY);
                    layout = inflater.inflate(R.layout.view_details_left_mode_smart, null);
                    frame = (FrameLayout) layout.findViewById(R.id.frameLeft);

                    title1 = (TextView) layout.findViewById(R.id.view_title_details);
                    desc1 = (TextView) layout.findViewById(R.id.view_desc);

                    title1.setText(activity.getString(R.string.left_mode));
                    desc1.setText(activity.getString(R.string.left_mode_details));

                    RadarViewBuilder.getInstance().createScaledRadarModeView(3, (float) leftPercent / 50.f, frame, inflater, activity, true, profileScoreOne, profileScoreTwo, profileScoreThree, profileScoreFour);
                    leftPopup = new PopupWindowNoStatus(activity, layout, true, new PopupWindowNoStatus.Closed()
                    {
                        @Override
                        public void onClosedPopup()
                        {
                            clickedView.setEnabled(true);
                        }
                    });
                    leftPopup.setCancelable(true);

                    if (leftPopup != null && !leftPopup.isShowing())
                    {
                        leftPopup.show();
                    }

                    buttonContainer = (RelativeLayout) layout.findViewById(R.id.btnBackContainer);
                    btnBackTxt = (TextView) layout.findViewById(R.id.txt_btn_back);

                    btnBackTxt.setText(activity.getString(R.string.txt_label_back));

                    buttonContainer.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            if(leftPopup != null && leftPopup.isShowing())
                            {
                                leftPopup.dismiss();
                            }

                            leftPopup = null;

                            clickedView.setEnabled(true);
                        }
                    });
                    break;
            }
        }
    }

    /*
    * Reads the parameters passed as arguments.
    */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Reads back the values stored by newInstance; a fragment built with the bare constructor
        // has no arguments, so both fields stay null.
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            firstArgument = getArguments().getString("param1");
            secondArgument = getArguments().getString("param2");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the framework attaches the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_modes_unterstand, container, false);
        AnalyticsTracker.getInstance().trackView(getActivity(), String.valueOf(view.getId()), MODES_KEY);


        /**
         * We cache the profile scores and Mode percentage.
         * The scores are used in {@link UnderstandModesFragment#showModeDetail(Activity, int, LayoutInflater, View)}
         * to correctly display the popup related to the mode clicked
         */
        profileScoreOne = Integer.valueOf(ResultsManager.getInstance().quadrantAScore.getProfileScore());
        // These statics are refreshed on every onCreateView. showModeDetail reads whatever values
        // they last held, which are zeros if this view has never been created.
        profileScoreTwo = Integer.valueOf(ResultsManager.getInstance().quadrantBScore.getProfileScore());
        profileScoreThree = Integer.valueOf(ResultsManager.getInstance().quadrantCScore.getProfileScore());
        profileScoreFour = Integer.valueOf(ResultsManager.getInstance().quadrantDScore.getProfileScore());

        // The four mode percentages are read in the same way; each later becomes both the "N%"
        // text and the radar scale N / 50.
        upperPercent = Integer.valueOf(ResultsManager.getInstance().upperModeProfile);
        lowerPercent = Integer.valueOf(ResultsManager.getInstance().lowerModeProfile);
        leftPercent = Integer.valueOf(ResultsManager.getInstance().leftModeProfile);
        rightPercent = Integer.valueOf(ResultsManager.getInstance().rightModeProfile);


        /**
         * Format mode's words, which are to be shown on mode fragment related to that mode
         */
        upperModeWords = String.format("%1$s, %2$s,\n%3$s", getActivity().getString(R.string.cognitive), getActivity().getString(R.string.intellectual), getActivity().getString(R.string.conceptual));
        // Positional format strings; upper and lower break the line after the second word (for
        // example "w1, w2,\nw3, w4" for lower), while right and left stay on one line.
        lowerModeWords = String.format("%1$s, %2$s,\n%3$s, %4$s", getActivity().getString(R.string.grounded), getActivity().getString(R.string.emotional), getActivity().getString(R.string.visceral), getActivity().getString(R.string.instinctive));
        rightModeWords = String.format("%1$s, %2$s, %3$s", getActivity().getString(R.string.intuitive), getActivity().getString(R.string.expressive), getActivity().getString(R.string.idealistic));
        leftModeWords = String.format("%1$s, %2$s, %3$s", getActivity().getString(R.string.concise), getActivity().getString(R.string.efficient), getActivity().getString(R.string.realistic));


        // Phones show one comparison at a time in a two-page pager; tablets show both comparisons
        // through child fragments.
        if (!TabletDetector.getInstance().isTablet(getActivity()))
        {
            /**
             * On smart devices only one radar is displayed at a time,
             * inside a {@link ViewPager}
             */

            pager = (ViewPager) view.findViewById(R.id.pager);


            // Uses the child fragment manager so the pages belong to this fragment; page 0 is
            // upper/lower and page 1 is left/right, matching the selectMode argument.
            pager.setAdapter(new TwoPagePagerAdapter(getActivity(), getChildFragmentManager()));

            /**
             * We need some buttons to select the "page" to show and
             * some title text that is set depending on the application language
             */
            TextView title_percent = (TextView) view.findViewById(R.id.title_pourcentage);
            upperLowerButton = (Button) view.findViewById(R.id.view_upper_lower);
            leftRightButton = (Button) view.findViewById(R.id.view_left_right);

            title_percent.setText(getActivity().getString(R.string.mode_percentage));
            leftRightButton.setText(getActivity().getString(R.string.left_vs_right));
            upperLowerButton.setText(getActivity().getString(R.string.upper_vs_lower));

            // The pager starts on page 0, so the upper/lower button starts selected to match it.
            upperLowerButton.setSelected(true);

            // A button tap and a swipe end in the same place. For example, tapping leftRight calls
            // selectMode(1), which moves the pager to page 1, fires onPageSelected(1) and calls
            // selectMode(1) again; because the pager is already on 1, that second call stops
            // there.
            leftRightButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    selectMode(1);
                }
            });

            upperLowerButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    selectMode(0);
                }
            });

            pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
            {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
                {
                }

                @Override
                public void onPageSelected(int position)
                {
                    // Keeps the button highlight in step when the user swipes rather than taps.
                    selectMode(position);
                }

                @Override
                public void onPageScrollStateChanged(int state)
                {
                }
            });

            ImageView helpView = (ImageView) view.findViewById(R.id.img_help);
            helpView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    /**
                     * Disable the clicked view and show the help {@link PopupWindowNoStatus}
                     * for the current page
                     */
                    v.setEnabled(false);
                    // helpClosed is reset before each opening, so a popup reopened after an
                    // earlier close is still re-shown on rotation to landscape.
                    helpClosed = false;
                    // The help content depends on pager.getCurrentItem(), so it matches the
                    // comparison currently on screen; the 3 is the same value passed to
                    // FirstRunPrefs below.
                    helpPopup = PopupHelpUnderstand.showHelp(getActivity(), v, 3, pager.getCurrentItem(), new PopupHelpUnderstand.ClosedHelp()
                    {
                        @Override
                        public void onClosed()
                        {
                            helpClosed = true;
                        }
                    });
                }
            });

            // When markFirstTime returns true, help opens on its own for page 0, anchored on
            // helpView, without disabling it as a tap does.
            if (FirstRunPrefs.getInstance().markFirstTime(3, getActivity()))
            {
                helpPopup = PopupHelpUnderstand.showHelp(getActivity(), helpView, 3, 0, new PopupHelpUnderstand.ClosedHelp()
                {
                    @Override
                    public void onClosed()
                    {
                        helpClosed = true;
                    }
                });
            }
        } else
        {
            // Tablet branch: these static containers are what showModeDetail toggles, so they must
            // be set before any detail request.
            mainLayout = (LinearLayout) view.findViewById(R.id.view_main_mode);
            detailsContainer = (FrameLayout) view.findViewById(R.id.view_details_mode);

            // Both children go into one committed transaction with a fade; replace swaps any
            // ModeFragment already in those containers when the view is recreated, and the first
            // argument "0" or "1" picks the comparison.
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.fragment_upper_lower_mode, ModeFragment.newInstance("0", ""));
            ft.replace(R.id.fragment_left_right_mode, ModeFragment.newInstance("1", ""));
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            ft.commit();
        }

        return view;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {


        // This callback only runs while the fragment's host handles the configuration change
        // itself rather than being recreated. Dismissing here does not clear the fields, so a
        // popup opened in landscape, hidden in portrait, comes back on the next rotation to
        // landscape.
        switch (newConfig.orientation)
        {
            /**
             * In landscape orientation the existing popups are shown again,
             * in portrait orientation they are dismissed
             */


            case Configuration.ORIENTATION_PORTRAIT:

                // Each mode popup is dismissed whenever its field is non-null, without checking
                // isShowing; only the help popup checks isShowing.
                if (upperPopup != null)
                {
                    upperPopup.dismiss();
                }

                if (lowerPopup != null)
                {
                    lowerPopup.dismiss();
                }

                if (leftPopup != null)
                {
                    leftPopup.dismiss();
                }

                if (rightPopup != null)
                {
                    rightPopup.dismiss();
                }

                if (helpPopup != null && helpPopup.isShowing())
                {
                    helpPopup.dismiss();
                }

                break;

            case Configuration.ORIENTATION_LANDSCAPE:

                // Re-shows every mode popup whose field is still set. Popups closed with their
                // back button were set to null and stay closed.
                if (upperPopup != null)
                {
                    upperPopup.show();
                }

                if (lowerPopup != null)
                {
                    lowerPopup.show();
                }

                if (leftPopup != null)
                {
                    leftPopup.show();
                }

                if (rightPopup != null)
                {
                    rightPopup.show();
                }


                // Help is re-shown only if its close callback has not fired since it was last
                // opened.
                if (helpPopup != null && !helpClosed)
                {
                    helpPopup.show();
                }

                break;
            // An undefined orientation leaves every popup as it is.
            case Configuration.ORIENTATION_UNDEFINED:
                break;
        }
    }


    /**
     * Method changing the highlighted button and consequently the selected page
     */
    void selectMode(int arg)
    {
        // Any non-zero argument is treated as left/right. The current-item checks skip redundant
        // page changes, which is what ends the loop with onPageSelected; page changes are
        // animated.
        if (arg == 0)
        {
            upperLowerButton.setSelected(true);
            leftRightButton.setSelected(false);

            if (pager.getCurrentItem() == 1)
                pager.setCurrentItem(0, true);
        } else
        {
            upperLowerButton.setSelected(false);
            leftRightButton.setSelected(true);

            if (pager.getCurrentItem() == 0)
                pager.setCurrentItem(1, true);
        }
    }

}
