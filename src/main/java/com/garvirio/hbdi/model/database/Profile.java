/*
 * Plain data holder for one row of the PROFILE table: twenty nullable fields, all text apart from
 * the Long key, each with a getter and setter. ProfileDao builds instances from cursor columns
 * through the full constructor, or fills an existing one through the setters. It reads the getters
 * back when binding an insert or update, so each field stands for one column.
 */
package com.garvirio.hbdi.model.database;

/**
 * Entity mapped to table "PROFILE".
 */
public class Profile {

    /**
     * Row key in column _id. It stays null until the object is inserted, when
     * ProfileDao.updateKeyAfterInsert writes the new row id here.
     */
    private Long id;
    /**
     * Text identifier held apart from id. ProfileEntityDao.getProfileById searches on this value,
     * not on the key.
     */
    private String profileID;
    /**
     * Age is stored as text, as is date_entered below; no parsing or range check happens in this
     * class.
     */
    private String age;
    private String company;
    private String country;
    private String date_entered;
    private String description_work;
    private String gender;
    /**
     * Maps to column GROUP, which is an SQL keyword. ProfileDao's createTable quotes every column
     * name, which lets this keyword serve as a column.
     */
    private String group;
    private String language;
    private String licensee;
    private String name_first;
    private String name_last;
    private String narrative;
    private String occupation;
    private String regional;
    private String email;
    private String server_source;
    private String token;
    /**
     * Kept as a String rather than a boolean, so any text value passes through unchanged.
     */
    private String locked;


    /**
     * Leaves every field null; the object can then be filled through the setters.
     */
    public Profile() {
    }

    /**
     * Parameter order follows the column order 0 to 19 in ProfileDao, whose readEntity passes
     * cursor values by position. All but the first parameter are Strings, so swapping two of them
     * would still compile yet store values in the wrong fields.
     */
    public Profile(Long id, String profileID, String age, String company, String country, String date_entered, String description_work, String gender, String group, String language, String licensee, String name_first, String name_last, String narrative, String occupation, String regional, String email, String server_source, String token, String locked) {
        this.id = id;
        this.profileID = profileID;
        this.age = age;
        this.company = company;
        this.country = country;
        this.date_entered = date_entered;
        this.description_work = description_work;
        this.gender = gender;
        this.group = group;
        this.language = language;
        this.licensee = licensee;
        this.name_first = name_first;
        this.name_last = name_last;
        this.narrative = narrative;
        this.occupation = occupation;
        this.regional = regional;
        this.email = email;
        this.server_source = server_source;
        this.token = token;
        this.locked = locked;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProfileID() {
        return profileID;
    }

    public void setProfileID(String profileID) {
        this.profileID = profileID;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDate_entered() {
        return date_entered;
    }

    public void setDate_entered(String date_entered) {
        this.date_entered = date_entered;
    }

    public String getDescription_work() {
        return description_work;
    }

    public void setDescription_work(String description_work) {
        this.description_work = description_work;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLicensee() {
        return licensee;
    }

    public void setLicensee(String licensee) {
        this.licensee = licensee;
    }

    public String getName_first() {
        return name_first;
    }

    public void setName_first(String name_first) {
        this.name_first = name_first;
    }

    public String getName_last() {
        return name_last;
    }

    public void setName_last(String name_last) {
        this.name_last = name_last;
    }

    public String getNarrative() {
        return narrative;
    }

    public void setNarrative(String narrative) {
        this.narrative = narrative;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getRegional() {
        return regional;
    }

    public void setRegional(String regional) {
        this.regional = regional;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getServer_source() {
        return server_source;
    }

    public void setServer_source(String server_source) {
        this.server_source = server_source;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLocked() {
        return locked;
    }

    public void setLocked(String locked) {
        this.locked = locked;
    }

}
