/*
 * Holds one customer's profile code, name, title, company, ease-of-work value and update time, and
 * writes them as a flat JSON object for the sync upload. ResponseData uses email as the key in its
 * "customers" map and parses toString back into a JSONObject, so toString must give JSON object
 * text.
 */
package com.garvirio.hbdi.model.synchro;

import org.json.JSONObject;

public class CustomerSync {
    /**
     * Not written by toString; two customers with the same email share one key in ResponseData,
     * where the later one replaces the earlier.
     */
    public String email;
    public String profile_code;
    public String customer_first_name;
    public String customer_last_name;
    public String customer_title;
    public String customer_company;
    public String customer_ease_of_work;
    public String updated_time;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setProfile_code(String profile_code) {
        this.profile_code = profile_code;
    }

    public void setCustomer_first_name(String customer_first_name) {
        this.customer_first_name = customer_first_name;
    }

    public void setCustomer_last_name(String customer_last_name) {
        this.customer_last_name = customer_last_name;
    }

    public void setCustomer_title(String customer_title) {
        this.customer_title = customer_title;
    }

    public void setCustomer_company(String customer_company) {
        this.customer_company = customer_company;
    }

    public void setCustomer_ease_of_work(String customer_ease_of_work) {
        this.customer_ease_of_work = customer_ease_of_work;
    }

    public void setUpdated_time(String updated_time) {
        this.updated_time = updated_time;
    }

    @Override
    public String toString() {
        // Writes seven keys in a flat object; any null field is omitted, since JSONObject.put with
        // null removes the key instead of storing it.
        try {
            JSONObject json = new JSONObject();
            json.put("profile_code",profile_code);
            json.put("customer_first_name",customer_first_name);
            json.put("customer_last_name",customer_last_name);
            json.put("customer_title",customer_title);
            json.put("customer_company",customer_company);
            json.put("customer_ease_of_work",customer_ease_of_work);
            json.put("updated_time",updated_time);
            return json.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached only when building the JSON throws; the empty string is not JSON, so parsing it
        // in ResponseData fails.
        return "";
    }
}
