/*
 * Lets code take the refresher from any backend's component without knowing its concrete type.
 */
package com.dranotix.authenticationsdk.internal.di

import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper

/**
 * A component that hands out its backend's token refresher.
 */
internal interface RefreshTokenWrapperProvider {
    val refreshTokenWrapper: RefreshTokenWrapper
}
