/*
 * Holds one adjective displayed in a circle: its display text, the synonyms used to look it up
 * among the database results, and the value and status that ClustersUtility fills in. The synonym
 * list is stored and returned by reference, so the sorting code reads the same list the caller
 * supplied.
 */
package com.garvirio.hbdi.model.ClustersManager;

import java.util.ArrayList;

public class AdjectifInPlist {

     public String txtToShow;
     public ArrayList<String> lstSynonymeToAdj;
     //0, 1 or 2 : sort group set by ClustersUtility
     public int status;
     /**
      * This is the parsed database score of the last matching synonym. It is 0 when synonyms exist
      * but none match, and -1 when the synonym list is empty.
      */
     public int value;

     public AdjectifInPlist() {
     }

    public AdjectifInPlist(String txtToShow, ArrayList<String> lstSynonymeToAdj) {
        this.txtToShow = txtToShow;
        this.lstSynonymeToAdj = lstSynonymeToAdj;
    }
    public AdjectifInPlist(String txtToShow, ArrayList<String> lstSynonymeToAdj,int status) {
        this.txtToShow = txtToShow;
        this.lstSynonymeToAdj = lstSynonymeToAdj;
        this.status=status;
    }

    public String getTxtToShow() {
        return txtToShow;
    }

    public void setTxtToShow(String txtToShow) {
        this.txtToShow = txtToShow;
    }

    public ArrayList<String> getLstAdj() {
        return lstSynonymeToAdj;
    }

    public void setLstAdj(ArrayList<String> lstSynonymeToAdj) {
        this.lstSynonymeToAdj = lstSynonymeToAdj;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
