package com.dranotix.authenticationsdk.internal.configuration.domain

import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper

/**
 * Lets the network authenticator be built before the component that refreshes tokens; the
 * refresher is set once the component exists.
 */
internal class RefreshTokenContainer(var refreshTokenWrapper: RefreshTokenWrapper? = null)
