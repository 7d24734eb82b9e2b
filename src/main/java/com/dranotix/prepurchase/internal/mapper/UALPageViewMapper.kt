/*
 * Turns page-view JSON into a map and turns a map into a UALPageView. The page name is read from a
 * dotted, flattened key.
 */
package com.dranotix.prepurchase.internal.mapper

import com.dranotix.prepurchase.discovery.entity.UALPageView
import com.dranotix.prepurchase.util.isCCPPageView
import com.github.wnameless.json.flattener.JsonFlattener.flattenAsMap
import org.json.JSONObject

internal class UALPageViewMapper {


    fun fromMap(pageView: Map<String, String>): UALPageView {
        return UALPageView(
            pageView["digitalData.page.pageInfo.pageName"] ?: "",
            pageView
        )
    }


    fun jsonStringToMap(jsonString: String): Map<String,Any> {

        // Malformed JSON makes this constructor throw JSONException.
        val jsonObject = JSONObject(jsonString)
        val result = mutableMapOf<String, Any>()

        // CCP page views are flattened into dotted-path keys. Other objects keep only their
        // top-level keys, with each value turned into a string by optString.
        if (jsonObject.isCCPPageView()) {
            result.putAll(flattenAsMap(jsonObject.toString()))
        } else  {
            jsonObject.keys().forEach { key: String ->
                val value = jsonObject.optString(key)
                result[key] = value
            }
        }

        return result
    }



}
