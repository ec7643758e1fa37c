/*
 * Holds the profile owner's details, every field as a string with a getter and no setter. Values
 * can reach the private fields only through reflection, as a JSON mapper does, and a key missing
 * from the input leaves its field null.
 */
package com.garvirio.hbdi.model.JSON;

/**
 * The person a profile belongs to, every field as plain text.
 */
public class Participant {

    /**
     * The snake_case field names are what a reflection-based mapper matches against input keys, so
     * renaming a field changes which key it reads.
     */
    private String thinker_uuid;
    /**
     * Age is kept as text like the rest, so nothing is parsed here and a non-numeric value stays
     * as it came.
     */
    private String age;
    private String company;
    private String country;
    /**
     * The entry date stays a raw string, and any parsing or formatting is left to the caller.
     */
    private String date_entered;
    private String description_work;
    private String gender;
    private String group;
    private String language;
    private String licensee;
    private String name_first;
    private String name_last;
    private String narrative;
    private String occupation;
    private String regional;
    private String email;

    public String getThinker_uuid() {
        return thinker_uuid;
    }

    public String getAge() {
        return age;
    }

    public String getCompany() {
        return company;
    }

    public String getCountry() {
        return country;
    }

    public String getDate_entered() {
        return date_entered;
    }

    public String getDescription_work() {
        return description_work;
    }

    public String getGender() {
        return gender;
    }

    public String getGroup() {
        return group;
    }

    public String getLanguage() {
        return language;
    }

    public String getLicensee() {
        return licensee;
    }

    public String getName_first() {
        return name_first;
    }

    public String getName_last() {
        return name_last;
    }

    public String getNarrative() {
        return narrative;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getRegional() {
        return regional;
    }

    public String getEmail() {
        return email;
    }
}
