package app.marketing

import androidx.constraintlayout.core.motion.utils.Easing
import androidx.constraintlayout.core.state.Interpolator
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener

class SdkReadyAction(
    val profileId: String,
    val mode: Int
) : SFMCSdkReadyListener, Interpolator {

    override fun ready(sdk: SFMCSdk) {
        // Mode 0 sets the profile id; any other value hands it to the push module as its token.
        when (mode) {
            0 -> sdk.identity.setProfileId(profileId)
            else -> sdk.mp { it.pushMessageManager.setPushToken(profileId) }
        }
    }

    override fun getInterpolation(input: Float): Float {
        return Easing.getInterpolator(profileId).get(input.toDouble()).toFloat()
    }
}
