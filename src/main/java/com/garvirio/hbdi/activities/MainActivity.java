package com.garvirio.hbdi.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.ResideMenu.ResideMenu;
import com.garvirio.hbdi.ResideMenu.ResideMenuItem;
import com.garvirio.hbdi.fragments.bodylanguage.ApplyAddCustomersFragment;
import com.garvirio.hbdi.fragments.bodylanguage.ApplyHomeFragment;
import com.garvirio.hbdi.fragments.bodylanguage.CustomerListFragment;
import com.garvirio.hbdi.fragments.information.InformationFragment;
import com.garvirio.hbdi.fragments.login.HomeFragment;
import com.garvirio.hbdi.fragments.share.ShareFragment;
import com.garvirio.hbdi.fragments.understand.UnderstandPagerFragment;
import com.garvirio.hbdi.fragments.understand.UnderstandSmartphoneFragment;

import java.util.Arrays;

/**
 * Main screen after login: the side menu and one section at a time, starting with home.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /** The running main screen, for ResultsManager, which loads data outside any screen. */
    public static MainActivity activity;
    /** Tablet add-customer popup, shown and dismissed by the Apply screens. */
    public static DialogFragment popupDialog;
    /** The screen that receives the next activity result. */
    public static Fragment currentFragment;

    public ResideMenuItem homeItem, understandItem, understandItemSelected, applyItem, applyItemSelected,
            shareItem, shareItemSelected, informationItem;
    private ResideMenu resideMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;
        popupDialog = new ApplyPopupDialog();
        resideMenu = findViewById(R.id.reside_menu);
        homeItem = createMenuItem(R.drawable.ic_menu_home, R.string.menu_home);
        understandItem = createMenuItem(R.drawable.ic_menu_understand, R.string.menu_understand);
        understandItemSelected = createMenuItem(R.drawable.ic_menu_understand_selected, R.string.menu_understand);
        applyItem = createMenuItem(R.drawable.ic_menu_apply, R.string.menu_apply);
        applyItemSelected = createMenuItem(R.drawable.ic_menu_apply_selected, R.string.menu_apply);
        shareItem = createMenuItem(R.drawable.ic_menu_share, R.string.menu_share);
        shareItemSelected = createMenuItem(R.drawable.ic_menu_share_selected, R.string.menu_share);
        informationItem = createMenuItem(R.drawable.ic_menu_information, R.string.title_header_information);
        setMenuItems(understandItem, applyItem, shareItem);
        if (savedInstanceState == null) {
            showFragment(new HomeFragment());
        }
    }

    private ResideMenuItem createMenuItem(int icon, int title) {
        ResideMenuItem item = new ResideMenuItem(this, icon, getString(title));
        item.setOnClickListener(this);
        return item;
    }

    private void setMenuItems(ResideMenuItem understand, ResideMenuItem apply, ResideMenuItem share) {
        resideMenu.setMenuItems(Arrays.asList(homeItem, understand, apply, share, informationItem), ResideMenu.DIRECTION_LEFT);
    }

    /** Opens the section of the tapped menu item and marks it in the menu. */
    @Override
    public void onClick(View v) {
        if (v == understandItem || v == understandItemSelected) {
            setMenuItems(understandItemSelected, applyItem, shareItem);
            if (TabletDetector.getInstance().isTablet(this)) {
                showFragment(UnderstandPagerFragment.newInstance("", ""));
            } else {
                showFragment(UnderstandSmartphoneFragment.newInstance("", ""));
            }
        } else if (v == applyItem || v == applyItemSelected) {
            setMenuItems(understandItem, applyItemSelected, shareItem);
            showFragment(new ApplyHomeFragment());
        } else if (v == shareItem || v == shareItemSelected) {
            setMenuItems(understandItem, applyItem, shareItemSelected);
            showFragment(new ShareFragment());
        } else {
            setMenuItems(understandItem, applyItem, shareItem);
            showFragment(v == informationItem ? new InformationFragment() : new HomeFragment());
        }
    }

    public ResideMenu getResideMenu() {
        return resideMenu;
    }

    /** Shows a section in place of the current one, which takes its menu listener along. */
    public void showFragment(Fragment fragment) {
        resideMenu.closeMenu();
        resideMenu.setMenuListener(null);
        getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment, fragment).commit();
    }

    /** Results of activities that a screen started through this activity go to currentFragment. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The tablet add-customer popup. ApplyAddCustomersFragment opens in fragment_main_popupApply,
     * where the next steps replace it.
     */
    public static class ApplyPopupDialog extends DialogFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.popup_apply_main, container, false);
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_main_popupApply, new ApplyAddCustomersFragment()).commit();
            return view;
        }

        /** Dismissed or cancelled: the customer list may open the popup again. */
        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            CustomerListFragment.addCustomerButton.setEnabled(true);
        }
    }
}
