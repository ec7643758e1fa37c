/*
 * Shows one dashboard tile's radar and title in the details area and opens its longer details. The
 * factory packs a cadre type string ("1" total, "2" myself, "3" work, "4" pressure, as the
 * dashboard passes them), a title and four radar levels into arguments; onCreate copies them to
 * fields and onCreateView draws them. The button and a confirmed tap on the radar both call
 * openDetails, which on tablets swaps in a longer details fragment or moves the pager, and on
 * phones shows a popup or swaps the summary fragment. Horizontal flings on the radar click the
 * neighbouring tile layouts held statically by UnderstandDashboardFragment.
 */
package com.garvirio.hbdi.fragments.dashboard;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.fragments.understand.UnderPressureFragment2;
import com.garvirio.hbdi.fragments.understand.UnderstandLandMenuFragment;
import com.garvirio.hbdi.fragments.understand.UnderstandPagerFragment;
import com.garvirio.hbdi.views.customViews.RadarViewBuilder;
import com.garvirio.hbdi.views.popups.PopupWindowNoStatus;

public class DashboardDetailsFragment extends Fragment implements View.OnClickListener {
    /**
     * Cadre type as a digit string; it decides the button visibility, the swipe neighbours and the
     * branch taken in openDetails.
     */
    private String cadreType;
    private String titleString;
    /**
     * Four radar levels, handed to RadarViewBuilder in the order given to the factory.
     */
    private int value1, value2, value3, value4;
    Button detailsButton;
    ImageView detailsCanvas;
    TextView titleText;

    /**
     * Phone popup from the last openDetails call; a rotation to portrait keeps this reference so a
     * rotation back to landscape can show the popup again.
     */
    PopupWindowNoStatus detailsPopup;

    /**
     * The argument keys param1 to param6 must match the reads in onCreate; the ints go in the
     * order val1 to val4.
     */
    public static DashboardDetailsFragment newInstance(String param1, String param2, int val1, int val2, int val3, int val4) {
        DashboardDetailsFragment fragment = new DashboardDetailsFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        args.putInt("param3", val1);
        args.putInt("param4", val2);
        args.putInt("param5", val3);
        args.putInt("param6", val4);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: null strings and zero levels.
        if (getArguments() != null) {
            cadreType = getArguments().getString("param1");
            titleString = getArguments().getString("param2");
            value1 = getArguments().getInt("param3");
            value2 = getArguments().getInt("param4");
            value3 = getArguments().getInt("param5");
            value4 = getArguments().getInt("param6");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.fragment_details_dashboard, container, false);

        titleText = (TextView) rootView.findViewById(R.id.txt_title);
        detailsButton = (Button) rootView.findViewById(R.id.bt_details);
        detailsCanvas = (ImageView) rootView.findViewById(R.id.canvas_details);

        detailsButton.setText(getActivity().getString(R.string.txt_more_details_dashboard));
        titleText.setText(titleString);
        RadarViewBuilder.getInstance().drawRadarSectors(detailsCanvas, value1, value2, value3, value4);

        // The total tile has no longer details, so its button is hidden but keeps its space
        // (INVISIBLE, not GONE); a hidden button also makes onSingleTapConfirmed ignore taps.
        if (cadreType.equals("1")) {
            detailsButton.setVisibility(View.INVISIBLE);
        } else {
            detailsButton.setVisibility(View.VISIBLE);
        }

        final GestureDetector gestureDetector  = new GestureDetector(getActivity(), new DetailsGestureListener());

        // Returning true consumes ACTION_DOWN, without which the canvas would get no later events
        // of the gesture and the detector could see neither a confirmed tap nor a fling.
        detailsCanvas.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });

        detailsButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        openDetails();
    }

    /**
     * Turns touches on the radar canvas into opening details and swipe navigation; both handlers
     * return false, which does not matter because the canvas listener returns true regardless.
     */
    private class DetailsGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // A tap opens details only where the button is shown, so on the total tile it does
            // nothing.
            if(detailsButton.getVisibility() == View.VISIBLE)
                openDetails();

            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling counts when it moves more than 120 pixels horizontally at over 200 pixels
            // per second; for example a start at x 400, an end at x 250 and a velocity of -900
            // gives 150 > 120 and 900 > 200, so it is RightToLeft. Shorter, slower or vertical
            // flings do nothing.
            if ((e1.getX() - e2.getX() > 120) && (Math.abs(velocityX) > 200)) {
                swipeNavigate("RightToLeft");
            } else if ((e2.getX() - e1.getX() > 120) && (Math.abs(velocityX) > 200)) {
                swipeNavigate("LeftToRight");
            }
            return false;
        }

    }

    /**
     * A LeftToRight swipe clicks the next tile in the order total, myself, work, pressure, and
     * RightToLeft clicks the previous one; at either end the swipe that would go past it does
     * nothing. The click runs that tile's own listener, so selection, analytics and the details
     * swap follow as for a tap.
     */
    public void swipeNavigate(String direction) {
        int type = 0;
        try {
            type = Integer.parseInt(cadreType);
        } catch (Exception ex) {
            ex.printStackTrace();
            type = 1;
        }
        switch (type) {
            case 1:
                if (direction.equals("LeftToRight")) {
                    UnderstandDashboardFragment.myselfLayout.performClick();
                }
                break;
            case 2:
                if (direction.equals("LeftToRight")) {
                    UnderstandDashboardFragment.workLayout.performClick();
                } else {
                    UnderstandDashboardFragment.totalLayout.performClick();
                }

                break;
            case 3:
                if (direction.equals("LeftToRight")) {
                    UnderstandDashboardFragment.pressureLayout.performClick();
                } else {
                    UnderstandDashboardFragment.myselfLayout.performClick();
                }
                break;
            case 4:
                if (!direction.equals("LeftToRight")) {
                    UnderstandDashboardFragment.workLayout.performClick();
                }

                break;
        }
    }

    public void openDetails() {
        // Tablets swap fragments inside the dashboard; phones show popups or change the summary,
        // and only phones disable the radar and button afterwards.
        if(TabletDetector.getInstance().isTablet(getActivity())) {
            if (cadreType.equals("2")) {

                // The longer details replace this fragment in the same container, the pager's help
                // icon is hidden and detailsShown is cleared; tapping a myself, work or pressure
                // tile on a tablet sets it back to true.
                getFragmentManager().beginTransaction().remove(this).replace(R.id.fragment_details_dashboard, MoreDetailsMySelfDashboardFragment.newInstance(titleString, "")).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
                UnderstandPagerFragment.helpIcon.setVisibility(View.INVISIBLE);
                UnderstandDashboardFragment.detailsShown = false;

            } else if (cadreType.equals("3")) {
                getFragmentManager().beginTransaction().remove(this).replace(R.id.fragment_details_dashboard, MoreDetailsWorkDashboardFragment.newInstance(titleString, "")).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
                UnderstandPagerFragment.helpIcon.setVisibility(View.INVISIBLE);
                UnderstandDashboardFragment.detailsShown = false;
            } else if (cadreType.equals("4")) {
                // The pressure tile moves the pager to page index 4 without a smooth scroll
                // instead of swapping a fragment.
                UnderstandPagerFragment.viewPager.setCurrentItem(4, false);
            }
        } else {
            if (cadreType.equals("2")) {

                // On phones, myself and work open a full popup. The back button dismisses it and
                // drops the reference, so a later rotation does not show it again.
                // the details fragment of an earlier popup goes first, so that this popup holds its own
                Fragment shown = getActivity().getSupportFragmentManager().findFragmentById(R.id.popup_more_details_myself);
                // commitNow runs the removal at once instead of queueing it, so it has finished
                // before the next line inflates the popup layout.
                if (shown != null) getActivity().getSupportFragmentManager().beginTransaction().remove(shown).commitNow();
                View layout2 = getActivity().getLayoutInflater().inflate(R.layout.popup_fragment_more_details_myself, null);
                layout2.findViewById(R.id.image_view_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Dismiss first, then drop the reference; the null check covers a second
                        // press after the popup is gone.
                        if (detailsPopup != null && detailsPopup.isShowing())
                            detailsPopup.dismiss();

                        detailsPopup = null;
                    }
                });

                TextView textViewBack = (TextView) layout2.findViewById(R.id.textview_back);
                textViewBack.setText(getActivity().getString(R.string.txt_label_back));

                // The close callback turns the radar and button back on; while they are off at the
                // end of this branch, neither a button click nor a tap on the radar can call
                // openDetails again.
                detailsPopup = new PopupWindowNoStatus(getActivity(), layout2, true, new PopupWindowNoStatus.Closed() {
                    @Override
                    public void onClosedPopup() {
                        detailsCanvas.setEnabled(true);
                        detailsButton.setEnabled(true);
                    }
                });

                detailsPopup.setCancelable(true);

                if (detailsPopup != null && !detailsPopup.isShowing()) {
                    detailsPopup.show();
                }

            } else if (cadreType.equals("3")) {

                // the details fragment of an earlier popup goes first, so that this popup holds its own
                Fragment shown = getActivity().getSupportFragmentManager().findFragmentById(R.id.popup_more_details_work);
                if (shown != null) getActivity().getSupportFragmentManager().beginTransaction().remove(shown).commitNow();
                View layout2 = getActivity().getLayoutInflater().inflate(R.layout.popup_fragment_more_details_work, null);
                layout2.findViewById(R.id.image_view_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (detailsPopup != null && detailsPopup.isShowing())
                            detailsPopup.dismiss();

                        detailsPopup = null;
                    }
                });

                TextView textViewBack = (TextView) layout2.findViewById(R.id.textview_back);
                textViewBack.setText(getActivity().getString(R.string.txt_label_back));

                detailsPopup = new PopupWindowNoStatus(getActivity(), layout2, true, new PopupWindowNoStatus.Closed() {
                    @Override
                    public void onClosedPopup() {
                        detailsCanvas.setEnabled(true);
                        detailsButton.setEnabled(true);
                    }
                });

                detailsPopup.setCancelable(true);

                if (detailsPopup != null && !detailsPopup.isShowing()) {
                    detailsPopup.show();
                }


            } else if (cadreType.equals("4")) {
                try {
                    // Highlights menu item 3 and puts the pressure page into the summary
                    // container; any exception here is printed and skipped, and the radar and
                    // button are still disabled below.
                    UnderstandLandMenuFragment.selectMenuItem(UnderstandLandMenuFragment.menuContainer, 3);

                    getFragmentManager().beginTransaction().replace(R.id.summary_fragment, UnderPressureFragment2.newInstance("", "")).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // On phones the radar and button stay off until a popup's close callback runs.
            detailsCanvas.setEnabled(false);
            detailsButton.setEnabled(false);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // Rotating to landscape shows the kept popup again; rotating to portrait dismisses it but
        // keeps the reference, so the next landscape turn brings it back.
        switch (newConfig.orientation){
            case Configuration.ORIENTATION_LANDSCAPE:
                if(detailsPopup != null){
                    detailsPopup.show();
                }
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                if(detailsPopup != null){
                    detailsPopup.dismiss();
                }
                break;
        }
    }
}
