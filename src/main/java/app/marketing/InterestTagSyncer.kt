/*
 * Keeps the app's stored push preferences and the Marketing Cloud SDK in step. Each SDK call runs
 * once SFMCSdk.requestSdk hands over an instance, while the flags live in SettingsStore. Topic
 * flags become the tag list for the registration manager, and token and contact key reach the SDK
 * through SdkReadyAction.
 */
package app.marketing

import androidx.datastore.preferences.core.edit
import app.account.SetFinishedLambda
import app.account.SettingsStore
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import push.Mapper

class InterestTagSyncer(
    val settings: SettingsStore
) : Mapper {

    override suspend fun enableNotifications() {
        SFMCSdk.requestSdk { sdk -> sdk.mp { it.pushMessageManager.enablePush() } }
        // Read before the flag is written below; otherwise the check further down would always see
        // true.
        val wasInApp = settings.readPushNotificationsEnabled()

        settings.settingsDataStore(settings.context).edit { it[SettingsStore.pushNotificationsKey] = true }

        // The individual topics are only switched on when the flag was not already set.
        if (wasInApp == true) return

        settings.setNewsNotificationsEnabled(true)
        settings.setSpecialOffersEnabled(true)
        settings.settingsDataStore(settings.context).edit(SetFinishedLambda(true))
        settings.setTicketReleaseDatesEnabled(true)
    }

    /**
     * Unlike enabling, this turns every topic off without checking the earlier flag.
     */
    override suspend fun disableNotifications() {
        SFMCSdk.requestSdk { sdk -> sdk.mp { it.pushMessageManager.disablePush() } }
        settings.settingsDataStore(settings.context).edit { it[SettingsStore.pushNotificationsKey] = false }
        settings.setNewsNotificationsEnabled(false)
        settings.setSpecialOffersEnabled(false)
        settings.settingsDataStore(settings.context).edit(SetFinishedLambda(false))
        settings.setTicketReleaseDatesEnabled(false)
    }

    override suspend fun refreshSubscriptions() {
        // Tags are read from settings here, before the SDK callback, and replace the device's tags
        // in one setTags call.
        val tags = buildTagList(settings)
        SFMCSdk.requestSdk { sdk -> sdk.mp { it.registrationManager.setTags(tags) } }
    }

    /** Push is on in Marketing Cloud once the device registers, unless the settings turned it off. */
    override suspend fun registerDevice() {
        // A missing flag (null) counts as on, so only an explicit false keeps push off.
        if (settings.readPushNotificationsEnabled() != false) {
            SFMCSdk.requestSdk { sdk -> sdk.mp { it.pushMessageManager.enablePush() } }
        }
    }

    /** Hands the master switch and the topics to Marketing Cloud. */
    override suspend fun syncPushSettings() {
        val enabled = settings.readPushNotificationsEnabled() != false
        SFMCSdk.requestSdk { sdk ->
            sdk.mp { if (enabled) it.pushMessageManager.enablePush() else it.pushMessageManager.disablePush() }
        }
        // Topics are sent even when push is off, so the tag list stays current.
        refreshSubscriptions()
    }

    override fun registerForPush(token: String) {
        // Mode 1 makes SdkReadyAction give the value to the push module as its token.
        SFMCSdk.requestSdk(SdkReadyAction(token, 1))
    }

    override fun setContactKey(key: String) {
        // Mode 0 makes SdkReadyAction set the value as the identity profile id.
        SFMCSdk.requestSdk(SdkReadyAction(key, 0))
    }

    /**
     * Uses the settings argument, not the field. Tags keep a fixed order: with news and shows on
     * the result is [NEWS, SHOWS], and with every topic off it is empty.
     */
    suspend fun buildTagList(settings: SettingsStore): List<String> = buildList {
        if (settings.readNewsNotificationsEnabled()) add("NEWS")
        if (settings.readSpecialOffersEnabled()) add("SPECIAL_OFFERS")
        if (settings.readShowAnnouncementsEnabled()) add("SHOWS")
        if (settings.readTicketReleaseDatesEnabled()) add("TICKET_RELEASES")
    }
}
