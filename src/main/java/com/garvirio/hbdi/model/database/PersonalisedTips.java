/*
 * Holds a tip text and its type for a customer, along with the customer's email and the ids of the
 * linked customer and profile. The Long id is the row key and is null until the row is inserted.
 * The two link ids are plain values, set directly or through setCustomer and setProfile, which
 * copy only the id.
 */
package com.garvirio.hbdi.model.database;

/**
 * Entity mapped to table "PERSONALISED_TIPS".
 */
public class PersonalisedTips {

    private Long id;
    private String tips;
    private String type;
    private String emailCustomer;
    private Long customerId;
    private Long profileId;


    public PersonalisedTips() {
    }

    public PersonalisedTips(Long id, String tips, String type, String emailCustomer, Long customerId, Long profileId) {
        this.id = id;
        this.tips = tips;
        this.type = type;
        this.emailCustomer = emailCustomer;
        this.customerId = customerId;
        this.profileId = profileId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEmailCustomer() {
        return emailCustomer;
    }

    public void setEmailCustomer(String emailCustomer) {
        this.emailCustomer = emailCustomer;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public Long getProfileId() {
        return profileId;
    }

    public void setProfileId(Long profileId) {
        this.profileId = profileId;
    }

    public void setCustomer(Customer customer) {
        // A null customer clears customerId.
        customerId = customer == null ? null : customer.getId();
    }

    public void setProfile(Profile profile) {
        // A null profile clears profileId; otherwise its id is copied once and not kept in step
        // with the Profile.
        profileId = profile == null ? null : profile.getId();
    }

}
