/*
 * Shows one customer's details and, when any clue is stored for that customer, a matched profile
 * with four scored codes and a radar image. onCreateView does the work: it inflates the layout and
 * looks up views into mostly static fields. Only when the arguments are present does it read the
 * "customer" parcelable, fill in name and email, wire the invite, tips, compare, edit, create and
 * reassess actions, and choose the profile or no-profile layout through hasClues. Create and
 * reassess both start CreateThinkingFragmentActivity with request code 155. A RESULT_OK answer
 * makes onActivityResult replace this fragment with a fresh one for the same customer, so the
 * screen is rebuilt. Phone and tablet layouts differ, so some views are looked up and used on one
 * form only.
 */
package com.garvirio.hbdi.fragments.bodylanguage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.activities.CreateThinkingFragmentActivity;
import com.garvirio.hbdi.activities.MainActivity;
import com.garvirio.hbdi.model.XML.ProfileDescription;
import com.garvirio.hbdi.model.database.BodyLanguageEntityDao;
import com.garvirio.hbdi.model.database.Customer;
import com.garvirio.hbdi.model.database.OfficeWorkSpaceEntityDao;
import com.garvirio.hbdi.model.database.SpeechPatternEntityDao;
import com.garvirio.hbdi.model.database.StatementsEntityDao;
import com.garvirio.hbdi.utils.AnalyticsTracker;
import com.garvirio.hbdi.utils.ContactLoader;
import com.garvirio.hbdi.utils.EmailSender;
import com.garvirio.hbdi.utils.ProfileMatcher;
import com.garvirio.hbdi.views.customViews.CustomTypefaceSpan;
import com.garvirio.hbdi.views.customViews.RadarViewBuilder;
import com.garvirio.hbdi.views.popups.ComparatorPopup;
import com.garvirio.hbdi.views.popups.InfoPopup;
import com.garvirio.hbdi.views.popups.TipsDialogFragment2;
import com.garvirio.hbdi.views.popups.UpdateCustomerPopup;

/**
 * Customer's details fragment.
 * This fragment show all the information about customer and her profile.
 * The user can create a new profile, invite a customer or compare her guesstimated preferen with others.
 */

public class CustomerDetailsFragment extends Fragment {

    /**
     * Both are set to this instance in onCreateView. The listeners pass them to InfoPopup and
     * UpdateCustomerPopup.
     */
    Fragment detailsFragment;
    Fragment currentFragment;

    private View rootView;

    /**
     * Analytics paths passed to AnalyticsTracker.trackEvent. The first three are paired with the
     * clicked view's id, and profilePath with the customer id.
     */
    private String invitePath = "Apply/Guesstimated_profile/invite";
    private String tipsPath = "Apply/Guesstimated_profile/Tips";
    private String comparePath = "Apply/Guesstimated_profile/compare";
    private String profilePath = "Apply/Guesstimated_profile";

    /**
     * These view fields are static, so they point at the views of the most recently created
     * instance, and each new instance overwrites them. backImage, preferenceCerebraleText and
     * preferenceText are looked up only on phones; topLayout and backgroundImage only on tablets.
     */
    public static ImageView backImage;
    public static TextView abbreviationText;
    public static TextView fullNameText;
    public static TextView emailText;
    public static TextView editCustomText;
    public static TextView infoUpdateText;
    public static TextView inviteText;
    public static ImageView updateCustomerImage;
    public static ImageView infoUpdateImage;
    public static ImageView inviteImage;
    public static Button createThinkingButton;
    public static Button reassessButton;
    public static TextView noGuesstimatedText;
    public static TextView preferenceCerebraleText;
    public static TextView preferenceText;
    public static Button compareButton;
    public static RelativeLayout infoUpdateLayout;
    public static Button tipsButton;
    public static RelativeLayout existingProfileLayout;
    public static RelativeLayout noProfileLayout;
    public static ImageView profileImage;
    public static TipsDialogFragment2 profileDialog;
    public static ImageView backgroundImage;
    public static RelativeLayout topLayout;


    public TextView preferencesGuesstimatedText;

    /**
     * The code and description views are looked up only in the has-clues branch and stay null
     * otherwise.
     */
    public TextView codeAText;
    public TextView codeBText;
    public TextView codeCText;
    public TextView codeDText;

    public TextView codeADescText;
    public TextView codeBDescText;
    public TextView codeCDescText;
    public TextView codeDDescText;

    Typeface semiboldTypeface;
    Typeface boldTypeface;

    /**
     * Static and set from the arguments in onCreateView. The listeners and onActivityResult read
     * this shared field, so they see the customer of the latest instance that had arguments.
     */
    public static Customer customer;

    /**
     * The tips button and the profile image open their dialog only while this is non-null. It is
     * only set to a profile when the customer has clues, and cleared otherwise.
     */
    public static ProfileDescription profileDescription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks orientation before the view is built: sensor landscape on tablets, sensor portrait
        // on phones.
        if (TabletDetector.getInstance().isTablet(getActivity()))
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_customer_details, container, false);

        // Both typefaces are loaded from assets each time the view is created. The semibold one
        // styles the customer's name inside the tips button text.
        semiboldTypeface = Typeface.createFromAsset(getActivity().getAssets(), "font/Mark Simonson - Proxima Nova Semibold.ttf");
        boldTypeface = Typeface.createFromAsset(getActivity().getAssets(), "font/Mark Simonson - Proxima Nova Bold.ttf");
        currentFragment = this;


        // The phone layout has a back arrow that finishes the activity and a preference caption
        // that later gets the customer's name. The tablet layout has a top bar and a background
        // image instead.
        if(!TabletDetector.getInstance().isTablet(getActivity()))
        {
            backImage = (ImageView) rootView.findViewById(R.id.img_back);
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });

            preferenceCerebraleText = (TextView) rootView.findViewById(R.id.txt_preference_cerebrale);
            preferenceText = (TextView) rootView.findViewById(R.id.txt_preference_pour);
            preferenceCerebraleText.setText(getActivity().getString(R.string.txt_preference_cerebrale));


        }
        else
        {
            topLayout = (RelativeLayout) rootView.findViewById(R.id.layoutTop);
            backgroundImage = (ImageView) rootView.findViewById(R.id.imgBgHbdi);
        }

        detailsFragment = this;

        infoUpdateLayout = (RelativeLayout) rootView.findViewById(R.id.layout_info_update);

        compareButton = (Button) rootView.findViewById(R.id.btnCompareProfiles);

        reassessButton = (Button) rootView.findViewById(R.id.btnReassesProfile);

        compareButton.setText(getActivity().getString(R.string.txt_btn_compare));

        reassessButton.setText(getActivity().getString(R.string.txt_btn_reassess_apply));

        updateCustomerImage = (ImageView) rootView.findViewById(R.id.img_update_customer);

        infoUpdateImage = (ImageView) rootView.findViewById(R.id.img_info_update);

        inviteImage = (ImageView) rootView.findViewById(R.id.img_invite);

        noGuesstimatedText = (TextView) rootView.findViewById(R.id.txt_no_guesstimated);

        noGuesstimatedText.setText(getActivity().getString(R.string.txt_no_guesstimated_thinking));

        createThinkingButton = (Button) rootView.findViewById(R.id.btn_create_thinking_in_update_customer);

        createThinkingButton.setText(getActivity().getString(R.string.txt_btn_create_contact));

        tipsButton = (Button) rootView.findViewById(R.id.btn_tips_for_interaction);

        // On API 15 and older the text scrolls as a marquee; newer versions cut it with an end
        // ellipsis. Both keep two lines, which fit the label line and the name line built below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
        {
            tipsButton.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tipsButton.setHorizontalFadingEdgeEnabled(true);
            tipsButton.setHorizontallyScrolling(true);
            tipsButton.setLines(2);
        }
        else
        {
            tipsButton.setLines(2);
            tipsButton.setEllipsize(TextUtils.TruncateAt.END);
        }

        existingProfileLayout = (RelativeLayout) rootView.findViewById(R.id.layoutExisteProfile);

        noProfileLayout = (RelativeLayout) rootView.findViewById(R.id.layoutNoProfile);




        infoUpdateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is disabled before the popup opens, so a second tap cannot open
                // another popup. Nothing in this file enables it again.
                infoUpdateImage.setEnabled(false);
                InfoPopup.showInfo(currentFragment, rootView, getActivity().getString(R.string.txt_info_details_costumer), v);
            }
        });

        editCustomText = (TextView) rootView.findViewById(R.id.txt_edit_costum);
        editCustomText.setText(getActivity().getString(R.string.txt_edit_customer));

        infoUpdateText = (TextView) rootView.findViewById(R.id.txt_info_update);
        infoUpdateText.setText(getActivity().getString(R.string.txt_info_customer));

        inviteText = (TextView) rootView.findViewById(R.id.txt_invite);
        inviteText.setText(getActivity().getString(R.string.txt_invite_customer));

        abbreviationText = (TextView) rootView.findViewById(R.id.txt_abreviation_name_costumer);
        // The initials badge is hidden when CustomerListFragment has a null or empty customer
        // list.
        if(CustomerListFragment.customers == null || CustomerListFragment.customers.size() == 0)
            abbreviationText.setVisibility(View.GONE);
        else
            abbreviationText.setVisibility(View.VISIBLE);

        fullNameText = (TextView) rootView.findViewById(R.id.txt_fullname_costumer);
        emailText = (TextView) rootView.findViewById(R.id.txt_email_costumer);

        // On tablets the activity starts the request and this fragment is stored in
        // MainActivity.currentFragment. On phones the fragment starts it itself, so its own
        // onActivityResult receives code 155. Any exception is only printed.
        createThinkingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent thinkIntent = new Intent(getActivity(), CreateThinkingFragmentActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("customer", customer);
                    thinkIntent.putExtras(bundle);

                    if(TabletDetector.getInstance().isTablet(getActivity())) {
                        MainActivity.currentFragment = CustomerDetailsFragment.this;
                        getActivity().startActivityForResult(thinkIntent, 155);
                    }
                    else
                        startActivityForResult(thinkIntent, 155);
                }
                catch(Exception e) {
                    e.printStackTrace();
                }

            }
        });


        // Everything that needs a customer is inside this branch. Without arguments the profile
        // layouts are only hidden.
        if (getArguments() != null) {
            final Bundle arguments = getArguments();
            customer = (Customer) arguments.getParcelable("customer");
            abbreviationText.setText(ContactLoader.getInstance().getInitials(customer.getFirstName(), customer.getLastName()));

            // Same API split as the tips button: marquee below or at API 15, end ellipsis above.
            // The name and the email each stay on one line.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                fullNameText.setSingleLine(true);
                fullNameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                fullNameText.setHorizontalFadingEdgeEnabled(true);
                fullNameText.setHorizontallyScrolling(true);
                fullNameText.setLines(1);
            } else {
                fullNameText.setLines(1);
                fullNameText.setSingleLine(true);
                fullNameText.setEllipsize(TextUtils.TruncateAt.END);
            }

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                emailText.setSingleLine(true);
                emailText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                emailText.setHorizontalFadingEdgeEnabled(true);
                emailText.setHorizontallyScrolling(true);
                emailText.setLines(1);
            } else {
                emailText.setLines(1);
                emailText.setSingleLine(true);
                emailText.setEllipsize(TextUtils.TruncateAt.END);
            }

            fullNameText.setText(customer.getFirstName() + " " + customer.getLastName());

            emailText.setText(customer.getEmail());

            // With no customers in CustomerListFragment, the edit image is disabled and never gets
            // a listener.
            if(CustomerListFragment.customers == null || CustomerListFragment.customers.size() == 0)
                updateCustomerImage.setEnabled(false);
            else
                updateCustomerImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateCustomerImage.setEnabled(false);
                        UpdateCustomerPopup.show(detailsFragment, v);
                    }
                });

            inviteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inviteImage.setEnabled(false);
                    AnalyticsTracker.getInstance().trackEvent(getContext(), String.valueOf(inviteImage.getId()),invitePath);

                    String subject = getActivity().getString(R.string.objet_mail_invite);

                    // The body joins a greeting with the full name, then two message strings,
                    // separated by "<br><br>" breaks.
                    String body =  getActivity().getString(R.string.mail_dear_txt) + " " + customer.getFirstName() + " " + customer.getLastName() + ", " + "<br><br>" +
                            getActivity().getString(R.string.mail_msg_invite) + "<br><br>" +
                            getActivity().getString(R.string.mail_msg_invite_second_part);

                    EmailSender.getInstance().sendEmail(getActivity(), subject, null, body, customer.getEmail(), v);
                }
            });

            // Phones show the name under the preference caption. Tablets hide the background
            // image, which is shown only when there is no customer.
            if(!TabletDetector.getInstance().isTablet(getActivity()))
                preferenceText.setText(customer.getFirstName() + " " + customer.getLastName());
            else
                backgroundImage.setVisibility(View.GONE);

            // The label goes on the first line and the first and last names, joined by a space, on
            // the second. For "Ann" and "Lee" the text ends in "\nAnn Lee".
            SpannableString tipsText = new SpannableString(TextUtils.concat(
                    getActivity().getString(R.string.btn_tips_for_interaction)  + "\n" +
                    customer.getFirstName(), " ", customer.getLastName()));


            // The semibold span starts where the first name is found and covers first name, space
            // and last name. For "Ann Lee" that is 3 + 1 + 3 = 7 characters.
            tipsText.setSpan(new CustomTypefaceSpan("", semiboldTypeface), tipsText.toString().indexOf(customer.getFirstName()), tipsText.toString().indexOf(customer.getFirstName()) +(customer.getFirstName() + " " + customer.getLastName()).length(), 0);

            tipsButton.setText(tipsText);
            tipsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog gets this fragment's own arguments bundle, so it sees the same
                    // customer. It opens only while profileDescription holds a matched profile.
                    v.setEnabled(false);
                    if(profileDescription != null)
                    {
                        AnalyticsTracker.getInstance().trackEvent(getContext(), String.valueOf(tipsButton.getId()),tipsPath);
                        profileDialog = TipsDialogFragment2.newInstance();
                        profileDialog.setArguments(arguments);
                        profileDialog.show(getActivity().getSupportFragmentManager().beginTransaction(), "DialogFragment");
                    }
                }
            });

            compareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setEnabled(false);
                    AnalyticsTracker.getInstance().trackEvent(getContext(), String.valueOf(compareButton.getId()),comparePath);
                    ComparatorPopup.showComparatorPopup(getActivity(), v, customer);
                }
            });

            reassessButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent thinkIntent = new Intent(getActivity(), CreateThinkingFragmentActivity.class);

                        Bundle bundle = new Bundle();
                        bundle.putParcelable("customer", customer);
                        // The extra "reassess" set to 1 is the only difference from the
                        // create-thinking intent. The request code and the tablet and phone
                        // routing are the same.
                        bundle.putInt("reassess", 1);
                        thinkIntent.putExtras(bundle);

                        if(TabletDetector.getInstance().isTablet(getActivity()))
                        {
                            MainActivity.currentFragment = CustomerDetailsFragment.this;
                            getActivity().startActivityForResult(thinkIntent, 155);
                        }
                        else
                            startActivityForResult(thinkIntent, 155);

                    }
                    catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Any stored clue counts. The customer id is tracked, and the profile and info layouts
            // are shown in place of the no-profile layout.
            if(hasClues(customer)) {
                AnalyticsTracker.getInstance().trackEvent(getContext(), "cusstomer_id " + customer.getId(),profilePath);

                existingProfileLayout.setVisibility(View.VISIBLE);
                infoUpdateLayout.setVisibility(View.VISIBLE);
                noProfileLayout.setVisibility(View.GONE);


                if(TabletDetector.getInstance().isTablet(getActivity()))
                {
                    // This view is looked up only on tablets.
                    preferencesGuesstimatedText = (TextView) rootView.findViewById(R.id.txt_PreferencesGustimated);
                    preferencesGuesstimatedText.setText(getActivity().getString(R.string.txt_preference_cerebrale_details));
                }

                profileImage = (ImageView) rootView.findViewById(R.id.ImageProfile);

                profileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setEnabled(false);
                        if (profileDescription != null) {
                            profileDialog = TipsDialogFragment2.newInstance();
                            profileDialog.setArguments(arguments);
                            profileDialog.show(getActivity().getSupportFragmentManager().beginTransaction(), "DialogFragment");
                        }
                    }
                });

                codeAText = (TextView) rootView.findViewById(R.id.codeA);
                codeBText = (TextView) rootView.findViewById(R.id.codeB);
                codeCText = (TextView) rootView.findViewById(R.id.codeC);
                codeDText = (TextView) rootView.findViewById(R.id.codeD);

                codeADescText = (TextView) rootView.findViewById(R.id.codeADesc);
                codeBDescText = (TextView) rootView.findViewById(R.id.codeBDesc);
                codeCDescText = (TextView) rootView.findViewById(R.id.codeCDesc);
                codeDDescText = (TextView) rootView.findViewById(R.id.codeDDesc);

                // findProfile can return null even when clues exist. The code texts, descriptions
                // and radar then keep whatever the layout defines.
                profileDescription = ProfileMatcher.getInstance().findProfile(getActivity(), customer);

                if (profileDescription != null) {

                    // Both arrays come from the profile id. mapDigits gives the values shown as
                    // codes A to D, each turned into a phrase by getClueText. parseDigits gives
                    // the four sector values drawn on the radar image, in the same A to D order.
                    int[] values = ProfileMatcher.getInstance().mapDigits(profileDescription.getId());
                    int[] thinkingValues = ProfileMatcher.getInstance().parseDigits(profileDescription.getId());

                    RadarViewBuilder.getInstance().drawRadarSectors(profileImage, thinkingValues[0], thinkingValues[1], thinkingValues[2], thinkingValues[3]);

                    codeAText.setText("" + values[0]);
                    codeBText.setText("" + values[1]);
                    codeCText.setText("" + values[2]);
                    codeDText.setText("" + values[3]);

                    codeADescText.setText(getClueText(values[0], getActivity()));
                    codeBDescText.setText(getClueText(values[1], getActivity()));
                    codeCDescText.setText(getClueText(values[2], getActivity()));
                    codeDDescText.setText(getClueText(values[3], getActivity()));
                }
            }
            else {
                existingProfileLayout.setVisibility(View.GONE);
                noProfileLayout.setVisibility(View.VISIBLE);
                // The field is static, so clearing it here stops a profile matched for an earlier
                // customer from opening on tips or profile-image taps.
                profileDescription = null;
            }

            // An argument "param1" equal to "auto" starts the create-thinking flow at once, as if
            // the button had been tapped.
            if(arguments.containsKey("param1") && arguments.getString("param1").equals("auto"))
                createThinkingButton.performClick();

        }
        else {
            // INVISIBLE keeps the space the layouts take. Tablets also hide the top bar and show
            // the background image in its place.
            existingProfileLayout.setVisibility(View.INVISIBLE);
            noProfileLayout.setVisibility(View.INVISIBLE);

            if(TabletDetector.getInstance().isTablet(getActivity()))
            {
                topLayout.setVisibility(View.INVISIBLE);
                backgroundImage.setVisibility(View.VISIBLE);
            }

        }

        return rootView;

    }


    /**
     * Only request 155 with RESULT_OK rebuilds the screen, with a new instance for the static
     * customer. Phones swap it into frameDetails through the activity's support manager. Tablets
     * swap it into fragmentDetailsCustomers through getFragmentManager, using
     * commitAllowingStateLoss. MainActivity.currentFragment is cleared after every result,
     * whatever the request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if(requestCode == 155)
        {
            if (resultCode == Activity.RESULT_OK) {
                if (!TabletDetector.getInstance().isTablet(getActivity())) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("customer", customer);
                    Fragment detailsFragment = new CustomerDetailsFragment();
                    detailsFragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frameDetails, detailsFragment)
                            .commit();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("customer", customer);
                    Fragment detailsFragment = new CustomerDetailsFragment();
                    detailsFragment.setArguments(bundle);
                    getFragmentManager().beginTransaction().replace(R.id.fragmentDetailsCustomers, detailsFragment).commitAllowingStateLoss();
                }
            }
        }
        MainActivity.currentFragment = null;
    }

    /**
     * Checks statements, office workspace, speech patterns and body language in that order, and
     * returns true at the first non-empty list, so the later lookups are skipped. It returns false
     * only when all four are empty.
     */
    public boolean hasClues(Customer customer)
    {
        if(StatementsEntityDao.getInstance().loadStatementsByCustomer(customer).size() > 0)
            return true;
        if(OfficeWorkSpaceEntityDao.getInstance().loadOfficeWorkSpaceByCustomer(customer).size() > 0)
            return true;
        if(SpeechPatternEntityDao.getInstance().loadSpeechPatternByCustomer(customer).size() > 0)
            return true;
        if(BodyLanguageEntityDao.getInstance().loadBbodyLanguageByCustomer(customer).size() > 0)
            return true;

        return false;
    }


    /**
     * Code 1 gives txt_many_clues and 2 gives txt_some_clues. Code 0 and any other value,
     * negatives included, fall back to txt_few_clues.
     */
    public String getClueText(int value, Context context)
    {
        switch (value)
        {
            case 0:
                return context.getString(R.string.txt_few_clues);
            case 1:
                return context.getString(R.string.txt_many_clues);
            case 2:
                return context.getString(R.string.txt_some_clues);
            default:
                return context.getString(R.string.txt_few_clues);
        }

    }


}
