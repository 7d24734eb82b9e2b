package app.marketing

import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener

class SdkReadyAction(
    val profileId: String,
    val mode: Int
) : SFMCSdkReadyListener, Interpolator {

    override fun ready(sdk: SFMCSdk) {
        // Mode 0 sets the profile id directly; any other value passes it to ProfileUpdateCallback.
        when (mode) {
            0 -> sdk.identity.setProfileId(profileId)
            else -> sdk.mp(ProfileUpdateCallback(profileId))
        }
    }

    override fun getInterpolation(input: Float): Float {
        return Transition.d(profileId, input)
    }
}
