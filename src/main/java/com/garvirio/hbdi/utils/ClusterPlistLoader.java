/*
 * Builds Cercle objects from a language-specific plist bundled in the app assets; each Cercle
 * carries a name and a list of AdjectifInPlist entries, each pairing a display text with a list of
 * adjective strings. loadCercle does all the parsing. The four load*Clusters methods call it once
 * per cluster name with a fixed group key and return the results in C1..Cn order. No state is kept
 * between calls, so every loadCercle call opens and parses the whole asset again, and one
 * load*Clusters call parses it five to seven times.
 */
package com.garvirio.hbdi.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.longevitysoft.android.xml.plist.PListXMLHandler;
import com.garvirio.hbdi.model.ClustersManager.AdjectifInPlist;
import com.garvirio.hbdi.model.ClustersManager.Cercle;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ClusterPlistLoader {
    private static ClusterPlistLoader instance = new ClusterPlistLoader();

    private ClusterPlistLoader() {
    }

    /**
     * Returns a Cercle for one cluster. inFileName is not part of the asset name: it is the first
     * key in the lookup chain, and inClusterName is the second. Any exception is printed and
     * swallowed, so the caller always gets a Cercle back. If the failure happens before setName,
     * the Cercle has no name and no list. If it happens inside the loop, the Cercle has a name but
     * no list, because the list is only attached after every element has been read.
     */
    public static Cercle loadCercle(Context context, String inClusterName,String inFileName){
        Cercle pCercle = new Cercle();
        ArrayList<AdjectifInPlist> lstAdjectifInPlists = new ArrayList<AdjectifInPlist>();

        try {
            // The asset name depends only on the server language id, whatever group or cluster was
            // asked for; for example, an id of 3 opens ClustersAdj-3.plist.
            String fileName = "ClustersAdj-"+ LanguageManager.getInstance().getServerLanguageId(context)+".plist";
            com.longevitysoft.android.xml.plist.b parser = new com.longevitysoft.android.xml.plist.b();
            PListXMLHandler handler = new PListXMLHandler();
            parser.a(handler);

            InputStream input = context.getAssets().open(fileName, AssetManager.ACCESS_RANDOM );
            parser.a( input );

            // The handler's parsed result goes through the lookup chain first with inFileName and
            // then with inClusterName. The casts assume that nesting, and a mismatch lands in the
            // catch block below.
            com.longevitysoft.android.xml.plist.domain.a_2 a = ((com.longevitysoft.android.xml.plist.domain.d)((com.longevitysoft.android.xml.plist.domain.d)handler.a().a()).a(inFileName) ).c(inClusterName);
            pCercle.setName(inClusterName);
            // Each element of the cluster becomes one AdjectifInPlist, kept in plist order.
            for( int j = 0 ; j < a.size(); j ++ ){
                AdjectifInPlist pAdjectifInPlist = new AdjectifInPlist();
                com.longevitysoft.android.xml.plist.domain.d p = (com.longevitysoft.android.xml.plist.domain.d)a.b(j);
                // Every element needs both a value entry and an array entry. An element whose
                // array is empty gives an empty adjective list rather than a failure.
                String txtToShow = p.b("value").a().toString();
                com.longevitysoft.android.xml.plist.domain.a_2 pListArray = p.c("array");
                ArrayList<String> lstAdj = new ArrayList<String>();
                for(int k = 0; k < pListArray.size(); k++){
                    lstAdj.add(((com.longevitysoft.android.xml.plist.domain.k)pListArray.b(k)).a().toString());
                }
                pAdjectifInPlist.setTxtToShow(txtToShow);
                pAdjectifInPlist.setLstAdj(lstAdj);
                lstAdjectifInPlists.add(pAdjectifInPlist);
            }
            pCercle.setLstAdjectifInPlist(lstAdjectifInPlists);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return pCercle;
    }

    /**
     * Loads clusters C1 to C5 of the Upper Left A group. The list always holds five Cercle objects
     * in that order, even when some of them failed to load and are empty.
     */
    public static List<Cercle> loadUpperLeftClusters(Context context){
        List<Cercle> mLstCercle = new ArrayList<Cercle>();
        Cercle cercle1 = ClusterPlistLoader.loadCercle(context,"C1","Upper Left A");
        Cercle cercle2 = ClusterPlistLoader.loadCercle(context,"C2", "Upper Left A");
        Cercle cercle3 = ClusterPlistLoader.loadCercle(context,"C3", "Upper Left A");
        Cercle cercle4 = ClusterPlistLoader.loadCercle(context,"C4", "Upper Left A");
        Cercle cercle5 = ClusterPlistLoader.loadCercle(context,"C5", "Upper Left A");
        mLstCercle.add(cercle1);
        mLstCercle.add(cercle2);
        mLstCercle.add(cercle3);
        mLstCercle.add(cercle4);
        mLstCercle.add(cercle5);
        return mLstCercle;
    }

    /**
     * Same as the upper-left loader, but for the Lower Left B group with six clusters, C1 to C6.
     */
    public static List<Cercle> loadLowerLeftClusters(Context context){
        List<Cercle> mLstCercle = new ArrayList<Cercle>();
        Cercle cercle1 = ClusterPlistLoader.loadCercle(context,"C1","Lower Left B");
        Cercle cercle2 = ClusterPlistLoader.loadCercle(context,"C2", "Lower Left B");
        Cercle cercle3 = ClusterPlistLoader.loadCercle(context,"C3", "Lower Left B");
        Cercle cercle4 = ClusterPlistLoader.loadCercle(context,"C4", "Lower Left B");
        Cercle cercle5 = ClusterPlistLoader.loadCercle(context,"C5", "Lower Left B");
        Cercle cercle6 = ClusterPlistLoader.loadCercle(context,"C6", "Lower Left B");
        mLstCercle.add(cercle1);
        mLstCercle.add(cercle2);
        mLstCercle.add(cercle3);
        mLstCercle.add(cercle4);
        mLstCercle.add(cercle5);
        mLstCercle.add(cercle6);
        return mLstCercle;
    }

    /**
     * Upper Right C group: seven clusters, C1 to C7, each parsed from a fresh read of the asset.
     */
    public static List<Cercle> loadUpperRightClusters(Context context){
        List<Cercle> mLstCercle = new ArrayList<Cercle>();
        Cercle cercle1 = ClusterPlistLoader.loadCercle(context,"C1","Upper Right C");
        Cercle cercle2 = ClusterPlistLoader.loadCercle(context,"C2", "Upper Right C");
        Cercle cercle3 = ClusterPlistLoader.loadCercle(context,"C3", "Upper Right C");
        Cercle cercle4 = ClusterPlistLoader.loadCercle(context,"C4", "Upper Right C");
        Cercle cercle5 = ClusterPlistLoader.loadCercle(context,"C5", "Upper Right C");
        Cercle cercle6 = ClusterPlistLoader.loadCercle(context,"C6", "Upper Right C");
        Cercle cercle7 = ClusterPlistLoader.loadCercle(context,"C7", "Upper Right C");
        mLstCercle.add(cercle1);
        mLstCercle.add(cercle2);
        mLstCercle.add(cercle3);
        mLstCercle.add(cercle4);
        mLstCercle.add(cercle5);
        mLstCercle.add(cercle6);
        mLstCercle.add(cercle7);
        return mLstCercle;
    }

    /**
     * Lower Right D group: seven clusters, C1 to C7. The group key is passed exactly as written,
     * including spaces and case.
     */
    public static List<Cercle> loadLowerRightClusters(Context context){
        List<Cercle> mLstCercle = new ArrayList<Cercle>();
        Cercle cercle1 = ClusterPlistLoader.loadCercle(context,"C1", "Lower Right D");
        Cercle cercle2 = ClusterPlistLoader.loadCercle(context,"C2", "Lower Right D");
        Cercle cercle3 = ClusterPlistLoader.loadCercle(context,"C3", "Lower Right D");
        Cercle cercle4 = ClusterPlistLoader.loadCercle(context,"C4", "Lower Right D");
        Cercle cercle5 = ClusterPlistLoader.loadCercle(context,"C5", "Lower Right D");
        Cercle cercle6 = ClusterPlistLoader.loadCercle(context,"C6", "Lower Right D");
        Cercle cercle7 = ClusterPlistLoader.loadCercle(context,"C7", "Lower Right D");
        mLstCercle.add(cercle1);
        mLstCercle.add(cercle2);
        mLstCercle.add(cercle3);
        mLstCercle.add(cercle4);
        mLstCercle.add(cercle5);
        mLstCercle.add(cercle6);
        mLstCercle.add(cercle7);
        return mLstCercle;
    }
}
