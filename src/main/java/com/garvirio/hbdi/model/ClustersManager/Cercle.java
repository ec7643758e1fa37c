/*
 * Pairs a circle name with its adjectives; ClustersUtility swaps in a reordered list through
 * setLstAdjectifInPlist.
 */
package com.garvirio.hbdi.model.ClustersManager;

import java.util.ArrayList;

public class Cercle {
    public String name;
    /**
     * After initialisation, status 0 entries come first, then status 1, then status 2, each group
     * ordered by descending value.
     */
    public ArrayList<AdjectifInPlist> lstAdjectifsInPlist;


    public Cercle() {
    }

    public Cercle(String name, ArrayList<AdjectifInPlist> lstAdjectifsInPlist) {
        this.name = name;
        this.lstAdjectifsInPlist = lstAdjectifsInPlist;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<AdjectifInPlist> getLstAdjectifInPlist() {
        return lstAdjectifsInPlist;
    }

    public void setLstAdjectifInPlist(ArrayList<AdjectifInPlist> lstAdjectifsInPlist) {
        this.lstAdjectifsInPlist = lstAdjectifsInPlist;
    }


}
