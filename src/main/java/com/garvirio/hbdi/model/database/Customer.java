/*
 * Holds one customer's contact details and the id of the profile assigned to them, and can be
 * flattened into a Parcel and rebuilt. writeToParcel and CREATOR must handle the eight fields in
 * the same order: id, the five text fields up to company, easeWorking, then profileId. Changing
 * the order on one side only puts values into the wrong fields.
 */
package com.garvirio.hbdi.model.database;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Entity mapped to table "CUSTOMER". Parcelable, as screens pass it in a Bundle under "customer".
 */
public class Customer implements Parcelable {

    /**
     * Null until the row is inserted; CustomerDao then fills it with the SQLite row id.
     */
    private Long id;
    private String firstName;
    private String lastName;
    private String email;
    private String title;
    private String company;
    private String easeWorking;
    /**
     * Plain foreign key: only the id is kept, not a Profile object.
     */
    private Long profileId;


    public Customer() {
    }

    public Customer(Long id, String firstName, String lastName, String email, String title, String company, String easeWorking, Long profileId) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.title = title;
        this.company = company;
        this.easeWorking = easeWorking;
        this.profileId = profileId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getEaseWorking() {
        return easeWorking;
    }

    public void setEaseWorking(String easeWorking) {
        this.easeWorking = easeWorking;
    }

    public Long getProfileId() {
        return profileId;
    }

    public void setProfileId(Long profileId) {
        this.profileId = profileId;
    }

    public void setProfile(Profile profile) {
        // A null profile clears the link by storing a null id.
        profileId = profile == null ? null : profile.getId();
    }

    /**
     * Android uses this to rebuild a Customer from a Parcel, for example when a screen reads it
     * back from its Bundle.
     */
    public static final Parcelable.Creator<Customer> CREATOR = new Parcelable.Creator<Customer>() {
        @Override
        public Customer createFromParcel(Parcel in) {
            // readValue is used for the two Longs so that a null id or profileId survives the
            // trip. Java evaluates arguments left to right, which is what ties each read to its
            // field.
            return new Customer((Long) in.readValue(Long.class.getClassLoader()), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString(),
                    (Long) in.readValue(Long.class.getClassLoader()));
        }

        @Override
        public Customer[] newArray(int size) {
            return new Customer[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue rather than writeLong, so a null id is written as a null marker instead of
        // failing on unboxing.
        dest.writeValue(id);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
        dest.writeString(title);
        dest.writeString(company);
        dest.writeString(easeWorking);
        dest.writeValue(profileId);
    }

}
