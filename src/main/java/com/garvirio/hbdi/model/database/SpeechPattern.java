/*
 * Plain data holder for one speech pattern answer with seven nullable fields. SpeechPatternDao
 * builds it through the full constructor when reading a row and reads its getters when binding
 * statement parameters. setCustomer links it to a customer by id only.
 */
package com.garvirio.hbdi.model.database;

/**
 * Entity mapped to table "SPEECH_PATTERN".
 */
public class SpeechPattern {

    /**
     * Every field is a String or a Long wrapper so that an empty column can be held as null; the
     * DAO binds nothing for a null field, which leaves SQL NULL in the row.
     */
    private String questionID;
    private String quadrantName;
    private String date;
    /**
     * Kept as text, not boolean; the wrapper's custom-answer lookup compares it with the string
     * "false".
     */
    private String responseBool;
    private String questionIndex;
    private String responseArrayString;
    private Long customerId;


    public SpeechPattern() {
    }

    /**
     * Arguments follow the table's column order, because SpeechPatternDao.readEntity passes cursor
     * columns to this constructor by position.
     */
    public SpeechPattern(String questionID, String quadrantName, String date, String responseBool, String questionIndex, String responseArrayString, Long customerId) {
        this.questionID = questionID;
        this.quadrantName = quadrantName;
        this.date = date;
        this.responseBool = responseBool;
        this.questionIndex = questionIndex;
        this.responseArrayString = responseArrayString;
        this.customerId = customerId;
    }

    public String getQuestionID() {
        return questionID;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public String getQuadrantName() {
        return quadrantName;
    }

    public void setQuadrantName(String quadrantName) {
        this.quadrantName = quadrantName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getResponseBool() {
        return responseBool;
    }

    public void setResponseBool(String responseBool) {
        this.responseBool = responseBool;
    }

    public String getQuestionIndex() {
        return questionIndex;
    }

    public void setQuestionIndex(String questionIndex) {
        this.questionIndex = questionIndex;
    }

    public String getResponseArrayString() {
        return responseArrayString;
    }

    public void setResponseArrayString(String responseArrayString) {
        this.responseArrayString = responseArrayString;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    /**
     * Only the customer's id is copied and no Customer reference is kept, so passing null clears
     * the link instead of throwing.
     */
    public void setCustomer(Customer customer) {
        customerId = customer == null ? null : customer.getId();
    }

}
