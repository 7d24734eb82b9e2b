/*
 * Describes an alert message (title, body, trigger metadata and a list of actions) parsed from
 * JSON with Gson. Every constructor parameter has a default, so an empty instance serves as the
 * fallback result. The fromJson parser never returns null: null, empty or malformed input all
 * yield an empty object. All three classes implement java.io.Serializable and pin a
 * serialVersionUID so the object graph can be serialized as a whole.
 */
package com.dranotix.tickets.common

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.util.Log
import java.io.Serializable

data class TmxAlertMessageResponseObject(
    @SerializedName("title") var title: String? = null,
    @SerializedName("body") var body: String? = null,
    @SerializedName("meta") var meta: Meta? = null,
    @SerializedName("actions") var actions: List<Action> = mutableListOf(),
) : Serializable {
    companion object {
        private val TAG = TmxAlertMessageResponseObject::class.java.simpleName
        /**
         * A fixed UID keeps previously serialized instances readable as long as the fields stay
         * compatible.
         */
        private const val serialVersionUID = 38512842938575L
        /**
         * Example: fromJson(null) returns an object with a null title, body and meta and an empty
         * actions list.
         */
        fun fromJson(response: String?): TmxAlertMessageResponseObject {
            // A new Gson instance is created on every call.
            val gson = GsonBuilder().create()
            return try {
                gson.fromJson(response, TmxAlertMessageResponseObject::class.java)
                    ?: TmxAlertMessageResponseObject()
            } catch (e: JsonParseException) {
                Log.e(TAG, "fromJson: " + e.message)
                TmxAlertMessageResponseObject()
            }
        }
    }

    /**
     * Holds where the alert was triggered.
     */
    data class Meta(
        @SerializedName("trigger_point") var triggerPoint: String? = null,
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 613932842984381L
        }
    }

    data class Action(
        @SerializedName("title") var actionTitle: String? = null,
        @SerializedName("type") var actionType: String? = null,
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 613932842904931L
        }
    }
}
