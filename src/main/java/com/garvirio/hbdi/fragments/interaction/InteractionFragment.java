/*
 * Builds the screen for one interaction category: communication for argument "0", problem solving
 * for "1", and decision making for any other value. Its data comes from static fields on
 * ProfileTipsFragment. Its tipsType picks the layout, its customer supplies the stored tips and
 * the name, and its profileDescription supplies the bullet texts, so those fields must be set
 * before this view is created. In tips mode the customer's saved tips for the category go into a
 * TipsAdapter, and AddTipsPopup opens both for a tapped row and for adding a tip. Both layouts
 * then get two titles and two bullet lists.
 */
package com.garvirio.hbdi.fragments.interaction;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.herrmann.HBDIapp.R;
import com.garvirio.hbdi.adapters.TipsAdapter;
import com.garvirio.hbdi.model.XML.ItemProfile;
import com.garvirio.hbdi.model.database.PersonalisedTips;
import com.garvirio.hbdi.model.database.PersonalisedTipsEntityDao;
import com.garvirio.hbdi.utils.AnalyticsTracker;
import com.garvirio.hbdi.views.popups.AddTipsPopup;

import java.util.ArrayList;
import java.util.List;

public class InteractionFragment extends Fragment {

    /**
     * Filled from "param1" in onCreate and compared with "0" and "1" in onCreateView to choose the
     * category.
     */
    String interactionType;
    String secondArg;
    View rootView;
    TipsAdapter tipsAdapter;
    ListView tipsList;
    ImageView addButton;
    /**
     * Category key passed to the DAO query and to AddTipsPopup; it is set only in tips mode, to
     * "communication", "problem" or "decision".
     */
    String tipsType;

    List<PersonalisedTips> tips;

    /**
     * Analytics paths, one per category; the add button's click handler picks one by tipsType.
     */
    private String communicationTipsPath = "Apply/Guesstimated_profile/Tips/communication/add_customs_tips";
    private String problemTipsPath = "Apply/Guesstimated_profile/Tips/problem_solving/add_customs_tips";
    private String decisionTipsPath = "Apply/Guesstimated_profile/Tips/decision_making/add_customs_tips";


    /**
     * The values are stored in the fragment's arguments Bundle under "param1" and "param2", and
     * onCreate reads them back from there.
     */
    public static InteractionFragment newInstance(String param1, String param2) {
        InteractionFragment fragment = new InteractionFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            interactionType = getArguments().getString("param1");
            secondArg = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (ProfileTipsFragment.tipsType.equals("tips")){
            // The tips layout is used only when the shared tipsType equals "tips"; any other value
            // falls through to fragment_now_what. Both layouts must contain title1, title2, desc1
            // and desc2 for the shared code below.
            rootView = (View) inflater.inflate(R.layout.fragment_interaction_tips, container, false);

            TextView txtAdd = rootView.findViewById(R.id.txt_add);
            addButton = rootView.findViewById(R.id.img_add);
            addButton.setTag(0);
            tipsList = rootView.findViewById(R.id.list);

            // Example: interactionType "1" gives tipsType "problem"; "2" or any other string not
            // "0" or "1" gives "decision".
            if (interactionType.equals("0")) {
                tipsType = "communication";
                Log.d("typeTips", "communication");
            }
            else if (interactionType.equals("1")) {
                tipsType = "problem";
                Log.d("typeTips", "problem");
            }
            else {
                tipsType = "decision";
                Log.d("typeTips", "decision");
            }

            tips = PersonalisedTipsEntityDao.getInstance().getPersonalizedTipsByCustomerAndType(ProfileTipsFragment.customer, tipsType);
            // The adapter starts empty and is created even when there are no stored tips, because
            // both click handlers hand this same adapter to AddTipsPopup.
            tipsAdapter = new TipsAdapter(this.getActivity(), R.layout.list_tips_items, new ArrayList<PersonalisedTips>());
            tipsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // The list is disabled so that further row taps are ignored. The list itself
                    // is passed to the popup.
                    tipsList.setEnabled(false);
                    tipsAdapter.notifyDataSetChanged();

                    AddTipsPopup.showAddTipsPopup(getActivity(), view, tipsAdapter, position, tipsType, tipsList);
                }
            });

            // A null or empty query result skips this block, so the adapter is not attached and
            // the touch listener is not installed here.
            if (tips != null && tips.size()!=0) {
                tipsAdapter.addAll(tips);
                tipsList.setAdapter(tipsAdapter);
                tipsList.setItemsCanFocus(true);
                tipsList.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Disallow the touch request for parent scroll on touch of child view
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        // Returning false leaves the touch unconsumed, so the list still scrolls
                        // and clicks normally after the parent is told not to intercept.
                        return false;
                    }
                });
            }
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is disabled before the popup opens so that repeated taps don't
                    // open more than one popup.
                    v.setEnabled(false);

                    if (tipsType.equals("communication"))
                        AnalyticsTracker.getInstance().trackEvent(getActivity(), String.valueOf(v.getId()), communicationTipsPath);
                    else if (tipsType.equals("problem"))
                        AnalyticsTracker.getInstance().trackEvent(getActivity(), String.valueOf(v.getId()), problemTipsPath);
                    else
                        AnalyticsTracker.getInstance().trackEvent(getActivity(), String.valueOf(v.getId()), decisionTipsPath);

                    // Position -1 is passed here, while a row tap passes that row's index to the
                    // same popup call.
                    AddTipsPopup.showAddTipsPopup(getActivity(), v, tipsAdapter, -1, tipsType, tipsList);
                }
            });
            // The header is the personalised-tips string followed by the shared customer's first
            // and last name, joined by single spaces.
            txtAdd.setText(getActivity().getString(R.string.txt_personilized_tips) + " " + ProfileTipsFragment.customer.getFirstName() + " " + ProfileTipsFragment.customer.getLastName());
        }else {
            rootView = (View) inflater.inflate(R.layout.fragment_now_what, container, false);
        }

        TextView title1 = (TextView)rootView.findViewById(R.id.title1);
        TextView title2 = (TextView)rootView.findViewById(R.id.title2);
        TextView desc1 = (TextView)rootView.findViewById(R.id.desc1);
        TextView desc2 = (TextView)rootView.findViewById(R.id.desc2);

        // The second title uses the same overlook string in every category; only title1 and the
        // item lists differ.
        title2.setText(getActivity().getString(R.string.overlook_nowhat));
        // merge1 collects the category's main items and merge2 its overlooked items, each as "-
        // item" lines ending in a newline.
        String merge1 = "", merge2 = "";
        if(interactionType.equals("0")) {
            title1.setText(getActivity().getString(R.string.communication_nowhat));
            if(ProfileTipsFragment.profileDescription.getItemsCommunication()!=null) {
                for (ItemProfile t : ProfileTipsFragment.profileDescription.getItemsCommunication()) {
                    merge1 += "- " + t.getItem().toString().trim() + "\n";
                }
                // The trailing newline is cut off. For items "a" and "b", merge1 is "- a\n- b\n",
                // whose last newline is at index 7, so substring(0, 7) gives "- a\n- b". For an
                // empty list lastIndexOf returns -1, Math.max turns that into 0, and the result is
                // "".
                merge1 = merge1.substring(0, Math.max(0, merge1.lastIndexOf("\n")));
                desc1.setText(merge1);
            }else{
                // A null item list clears the text instead of leaving whatever the layout had.
                desc1.setText("");
            }
            if(ProfileTipsFragment.profileDescription.getItemsCommunicationOverlook()!=null) {
                for (ItemProfile t : ProfileTipsFragment.profileDescription.getItemsCommunicationOverlook()) {
                    merge2 += "- " + t.getItem().toString().trim() + "\n";
                }
                merge2 = merge2.substring(0, Math.max(0, merge2.lastIndexOf("\n")));
                desc2.setText(merge2);
            }else{
                desc2.setText("");
            }
        }else if (interactionType.equals("1")) {
            // Same pattern as the communication branch, using the problem-solving items and their
            // overlooked counterparts.
            title1.setText(getActivity().getString(R.string.problem_nowhat));
            if(ProfileTipsFragment.profileDescription.getItemsProblem()!=null) {
                for (ItemProfile t : ProfileTipsFragment.profileDescription.getItemsProblem()) {
                    merge1 += "- " + t.getItem().toString().trim() + "\n";
                }
                merge1 = merge1.substring(0, Math.max(0, merge1.lastIndexOf("\n")));
                desc1.setText(merge1);
            }else{
                desc1.setText("");
            }
            if(ProfileTipsFragment.profileDescription.getItemsProblemOverlooked()!=null) {
                for (ItemProfile t : ProfileTipsFragment.profileDescription.getItemsProblemOverlooked()) {
                    merge2 += "- " + t.getItem().toString().trim() + "\n";
                }
                merge2 = merge2.substring(0, Math.max(0, merge2.lastIndexOf("\n")));
                desc2.setText(merge2);
            }else{
                desc2.setText("");
            }
        }else {
            // The decision branch runs for any interactionType other than "0" or "1", including
            // unexpected values.
            title1.setText(getActivity().getString(R.string.decision_nowhat));
            if(ProfileTipsFragment.profileDescription.getItemsDecision()!=null) {
                for (ItemProfile t : ProfileTipsFragment.profileDescription.getItemsDecision()) {
                    merge1 += "- " + t.getItem().toString().trim() + "\n";
                }
                merge1 = merge1.substring(0, Math.max(0, merge1.lastIndexOf("\n")));
                desc1.setText(merge1);
            }else{
                desc1.setText("");
            }
            if(ProfileTipsFragment.profileDescription.getItemsDecisionOverlooked()!=null) {
                for (ItemProfile t : ProfileTipsFragment.profileDescription.getItemsDecisionOverlooked()) {
                    merge2 += "- " + t.getItem().toString().trim() + "\n";
                }
                merge2 = merge2.substring(0, Math.max(0, merge2.lastIndexOf("\n")));
                desc2.setText(merge2);
            }else{
                desc2.setText("");
            }
        }
        // The same rootView field is filled on each onCreateView call, so it always holds the most
        // recently inflated layout.
        return rootView;
    }

}
