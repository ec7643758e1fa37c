/*
 * Holds one customer's three tips and their update time, and writes them as a flat JSON object.
 * ResponseData files the parsed object under email, the one field not written here.
 */
package com.garvirio.hbdi.model.synchro;

import org.json.JSONObject;

public class TipSync {
    public String email;
    public String tip_communication;
    public String tip_problem_solving;
    public String tip_decisions;
    public String updated_time;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setTip_communication(String tip_communication) {
        this.tip_communication = tip_communication;
    }

    public void setTip_problem_solving(String tip_problem_solving) {
        this.tip_problem_solving = tip_problem_solving;
    }

    public void setTip_decisions(String tip_decisions) {
        this.tip_decisions = tip_decisions;
    }

    public void setUpdated_time(String updated_time) {
        this.updated_time = updated_time;
    }

    @Override
    public String toString() {
        // Writes four keys; a null tip is omitted, because JSONObject.put with null removes the
        // key.
        try {
            JSONObject json = new JSONObject();
            json.put("tip_communication", tip_communication);
            json.put("tip_problem_solving",tip_problem_solving);
            json.put("tip_decisions",tip_decisions);
            json.put("updated_time",updated_time);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when building throws; ResponseData cannot parse the empty string.
        return "";
    }
}
