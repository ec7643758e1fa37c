/*
 * Holds one assessment's four clue updates and their update time, and writes them as a JSON object
 * for the sync upload. ResponseData reads email directly as this record's key and parses toString
 * back into a JSONObject, so toString has to produce JSON object text.
 */
package com.garvirio.hbdi.model.synchro;

import org.json.JSONObject;

public class AssessmentSync {
    /**
     * Not written by toString; it becomes this record's key in the "assessments" map.
     */
    public String email;
    public String update_clue_statements;
    public String update_clue_speech;
    public String update_clue_body;
    public String update_clue_workspace;
    public String updated_time;

    public void setUpdate_clue_statements(String update_clue_statements) {
        this.update_clue_statements = update_clue_statements;
    }

    public void setUpdate_clue_speech(String update_clue_speech) {
        this.update_clue_speech = update_clue_speech;
    }

    public void setUpdate_clue_body(String update_clue_body) {
        this.update_clue_body = update_clue_body;
    }

    public void setUpdate_clue_workspace(String update_clue_workspace) {
        this.update_clue_workspace = update_clue_workspace;
    }

    public void setUpdated_time(String updated_time) {
        this.updated_time = updated_time;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        // Builds a flat object of the five remaining fields; JSONObject.put with a null value
        // leaves that key out instead of writing null.
        try {
            JSONObject json = new JSONObject();
            json.put("update_clue_statements",update_clue_statements);
            json.put("update_clue_speech",update_clue_speech);
            json.put("update_clue_body",update_clue_body);
            json.put("update_clue_workspace",update_clue_workspace);
            json.put("updated_time",updated_time);
            return json.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached only when building the JSON throws; ResponseData cannot parse the empty string.
        return "";
    }
}
