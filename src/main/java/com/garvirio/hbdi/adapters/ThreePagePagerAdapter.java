/*
 * Provides a three-page pager where each page is an InteractionFragment. The page index is passed
 * to it as a decimal string. The context and customer are stored but not read here.
 */
package com.garvirio.hbdi.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garvirio.hbdi.fragments.interaction.InteractionFragment;
import com.garvirio.hbdi.model.database.Customer;

public class ThreePagePagerAdapter extends FragmentPagerAdapter {
	Context context = null;
	Customer customer = null;
	String title;

	public ThreePagePagerAdapter(Context context, FragmentManager fm,Customer customer) {
		super(fm);
		this.context = context;
		this.customer = customer;
		this.title = title;
	}

	@Override
	public Fragment getItem(int position) {
		// The position becomes the fragment's first argument, so page 2 gets "2".
		return InteractionFragment.newInstance(position+"", "");
	}

	@Override
	public int getCount() {
		return 3;
	}

}
