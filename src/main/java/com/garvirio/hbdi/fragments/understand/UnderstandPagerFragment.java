/*
 * Builds the understand section as a swipeable pager with sliding tabs, previous and next arrows,
 * a description button, a whole-brain button and a help icon. Each time a page is selected, the
 * listener resets static views that belong to the modes, understand and under-pressure fragments.
 * It then sets the visibility of the arrows, the description button and the help icon for that
 * position. After 600 ms it tells the adapter which tab is selected and may show first-run help.
 * The arrows, header, help icon and pager are public static fields, so other classes can reach the
 * views of the latest inflated instance.
 */
package com.garvirio.hbdi.fragments.understand;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.activities.MainActivity;
import com.garvirio.hbdi.adapters.MainPagerAdapter;
import com.garvirio.hbdi.fragments.dashboard.UnderstandDashboardFragment;
import com.garvirio.hbdi.fragments.mode.UnderstandModesFragment;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.utils.FirstRunPrefs;
import androidx.viewpager.widget.ViewPager;
import com.garvirio.hbdi.views.customViews.CustomTypefaceSpan;
import com.garvirio.hbdi.views.customViews.CustomViewPager;
import com.garvirio.hbdi.views.customViews.SlidingTabLayout;
import com.garvirio.hbdi.views.popups.GeneralDescriptionPopup;
import com.garvirio.hbdi.views.popups.PopupHelpUnderstand;
import com.garvirio.hbdi.views.popups.PopupWindowNoStatus;
import com.garvirio.hbdi.views.popups.TransparentPopup;
import com.garvirio.hbdi.views.popups.WholeBrainPopup;

public class UnderstandPagerFragment extends Fragment {

	// TODO: Rename parameter arguments, choose names that match
	// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	// TODO: Rename and change types of parameters
	private String param1;
	private String param2;
	private Button descriptionButton;
	private Button wholeBrainButton;
	private TextView titleView;
	/**
	 * Static and rebound on every onCreateView, so the latest inflated view wins.
	 */
	public static ImageView previousTabButton;
	public static ImageView nextTabButton;
	public static ImageView helpIcon;
	public static RelativeLayout headerLayout;
	public static CustomViewPager viewPager;
	/**
	 * Assigned by createPagerAdapter. The page listener reads its shownPositions and calls its
	 * selectTab.
	 */
	MainPagerAdapter pagerAdapter;
	/**
	 * Holds the transparent overlay opened on selection of a page that is not in shownPositions.
	 * The delayed help step dismisses it 100 ms after showing help.
	 */
	PopupWindowNoStatus popupWindow;

	/**
	 * Use this factory method to create a new instance of this fragment using the provided parameters.
	 *
	 * @param param1 Parameter 1.
	 * @param param2 Parameter 2.
	 * @return A new instance of fragment UnderstandPagerFragment.
	 */
	// TODO: Rename and change types and number of parameters
	public static UnderstandPagerFragment newInstance(String param1, String param2)
	{
		UnderstandPagerFragment fragment = new UnderstandPagerFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	public UnderstandPagerFragment()
	{

	}

	@Override
	public void onResume()
	{
		super.onResume();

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
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_unterstand_view, container, false);
		descriptionButton = (Button) view.findViewById(R.id.descriptionGeneral);
		wholeBrainButton = (Button) view.findViewById(R.id.viewWholeBrain);
		titleView = (TextView) view.findViewById(sdk.pendo.io.R.id.title);
		previousTabButton = (ImageView) view.findViewById(R.id.previousTab);
		nextTabButton = (ImageView) view.findViewById(R.id.nextTab);
		helpIcon = (ImageView) view.findViewById(R.id.img_help_understant);
		headerLayout = (RelativeLayout) view.findViewById(R.id.RelativeLayoutHeader);
		final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBarPager);
		viewPager = (CustomViewPager) view.findViewById(R.id.pager);
		// Swiping is turned back on at every page selection as well.
		viewPager.setSwipeable(true);
		viewPager.setAdapter(createPagerAdapter());
		String text1 = getActivity().getString(R.string.title_understand_summary_profile);
		String text2 = getActivity().getString(R.string.txt_wholebrain_summary_profile);
		wholeBrainButton.setText(text2);
		ImageView closeIcon = (ImageView) view.findViewById(R.id.title_bar_left_menu_share);
		// The left title-bar icon opens the reside menu with argument 0.
		closeIcon.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				((MainActivity) getActivity()).getResideMenu().openMenu(0);
			}
		});
		((MainActivity) getActivity()).getResideMenu().addIgnoredView(viewPager);
		wholeBrainButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The button is disabled before the popup opens, which blocks a second tap, and
				// the button view is passed to the popup.
				v.setEnabled(false);
				WholeBrainPopup.show(getActivity(), v);
			}
		});
		descriptionButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				v.setEnabled(false);
				// Reads the narrative from the profile held by ResultsManager, so a profile must
				// already be loaded.
				String narrative = ResultsManager.getInstance().profile.getNarrative();
				GeneralDescriptionPopup.showGeneralDescriptionPopup(getActivity(), ResultsManager.getInstance().profile.getNarrative(), v);
			}
		});
		String fontName = "";
		final String filename = "font/Mark Simonson - Proxima Nova Bold.ttf";
		Typeface face = Typeface.createFromAsset(getActivity().getAssets(), filename);
		final String textString = getActivity().getString(R.string.txt_description_profil_summary_profile);
		// Render the "HBDI" word in bold
		SpannableString txt = new SpannableString(textString);
		// Only the first "HBDI" in the string gets the bold span. For "Your HBDI profile", indexOf
		// returns 5 and the span covers 5 to 9. The string must contain the word, because a
		// missing word gives -1 and setSpan rejects a negative start.
		txt.setSpan(new CustomTypefaceSpan(fontName, face), textString.indexOf("HBDI"), textString.indexOf("HBDI") + "HBDI".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		descriptionButton.setText(txt);
		txt = new SpannableString(text1);
		// The title gets the same bold span from its own Typeface instance, with the same
		// requirement that "HBDI" appears in the text.
		txt.setSpan(new CustomTypefaceSpan(fontName, Typeface.createFromAsset(getActivity().getAssets(), filename)), text1.indexOf("HBDI"), text1.indexOf("HBDI") + "HBDI".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		titleView.setText(txt);
		SlidingTabLayout tabs = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
		tabs.setCustomTabView(R.layout.custom_title_tabs_understand, R.id.customTextViewIdTabs);
		tabs.setDistributeEvenly(true);
		// Returning 0 for every position gives a fully transparent indicator colour.
		tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer()
		{

			@Override
			public int getIndicatorColor(int position)
			{
				return 0;
			}

		});
		// A limit of 25 pages on each side keeps every page alive, given that 5 is treated below
		// as the last position.
		viewPager.setOffscreenPageLimit(25);
		Resources r = getResources();
		// Converts 30 dp to pixels for the current density; at density 2.0 that is 60 px.
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, r.getDisplayMetrics());
		viewPager.setPageMargin(px);
		tabs.setViewPager(viewPager);
		tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageSelected(final int position)
			{
				// On a page's first visit, shown as a position missing from shownPositions, the
				// progress bar appears. The delayed step hides it again.
				if (!pagerAdapter.shownPositions.contains(position))
				{
					progressBar.setVisibility(View.VISIBLE);
					// Page 2 never gets the transparent overlay.
					if (!FirstRunPrefs.getInstance().isFirstTime(position, getActivity()) && position != 2)
					{
						popupWindow = TransparentPopup.showTransparent(getActivity());
					}
				}
				headerLayout.setVisibility(View.VISIBLE);
				viewPager.setSwipeable(true);
				nextTabButton.setVisibility(View.VISIBLE);
				previousTabButton.setVisibility(View.VISIBLE);
				// Reset the views of the other pages to their initial state
				try
				{
					// Each reset block has its own try, so a null static from a page that is not
					// yet built skips only that block.
					UnderstandModesFragment.detailsContainer.setVisibility(View.GONE);
					UnderstandModesFragment.mainLayout.setVisibility(View.VISIBLE);
					UnderstandModesFragment.clickedView.setEnabled(true);
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
				try
				{
					UnderstandFragment.quadrantALayout.setVisibility(View.VISIBLE);
					UnderstandFragment.quadrantBLayout.setVisibility(View.VISIBLE);
					UnderstandFragment.quadrantCLayout.setVisibility(View.VISIBLE);
					UnderstandFragment.quadrantDLayout.setVisibility(View.VISIBLE);
					UnderstandFragment.linearALayout.setVisibility(View.VISIBLE);
					UnderstandFragment.linearBLayout.setVisibility(View.VISIBLE);
					UnderstandFragment.linearDLayout.setVisibility(View.VISIBLE);
					UnderstandFragment.linearCLayout.setVisibility(View.VISIBLE);
					UnderstandFragment.aideClusterText.setVisibility(View.VISIBLE);
					UnderstandFragment.cadrantParentContainer.setVisibility(View.GONE);
					UnderstandFragment.radarFrame.setVisibility(View.VISIBLE);
					UnderstandFragment.radarClustersFrame.setVisibility(View.GONE);
					// Resets the radar's position and then hides it, and the stored start offsets
					// are zeroed next.
					UnderstandFragment.resetRadarPosition();
					UnderstandFragment.hideRadarAndReset();
					UnderstandFragment.startTranslationX = 0;
					UnderstandFragment.startTranslationY = 0;
					UnderstandFragment.descAllClustersA.setVisibility(View.GONE);
					UnderstandFragment.descAllClustersD.setVisibility(View.GONE);
					UnderstandFragment.descAllClustersB.setVisibility(View.GONE);
					UnderstandFragment.descAllClustersC.setVisibility(View.GONE);
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}

				try
				{

					UnderPressureFragment.quadrantADescContainer.setVisibility(View.VISIBLE);
					UnderPressureFragment.quadrantBDescContainer.setVisibility(View.VISIBLE);
					UnderPressureFragment.quadrantCDescContainer.setVisibility(View.VISIBLE);
					UnderPressureFragment.quadrantDDescContainer.setVisibility(View.VISIBLE);
					UnderPressureFragment.quadrantParentContainer.setVisibility(View.GONE);
					UnderPressureFragment.radarFrame.setVisibility(View.VISIBLE);
					UnderPressureFragment.radarClustersFrame.setVisibility(View.GONE);
					// Animates the radar to the centre and then snaps it there, and the stored
					// offsets are then zeroed.
					UnderPressureFragment.animateRadarToCenter();
					UnderPressureFragment.snapRadarToCenter();
					UnderPressureFragment.currentTranslationX = 0;
					UnderPressureFragment.currentTranslationY = 0;
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
				// Position 5 is the last page, so the next arrow is hidden there.
				if (position == 5)
				{
					nextTabButton.setVisibility(View.INVISIBLE);
				}
				else
				{
					nextTabButton.setVisibility(View.VISIBLE);
				}
				// Position 0 hides the previous arrow and shows the description button in place of
				// the help icon.
				if (position == 0)
				{
					previousTabButton.setVisibility(View.INVISIBLE);
					descriptionButton.setVisibility(View.VISIBLE);
					helpIcon.setVisibility(View.GONE);
				}
				else
				{
					previousTabButton.setVisibility(View.VISIBLE);
					descriptionButton.setVisibility(View.GONE);
					helpIcon.setVisibility(View.VISIBLE);
					if (TabletDetector.getInstance().isTablet(UnderstandPagerFragment.this.getActivity()))
					{
						// On tablets the help listener is replaced at each selection and captures
						// the current position. On phones no listener is set here.
						helpIcon.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								v.setEnabled(false);
								if (position == 2)
								{
									// Page 2 passes the dashboard's selectedCadre to the help
									// popup. Every other page passes 0.
									PopupHelpUnderstand.showHelp(getActivity(), v, 2, UnderstandDashboardFragment.selectedCadre, new PopupHelpUnderstand.ClosedHelp()
									{
										@Override
										public void onClosed()
										{

										}
									});
								}
								else
								{
									PopupHelpUnderstand.showHelp(getActivity(), v, position, 0, new PopupHelpUnderstand.ClosedHelp()
									{
										@Override
										public void onClosed()
										{

										}
									});
								}
							}
						});
					}
					if (position == 2)
					{
						final boolean isTablet = UnderstandDashboardFragment.detailsShown;
					}
					// Help is shown on pages other than 5, and on page 2 only when the dashboard
					// details are shown.
					if (position != 5 && ((position == 2 && UnderstandDashboardFragment.detailsShown) || (position != 2)))
					{
						helpIcon.setVisibility(View.VISIBLE);
					}
					else
					{
						helpIcon.setVisibility(View.GONE);
					}
					// On page 2 this block has the last word: help stays visible only on a tablet
					// with a secondary cadre selected. So a phone with details shown ends with the
					// icon gone.
					if (position == 2)
					{
						previousTabButton.setVisibility(View.VISIBLE);
						descriptionButton.setVisibility(View.GONE);
						if (TabletDetector.getInstance().isTablet(UnderstandPagerFragment.this.getActivity())
								&& UnderstandDashboardFragment.secondaryCadreSelected)
						{
							helpIcon.setVisibility(View.VISIBLE);
						}
						else
						{
							helpIcon.setVisibility(View.GONE);
						}
					}
				}
				// Highlights the tab that matches the selected page.
				tabs.setSelectionTabs(position);

				(new Handler()).postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						try
						{
							// Runs 600 ms after selection. It tells the adapter which tab is
							// selected and then hides the progress bar.
							pagerAdapter.selectTab(position);
							progressBar.setVisibility(View.INVISIBLE);
							// When the first-run check returns true for a page other than 2, help
							// is shown with no anchor view, and the overlay is dismissed 100 ms
							// later.
							if (FirstRunPrefs.getInstance().markFirstTime(position, getActivity()))
							{
								if (position != 2)
								{
									PopupHelpUnderstand.showHelp(getActivity(), null, position, 0, new PopupHelpUnderstand.ClosedHelp()
									{
										@Override
										public void onClosed()
										{

										}
									});
									(new Handler()).postDelayed(new Runnable()
									{
										@Override
										public void run()
										{
											popupWindow.dismiss();
										}
									}, 100);
								}
							}
						}
						catch (Exception ex)
						{
							ex.printStackTrace();
							// Even when the step fails, the progress bar is hidden.
							progressBar.setVisibility(View.INVISIBLE);
						}
					}
				}, 600);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2)
			{

			}

			@Override
			public void onPageScrollStateChanged(int arg0)
			{

			}
		});
		{
			// Hidden up front to match the pager's initial item 0.
			previousTabButton.setVisibility(View.INVISIBLE);
		}
		nextTabButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// ViewPager clamps the index to its valid range, so pressing next on the last page
				// leaves it unchanged.
				int pos = viewPager.getCurrentItem() + 1;
				viewPager.setCurrentItem(pos);
			}

		});
		previousTabButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A result of -1 from the first page is clamped to 0.
				int pos = viewPager.getCurrentItem() - 1;
				viewPager.setCurrentItem(pos);
			}

		});
		return view;
	}

	/**
	 * Creates the pager adapter and keeps a reference to it.
	 */
	private MainPagerAdapter createPagerAdapter()
	{
		// Uses the child fragment manager, so the pages are nested inside this fragment.
		pagerAdapter = new MainPagerAdapter(getActivity(), getChildFragmentManager());
		return pagerAdapter;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		// Any open help popup is dismissed when the configuration changes.
		if (PopupHelpUnderstand.popup != null)
		{
			PopupHelpUnderstand.popup.dismiss();
		}
	}
}
