/*
 * A row of the ADJ_PAIR table: an adjective pair's text, its value and its quadrant name, all
 * strings. There is no key field, so AdjPairDao reads and writes it by column position.
 */
package com.garvirio.hbdi.model.database;

/**
 * Entity mapped to table "ADJ_PAIR".
 */
public class AdjPair {

    private String text;
    private String value;
    private String quadrantName;


    /**
     * Leaves every field null until the setters fill it.
     */
    public AdjPair() {
    }

    public AdjPair(String text, String value, String quadrantName) {
        this.text = text;
        this.value = value;
        this.quadrantName = quadrantName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getQuadrantName() {
        return quadrantName;
    }

    public void setQuadrantName(String quadrantName) {
        this.quadrantName = quadrantName;
    }

}
