/*
 * Builds TMLoginConfiguration values from a TMApigeeConfig for two login setups: one from the
 * federated archtics section with a team name and joined filters, one from the federated host
 * section with launch action values. Any missing string falls back to an empty string instead of
 * null.
 */
package com.dranotix.tickets.login

import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.tickets.login.config.TMLoginConfiguration

internal class ApigeeResponseMapper {
    /**
     * Filter lists are joined with a comma and space, so ["12", "34"] becomes "12, 34"; a null
     * list passes null through.
     */
    fun buildArchticsTMLoginConfiguration(configuration: TMApigeeConfig, teamName: String): TMLoginConfiguration =
        TMLoginConfiguration(
        configuration.federated?.archtics?.consumerKey ?: "",
        configuration.federated?.archtics?.consumerSecret ?: "",
        configuration.federated?.archtics?.redirectURL ?: "",
        configuration.base.uwdKey ?: "",
        configuration.federated?.archtics?.apiKey ?: "",
        teamName,
	    configuration.base.venueIdFilter?.joinToString(", ") { venueId -> venueId },
		configuration.base.attractionIdFilter?.joinToString(", ") { attrId -> attrId }
    )

    fun buildHostTMLoginConfiguration(configuration: TMApigeeConfig): TMLoginConfiguration =
        TMLoginConfiguration(
        configuration.federated?.host?.consumerKey ?: "",
        configuration.federated?.host?.consumerSecret ?: "",
        configuration.federated?.host?.redirectURL ?: "",
        configuration.base.uwdKey ?: "",
        configuration.launchAction?.typeOfLaunchActionUrlViewer ?: "",
        configuration.launchAction?.webviewURL ?: ""
    )
}
