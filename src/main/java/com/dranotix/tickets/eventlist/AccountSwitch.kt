/*
 * Builds account-switch entries from related-account data or member info, and renders one entry as
 * a stack of text views in a LinearLayout. mapToAccountSwitchList maps each related account. When
 * that list is null, it falls back to one default entry, which prefers archtics member info and
 * then host member info. addItem rebuilds the layout's children on every call, styling the first
 * row as the headline.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.dranotix.tickets.R
import com.dranotix.tickets.login.TmxAccountDetailsResponseBody.TmxArchticsMemberInfo
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.login.UserInfoManager.MemberInfo

internal fun LinearLayout.addItem(accountSwitchItem: AccountSwitchItem) {
    // A null or blank id becomes an empty string, so an empty row is still added for it.
    val uuidtString = accountSwitchItem.accountId.takeIf { it.isNullOrBlank().not() }?.let {
        context.getString(R.string.tickets_label_member_id, it)
    } ?: ""

    // A missing phone shows the dedicated "missing" label instead of an empty row.
    val phoneString = accountSwitchItem.phone.takeIf { it.isNullOrBlank().not() }?.let {
        context.getString(R.string.tickets_label_member_phone, it)
    } ?: context.getString(R.string.tickets_label_member_phone_missing)

    // A non-blank nickname leads and pushes the name to third place, giving five rows; otherwise
    // the name leads and there are four rows.
    val stringArray = accountSwitchItem.nickname?.takeIf { it.isBlank().not() }?.let { nickname ->
        listOf(nickname, accountSwitchItem.email ?: "", accountSwitchItem.name ?: "", uuidtString, phoneString)
    } ?: listOf(accountSwitchItem.name ?: "", accountSwitchItem.email ?: "", uuidtString, phoneString)

    // Clearing first keeps repeated calls from stacking rows on top of earlier ones.
    removeAllViews()

    stringArray.forEachIndexed { i, s ->
        addView(
            context.makeAccountSwithTextView(
                s,
                if(i==0) R.dimen.tickets_text_size_body else R.dimen.tickets_text_size_body_small,
                if(i==0) R.color.black else R.color.tickets_gray_2
            )
        )
    }
}

/**
 * textSize and textColor are resource ids; the dimension is resolved to pixels and applied as px,
 * so it is not scaled a second time.
 */
internal fun Context.makeAccountSwithTextView(text: String, textSize: Int, textColor: Int) : AppCompatTextView =
        AppCompatTextView(this, null).apply {
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            setTextColor(ContextCompat.getColor(this@makeAccountSwithTextView, textColor))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(textSize))
            this.text = text
        }

/**
 * Only a null list falls back to the default entry; an empty list maps to an empty result.
 */
internal fun List<TmxArchticsMemberInfo.MemberRelatedAccount>?.mapToAccountSwitchList(
    userInfoManager: UserInfoManager,
    archticsMemberInfo: MemberInfo?,
    hostMemberInfo: MemberInfo?
): List<AccountSwitchItem> =
    this?.map { it.mapToAccountSwitchItem(userInfoManager, archticsMemberInfo) } ?:
    makeDefaultAccountSwitchItem(archticsMemberInfo, hostMemberInfo)

/**
 * The name falls back to the related account of the current member id. Email, full name and phone
 * come from the shared archticsMemberInfo for every related account. With no member info, the full
 * name is a single space.
 */
internal fun TmxArchticsMemberInfo.MemberRelatedAccount.mapToAccountSwitchItem(
    userInfoManager: UserInfoManager,
    archticsMemberInfo: MemberInfo?
) =
    AccountSwitchItem(
        mName.takeIf { it.isNullOrBlank().not() } ?:
            userInfoManager.findRelatedAccount(userInfoManager.getMemberId())?.mName ?: "",
        archticsMemberInfo?.email ?: "",
        "${archticsMemberInfo?.firstName ?: ""} ${archticsMemberInfo?.lastName ?: ""}",
        UserInfoManager.getArchticsAccountId(mMemberId) ?: "",
        archticsMemberInfo?.phone ?: "",
        this
    )

// Single item built from the member info when no related accounts are available.
internal fun makeDefaultAccountSwitchItem(
    archticsMemberInfo: MemberInfo?,
    hostMemberInfo: MemberInfo?
): List<AccountSwitchItem> =
    listOf(
        AccountSwitchItem(
            email = makeAccountSwitchEmail(archticsMemberInfo, hostMemberInfo),
            name = makeAccountSwitchName(archticsMemberInfo, hostMemberInfo),
            accountId = archticsMemberInfo?.localId.takeIf { it.isNullOrBlank().not() } ?:
                hostMemberInfo?.localId.takeIf { it.isNullOrBlank().not() },
            phone = archticsMemberInfo?.phone.takeIf { it.isNullOrBlank().not() } ?:
                hostMemberInfo?.phone.takeIf { it.isNullOrBlank().not() }
        )
    )

/**
 * Archtics info wins whenever it is non-null, whatever its fields hold; the result is null only
 * when both are absent.
 */
internal fun makeAccountSwitchName(archticsMemberInfo: MemberInfo?, hostMemberInfo: MemberInfo?) =
    when {
        archticsMemberInfo != null ->
            "${archticsMemberInfo.firstName} ${archticsMemberInfo.lastName}"
        hostMemberInfo != null ->
            "${hostMemberInfo.firstName} ${hostMemberInfo.lastName}"
        else -> null
    }

/**
 * Same precedence as makeAccountSwitchName: archtics first, then host, else null.
 */
internal fun makeAccountSwitchEmail(archticsMemberInfo: MemberInfo?, hostMemberInfo: MemberInfo?) =
    when {
        archticsMemberInfo != null -> archticsMemberInfo.email
        hostMemberInfo != null -> hostMemberInfo.email
        else -> null
    }
