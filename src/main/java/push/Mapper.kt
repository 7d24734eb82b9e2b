/*
 * Declares push operations: device registration, the push token, the contact key, topic sync and
 * turning notifications on and off. Only the token and contact key setters can be called outside a
 * coroutine.
 */
package push

/**
 * Push through Marketing Cloud: the device's registration and push token, the contact key it is
 * known by, and the topics (tags) the settings switch on. app.marketing.InterestTagSyncer implements it.
 */
interface Mapper {
    suspend fun registerDevice()

    suspend fun syncPushSettings()

    fun registerForPush(token: String)

    fun setContactKey(key: String)

    suspend fun enableNotifications()

    suspend fun disableNotifications()

    suspend fun refreshSubscriptions()
}
