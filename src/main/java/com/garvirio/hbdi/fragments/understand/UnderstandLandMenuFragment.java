/*
 * Shows the landscape menu of the understand section: six buttons that each swap a different
 * content fragment into R.id.summary_fragment. Selection is drawn by the static selectMenuItem,
 * which uses two static typefaces that onCreate loads, so one shared pair serves every instance.
 * While resumed, an orientation listener lets the activity rotate freely, but only when neither
 * the reside menu nor the summary menu is open. Opening the reside menu locks the activity to
 * sensor portrait. The flags it reads and writes are static fields on this class and on
 * UnderstandSummarySmartphoneFragment, so several fragments share them.
 */
package com.garvirio.hbdi.fragments.understand;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.herrmann.HBDIapp.R;
import com.garvirio.hbdi.ResideMenu.ResideMenu;
import com.garvirio.hbdi.activities.MainActivity;
import com.garvirio.hbdi.fragments.dashboard.UnderstandDashboardFragment;
import com.garvirio.hbdi.fragments.interaction.ProfileTipsFragment;
import com.garvirio.hbdi.fragments.mode.UnderstandModesFragment;

public class UnderstandLandMenuFragment extends Fragment
{
	// TODO: Rename parameter arguments, choose names that match
	// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	// TODO: Rename and change types of parameters
	private String param1;
	private String param2;
	/**
	 * Static and reassigned in every onCreate, so selectMenuItem depends on at least one instance
	 * having run onCreate.
	 */
	static Typeface semiboldFont;
	/**
	 * Static and rebound by bindMenu on every onCreateView; the click listeners read it at click
	 * time, so they always act on the most recently inflated menu.
	 */
	public static LinearLayout menuContainer;
	static Typeface lightFont;
	/**
	 * While true, the orientation listener ignores every sensor callback and leaves the requested
	 * orientation as it is.
	 */
	public static boolean suppressOrientation;
	/**
	 * A new listener is built and enabled in each onResume and disabled in onPause.
	 */
	OrientationEventListener orientationListener;
	/**
	 * Both strings go into the arguments bundle and are read back in onCreate.
	 */
	public static UnderstandLandMenuFragment newInstance(String param1, String param2)
	{
		UnderstandLandMenuFragment fragment = new UnderstandLandMenuFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Marks the menu button at the given position as selected and the others as unselected.
	 */
	public static void selectMenuItem(LinearLayout menu, int itemPos)
	{
		// Every child is cast to Button, so the container must hold only Buttons. If itemPos is
		// out of range, every child ends up light and unselected. For example, itemPos 2 with six
		// children makes child 2 semibold and selected, and children 0, 1, 3, 4 and 5 light and
		// unselected.
		for (int i = 0; i < menu.getChildCount(); i++)
		{
			if (i == itemPos)
			{
				((Button) menu.getChildAt(i)).setTypeface(semiboldFont);
				menu.getChildAt(i).setSelected(true);
			}
			else
			{
				((Button) menu.getChildAt(i)).setTypeface(lightFont);
				menu.getChildAt(i).setSelected(false);
			}
		}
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
		// Overwrites the shared static typefaces each time an instance is created.
		semiboldFont = Typeface.createFromAsset(getActivity().getAssets(), "font/Mark Simonson - Proxima Nova Semibold.ttf");
		lightFont = Typeface.createFromAsset(getActivity().getAssets(), "font/Mark Simonson - Proxima Nova Light.ttf");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Tells the summary fragment that this screen is paused. onResume clears the flag again.
		UnderstandSummarySmartphoneFragment.paused = true;
		if (orientationListener != null)
		{
			orientationListener.disable();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		(new Handler()).postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// The zero delay means the flag is cleared on a later pass of the main looper,
				// after messages that are already queued, not inside onResume itself.
				UnderstandSummarySmartphoneFragment.paused = false;
			}
		}, 0);
		orientationListener = new OrientationEventListener(getActivity(), SensorManager.SENSOR_DELAY_NORMAL)
		{
			@Override
			public void onOrientationChanged(int orientation)
			{
				// Any exception in the callback is printed and swallowed, so it does not leave the
				// sensor callback.
				try
				{
					if (!suppressOrientation)
					{
						Log.d("Orientation: ", String.valueOf(orientation));
						// Rotation is unlocked only when the fragment is attached, the reside menu
						// is closed and the summary menu is not open. The listener itself never
						// locks orientation again; openMenu and
						// UnderstandSmartphoneFragment.onPause do that.
						if (getActivity() != null && !((MainActivity) getActivity()).getResideMenu().isOpened() && !UnderstandSummarySmartphoneFragment.menuOpen)
						{
							getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
						}
					}

				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
		};
		// Callbacks begin here and stop when onPause disables the listener.
		orientationListener.enable();
		((MainActivity) getActivity()).getResideMenu().setMenuListener(new ResideMenu.OnMenuListener()
		{
			@Override
			public void openMenu()
			{
				// Opening the reside menu pins the activity to portrait. Closing it does nothing
				// here, and the next orientation callback unlocks rotation again once the menu is
				// closed.
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
			}

			@Override
			public void closeMenu()
			{

			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The inflated view is registered with the reside menu as an ignored view before the menu
		// is bound.
		View view = inflater.inflate(R.layout.fragment_summary_unterstand_smartphone_land, container, false);
		((MainActivity) getActivity()).getResideMenu().addIgnoredView(view);
		bindMenu(view);
		return view;
	}

	private void bindMenu(View view)
	{
		// The indexes 0 to 5 passed to selectMenuItem below assume that button1 to button6 are
		// this container's children in that order.
		menuContainer = (LinearLayout) view.findViewById(R.id.container_menu);
		final Button button1 = (Button) view.findViewById(R.id.button1);
		final Button button2 = (Button) view.findViewById(R.id.button2);
		final Button button3 = (Button) view.findViewById(R.id.button3);
		final Button button4 = (Button) view.findViewById(R.id.button4);
		final Button button5 = (Button) view.findViewById(R.id.button5);
		final Button button6 = (Button) view.findViewById(R.id.button6);

		button1.setText(getActivity().getString(R.string.myprofile));
		// Every button starts in the light face. selectMenuItem switches the chosen one to
		// semibold.
		button1.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "font/Mark Simonson - Proxima Nova Light.ttf"));
		button2.setText(getActivity().getString(R.string.dashboard));
		button2.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "font/Mark Simonson - Proxima Nova Light.ttf"));
		button3.setText(getActivity().getString(R.string.modes));
		button3.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "font/Mark Simonson - Proxima Nova Light.ttf"));
		button4.setText(getActivity().getString(R.string.underpressure));
		button4.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "font/Mark Simonson - Proxima Nova Light.ttf"));
		button5.setText(getActivity().getString(R.string.nowwhat));
		button5.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "font/Mark Simonson - Proxima Nova Light.ttf"));
		button6.setText(getActivity().getString(R.string.txt_wholebrain_summary_profile));
		button6.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "font/Mark Simonson - Proxima Nova Light.ttf"));

		// Open the first menu entry once the view is laid out
		button1.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// Runs 100 ms later, after the click listener below is attached, so the click goes
				// through that listener and loads the profile content.
				button1.performClick();
			}
		}, 100);
		button1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Tapping the entry that is already selected does nothing. On first display
				// nothing is selected yet, so the automatic click goes through.
				if (!button1.isSelected())
				{
					selectMenuItem(menuContainer, 0);
					try
					{
						// Only this entry tags its fragment ("myProfile"). The selection has
						// already changed before the transaction, and a failing commit is printed
						// and swallowed.
						getFragmentManager().beginTransaction().replace(R.id.summary_fragment, ClusterRadarFragment.newInstance("", ""), "myProfile").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}
			}
		});
		button2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (!button2.isSelected())
				{
					// Index 1 marks the dashboard entry.
					selectMenuItem(menuContainer, 1);
					try
					{
						getFragmentManager().beginTransaction().replace(R.id.summary_fragment, UnderstandDashboardFragment.newInstance("", "")).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}
			}
		});
		button3.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (!button3.isSelected())
				{
					// Index 2 marks the modes entry.
					selectMenuItem(menuContainer, 2);
					try
					{
						getFragmentManager().beginTransaction().replace(R.id.summary_fragment, UnderstandModesFragment.newInstance("", "")).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}
			}
		});
		button4.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (!button4.isSelected())
				{
					// Index 3 marks the under-pressure entry, which shows UnderPressureFragment2.
					selectMenuItem(menuContainer, 3);
					try
					{
						getFragmentManager().beginTransaction().replace(R.id.summary_fragment, UnderPressureFragment2.newInstance("", "")).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}
			}
		});
		button5.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (!button5.isSelected())
				{
					// Index 4 marks the tips entry.
					selectMenuItem(menuContainer, 4);
					try
					{
						getFragmentManager().beginTransaction().replace(R.id.summary_fragment, ProfileTipsFragment.newInstance("", "")).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}
			}
		});
		button6.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (!button6.isSelected())
				{
					// Index 5 is the last entry; it shows the whole-brain model.
					selectMenuItem(menuContainer, 5);
					try
					{
						getFragmentManager().beginTransaction().replace(R.id.summary_fragment, WholeBrainModelFragment.newInstance("", "")).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}
			}
		});
	}
}
