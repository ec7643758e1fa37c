/*
 * Provides a four-page fragment pager. Pages 0 to 3 show BodyLanguageFragment2 to
 * BodyLanguageFragment5, each created with empty arguments. The customer passed in is stored but
 * not read by these methods.
 */
package com.garvirio.hbdi.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garvirio.hbdi.fragments.bodylanguage.BodyLanguageFragment2;
import com.garvirio.hbdi.fragments.bodylanguage.BodyLanguageFragment3;
import com.garvirio.hbdi.fragments.bodylanguage.BodyLanguageFragment4;
import com.garvirio.hbdi.fragments.bodylanguage.BodyLanguageFragment5;
import com.garvirio.hbdi.model.database.Customer;

public class CustomerPagerAdapter extends FragmentPagerAdapter {
	Customer customer = null;

	public CustomerPagerAdapter(FragmentManager fm,Customer customer) {
		super(fm);
		this.customer = customer;
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case 0:
			return BodyLanguageFragment2.
					newInstance("", "");
		case 1:
			return BodyLanguageFragment3.
					newInstance("", "");
		case 2:
			return BodyLanguageFragment4.
					newInstance("", "");
		case 3:
			return BodyLanguageFragment5.
					newInstance("", "");

		// Any position outside 0–3 falls back to the first page's fragment.
		default:
			return BodyLanguageFragment2.
					newInstance("", "");
		}

	}

	@Override
	public int getCount() {
		return 4;
	}

}
