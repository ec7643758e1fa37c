package com.garvirio.hbdi.model.ClustersManager;

/**
 * One adjective read from the database (a work element, key descriptor or adjective pair of a quadrant):
 * its text, its value and the kind of entry it came from.
 */
public class Adjectif {
    private String keyText;
    private String keyValue;
    private String typeAdjectif;

    public Adjectif(String keyText, String keyValue, String typeAdjectif) {
        this.keyText = keyText;
        this.keyValue = keyValue;
        this.typeAdjectif = typeAdjectif;
    }

    public String getKeyText() {
        return keyText;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public String getTypeAdjectif() {
        return typeAdjectif;
    }
}
