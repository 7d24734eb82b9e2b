/*
 * Builds the authorization URL for a modern-accounts login. The two builders differ only in the
 * redirect suffix they pass to UrlQueryBuilder, which supplies the host and the query.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.ModernAccountsData

internal interface UrlBuilder {
    fun buildUrl(
        modernAccountsData: ModernAccountsData,
        language: String
    ): String

    class HostModernAccountsUrlBuilder(
        private val urlQueryBuilder: UrlQueryBuilder
    ): UrlBuilder {
        override fun buildUrl(modernAccountsData: ModernAccountsData, language: String): String {
            val queryParameters = urlQueryBuilder.buildParameters("login", modernAccountsData, language)
            return urlQueryBuilder.appendConfigurationParameters("/as/authorization.oauth2", queryParameters)
        }
    }

    class ArchticsModernAccountsUrlBuilder(
        private val urlQueryBuilder: UrlQueryBuilder
    ): UrlBuilder {
        override fun buildUrl(
            modernAccountsData: ModernAccountsData,
            language: String
        ): String {
            // Same path as the host builder; only the redirect suffix archticslogin differs.
            val queryParameters = urlQueryBuilder.buildParameters("archticslogin", modernAccountsData, language)
            return urlQueryBuilder.appendConfigurationParameters("/as/authorization.oauth2", queryParameters)
        }
    }
}
