/*
 * Declares one suspending call that trades a nonce string for a token string, or returns a
 * DeviceBindingError instead.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError

internal interface SafetixAttestationRemoteDataSource {
    suspend fun getToken(nonce: String): BaseResult<String, DeviceBindingError>
}
