/*
 * Feeds an account-switch list with one row per related account when account switching is enabled.
 * It adds a trailing row that prompts login to the other account type when only one of the two
 * member infos is present. getView picks the binder by position and reuses a ViewHolder stored in
 * the row's tag. Because rows are recycled, each binder must reset whatever the other binder may
 * have changed on that row.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.BrandLogoHelper

internal class AccountSwitchAdapter(
    private val context: Context,
    private val accountSwitchItems: List<AccountSwitchItem>,
    private val currentAccount: String?,
    private val archticsUserInfo: UserInfoManager.MemberInfo?,
    private val hostUserInfo: UserInfoManager.MemberInfo?,
    private val shouldHideTMCell: Boolean
) : BaseAdapter() {
    /**
     * Lazy, but its first read happens in the accountItemsCount initializer, during construction.
     */
    private val configManager: ConfigManager by lazy {
        ConfigManager.getInstance(context)
    }

    /**
     * Fixed at construction, so later config changes do not alter it; related rows occupy
     * positions 0 until this count.
     */
    private val accountItemsCount: Int =
        when (configManager.isAccountSwitchEnabled) {
            true -> accountSwitchItems.size
            else -> 0
        }

    /**
     * The extra row is added unless both member infos are non-null. Example: 3 items with
     * switching on, archtics info set and host info null gives 4 rows, and position 3 becomes the
     * trailing row.
     */
    override fun getCount(): Int {
        return if (archticsUserInfo != null) {
            if (hostUserInfo != null) accountItemsCount else accountItemsCount + 1
        } else {
            accountItemsCount + 1
        }
    }

    private val layoutInflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    /**
     * Only positions below the related-row count map to an item; getView never calls this for the
     * trailing row.
     */
    override fun getItem(position: Int): AccountSwitchItem {
        return accountSwitchItems[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        // Reuses the holder from a recycled row's tag; otherwise it inflates without attaching,
        // leaving the ListView to add the row.
        val viewHolder = convertView?.tag as? ViewHolder
            ?: layoutInflater.inflate(
                R.layout.tickets_view_item_account_switcher,
                viewGroup,
                false
            ).let { ViewHolder(it, index = position) }
        // Storing the holder lets the next recycled convertView skip inflation and findViewById.
        viewHolder.view.tag = viewHolder

        return when {
            position < accountItemsCount -> bindRelatedItem(position, viewHolder)
            !isHostLoggedIn() || !isArchticsLoggedIn() -> {
                if (!shouldHideTMCell) {
                    // bindLastItem returns the bound holder view, so it is shown on first
                    // inflation as well as for recycled views.
                    bindLastItem(viewHolder)
                } else {
                    // An empty plain View hides the trailing row while getCount still includes it.
                    View(context)
                }
            }
            else -> viewHolder.view
        }
    }

    private fun bindRelatedItem(position: Int, viewHolder: ViewHolder): View {
        val account = getItem(position)
        // The tint below applies when currentAccount is null and this account is flagged current.
        // It also applies when the account is not flagged current, has a name, and its member id
        // equals currentAccount; e.g. currentAccount "A", mMemberId "A" and mIsCurrent false gives
        // the tinted background.
        val relatedAccount = account.memberRelatedAccount

        // The indent is in pixels, since setPadding takes pixels; bindLastItem resets it to zero.
        viewHolder.accountNameWrapper?.setPadding(RELATED_ITEM_INDENT, 0, 0, 0)

        // Highlight the account that is currently selected
        viewHolder.itemBackground?.setBackgroundColor(
            when {
                (currentAccount != null || !relatedAccount.mIsCurrent) &&
                        (relatedAccount.mIsCurrent ||
                                relatedAccount.mName == null ||
                                currentAccount != relatedAccount.mMemberId
                                ) -> Color.TRANSPARENT
                else -> BLACK_COLOR_WITH_ALPHA
            }
        )

        viewHolder.accountNameWrapper?.addItem(account)
        // The icon is set and shown asynchronously in the callback, at TEAM_ICON_SIZE.
        BrandLogoHelper.loadBrandLogoImage(context, TEAM_ICON_SIZE) { brandLogo ->
            viewHolder.archticsIcon?.apply {
                setImageDrawable(brandLogo)
                visibility = View.VISIBLE
            }
        }
        // The host badge shows only on the default account and only with a host login.
        viewHolder.hostIcon?.visibility =
            if (relatedAccount.mIsDefault && isHostLoggedIn()) View.VISIBLE else View.GONE

        viewHolder.isDefault?.visibility =
            if (relatedAccount.mIsDefault) View.VISIBLE else View.GONE
        return viewHolder.view
    }

    private fun bindLastItem(viewHolder: ViewHolder): View {
        viewHolder.hostIcon?.visibility = if (isHostLoggedIn()) View.VISIBLE else View.GONE
        viewHolder.archticsIcon?.visibility = if (isArchticsLoggedIn()) View.VISIBLE else View.GONE

        // The add-account drawable goes on the host icon when host info exists, else on the
        // archtics icon.
        when {
            isHostLoggedIn() -> viewHolder.hostIcon?.setImageResource(R.drawable.tickets_add_account)
            isArchticsLoggedIn() -> viewHolder.archticsIcon?.setImageResource(R.drawable.tickets_add_account)
        }

        viewHolder.itemBackground?.setBackgroundColor(BLACK_COLOR)

        // Names the account type not yet logged in: the string resource when archtics info exists,
        // the team display name when only host info exists, null otherwise.
        val hostName =
            when {
                archticsUserInfo != null -> context.getString(R.string.tickets_ticketmaster)
                hostUserInfo != null -> ConfigManager.getInstance(context).teamDisplayName
                else -> null

            }

        // Clears the indent and name views left by bindRelatedItem on a recycled row.
        viewHolder.accountNameWrapper?.setPadding(0, 0, 0, 0)
        viewHolder.accountNameWrapper?.removeAllViews()
        viewHolder.accountNameWrapper?.addView(
            context.makeAccountSwithTextView(
                context.getString(R.string.tickets_login_to_team_account, hostName),
                R.dimen.tickets_text_size_body,
                R.color.black
            )
        )
        viewHolder.isDefault?.visibility = View.GONE

        return viewHolder.view
    }

    fun isArchticsLoggedIn() = archticsUserInfo != null

    fun isHostLoggedIn() = hostUserInfo != null

    /**
     * Default arguments run findViewById once per inflated row; index holds the position at
     * inflation and is not updated when the holder is reused.
     */
    data class ViewHolder(
        val view: View,
        val accountNameWrapper: LinearLayout? = view.findViewById(R.id.tickets_account_switch_name_wrapper),
        val index: Int = 0,
        val isDefault: View? = view.findViewById(R.id.tickets_account_switch_default),
        val hostIcon: ImageView? = view.findViewById(R.id.tickets_switch_account_selector_image_host),
        val archticsIcon: ImageView? = view.findViewById(R.id.tickets_switch_account_selector_image_archtics),
        val itemBackground: LinearLayout? = view.findViewById(R.id.tickets_account_switch_background),
    )

    companion object {
        /**
         * Public, and passed to BrandLogoHelper as the logo size.
         */
        const val TEAM_ICON_SIZE = 32
        private const val RELATED_ITEM_INDENT = 24
        private const val BLACK_COLOR_WITH_ALPHA = 0x22000000
        private const val BLACK_COLOR = 0
    }
}
