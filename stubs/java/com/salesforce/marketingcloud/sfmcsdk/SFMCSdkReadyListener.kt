// Stand-in for the Marketing Cloud SDK's ready callback (see SFMCSdk.requestSdk).
package com.salesforce.marketingcloud.sfmcsdk

fun interface SFMCSdkReadyListener {
    fun ready(sdk: SFMCSdk)
}
