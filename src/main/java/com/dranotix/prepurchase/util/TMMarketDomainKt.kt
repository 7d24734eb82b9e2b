/*
 * Maps a market domain and an environment to the base URL of a non-production host. It returns
 * null when the pairing is not listed. needsPrePurchaseCustomDomain names the same five per-market
 * environments. PreProd has a single host that is shared by all markets.
 */
package com.dranotix.prepurchase.util

import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * Branches are tested top to bottom, and PreProd comes first and ignores the market, so every
 * market, even one with no other entry, gets the PreProd host.
 */
internal fun TMMarketDomain.getCustomDomain(tmEnvironment: TMEnvironment) = when {

    tmEnvironment == TMEnvironment.PreProd -> {
        "https://www1.preprod.eventshop-net.example"
    }
    // Every other branch needs an exact environment and market pair. US, CA, NZ, AU, UK and IE
    // each have one host for Alpha, Beta, Demo, Disco1898 and Disco2295, which makes thirty
    // entries in all.
    tmEnvironment == TMEnvironment.Alpha &&
            this == TMMarketDomain.US -> {
        "https://alpha.eventshop-us.example"
    }
    tmEnvironment == TMEnvironment.Beta &&
            this == TMMarketDomain.US -> {
        "https://beta.eventshop-us.example"
    }
    tmEnvironment == TMEnvironment.Demo &&
            this == TMMarketDomain.US -> {
        "https://app.demo.eventshop-us.example"
    }
    // Each Disco environment uses one fixed subdomain prefix that all markets share; only the
    // market suffix after it changes.
    tmEnvironment == TMEnvironment.Disco1898 &&
            this == TMMarketDomain.US -> {
        "https://gdisco-1898-app-u-4iwh4b.beta.eventshop-us.example"
    }
    tmEnvironment == TMEnvironment.Disco2295 &&
            this == TMMarketDomain.US -> {
        "https://gdisco-2295-remov-z0klks.beta.eventshop-us.example"
    }

    // To add a market, add five branches, one per environment; without them the market falls
    // through to null for everything but PreProd.
    tmEnvironment == TMEnvironment.Alpha &&
            this == TMMarketDomain.CA -> {
        "https://alpha.eventshop-ca.example"
    }
    tmEnvironment == TMEnvironment.Beta &&
            this == TMMarketDomain.CA -> {
        "https://beta.eventshop-ca.example"
    }
    tmEnvironment == TMEnvironment.Demo &&
            this == TMMarketDomain.CA -> {
        "https://app.demo.eventshop-ca.example"
    }
    tmEnvironment == TMEnvironment.Disco1898 &&
            this == TMMarketDomain.CA -> {
        "https://gdisco-1898-app-u-4iwh4b.beta.eventshop-ca.example"
    }
    tmEnvironment == TMEnvironment.Disco2295 &&
            this == TMMarketDomain.CA -> {
        "https://gdisco-2295-remov-z0klks.beta.eventshop-ca.example"
    }

    tmEnvironment == TMEnvironment.Alpha &&
            this == TMMarketDomain.NZ -> {
        "https://alpha.eventshop-nz.example"
    }
    tmEnvironment == TMEnvironment.Beta &&
            this == TMMarketDomain.NZ -> {
        "https://beta.eventshop-nz.example"
    }
    tmEnvironment == TMEnvironment.Demo &&
            this == TMMarketDomain.NZ -> {
        "https://app.demo.eventshop-nz.example"
    }
    tmEnvironment == TMEnvironment.Disco1898 &&
            this == TMMarketDomain.NZ -> {
        "https://gdisco-1898-app-u-4iwh4b.beta.eventshop-nz.example"
    }
    tmEnvironment == TMEnvironment.Disco2295 &&
            this == TMMarketDomain.NZ -> {
        "https://gdisco-2295-remov-z0klks.beta.eventshop-nz.example"
    }

    tmEnvironment == TMEnvironment.Alpha &&
            this == TMMarketDomain.AU -> {
        "https://alpha.eventshop-com-au.example"
    }
    tmEnvironment == TMEnvironment.Beta &&
            this == TMMarketDomain.AU -> {
        "https://beta.eventshop-com-au.example"
    }
    tmEnvironment == TMEnvironment.Demo &&
            this == TMMarketDomain.AU -> {
        "https://app.demo.eventshop-com-au.example"
    }
    tmEnvironment == TMEnvironment.Disco1898 &&
            this == TMMarketDomain.AU -> {
        "https://gdisco-1898-app-u-4iwh4b.beta.eventshop-au.example"
    }
    tmEnvironment == TMEnvironment.Disco2295 &&
            this == TMMarketDomain.AU -> {
        "https://gdisco-2295-remov-z0klks.beta.eventshop-au.example"
    }

    tmEnvironment == TMEnvironment.Alpha &&
            this == TMMarketDomain.UK -> {
        "https://alpha.eventshop-uk.example"
    }
    tmEnvironment == TMEnvironment.Beta &&
            this == TMMarketDomain.UK -> {
        "https://beta.eventshop-uk.example"
    }
    tmEnvironment == TMEnvironment.Demo &&
            this == TMMarketDomain.UK -> {
        "https://app.demo.eventshop-uk.example"
    }
    tmEnvironment == TMEnvironment.Disco1898 &&
            this == TMMarketDomain.UK -> {
        "https://gdisco-1898-app-u-4iwh4b.beta.eventshop-uk.example"
    }
    tmEnvironment == TMEnvironment.Disco2295 &&
            this == TMMarketDomain.UK -> {
        "https://gdisco-2295-remov-z0klks.beta.eventshop-uk.example"
    }

    // No two branches after PreProd match the same pair, so their order among themselves does not
    // change any result.
    tmEnvironment == TMEnvironment.Alpha &&
            this == TMMarketDomain.IE -> {
        "https://alpha.eventshop-ie.example"
    }
    tmEnvironment == TMEnvironment.Beta &&
            this == TMMarketDomain.IE -> {
        "https://beta.eventshop-ie.example"
    }
    tmEnvironment == TMEnvironment.Demo &&
            this == TMMarketDomain.IE -> {
        "https://app.demo.eventshop-ie.example"
    }
    tmEnvironment == TMEnvironment.Disco1898 &&
            this == TMMarketDomain.IE -> {
        "https://gdisco-1898-app-u-4iwh4b.beta.eventshop-ie.example"
    }
    tmEnvironment == TMEnvironment.Disco2295 &&
            this == TMMarketDomain.IE -> {
        "https://gdisco-2295-remov-z0klks.beta.eventshop-ie.example"
    }
    else -> {
        // Any unlisted pairing gives null, which makes the return type a nullable String, so
        // callers must handle the missing case.
        null
    }
}
