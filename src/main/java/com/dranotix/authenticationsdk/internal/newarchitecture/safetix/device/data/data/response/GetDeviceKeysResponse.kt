/*
 * Lists device keys, each with its id, attestation format name and credential parameters, which
 * may be null.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.response

internal data class GetDeviceKeysResponse(
    val keys: List<KeyResponse>
) {
  internal data class KeyResponse(
      val deviceKeyId: String,
      val attestationFormat: String,
      val pubKeyCredParams: PublicKeyCredentialParameters?
  )
}
