/*
 * Keeps a process-wide cache of the signed-in member's details, fetched through the authentication
 * SDK, and answers identity and account-switching queries from it. Callers get the single instance
 * from getInstance and fill the cache with updateUserInfo or updateUserInfoByMemberId. They then
 * read the member id, global id, terms of use or backend-specific MemberInfo from that cache. A
 * dirty flag for the member id is kept in private shared preferences so it survives restarts. It
 * is set by session-integrity errors or by switching while offline, and refreshMemberInfoIfDirty
 * acts on it once the device is connected.
 */
package com.dranotix.tickets.login

import android.content.Context

import com.google.gson.Gson
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.login.TMLoginApi.BackendName
import com.dranotix.tickets.login.TmxAccountDetailsResponseBody.TmxArchticsMemberInfo
import com.dranotix.tickets.login.TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount
import com.dranotix.tickets.login.TmxAccountDetailsResponseBody.TmxHostMemberInfo.Country
import com.dranotix.tickets.login.TmxAccountDetailsResponseBody.TmxMfxMemberInfo
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.DetailsMapper
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.MemberInfoUpdaterWithAuthSDK
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.UserInfoUpdater

import kotlin.jvm.JvmOverloads

import com.google.gson.JsonSyntaxException

class UserInfoManager private constructor(context: Context) : UserInfoUpdater {
    /**
     * Uses the application context rather than the one passed in, so the long-lived singleton
     * holds no shorter-lived context.
     */
    private val mContext by lazy { context.applicationContext }

    private val memberInfoUpdater = MemberInfoUpdaterWithAuthSDK()

    /**
     * Last result of either update call, null included; every reader treats null as "no member"
     * and falls back to empty values.
     */
    private var tmMemberInfo: TMMemberInfo? = null

    /**
     * Set only by getMemberInfoFromStorage, and non-null only after an ARCHTICS lookup that had an
     * archtics member.
     */
    private var mRelatedAccounts: List<MemberRelatedAccount>? = null

    @Volatile
    private var memberIdIsDirty = false

    /**
     * Kept in memory only, unlike the dirty flag, so it resets to false on a new process.
     */
    @Volatile
    var isTermOfUseRequested = false
        private set

    init {
        // Restores the flag at construction so a dirty state recorded before a restart is still
        // acted on.
        val prefs = mContext.getSharedPreferences(
            MEMBER_DIRTY_PREFERENCE_FILE,
            Context.MODE_PRIVATE
        )
        memberIdIsDirty = prefs.getBoolean(MEMBER_DIRTY_PREF, false)
    }

    private fun setMemberIdDirty(isDirty: Boolean) {
        // The field is updated under the lock first; apply() then writes it to disk
        // asynchronously.
        synchronized(this) { memberIdIsDirty = isDirty }
        mContext.getSharedPreferences(
            MEMBER_DIRTY_PREFERENCE_FILE,
            Context.MODE_PRIVATE
        )
            .edit()
            .putBoolean(MEMBER_DIRTY_PREF, memberIdIsDirty)
            .apply()
    }

    fun isMemberIdDirty(): Boolean {
        var isDirty: Boolean
        synchronized(this) {
            synchronized(this) { isDirty = memberIdIsDirty }
        }
        return isDirty
    }

    /**
     * Returns true only when some error description contains "session integrity", e.g.
     * {"errors":[{"description":"session integrity failed"}]}; null input or malformed JSON gives
     * false.
     */
    fun checkAccountSwitchingErrors(errorObject: String?): Boolean {
        var result = false
        try {
            if (errorObject != null) {
                val errors = Gson().fromJson(errorObject, AccountSwitchingErrorInfo::class.java)
                for (error in errors?.errors.orEmpty()) {
                    val description: String? = error.description
                    if (description?.contains(STANDARD_RESPONSE_JSON_ERRORS_INTEGRITY_ERROR) == true) {
                        // The flag is stored before the refresh attempt, so if the device is
                        // offline it stays set for a later retry.
                        setMemberIdDirty(true)

                        refreshMemberInfoIfDirty()
                        result = true
                        break
                    }
                }
            }
        } catch (e: JsonSyntaxException) {
            // Do nothing
        }
        return result
    }

    /**
     * Returns true only when the flag is set and the device is connected, in which case a switch
     * is started with no callback.
     */
    fun refreshMemberInfoIfDirty(): Boolean =
        if (isMemberIdDirty() && TmxNetworkUtil.isDeviceConnected()) {
            doSwitchAccount(null)
            true
        } else {
            false
        }

    /**
     * The returned value replaces the cache even when it is null.
     */
    override fun updateUserInfo(authenticationSDKClient: TMAuthentication): TMMemberInfo? =
        memberInfoUpdater.updateMemberDetails(authenticationSDKClient).also { tmMemberInfo = it }

    override fun updateUserInfoByMemberId(
        authenticationSDKClient: TMAuthentication,
        memberId: String
    ): TMMemberInfo? {
        tmMemberInfo =
            memberInfoUpdater.updateMemberDetailsByMemberId(authenticationSDKClient, memberId)
        return tmMemberInfo
    }

    /**
     * Takes the archtics member id first, then the host member id, then the mfx systemUserId; if
     * the mfx member exists without a systemUserId, the result is "".
     */
    @Synchronized
    fun getMemberId(): String {
        var memberId = ""
        tmMemberInfo?.apply {
            if (archticsMember?.memberId != null) {
                archticsMember?.memberId?.let { memberId = it }
            } else if (hostMember?.memberId != null) {
                hostMember?.memberId?.let { memberId = it }
            } else if (mfxMember != null) {
                mfxMember?.systemUserId?.let { memberId = it }
            }
        }
        return memberId
    }

    /**
     * Prefers the host member's global id, then the mfx one, and yields "" when both are missing.
     */
    val globalUserId: String
        @Synchronized get() = when {
            tmMemberInfo?.hostMember?.globalUserId != null ->
                tmMemberInfo?.hostMember?.globalUserId

            else ->
                tmMemberInfo?.mfxMember?.globalUserId
        } ?: ""

    /**
     * Gives "" rather than null when no archtics member or terms are cached.
     */
    @Synchronized
    fun getTermsOfUse(): String? =
        tmMemberInfo?.archticsMember?.termsOfUse
            ?: ""

    @Synchronized
    fun getTermsOfUseVersion(): String? =
        tmMemberInfo?.archticsMember?.termsOfUseVersion
            ?: ""

    fun requestTermsOfUse() {
        isTermOfUseRequested = true
    }

    fun cancelTermsOfUseRequest() {
        isTermOfUseRequested = false
    }

    /**
     * Returns the first related account whose mMemberId matches, or null when the list is unset or
     * has no match.
     */
    fun findRelatedAccount(memberId: String): MemberRelatedAccount? =
        mRelatedAccounts?.asSequence()
            ?.mapNotNull { if (it.mMemberId == memberId) it else null }
            ?.firstOrNull()

    /**
     * Returns null whenever the configuration disables account switching, even if the list is
     * loaded.
     */
    fun getRelatedAccounts(): List<MemberRelatedAccount>? =
        if (ConfigManager.getInstance(mContext).isAccountSwitchEnabled) mRelatedAccounts else null

    @JvmOverloads
    fun hasRelatedAccounts(): Boolean =
        (mRelatedAccounts != null && mRelatedAccounts?.size ?: 0 > 1)

    /**
     * Counts as default when there are fewer than two related accounts or no member id; otherwise
     * only if the entry matching the current id has mIsDefault. With accounts [A default, B] and
     * current B, the result is false.
     */
    fun isDefaultAccount(): Boolean =
        (mRelatedAccounts == null || mRelatedAccounts?.size ?: 0 < 2 || getMemberId().isEmpty()) ||
                (mRelatedAccounts
                    ?.any { !(it.mMemberId != getMemberId() || !it.mIsDefault) } == true)

    /**
     * The callback is invoked at once with true and null; when offline, the flag is marked dirty
     * so refreshMemberInfoIfDirty retries once connected.
     */
    fun doSwitchAccount(completionCallback: CompletionCallback?) {
        completionCallback?.onCompletion(
            true,
            null
        )
        if (!TmxNetworkUtil.isDeviceConnected()) {
            setMemberIdDirty(true)
        }
    }

    /**
     * Returns null when nothing is cached; each call also replaces mRelatedAccounts, clearing it
     * for any backend other than ARCHTICS.
     */
    fun getMemberInfoFromStorage(backendName: BackendName): MemberInfo? {
        if (tmMemberInfo == null) return null

        val detailsMapper = DetailsMapper()

        val archticsMember = tmMemberInfo!!.archticsMember
        mRelatedAccounts = if (
            backendName == BackendName.ARCHTICS && archticsMember != null
        ) detailsMapper.toMemberRelatedAccounts(archticsMember.memberRelatedAccounts)
        else null

        // Gives null when the chosen backend's member section is absent.
        return when (backendName) {
            BackendName.HOST -> tmMemberInfo?.hostMember
                ?.let { detailsMapper.toHostMemberInfo(it) }
            BackendName.ARCHTICS -> tmMemberInfo?.archticsMember
                ?.let { detailsMapper.toArchticsMemberInfo(it) }
            BackendName.MICROFLEX -> tmMemberInfo?.mfxMember
                ?.let { detailsMapper.toMfxMemberInfo(it) }
            BackendName.SPORTXR -> tmMemberInfo?.sportXRMember
                ?.let { detailsMapper.toSportXRMemberInfo(it) }
        }
    }

    /**
     * Result of getMemberInfoFromStorage; each backend has its own country type, and mfxCountry
     * defaults to null.
     */
    data class MemberInfo(
        val name: String,
        val firstName: String,
        val lastName: String,
        val email: String,
        val phone: String,
        val postalCode: String,
        val preferredLanguage: String,
        val localId: String,
        val globalId: String?,
        val hmacId: String?,
        @JvmField val canResell: Boolean,
        @JvmField val canTransfer: Boolean,
        val canRender: Boolean,
        val isTouAcceptanceRequired: Boolean,
        @JvmField val doNotSellFlag: Boolean,
        val hostCountry: Country?,
        val archticsCountry: TmxArchticsMemberInfo.Country?,
        @JvmField val mfxCountry: TmxMfxMemberInfo.Country? = null
    )

    /**
     * Gson target for account-switching errors; only each description is read.
     */
    data class AccountSwitchingErrorInfo(
        val errors: List<Error>
    ) {
        data class Error(val description: String)
    }

    companion object {
        @Volatile
        private var instance: UserInfoManager? = null
        private const val MEMBER_ID_THREE_PARTS = 3
        private const val MEMBER_DIRTY_PREFERENCE_FILE = "member_id_is_dirty_file.dat"
        private const val MEMBER_DIRTY_PREF = "member_id_is_dirty"
        private const val STANDARD_RESPONSE_JSON_ERRORS_INTEGRITY_ERROR =
            "session integrity"

        /**
         * Double-checked creation: the first caller's context builds the instance, and contexts
         * passed later are ignored.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): UserInfoManager {
            return instance ?: synchronized(this) {
                instance ?: UserInfoManager(context).also { instance = it }
            }
        }

        /**
         * For a three-part dotted id the middle part is returned, e.g. "a.b.c" gives "b" and
         * "a.b.c." also gives "b" because trailing empties are dropped; other ids come back
         * unchanged, and null or empty gives null.
         */
        fun getArchticsAccountId(memberId: String?): String? {
            return if (memberId == null || memberId.isEmpty()) {
                null
            } else {
                val memberIdParts = memberId.split("\\.".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()

                if (memberIdParts.size == MEMBER_ID_THREE_PARTS) {
                    memberIdParts[1]
                } else {
                    memberId
                }
            }
        }
    }
}
