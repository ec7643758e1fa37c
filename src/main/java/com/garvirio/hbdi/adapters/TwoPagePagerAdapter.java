/*
 * Provides a two-page pager of ModeFragment instances, each given its page index as a string, "0"
 * or "1".
 */
package com.garvirio.hbdi.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garvirio.hbdi.fragments.mode.ModeFragment;

public class TwoPagePagerAdapter extends FragmentPagerAdapter {
	Context context = null;

	public TwoPagePagerAdapter(Context context, FragmentManager fm) {
		super(fm);
		this.context = context;
	}

	@Override
	public Fragment getItem(int position) {
		// The fragment receives its position as text and an empty second argument.
		return ModeFragment.newInstance(position+"", "");
	}

	@Override
	public int getCount() {
		return 2;
	}

}
