/*
 * Holds one related account's contact fields with defaults; the adapter passes the whole item to
 * addItem and reads memberRelatedAccount for highlight, badge and default flags.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.login.TmxAccountDetailsResponseBody

internal data class AccountSwitchItem(
    val nickname: String? = null,
    val email: String? = null,
    val name: String? = null,
    val accountId: String? = null,
    val phone: String? = null,
    val memberRelatedAccount: TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount =
        TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount()
)
