/*
 * Builds an account switcher at the top of a ViewGroup. takeView finds or inserts a vertical
 * container with a fixed id, clears it, and fills it with two parts: a header that passes the
 * first switch item to addItem, and a hidden ListView of all the items. Clicking the header calls
 * toggle, which flips the list's visibility, and choosing a row calls collapse. The fields hold
 * the views from the latest takeView, so toggle and collapse act on those and do nothing before
 * takeView has run. hideView closes the list and hides the container it finds by id.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import com.dranotix.tickets.R
import com.dranotix.tickets.login.TMLoginApi.BackendName
import com.dranotix.tickets.login.UserInfoManager

/**
 * The account switcher on top of a screen: a header row with the signed-in account that opens the
 * list of related accounts ([AccountSwitchAdapter]) and closes it again.
 */
internal class AccountSwitchPresenter(private val context: Context) {

    /**
     * The switcher container found or created by the last takeView.
     */
    private var container: LinearLayout? = null
    /**
     * The list from the last takeView; while it is null, toggle and collapse do nothing.
     */
    private var list: ListView? = null

    /** Puts the switcher, closed, at the top of [view] (a ViewGroup), or refreshes it there. */
    fun takeView(view: View) {
        // A view that is not a ViewGroup gets no switcher, because the container must be added as
        // its child.
        val parent = view as? ViewGroup ?: return
        // Reusing the container found by id stops repeated calls from stacking switchers. A new
        // container goes in at index 0, so it sits above the other children, at full width and as
        // tall as its content.
        val switcher = parent.findViewById(R.id.tickets_account_switch_container) ?: LinearLayout(context).apply {
            id = R.id.tickets_account_switch_container
            orientation = LinearLayout.VERTICAL
            parent.addView(this, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        container = switcher
        // Undoes a GONE left by an earlier hideView.
        switcher.visibility = View.VISIBLE
        // Drops the previous header and list before rebuilding, so each call shows the current
        // account data.
        switcher.removeAllViews()

        // The Archtics and host member info are read once, then shared by the list mapping and the
        // adapter.
        val userInfoManager = UserInfoManager.getInstance(context)
        val archticsInfo = userInfoManager.getMemberInfoFromStorage(BackendName.ARCHTICS)
        val hostInfo = userInfoManager.getMemberInfoFromStorage(BackendName.HOST)
        // The header shows only the first of these items; an empty list leaves the header with no
        // row.
        val items = userInfoManager.getRelatedAccounts()
            .mapToAccountSwitchList(userInfoManager, archticsInfo, hostInfo)

        val header = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            items.firstOrNull()?.let { addItem(it) }
            // The listener passes the header itself to toggle, which does not use it.
            setOnClickListener { toggle(it) }
        }
        switcher.addView(header)
        list = ListView(context).apply {
            adapter = AccountSwitchAdapter(context, items, userInfoManager.getMemberId(), archticsInfo, hostInfo, false)
            // Starts closed; only toggle opens it.
            visibility = View.GONE
            // Choosing any row closes the list, and this listener does nothing else with the
            // choice.
            setOnItemClickListener { _, _, _, _ -> collapse() }
        }
        switcher.addView(list)
    }

    /** The header's click: opens the list when closed, closes it when open. */
    fun toggle(view: View) {
        // A visible list becomes GONE; a GONE or INVISIBLE list becomes VISIBLE.
        list?.let { it.visibility = if (it.visibility == View.VISIBLE) View.GONE else View.VISIBLE }
    }

    fun collapse() {
        list?.visibility = View.GONE
    }

    /** Hides the switcher of [view], if it has one. */
    fun hideView(view: View) {
        collapse()
        // The container is looked up by id, so this does nothing for a view that never got a
        // switcher.
        view.findViewById<View>(R.id.tickets_account_switch_container)?.visibility = View.GONE
    }
}
