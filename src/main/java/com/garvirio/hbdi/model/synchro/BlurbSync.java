/*
 * Holds one clue's responses for four quadrants, plus the clue id and update time, and writes them
 * as a JSON object for the sync upload. Each response array becomes a JSON array in the same
 * order. ResponseData nests the result under email and then under id_clue, parsing toString back
 * into a JSONObject. Only id_clue of those two keys is also written inside the object.
 */
package com.garvirio.hbdi.model.synchro;

import org.json.JSONArray;
import org.json.JSONObject;

public class BlurbSync {
    /**
     * Not written by toString; it is the outer key in ResponseData's "blurbs" map.
     */
    public String email;
    /**
     * Stored by its setter but not written by toString.
     */
    public String quadrand;
    public String response_quadrant_a[];
    public String response_quadrant_b[];
    public String response_quadrant_c[];
    public String response_quadrant_d[];
    public String id_clue;
    public String updated_time;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setQuadrand(String quadrand) {
        this.quadrand = quadrand;
    }

    public void setId_clue(String id_clue) {
        this.id_clue = id_clue;
    }

    public void setUpdated_time(String updated_time) {
        this.updated_time = updated_time;
    }

    public void setResponse_quadrant_a(String[] response_quadrant_a) {
        this.response_quadrant_a = response_quadrant_a;
    }

    public void setResponse_quadrant_b(String[] response_quadrant_b) {
        this.response_quadrant_b = response_quadrant_b;
    }

    public void setResponse_quadrant_c(String[] response_quadrant_c) {
        this.response_quadrant_c = response_quadrant_c;
    }

    public void setResponse_quadrant_d(String[] response_quadrant_d) {
        this.response_quadrant_d = response_quadrant_d;
    }

    @Override
    public String toString() {
        // All four arrays must be non-null, because each loop reads length. A null array throws,
        // the catch prints the trace, and the method returns the empty string.
        try {
            JSONObject mObject = new JSONObject();
            JSONObject json = new JSONObject();
            JSONArray quadrant_a = new JSONArray();
            // Copies elements in order, so {"x","y"} becomes ["x","y"]; an empty array gives [].
            for (int i=0;i<response_quadrant_a.length;i++){
                quadrant_a.put(response_quadrant_a[i]);
            }
            JSONArray quadrant_b = new JSONArray();
            for (int i=0;i<response_quadrant_b.length;i++){
                quadrant_b.put(response_quadrant_b[i]);
            }
            JSONArray quadrant_c = new JSONArray();
            for (int i=0;i<response_quadrant_c.length;i++){
                quadrant_c.put(response_quadrant_c[i]);
            }
            JSONArray quadrant_d = new JSONArray();
            for (int i=0;i<response_quadrant_d.length;i++){
                quadrant_d.put(response_quadrant_d[i]);
            }
            json.put("response_quadrant_a", quadrant_a);
            json.put("response_quadrant_b", quadrant_b);
            json.put("response_quadrant_c", quadrant_c);
            json.put("response_quadrant_d", quadrant_d);
            // Written here as well as used by ResponseData as the inner key, so the two always
            // match.
            json.put("id_clue",id_clue);
            json.put("updated_time", updated_time);
            return json.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached only after a failure; ResponseData's new JSONObject("") on this result throws.
        return "";
    }
}
