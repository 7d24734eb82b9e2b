/*
 * Lists the environments that getCustomDomain resolves per market; any other environment, PreProd
 * included, gives false.
 */
package com.dranotix.prepurchase.util

import com.dranotix.discoveryapi.enums.TMEnvironment

internal fun TMEnvironment.needsPrePurchaseCustomDomain(): Boolean =
    this == TMEnvironment.Alpha ||
            this == TMEnvironment.Beta ||
            this == TMEnvironment.Demo ||
            this == TMEnvironment.Disco1898 ||
            this == TMEnvironment.Disco2295
