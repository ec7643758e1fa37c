/*
 * Identifies a push campaign by its identifier plus a timestamp. Equality depends only on the
 * identifier. toString renders both as query pairs, with null written as empty.
 */
package com.garvirio.corelib.model;

import java.io.Serializable;

public class CampaignInfo implements Serializable {

    /**
     * data model for a push campaign identifier and its timestamp
     */
    String campaignIdentifier;
    String campaignTimestamp;

    public String getCampaignIdentifier() {
        return campaignIdentifier;
    }

    public String getCampaignTimestamp() {
        return campaignTimestamp;
    }

    @Override
    public boolean equals(Object obj) {
        // The timestamp is not compared, so entries with the same identifier and different
        // timestamps are equal.
        if (obj!=null && obj instanceof CampaignInfo && ((CampaignInfo) obj).getCampaignIdentifier().equals(campaignIdentifier)){
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        // Identifier "c1" with a null timestamp gives
        // "push_compaign_identifier=c1&timestamp_compaign=".
        return "push_compaign_identifier="+(campaignIdentifier==null?"":campaignIdentifier)+"&timestamp_compaign="+(campaignTimestamp==null?"":campaignTimestamp);
    }

    /**
     * Returns the same key that toString writes first.
     */
    public String getIdentifierParamName(){
        return "push_compaign_identifier";
    }
}
