// Stand-in for the Marketing Cloud SDK's identity: keeps the profile id the app sets.
package com.salesforce.marketingcloud.sfmcsdk.components.identity

class Identity {
    var profileId: String? = null
        private set

    fun setProfileId(profileId: String) {
        this.profileId = profileId
    }
}
