/*
 * Builds the whole sync upload as one JSON text from lists of customers, assessments, blurbs,
 * custom blurbs, tips and ids to delete, plus profile values read from the ResultsManager
 * singleton. Each record's own toString is parsed back into a JSONObject and filed by email.
 * Blurbs and custom blurbs go one level deeper, by id_clue. Any failure while building is rethrown
 * as IllegalStateException, not returned as an empty string.
 */
package com.garvirio.hbdi.model.synchro;

import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.utils.ScoreCalculator;

import java.util.List;

import org.json.JSONObject;

public class ResponseData {
    public List<CustomerSync> customers;
    public List<AssessmentSync> assessments;
    public List<BlurbSync> blurbs;
    public List<CustomBlurbSync> custom_blurbs;
    /**
     * Ids to delete; toString pairs each one with a timestamp, not with record data.
     */
    public List<String> delete;
    public List<TipSync> tips;

    public void setCustomers(List<CustomerSync> customers) {
        this.customers = customers;
    }

    public void setAssessments(List<AssessmentSync> assessments) {
        this.assessments = assessments;
    }

    public void setBlurbs(List<BlurbSync> blurbs) {
        this.blurbs = blurbs;
    }

    public void setCustom_blurbs(List<CustomBlurbSync> custom_blurbs) {
        this.custom_blurbs = custom_blurbs;
    }

    public void setDelete(List<String> delete) {
        this.delete = delete;
    }

    public void setTips(List<TipSync> tips) {
        this.tips = tips;
    }

    @Override
    public String toString() {
        try {
            JSONObject mObject = new JSONObject();
            JSONObject customerObject = new JSONObject();
            JSONObject assessmentObject = new JSONObject();
            JSONObject blurbObject = new JSONObject();
            JSONObject customBlurbObject = new JSONObject();
            JSONObject tipObject = new JSONObject();
            JSONObject deleteObject = new JSONObject();
            // Keyed only by email, so later records replace earlier ones: two customers with email
            // "a" leave just the second under "a". A null email makes put throw.
            if (customers != null && customers.size() > 0) {
                for (CustomerSync customer : customers) {
                    customerObject.put(customer.email, new JSONObject(customer.toString()));
                }
            }

            if (assessments != null && assessments.size() > 0) {
                for (AssessmentSync assessment : assessments) {
                    assessmentObject.put(assessment.email, new JSONObject(assessment.toString()));
                }
            }

            // Every blurb goes under its own email. The shape is
            // {"blurbs":{email:{id_clue:{...}}}}, and the same id_clue twice for one email keeps
            // the last.
            if (blurbs != null && blurbs.size() > 0) {
                for (BlurbSync blurb : blurbs) {
                    // optJSONObject returns null when no group exists yet for this email, so the
                    // first blurb of an email creates the group.
                    JSONObject byClue = blurbObject.optJSONObject(blurb.email);
                    if (byClue == null) {
                        byClue = new JSONObject();
                        blurbObject.put(blurb.email, byClue);
                    }
                    // Parsing fails if blurb.toString returned the empty string after its own
                    // failure, and the catch below then wraps the exception.
                    byClue.put(blurb.id_clue, new JSONObject(blurb.toString()));
                }
            }

            if (custom_blurbs != null && custom_blurbs.size() > 0) {
                for (CustomBlurbSync custom_blurb : custom_blurbs) {
                    // Same two-level grouping as blurbs: email, then id_clue, with the last
                    // duplicate id_clue kept.
                    JSONObject byClue = customBlurbObject.optJSONObject(custom_blurb.email);
                    if (byClue == null) {
                        byClue = new JSONObject();
                        customBlurbObject.put(custom_blurb.email, byClue);
                    }
                    byClue.put(custom_blurb.id_clue, new JSONObject(custom_blurb.toString()));
                }
            }

            if (tips != null && tips.size() > 0) {
                for (TipSync tip : tips) {
                    tipObject.put(tip.email, new JSONObject(tip.toString()));
                }
            }

            // Each id maps to the value ScoreCalculator.currentTimeSeconds returns during this
            // call; a repeated id collapses into one key.
            if (delete != null && delete.size() > 0) {
                for (String item : delete) {
                    deleteObject.put(item, ScoreCalculator.getInstance().currentTimeSeconds());
                }
            }

            // All six sections are always written, as {} when their list is null or empty.
            mObject.put("customers", customerObject);
            mObject.put("assessments", assessmentObject);
            mObject.put("blurbs", blurbObject);
            mObject.put("custom_blurbs", customBlurbObject);
            mObject.put("tips", tipObject);
            mObject.put("delete", deleteObject);
            // ResultsManager's profile must be set before this runs; if it is null, the getter
            // calls throw and the catch wraps the exception.
            JSONObject  profile = new JSONObject();
            profile.put("company",ResultsManager.getInstance().profile.getCompany());
            profile.put("age",ResultsManager.getInstance().profile.getAge());
            profile.put("date_entered",ResultsManager.getInstance().profile.getDate_entered());
            profile.put("first_name",ResultsManager.getInstance().profile.getName_first());
            profile.put("last_name",ResultsManager.getInstance().profile.getName_last());
            profile.put("country",ResultsManager.getInstance().profile.getRegional());
            profile.put("description_work",ResultsManager.getInstance().profile.getDescription_work());
            profile.put("gender",ResultsManager.getInstance().profile.getGender());
            profile.put("language",ResultsManager.getInstance().profile.getLanguage());
            profile.put("server_source",ResultsManager.getInstance().profile.getServer_source());
            mObject.put("profile",profile);
            return mObject.toString();
        } catch (Exception e) {
            // Keeps the cause, so the original JSON or null failure can be traced from the
            // wrapper.
            throw new IllegalStateException("the sync payload could not be built", e);
        }
    }
}
