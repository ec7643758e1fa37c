/*
 * Fetches Pendo metadata for a token and passes the visitor and account to Pendo when the metadata
 * differs from the last copy. initialize starts the PendoInfoNetwork fetch.
 * MetaDataSuccessCallback receives the JSON and compares its text with the string cached under
 * "pendo_metadata" through preferencesGateway. When it has changed, the callback calls
 * Pendo.switchVisitor with the two ids and the maps built by parseVisitor and parseAccount. The
 * cache lives in preferences, so ApplicationHolder must be set before a response arrives.
 */
package com.garvirio.hbdi.utils

import android.content.Context
import com.garvirio.hbdi.network.PendoInfoNetwork
import org.json.JSONException
import org.json.JSONObject
import sdk.pendo.io.Pendo

object PendoHelper {

    @JvmStatic
    fun initialize(context: Context, token: String) {
        PendoInfoNetwork.getInstance().fetchMetaData(context, token,MetaDataSuccessCallback)
    }

    @JvmStatic
    fun parseVisitor(jsonObject: JSONObject): Map<String, Any> {
        val visitor: MutableMap<String, Any> = mutableMapOf()
        // Fields are read in order, and the first missing key throws and stops parsing. For
        // example, if "region" is absent, the map keeps only locale and user_types. Arrays are
        // stored as JSONArray objects.
        try {
            val visitorJson = jsonObject.getJSONObject("visitor")
            val local = visitorJson.getString("locale")
            visitor["locale"] = local

            val user_types = visitorJson.getJSONArray("user_types")
            visitor["user_types"] = user_types

            val region = visitorJson.getString("region")
            visitor["region"] = region

            val features = visitorJson.getJSONArray("features")
            visitor["features"] = features

            val organizations = visitorJson.getJSONArray("organizations")
            visitor["organizations"] = organizations

            val organization_names = visitorJson.getJSONArray("organization_names")
            visitor["organization_names"] = organization_names

            val team_count = visitorJson.getString("team_count")
            visitor["team_count"] = team_count

            val journey_progress= visitorJson.getString("journey_progress")
            visitor["journey_progress"] = journey_progress

            val journey_modules= visitorJson.getJSONArray("journey_modules")
            visitor["journey_modules"] = journey_modules
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return visitor
    }

    @JvmStatic
    fun parseAccount(jsonObject: JSONObject): Map<String, Any> {
        val account: MutableMap<String, Any> = mutableMapOf()
        // A missing account or name yields an empty map.
        try {
            val accountJSON = jsonObject.getJSONObject("account")

            val name = accountJSON.getString("name")
            account["name"] = name
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return account
    }

    internal object MetaDataSuccessCallback : PendoInfoNetwork.MetaDataCallback {
        override fun onSuccess(response: JSONObject) {
            // An unchanged response skips the switch entirely.
            if (preferencesGateway.getValue("pendo_metadata", "") != response.toString()) {
                try {
                    val visitor = response.getJSONObject("visitor")
                    val account = response.getJSONObject("account")
                    Pendo.switchVisitor(visitor.getString("id"), account.getString("id"),
                        parseVisitor(response),
                        parseAccount(response)
                    )
                    // The response is cached only after switchVisitor succeeds, so a response
                    // missing either id is handled again on the next fetch.
                    preferencesGateway.putValue("pendo_metadata", response.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
