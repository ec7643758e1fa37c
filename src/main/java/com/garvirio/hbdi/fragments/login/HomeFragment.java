/*
 * Shows the home screen, with three entry panels leading to the understand, apply and share
 * sections of MainActivity and a title-bar button that opens the side menu. setupViews, called
 * from onCreateView, tracks the screen and binds the views into static fields. It also styles each
 * panel title so its leading part keeps the default face and the rest uses a light typeface. Each
 * panel click first rebuilds the side menu with its own item highlighted and then asks
 * MainActivity to show that section's fragment. The host must be a MainActivity, whose reside menu
 * and menu items are read here.
 */
package com.garvirio.hbdi.fragments.login;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.ResideMenu.ResideMenu;
import com.garvirio.hbdi.ResideMenu.ResideMenuItem;
import com.garvirio.hbdi.activities.MainActivity;
import com.garvirio.hbdi.fragments.bodylanguage.ApplyHomeFragment;
import com.garvirio.hbdi.fragments.share.ShareFragment;
import com.garvirio.hbdi.fragments.understand.UnderstandPagerFragment;
import com.garvirio.hbdi.fragments.understand.UnderstandSmartphoneFragment;
import com.garvirio.hbdi.utils.AnalyticsTracker;
import com.garvirio.hbdi.utils.LanguageManager;
import com.garvirio.hbdi.views.customViews.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {
    /**
     * Public static, so other classes can reach these views. They point at the views of the most
     * recently created instance.
     */
    public static TextView titleBar, exploreText, wholeBrainText, poweredByText, rText, hbdiText;
    public static TextView understandText, applyText, shareText;
    public static RelativeLayout understandLayout, applyLayout, shareLayout;
    Typeface typeface;
    private View rootView;
    private ResideMenu resideMenu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_view, container, false);
        setupViews();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks orientation to landscape on tablets and portrait on phones.
        if (TabletDetector.getInstance().isTablet(getActivity())) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    private void setupViews() {
        // When getActivity returns null this call throws NullPointerException, and the screen is
        // then tracked with an empty name instead.
        try {
            AnalyticsTracker.getInstance().trackScreen(this.getContext(), getActivity().getClass().getSimpleName(),
                    "Home");
        } catch (NullPointerException e) {
            AnalyticsTracker.getInstance().trackScreen(this.getContext(), "",
                    "Home");
        }
        // The cast needs a MainActivity host. Its reside menu and items are used by the click
        // handlers below.
        MainActivity mainActivity = (MainActivity) getActivity();
        resideMenu = mainActivity.getResideMenu();
        typeface = Typeface.createFromAsset(getActivity().getAssets(),
                "font/Mark Simonson - Proxima Nova Light.ttf");
        titleBar = rootView.findViewById(R.id.titleBar_home);
        exploreText = rootView.findViewById(R.id.txt_explore_your);
        wholeBrainText = rootView.findViewById(R.id.txt_whole_brain);
        poweredByText = rootView.findViewById(R.id.txt_powered_by);
        rText = rootView.findViewById(R.id.txt_R);
        hbdiText = rootView.findViewById(R.id.txt_HBDI);
        understandText = rootView.findViewById(R.id.txt_understand_profile);
        applyText = rootView.findViewById(R.id.txt_apply_thinking);
        shareText = rootView.findViewById(R.id.txt_share_thinking);
        understandLayout = rootView.findViewById(R.id.layout_understand_part);
        applyLayout = rootView.findViewById(R.id.layout_apply_thinking_part);
        shareLayout = rootView.findViewById(R.id.layout_share_thinking);
        titleBar.setText(getActivity().getString(R.string.txt_HBDI));
        exploreText.setText(getActivity().getString(R.string.txt_explore_your));
        wholeBrainText.setText(getActivity().getString(R.string.txt_whole_brain));
        poweredByText.setText(getActivity().getString(R.string.txt_powered_by));
        rText.setText(getActivity().getString(R.string.txt_R));
        // The R mark is shown only for the languages "us", "en" and "de". For other languages
        // INVISIBLE hides it but keeps its space in the layout.
        if (LanguageManager.getInstance().getCurrentLanguage(getActivity().getApplicationContext()).equals("us") || LanguageManager.getInstance().getCurrentLanguage(getActivity().getApplicationContext()).equals("en") || LanguageManager.getInstance().getCurrentLanguage(getActivity().getApplicationContext()).equals("de")) {
            rText.setVisibility(View.VISIBLE);
        } else {
            rText.setVisibility(View.INVISIBLE);
        }
        hbdiText.setText(getActivity().getString(R.string.txt_HBDI));
        SpannableString spanString = new SpannableString(getActivity().getString(R.string.txt_understand_your_profile));
        String firstWord = "";
        // firstWord is the text before the first space, or empty when there is none.
        if (spanString.toString().contains(" "))
            firstWord = spanString.toString().substring(0, spanString.toString().indexOf(" "));
        // The light face runs from just past the first space to the end. For a title like
        // "Understand your profile", firstWord has 10 characters, so the span runs from 11 to 23
        // and "Understand" keeps the default face. With no space, the span starts at 1.
        spanString.setSpan(new CustomTypefaceSpan("", typeface), firstWord.length() + 1, spanString.toString().length(), 0);
        understandText.setText(spanString);
        rootView.findViewById(R.id.title_bar_left_menu_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resideMenu.openMenu(0);
            }
        });
        SpannableString spanStringApply1 = new SpannableString(getActivity().getString(R.string.txt_apply_the_insights));
        String firstWordApply = "";
        if (LanguageManager.getInstance().getCurrentLanguage(getActivity().getApplicationContext()).equals("zhs") && LanguageManager.getInstance().getCurrentLanguage(getActivity().getApplicationContext()).equals("zht")) {
            if (spanStringApply1.toString().contains(" "))
                firstWordApply = spanString.toString().substring(0, spanStringApply1.toString().indexOf(" "));
        }
        // The span starts one character past the length of firstWordApply and runs to the end of
        // the text.
        spanStringApply1.setSpan(new CustomTypefaceSpan("", typeface), firstWordApply.length() + 1, spanStringApply1.toString().length(), 0);
        // Share
        SpannableString spanStringShare1 = new SpannableString(getActivity().getString(R.string.txt_share_your_thinking));
        String firstWordShare = "";
        if (spanStringShare1.toString().contains(" "))
            firstWordShare = spanString.toString().substring(0, spanStringShare1.toString().indexOf(" "));
        // Same rule as above, measured from firstWordShare.
        spanStringShare1.setSpan(new CustomTypefaceSpan("", typeface), firstWordShare.length() + 1, spanStringShare1.toString().length(), 0);
        understandText.setText(spanString);
        applyText.setText(spanStringApply1);
        shareText.setText(spanStringShare1);
        // Each panel rebuilds the five menu items in a fixed order, swapping in the selected
        // variant for its own section, before it shows that section.
        understandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ResideMenuItem> items = new ArrayList<>();
                items.add(mainActivity.homeItem);
                items.add(mainActivity.understandItemSelected);
                items.add(mainActivity.applyItem);
                items.add(mainActivity.shareItem);
                items.add(mainActivity.informationItem);
                resideMenu.setMenuItems(items, 0);
                // Tablets get the paged understand fragment and phones the smartphone one, both
                // created with empty arguments.
                if (TabletDetector.getInstance().isTablet(getActivity())) {
                    mainActivity.showFragment(UnderstandPagerFragment.newInstance("", ""));
                } else {
                    mainActivity.showFragment(UnderstandSmartphoneFragment.newInstance("", ""));


                }
            }
        });
        applyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ResideMenuItem> items = new ArrayList<>();
                items.add(mainActivity.homeItem);
                items.add(mainActivity.understandItem);
                items.add(mainActivity.applyItemSelected);
                items.add(mainActivity.shareItem);
                items.add(mainActivity.informationItem);
                resideMenu.setMenuItems(items, 0);
                // The apply panel opens ApplyHomeFragment.
                mainActivity.showFragment(new ApplyHomeFragment());
            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ResideMenuItem> items = new ArrayList<>();
                items.add(mainActivity.homeItem);
                items.add(mainActivity.understandItem);
                items.add(mainActivity.applyItem);
                items.add(mainActivity.shareItemSelected);
                items.add(mainActivity.informationItem);
                resideMenu.setMenuItems(items, 0);
                // The share panel opens ShareFragment.
                mainActivity.showFragment(new ShareFragment());
            }
        });
        rootView.findViewById(R.id.title_bar_left_menu_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resideMenu.openMenu(0);
            }
        });
    }
}
