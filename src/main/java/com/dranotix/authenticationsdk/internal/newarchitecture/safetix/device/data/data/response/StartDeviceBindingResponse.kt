/*
 * Wraps the options for starting device binding: a challenge, the available attestation formats
 * and the accepted credential parameters.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.response

internal data class StartDeviceBindingResponse(val options: Options) {

  /**
   * All three fields are non-null.
   */
  internal data class Options(
      val challenge: String,

      /**
       * The attestation formats available for binding.
       */
      val attestationFormats: List<AttestationFormat>,

      val pubKeyCredParams: List<PublicKeyCredentialParameters>
  )
}
