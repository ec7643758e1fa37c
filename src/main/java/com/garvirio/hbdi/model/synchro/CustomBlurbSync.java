/*
 * Holds one clue's custom text for four quadrants, plus clue id and update time, and writes them
 * as a flat JSON object for the sync upload. ResponseData groups records by email and then
 * id_clue, parsing toString back into a JSONObject. Email and quadrand are kept as fields but not
 * written, while id_clue is both written and used as a key.
 */
package com.garvirio.hbdi.model.synchro;

import org.json.JSONObject;

public class CustomBlurbSync {
    /**
     * Not written by toString; it is the outer key in ResponseData's "custom_blurbs" map.
     */
    public String email;
    public String quadrand;
    public String custom_blurb_quadrant_a;
    public String custom_blurb_quadrant_b;
    public String custom_blurb_quadrant_c;
    public String custom_blurb_quadrant_d;
    public String id_clue;
    public String updated_time;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setQuadrand(String quadrand) {
        this.quadrand = quadrand;
    }

    public void setCustom_blurb_quadrant_a(String custom_blurb_quadrant_a) {
        this.custom_blurb_quadrant_a = custom_blurb_quadrant_a;
    }

    public void setCustom_blurb_quadrant_b(String custom_blurb_quadrant_b) {
        this.custom_blurb_quadrant_b = custom_blurb_quadrant_b;
    }

    public void setCustom_blurb_quadrant_c(String custom_blurb_quadrant_c) {
        this.custom_blurb_quadrant_c = custom_blurb_quadrant_c;
    }

    public void setCustom_blurb_quadrant_d(String custom_blurb_quadrant_d) {
        this.custom_blurb_quadrant_d = custom_blurb_quadrant_d;
    }

    public void setId_clue(String id_clue) {
        this.id_clue = id_clue;
    }

    public void setUpdated_time(String updated_time) {
        this.updated_time = updated_time;
    }

    @Override
    public String toString() {
        // Writes six keys; a null field is left out because JSONObject.put with null removes the
        // key.
        try {
            JSONObject mObject = new JSONObject();
            JSONObject json = new JSONObject();
            json.put("custom_blurb_quadrant_a", custom_blurb_quadrant_a);
            json.put("custom_blurb_quadrant_b", custom_blurb_quadrant_b);
            json.put("custom_blurb_quadrant_c", custom_blurb_quadrant_c);
            json.put("custom_blurb_quadrant_d", custom_blurb_quadrant_d);
            json.put("id_clue", id_clue);
            json.put("updated_time", updated_time);
            return json.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached only when building the JSON throws; the empty string cannot be parsed by
        // ResponseData.
        return "";
    }
}
