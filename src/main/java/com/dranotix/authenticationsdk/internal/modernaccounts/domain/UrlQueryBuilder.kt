/*
 * Assembles modern-accounts authorization URLs. buildParameters makes the ordered query map for
 * one login, and appendConfigurationParameters joins it onto the environment's base host and a
 * path, encoding each value.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import java.net.URLEncoder
import java.util.UUID

internal class UrlQueryBuilder(
    private val uniqueId: String,
    private val environment: TMXDeploymentEnvironment
) {
    /**
     * Every environment maps to one of three fixed hosts, and Preproduction and Test share one.
     */
    private fun baseUrl(deploymentEnvironment: TMXDeploymentEnvironment) = when (deploymentEnvironment) {
        is TMXDeploymentEnvironment.Development -> "https://auth-qa.nonprod.company.example"
        is TMXDeploymentEnvironment.Production -> "https://auth.company.example"
        is TMXDeploymentEnvironment.Preproduction,
        is TMXDeploymentEnvironment.Test -> "https://auth.preprod.company.example"
        is TMXDeploymentEnvironment.Staging,
        is TMXDeploymentEnvironment.StagingK8s -> "https://auth.company.example"
    }

    internal fun appendConfigurationParameters(path: String, params: Map<String, String?>): String {
        val stringBuilder = StringBuilder(baseUrl(environment) + path)
        // Null values are dropped before indexing, so the first kept entry gets '?' even if
        // earlier entries were null. Keys are written as given, without encoding.
        params.entries.filter { it.value != null }.forEachIndexed { index, entry ->
            if (index == 0)
                stringBuilder.append('?')
            else
                stringBuilder.append('&')
            stringBuilder.append(entry.key)
            stringBuilder.append('=')
            // URLEncoder turns spaces into '+', which is then rewritten to %20; a literal '+' has
            // already become %2B, so it is kept. Example: {a=x y, b=null, c=z} gives
            // base+path?a=x%20y&c=z.
            stringBuilder.append(URLEncoder.encode(entry.value.orEmpty(), "UTF-8").replace("+", "%20"))
        }
        return stringBuilder.toString()
    }

    internal fun buildParameters(specificSchemeSuffix: String, modernAccountsData: ModernAccountsData, language: String): Map<String, String?> {
        // The map keeps insertion order, which becomes the query order. Nullable fields stay as
        // null entries and are dropped later, and state is a fresh random UUID on each call.
        val parameters = mutableMapOf(
            "redirect_uri" to "${modernAccountsData.redirectScheme}://$specificSchemeSuffix",
            "response_type" to "code",
            "state" to UUID.randomUUID().toString(),
            "scope" to modernAccountsData.scope,
            "lang" to language,
            "client_id" to modernAccountsData.clientId,
            "integratorId" to modernAccountsData.integratorId,
            "placementId" to modernAccountsData.placementId,
            "visualPresets" to modernAccountsData.visualPresets,
            "intSiteToken" to modernAccountsData.siteToken,
            "hideLeftPanel" to "true",
            "deviceId" to uniqueId
        )

        // openId is appended last, and only when it is present.
        modernAccountsData.openId?.let {
            parameters["openId"] = it
        }
        return parameters
    }
}
