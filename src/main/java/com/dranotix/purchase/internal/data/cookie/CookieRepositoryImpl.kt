/*
 * Implements CookieRepository by turning a market domain into a list of cookie domains and handing
 * that list, with the token, to CookieLocalDataSource.
 */
package com.dranotix.purchase.internal.data.cookie

import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.internal.data.cookie.datasource.CookieLocalDataSource
import com.dranotix.purchase.internal.data.domain.mapper.DomainMapper

internal class CookieRepositoryImpl(
    private val cookieLocalDataSource: CookieLocalDataSource,
    private val domainMapper: DomainMapper,
) : CookieRepository {
    override suspend fun saveAccessTokenCookies(
        environment: TMEnvironment,
        tmMarketDomain: TMMarketDomain,
        accessToken: String
    ) {
        // Only PreProd uses a single fixed domain; Production and every other environment map the
        // market domain through DomainMapper.
        val domains = when (environment) {
            TMEnvironment.Production -> domainMapper.toDomainList(tmMarketDomain)
            TMEnvironment.PreProd -> listOf("https://.shop.preprod.example")
            else -> domainMapper.toDomainList(tmMarketDomain)
        }

        cookieLocalDataSource.saveAccessTokenCookies(
            domainList = domains,
            accessToken = accessToken
        )
    }

    override suspend fun saveMFACookies(
        tmMarketDomain: TMMarketDomain,
        deviceVerificationToken: String
    ) {
        // No environment is taken here, so MFA cookies always go to the mapped market domains,
        // even in PreProd.
        cookieLocalDataSource.saveMFACookies(
            domainList = domainMapper.toDomainList(tmMarketDomain),
            deviceVerificationToken = deviceVerificationToken
        )
    }
}
