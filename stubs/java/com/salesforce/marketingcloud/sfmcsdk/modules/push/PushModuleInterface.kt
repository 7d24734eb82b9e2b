// Stand-in for the Marketing Cloud SDK's push module: whether push is on, the device's push token and
// the registration's tags, kept in memory; nothing is sent and no push arrives.
package com.salesforce.marketingcloud.sfmcsdk.modules.push

class PushModuleInterface {
    val pushMessageManager = PushMessageManager()
    val registrationManager = RegistrationManager()

    class PushMessageManager {
        var isPushEnabled = false
            private set
        var pushToken: String? = null
            private set

        fun enablePush() {
            isPushEnabled = true
        }

        fun disablePush() {
            isPushEnabled = false
        }

        fun setPushToken(token: String) {
            pushToken = token
        }
    }

    class RegistrationManager {
        var tags: Set<String> = emptySet()
            private set

        /** Replaces the registration's tags. */
        fun setTags(tags: Collection<String>) {
            this.tags = tags.toSet()
        }
    }
}
