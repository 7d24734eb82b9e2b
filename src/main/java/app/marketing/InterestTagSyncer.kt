package app.marketing

import androidx.datastore.preferences.core.edit
import app.account.SettingsPreferenceStore
import app.account.SettingsStore
import app.dispatch.DispatchAction
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk

class InterestTagSyncer(
    val settings: SettingsStore
) : Mapper {

    suspend fun enableSubscriptions() {
        SFMCSdk.requestSdk(DispatchAction(13))
        // Read before the edit below so the check further down sees the earlier value; null counts
        // as not set.
        val wasInApp = settings.readPushNotificationsEnabled()

        settings.getSettingsPreferences2(settings.context).edit { it[SettingsPreferenceStore.Keys.PUSH_NOTIFICATIONS_ENABLED] = true }

        // The individual topics are only switched on when the flag was not already set.
        if (wasInApp == true) return

        settings.setNewsNotificationsEnabled(true)
        settings.setSpecialOffersEnabled(true)
        settings.setPushNotificationsEnabled(true)
        settings.setTicketReleaseDatesEnabled(true)
    }

    /**
     * Unlike enabling, every topic is switched off whatever the earlier state was.
     */
    suspend fun disableSubscriptions() {
        SFMCSdk.requestSdk(DispatchAction(14))
        settings.getSettingsPreferences2(settings.context).edit { it[SettingsPreferenceStore.Keys.PUSH_NOTIFICATIONS_ENABLED] = false }
        settings.setNewsNotificationsEnabled(false)
        settings.setSpecialOffersEnabled(false)
        settings.setPushNotificationsEnabled(false)
        settings.setTicketReleaseDatesEnabled(false)
    }

    suspend fun syncTags() {
        val tags = buildTagList(settings)
        SFMCSdk.requestSdk(TagsReadyCallback(tags))
    }

    /**
     * Tags are always listed in this fixed order; the list is empty when no topic is enabled.
     */
    suspend fun buildTagList(settings: SettingsStore): List<String> = buildList {
        if (settings.readNewsNotificationsEnabled()) add("NEWS")
        if (settings.readSpecialOffersEnabled()) add("SPECIAL_OFFERS")
        if (settings.readShowAnnouncementsEnabled()) add("SHOWS")
        if (settings.readTicketReleaseDatesEnabled()) add("TICKET_RELEASES")
    }
}
