/*
 * Implements CookieRepository by forwarding each call to CookieLocalDataSource, first turning the
 * single market domain into a domain list through DomainMapper. It keeps no state of its own, and
 * each override returns whatever the data source's call returns.
 */
package com.dranotix.prepurchase.internal.data.cookie

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.domain.mapper.DomainMapper
import com.dranotix.prepurchase.internal.data.cookie.datasource.CookieLocalDataSource

internal class CookieRepositoryImpl(
    private val cookieLocalDataSource: CookieLocalDataSource,
    private val domainMapper: DomainMapper
) : CookieRepository {

    /**
     * The other arguments reach the data source unchanged and in the same order; only the domain
     * is replaced by its mapped list.
     */
    override suspend fun saveAccessTokenCookies(
        tmMarketDomain: TMMarketDomain,
        accessToken: String,
        hmacID: String,
        language: String
    ) = cookieLocalDataSource.saveAccessTokenCookies(
        domainMapper.toDomainList(tmMarketDomain),
        accessToken,
        hmacID,
        language
    )

    override suspend fun saveMFACookies(
        tmMarketDomain: TMMarketDomain,
        deviceVerificationToken: String
    ) = cookieLocalDataSource.saveMFACookies(
        domainMapper.toDomainList(tmMarketDomain),
        deviceVerificationToken
    )
}
