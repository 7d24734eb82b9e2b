/*
 * Builds the property text for a JavaScript MFA widget. getWidgetProperties starts from the
 * built-in values, lets client properties override every key except the four callbacks, then
 * renders the map as comma-separated key: value pairs.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.MFAConfiguration

internal class MFAJSConfigurationInteractor(
    private val mfaConfiguration: MFAConfiguration,
    private val clientProperties: Map<String, Any>,
    private val mfaToken: String
) {
    /**
     * Protected keys and non-String values are written bare, so callback source stays executable;
     * other strings get single quotes, e.g. lang "en" becomes lang: 'en', while onClose becomes
     * onClose: function() {...}.
     */
    fun buildPropertiesJson(properties: Map<String, Any?>, protectedKeys: Set<String>): String {
        val jsonBuilder = StringBuilder()
        properties.forEach { entry ->
            jsonBuilder.append(
                if (!protectedKeys.contains(entry.key) && entry.value is String) {
                    "${entry.key}: '${entry.value}',"
                } else {
                    "${entry.key}: ${entry.value},"
                }
            )
        }
        // Drops the trailing comma; getWidgetProperties always passes at least the nine built-in
        // keys, so the builder is never empty there.
        jsonBuilder.deleteCharAt(jsonBuilder.length - 1)
        return jsonBuilder.toString()
    }


    fun getJavascriptProperties(): MutableMap<String, Any?> {
        val internalPropertiesMap = mutableMapOf<String, Any?>()

        internalPropertiesMap["clientId"] = mfaConfiguration.mfaAndroidClientId ?: ""
        internalPropertiesMap["lang"] = mfaConfiguration.language ?: ""
        internalPropertiesMap["siteToken"] = mfaConfiguration.modernAccountsIntSiteToken ?: ""
        internalPropertiesMap["visualPresets"] = mfaConfiguration.modernAccountsVisualPresets ?: ""
        internalPropertiesMap["clientToken"] = mfaToken

        // Each callback forwards a widget event to the page's PresenceSDK object, turning event
        // data into a JSON string first.
        internalPropertiesMap["onClose"] = "function() { PresenceSDK.onClose(); }"
        internalPropertiesMap["onCancel"] = "function() { PresenceSDK.onCancel(); }"
        internalPropertiesMap["onError"] =
            "function(errorData) { PresenceSDK.onError(JSON.stringify(errorData)); }"
        internalPropertiesMap["onDeviceVerified"] =
            "function(verificationData) {PresenceSDK.onDeviceVerified(JSON.stringify(verificationData)); }"
        return internalPropertiesMap
    }

    fun getWidgetProperties(): String {
        val properties = getJavascriptProperties()
        val protectedKeys = getProtectedKeys()
        mergeProperties(properties, protectedKeys)
        return buildPropertiesJson(properties, protectedKeys)
    }

    fun getProtectedKeys(): Set<String> {
        return setOf(
            "onClose",
            "onCancel",
            "onError",
            "onDeviceVerified"
        )
    }

    /**
     * Client entries are copied before removal, so clientProperties is left untouched. Because
     * putAll runs after the built-ins are set, a client clientId replaces the configured one,
     * while a client onClose is dropped.
     */
    fun mergeProperties(properties: MutableMap<String, Any?>, protectedKeys: Set<String>) {
        properties.putAll(clientProperties.toMutableMap().apply {
            protectedKeys.forEach { this.remove(it) }
        })
    }
}
