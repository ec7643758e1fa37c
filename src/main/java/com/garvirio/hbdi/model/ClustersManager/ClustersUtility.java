/*
 * Builds per-quadrant circle data in AppManager's static fields. init loads four circle sets from
 * plist resources, gathers each quadrant's scored words from the database, then gives every plist
 * adjective a value and a colour group and reorders the circle. Scored words come from three
 * sources, each tagged by type, and the tag decides how a value maps to a group. ResultsManager
 * must already hold the four quadrant scores, because the database queries use their ids. The
 * eager singleton keeps no state of its own.
 */
package com.garvirio.hbdi.model.ClustersManager;

import android.content.Context;

import com.garvirio.hbdi.managers.AppManager;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.model.database.AdjPair;
import com.garvirio.hbdi.model.database.AdjPairEntityDao;
import com.garvirio.hbdi.model.database.KeyDescriptor;
import com.garvirio.hbdi.model.database.KeyDescriptorEntityDao;
import com.garvirio.hbdi.model.database.Score;
import com.garvirio.hbdi.model.database.WorkElement;
import com.garvirio.hbdi.model.database.WorkElementEntityDao;
import com.garvirio.hbdi.utils.ClusterPlistLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ClustersUtility {
    private static ClustersUtility ourInstance = new ClustersUtility();
    private ClustersUtility(){}

    public static ClustersUtility getInstance() {
        return ourInstance;
    }

    /**
     * The three blocks must run in this order. The status pass reads the circle and adjective
     * lists assigned above, and it returns the same circle list objects after mutating them.
     */
    public void init(Context ctx){
        AppManager.cerclesPrimary =ClusterPlistLoader.loadUpperLeftClusters(ctx);
        AppManager.cerclesSecondary = ClusterPlistLoader.loadLowerLeftClusters(ctx);
        AppManager.cerclesTertiary = ClusterPlistLoader.loadUpperRightClusters(ctx);
        AppManager.cerclesQuaternary = ClusterPlistLoader.loadLowerRightClusters(ctx);

        // Letters a to d pair with primary to quaternary, in the same order as the circle loads
        // above.
        AppManager.adjectifsPrimary =  getListAdjectifsByQuadrantFromDataBase("a");
        AppManager.adjectifsSecondary =  getListAdjectifsByQuadrantFromDataBase("b");
        AppManager.adjectifsTertiary =  getListAdjectifsByQuadrantFromDataBase("c");
        AppManager.adjectifsQuaternary = getListAdjectifsByQuadrantFromDataBase ("d");


        AppManager.cerclesPrimary = initStautsLstAdjectifByQuadrant(AppManager.cerclesPrimary, AppManager.adjectifsPrimary);
        AppManager.cerclesSecondary = initStautsLstAdjectifByQuadrant(AppManager.cerclesSecondary, AppManager.adjectifsSecondary);
        AppManager.cerclesTertiary = initStautsLstAdjectifByQuadrant(AppManager.cerclesTertiary, AppManager.adjectifsTertiary);
        AppManager.cerclesQuaternary = initStautsLstAdjectifByQuadrant(AppManager.cerclesQuaternary, AppManager.adjectifsQuaternary);
    }

    /**
     * Concatenates the score's work elements, then its key descriptors, then the adjective pairs
     * stored for the letter. Each entry is tagged with its source so that the status pass can
     * apply the right thresholds.
     */
    public List<Adjectif> getListAdjectifsByQuadrantFromDataBase(String quadId){
        List<Adjectif>  listAdjectifs = new ArrayList<Adjectif>();

        Score scoreItem;

        // Any letter other than a, b or c selects the D score.
        if(quadId.equals("a")){
            scoreItem = ResultsManager.getInstance().quadrantAScore;
        }else if(quadId.equals("b")){
            scoreItem = ResultsManager.getInstance().quadrantBScore;
        }else if(quadId.equals("c")){
            scoreItem = ResultsManager.getInstance().quadrantCScore;
        }else {
            scoreItem = ResultsManager.getInstance().quadrantDScore;
        }

        // A null score here throws NullPointerException, so ResultsManager must be populated
        // first.
        List<WorkElement>  listWorkElements = WorkElementEntityDao.getInstance().getWorkElementByScoreID(scoreItem.getId());
        List<KeyDescriptor>  listKeyDescriptor = KeyDescriptorEntityDao.getInstance().getKeyDescriptorByScoreID(scoreItem.getId(), true);
        List<AdjPair>  listAdjPair = AdjPairEntityDao.getInstance().getAdjPairList(quadId);

        for(WorkElement item : listWorkElements){
            Adjectif  adjectif  = new Adjectif(item.getWorkText(), item.getWorkValue(), "WorkElement");
            listAdjectifs.add(adjectif);
        }

        for(KeyDescriptor item : listKeyDescriptor){
            Adjectif  adjectif  = new Adjectif(item.getKeyText(), item.getKeyValue(), "KeyDescriptor");
            listAdjectifs.add(adjectif);
        }

        for(AdjPair item : listAdjPair){
            Adjectif  adjectif  = new Adjectif(item.getText(), item.getValue(), "AdjPair");
            listAdjectifs.add(adjectif);
        }
        return listAdjectifs;
    }



    /**
     * Mutates each circle in place and returns the same list. Every adjective gets a value from
     * its synonyms' database matches and a status, and the circle's list is rebuilt as blue,
     * yellow, then red, each from highest to lowest value.
     */
    public  List<Cercle> initStautsLstAdjectifByQuadrant(List<Cercle> cercles,List<Adjectif> listAdjectifsInStringBD){
        for(Cercle cercle  : cercles){
            List<AdjectifInPlist> listAdjectifsInPlist = cercle.getLstAdjectifInPlist();
            List<AdjectifInPlist>  lstRedChamp = new ArrayList<>();
            List<AdjectifInPlist>  lstYellow = new ArrayList<>();
            List<AdjectifInPlist>  lstBlue = new ArrayList<>();
            for(AdjectifInPlist adjectifInPlist  : listAdjectifsInPlist){
                List<String>  listSynonymsAdj = adjectifInPlist.getLstAdj();
                // An empty synonym list starts at -1 and always ends up red. Otherwise the value
                // starts at 0, so an adjective with no match falls into the yellow branch for an
                // empty type.
                String value = listSynonymsAdj.size()==0?"-1":"0";
                String typeAdjectif = "";

                // the last matching synonym wins
                for(String strSynonym : listSynonymsAdj){
                    for(Adjectif adj : listAdjectifsInStringBD){
                        // Comparison ignores case, and every synonym is checked against every
                        // entry with no early exit.
                        if(adj.getKeyText().toUpperCase().equals(strSynonym.toUpperCase())){
                            value = adj.getKeyValue();
                            typeAdjectif = adj.getTypeAdjectif();
                        }
                    }
                }

                // Values are strings. A value that is not a whole number makes parseInt throw
                // NumberFormatException, which aborts init.
                int iVal = Integer.parseInt(value);
                adjectifInPlist.setValue(iVal);

                // For KeyDescriptor and AdjPair, any positive value is blue and exactly 0 is
                // yellow. For WorkElement, blue needs 4 or more and yellow covers 0 to 3. For
                // example, 3 gives status 1 from a WorkElement but status 0 from an AdjPair.
                if(iVal> 0 && (typeAdjectif.equals("KeyDescriptor") || typeAdjectif.equals("AdjPair"))){

                    adjectifInPlist.setStatus(0);
                    lstBlue.add(adjectifInPlist);

                }else if(iVal >=4 && typeAdjectif.equals("WorkElement")){

                    adjectifInPlist.setStatus(0);
                    lstBlue.add(adjectifInPlist);

                }else if(iVal==0 && (typeAdjectif.equals("KeyDescriptor") || typeAdjectif.equals("AdjPair"))){

                    adjectifInPlist.setStatus(1);
                    lstYellow.add(adjectifInPlist);

                }else if(iVal>=0 && iVal<=3 && typeAdjectif.equals("WorkElement")){

                    adjectifInPlist.setStatus(1);
                    lstYellow.add(adjectifInPlist);

                }else if(iVal==0 && typeAdjectif.equals("")){

                    adjectifInPlist.setStatus(1);
                    lstYellow.add(adjectifInPlist);

                }else{

                    // This branch is reached by negative values of any type and by the -1 of an
                    // empty synonym list.
                    adjectifInPlist.setStatus(2);
                    lstRedChamp.add(adjectifInPlist);
                }


            }

            // Larger values come first, so 3, 7, 5 becomes 7, 5, 3. Collections.sort is stable, so
            // equal values keep their plist order.
            Collections.sort(lstBlue, new Comparator<AdjectifInPlist>() {
                @Override
                public int compare(AdjectifInPlist o1, AdjectifInPlist o2) {
                    if(o2.getValue()<o1.getValue()){
                        return -1;
                    }
                    if(o2.getValue()>o1.getValue()){
                        return 1;
                    }
                    return 0;
                }
            });

            Collections.sort(lstYellow, new Comparator<AdjectifInPlist>() {
                @Override
                public int compare(AdjectifInPlist o1, AdjectifInPlist o2) {
                    if(o2.getValue()<o1.getValue()){
                        return -1;
                    }
                    if(o2.getValue()>o1.getValue()){
                        return 1;
                    }
                    return 0;
                }
            });

            Collections.sort(lstRedChamp, new Comparator<AdjectifInPlist>() {
                @Override
                public int compare(AdjectifInPlist o1, AdjectifInPlist o2) {
                    if(o2.getValue()<o1.getValue()){
                        return -1;
                    }
                    if(o2.getValue()>o1.getValue()){
                        return 1;
                    }
                    return 0;
                }
            });

            // A fresh list replaces the circle's original, so any reference to the old list does
            // not see the new order.
            ArrayList<AdjectifInPlist> listOrder = new ArrayList<>();
            listOrder.addAll(lstBlue);
            listOrder.addAll(lstYellow);
            listOrder.addAll(lstRedChamp);
            cercle.setLstAdjectifInPlist(listOrder);

        }
        return cercles;
    }


    /**
     * Returns the first database entry whose text matches any synonym, ignoring case and trying
     * synonyms in order, so here the first match wins. Returns null when nothing matches.
     */
    public Adjectif iSadjExistInDB(List<String> lstSynonymsAdj,List<Adjectif> lstAdjectifsDB){
        for (String synonymAdj : lstSynonymsAdj){
            for (Adjectif currentAdj : lstAdjectifsDB){
                if(synonymAdj.toUpperCase().equals(currentAdj.getKeyText().toUpperCase())){
                    return  currentAdj;
                }
            }
        }
        return null;
    }


    /**
     * If the entry's value is the string "0", returns the first same-text entry (ignoring case)
     * whose value is any other string. Otherwise, including for null, returns the argument
     * unchanged.
     */
    public Adjectif getTheBigValueOfAdj(List<Adjectif> lstAdjectifsDB,Adjectif adjectif){
        if(adjectif != null){
            if(adjectif.getKeyValue().equals("0")){
                for (Adjectif currentAdj : lstAdjectifsDB) {
                    if (adjectif.getKeyText().toUpperCase().equals(currentAdj.getKeyText().toUpperCase()) && !currentAdj.getKeyValue().equals("0")) {
                        return currentAdj;
                    }
                }
            }
        }

        return adjectif;
    }

}
