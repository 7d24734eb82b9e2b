/*
 * Parcelable holder for four access token strings, each defaulting to an empty string; its
 * constructor is internal, so only this module can build it.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class AccessTokenData internal constructor(
    /**
     * @suppress
     */
    val archticsAccessToken: String = "",
    /**
     * @suppress
     */
    val hostAccessToken: String = "",
    /**
     * @suppress
     */
    val sportXRAccessToken: String = "",
    /**
     * @suppress
     */
    val mfxAccessToken: String = "",
) : Parcelable
