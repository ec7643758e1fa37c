/*
 * On phones, keeps two child fragments in one container, a portrait summary and a landscape menu,
 * and on orientation changes switches which one is visible instead of rebuilding them. isLandscape
 * records the current orientation; it is saved in the instance state and applied through
 * applyOrientation. onPause forces portrait and shows the portrait child. onResume reapplies the
 * orientation after a pause. Entering landscape can show a first-run help popup, which is shown
 * again each time the screen returns to landscape until the user closes it.
 */
package com.garvirio.hbdi.fragments.understand;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.herrmann.HBDIapp.R;
import com.garvirio.hbdi.utils.FirstRunPrefs;
import com.garvirio.hbdi.views.popups.PopupHelpUnderstand;
import com.garvirio.hbdi.views.popups.PopupWindowNoStatus;

public class UnderstandSmartphoneFragment extends Fragment
{

	// TODO: Rename parameter arguments, choose names that match
	// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	/**
	 * Static; this class only ever clears it, in onPause and in the portrait branch.
	 */
	public static boolean landscapeActive;
	/**
	 * Updated by onConfigurationChanged, reset in onPause and kept in the saved instance state
	 * under "isLandscape".
	 */
	boolean isLandscape = false;
	// TODO: Rename and change types of parameters
	private String param1;
	private String param2;
	/**
	 * Looked up by the tags "port" and "land", so children that survive a recreation are reused.
	 */
	Fragment portraitFragment;
	Fragment landscapeFragment;
	PopupWindowNoStatus popupWindow;
	/**
	 * Set by the help popup's close callback. Once true, returning to landscape no longer shows
	 * the popup again.
	 */
	boolean popupClosed = false;
	/**
	 * Lets onResume reapply the orientation only after a pause, not on the first resume.
	 */
	boolean wasPaused;
	public static UnderstandSmartphoneFragment newInstance(String param1, String param2)
	{
		UnderstandSmartphoneFragment fragment = new UnderstandSmartphoneFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	public UnderstandSmartphoneFragment()
	{
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (getArguments() != null)
		{
			param1 = getArguments().getString(ARG_PARAM1);
			param2 = getArguments().getString(ARG_PARAM2);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_understand_smartphone, container, false);
		try
		{
			portraitFragment = getChildFragmentManager().findFragmentByTag("port");
			landscapeFragment = getChildFragmentManager().findFragmentByTag("land");
			// If either child is missing, both are created fresh. The landscape child is added
			// hidden, so the portrait child is what shows first.
			if (portraitFragment == null || landscapeFragment == null)
			{
				portraitFragment = UnderstandSummarySmartphoneFragment.newInstance("", "");
				landscapeFragment = UnderstandLandMenuFragment.newInstance("", "");
				getChildFragmentManager().beginTransaction().add(R.id.fragment_understand_smartphone, landscapeFragment, "land").hide(landscapeFragment).add(R
						.id.fragment_understand_smartphone, portraitFragment, "port").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		if (savedInstanceState != null)
		{
			// Restores the saved orientation and shows the matching child.
			isLandscape = savedInstanceState.getBoolean("isLandscape");
			applyOrientation();
		}
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putBoolean("isLandscape", isLandscape);
	}

	@Override
	public void onDestroyView()
	{
		try
		{
			super.onDestroyView();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		try
		{
			switch (newConfig.orientation)
			{
				case Configuration.ORIENTATION_LANDSCAPE:
					isLandscape = true;
					// When not resumed, only the flag changes; the visible child is left as it is.
					if (isResumed())
					{
						applyOrientation();
					}
					if (popupWindow != null)
					{
						// Each return to landscape shows the help popup again until its close
						// callback has run.
						if (!popupClosed)
						{
							popupWindow.show();
						}
					}
					break;
				case Configuration.ORIENTATION_PORTRAIT:
					isLandscape = false;
					if (isResumed())
					{
						applyOrientation();
					}
					if (popupWindow != null)
					{
						if (popupWindow.isShowing())
						{
							popupWindow.dismiss();
						}
					}
					break;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	public void onPause()
	{
		// Pausing pins the activity to portrait and shows the portrait child, so the next resume
		// starts from the portrait state.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		isLandscape = false;
		landscapeActive = false;
		getChildFragmentManager().beginTransaction().hide(landscapeFragment).show(portraitFragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
		super.onPause();
		wasPaused = true;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// No orientation is applied while the summary menu is open.
		if (!UnderstandSummarySmartphoneFragment.menuOpen)
		{
			if (wasPaused)
			{
				applyOrientation();
			}
		}
		wasPaused = false;

	}

	/**
	 * Shows the landscape or the portrait child fragment according to the current orientation.
	 */
	void applyOrientation()
	{
		try
		{
			if (isLandscape)
			{
				getChildFragmentManager().beginTransaction().hide(portraitFragment).show(landscapeFragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
				// When the first-run check for key 1 returns true, help opens. The returned window
				// is kept so that later orientation changes can show it again or dismiss it.
				boolean detailsShown = FirstRunPrefs.getInstance().markFirstTime(1, getActivity());
				if (detailsShown)
				{
					popupWindow = PopupHelpUnderstand.showHelp(getActivity(), null, 1, -1, new PopupHelpUnderstand.ClosedHelp()
					{
						@Override
						public void onClosed()
						{
							popupClosed = true;
						}
					});
				}
			}
			else
			{
				getChildFragmentManager().beginTransaction().hide(landscapeFragment).show(portraitFragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
				landscapeActive = false;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
