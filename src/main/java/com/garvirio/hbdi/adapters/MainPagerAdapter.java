/*
 * Feeds a six-page pager where only the page chosen with selectTab gets its real screen fragment,
 * while every other position gets an empty placeholder Fragment. getItem builds fragments from
 * selectedTab, setPrimaryItem records the class name of each page that becomes primary, and
 * getItemPosition reads those names to make the pager drop placeholders and fragments that were
 * never primary. Calling selectTab then rebuilds the dropped positions through getItem, so the
 * newly chosen page is created for real. Page titles come from string resources in getTitle.
 */
package com.garvirio.hbdi.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.herrmann.HBDIapp.R;
import com.garvirio.hbdi.fragments.dashboard.UnderstandDashboardFragment;
import com.garvirio.hbdi.fragments.interaction.ProfileTipsFragment;
import com.garvirio.hbdi.fragments.mode.UnderstandModesFragment;
import com.garvirio.hbdi.fragments.understand.UnderPressureFragment;
import com.garvirio.hbdi.fragments.understand.UnderstandFragment;
import com.garvirio.hbdi.fragments.understand.UnderstandSummaryFragment;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
	FragmentManager fragmentManager;
	/**
	 * Holds class simple names of primary items, not page titles; it gains an entry on every
	 * setPrimaryItem call, so names repeat.
	 */
	public List<String> titles = new ArrayList<String>();
    /**
     * Each position whose real fragment getItem built, appended once per build, so positions can
     * repeat.
     */
    public  List<Integer> shownPositions =  new ArrayList<Integer>();
    Context context = null;
    int selectedTab = 0;

	@Override
	public CharSequence getPageTitle(int position) {
		return getTitle(position);
	}

	public MainPagerAdapter (Context context, FragmentManager fm) {
		super(fm);
		this.context = context;
		this.fragmentManager = fm;
	}

    public void selectTab(int position) {
        selectedTab = position;
        // Pending fragment transactions run first, so the rebuild that notifyDataSetChanged
        // triggers works on fragments already committed.
        fragmentManager.executePendingTransactions();
        notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        titles.add(object.getClass().getSimpleName());
    }

    @Override
    public int getItemPosition(Object object) {
        int position = POSITION_UNCHANGED;

        // A plain Fragment is a placeholder; for example after selectTab(2) the placeholders at 1,
        // 2 and 3 all return POSITION_NONE, and getItem rebuilds 2 as the dashboard and 1 and 3 as
        // placeholders again.
        if (object.getClass().getSimpleName().equals("Fragment") || !titles.contains(object.getClass().getSimpleName())) {
            position = POSITION_NONE;
        }

        return position;
    }

    @Override
	public Fragment getItem(int position) {
        if (selectedTab == position) {
            shownPositions.add(selectedTab);
            switch (selectedTab) {

                case 0:
                    return UnderstandSummaryFragment.newInstance("", "");
                case 1:
                    return UnderstandFragment.newInstance("", "");
                case 2:
                    return UnderstandDashboardFragment.newInstance("", "");
                case 3:
                    return UnderstandModesFragment.newInstance("", "");
                case 4:
                    return UnderPressureFragment.newInstance("", "");
                case 5:
                    return ProfileTipsFragment.newInstance("", "");
            }
        }
        return new Fragment();
	}

	@Override
	public int getCount() {
		return 6;
	}
	
	public String getTitle (int position) {
		switch (position) {
		case 0:
			return context.getString(R.string.summary);
		case 1:
			return context.getString(R.string.myprofile);
		case 2:
			return context.getString(R.string.dashboard);	
		case 3:
			return context.getString(R.string.modes);
		case 4:
			return context.getString(R.string.underpressure);
		case 5:
			return context.getString(R.string.nowwhat);
		default:
			// Any position outside 0 to 5 falls back to the summary title.
			return context.getString(R.string.summary);
		}
	}

}
