/*
 * Builds everything in code: send and sell each sit in a FrameLayout with a centred spinner, and
 * the four slots share one horizontal row by equal weight. Taps do nothing until setViews wires
 * them to the presenter. Visibility is set on a slot's container, so hiding send or sell hides its
 * spinner too, while enabled state and label stay on the button itself.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.google.android.material.button.MaterialButton
import com.dranotix.tickets.R

/**
 * The ticket pager's action bar: send (transfer) and sell buttons, each with a progress spinner
 * over it, and the experience and more-options buttons. The taps go to the pager presenter.
 */
class ModuleSendSellButtons(context: Context) : LinearLayout(context) {

    // MaterialButton needs a Material theme; the app theme is AppCompat.
    private val buttonContext = ContextThemeWrapper(context, R.style.Theme_MaterialComponents_Light_Bridge)
    /**
     * Public, unlike the other buttons, so callers can reach the send button directly.
     */
    val sendTicketsButton = MaterialButton(buttonContext).apply { setText(R.string.tickets_send_tickets) }
    private val sellTicketsButton = MaterialButton(buttonContext).apply { setText(R.string.tickets_sell_tickets) }
    /**
     * Experience and more-options start hidden until their display calls show them; send and sell
     * start visible.
     */
    private val experienceButton = MaterialButton(buttonContext).apply {
        setText(R.string.tickets_experience_button)
        visibility = View.GONE
    }
    private val moreOptionsButton = MaterialButton(buttonContext).apply {
        setText(R.string.tickets_more_tickets_actions)
        visibility = View.GONE
    }
    private val sendProgress = ProgressBar(context).apply { visibility = View.GONE }
    private val sellProgress = ProgressBar(context).apply { visibility = View.GONE }
    /**
     * Declared after the views they wrap, since property initializers run top to bottom and an
     * earlier one would see null.
     */
    private val sendContainer = withProgress(sendTicketsButton, sendProgress)
    private val sellContainer = withProgress(sellTicketsButton, sellProgress)

    init {
        orientation = HORIZONTAL
        listOf(sendContainer, sellContainer, experienceButton, moreOptionsButton).forEach {
            // Width 0 with weight 1 splits the row equally among shown slots, since a GONE slot
            // takes no share: with only send and sell shown, each gets half.
            addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    private fun withProgress(button: MaterialButton, progress: ProgressBar) = FrameLayout(context).apply {
        addView(button, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        // Added second, the spinner draws above the button's centre.
        addView(progress, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /**
     * Calling again replaces all four listeners, including one set by setupSellForSeatgeek.
     */
    fun setViews(presenter: TmxTicketsPagerContract.Presenter) {
        sendTicketsButton.setOnClickListener { presenter.handleTransfer() }
        sellTicketsButton.setOnClickListener { presenter.handleSell() }
        experienceButton.setOnClickListener { presenter.experienceBtnClick() }
        moreOptionsButton.setOnClickListener { presenter.onMoreOptionsTapped() }
    }

    /**
     * Returns the handler's intent without starting it, so launching is the caller's job;
     * startResale does the same with sell.
     */
    fun startTransfer(eventId: String, webViewSdkHandler: TransferSellHandler): Intent = webViewSdkHandler.transfer(eventId)

    fun startResale(eventId: String, webViewSdkHandler: TransferSellHandler): Intent = webViewSdkHandler.sell(eventId)

    fun getSendBtnLocationOnScreen(location: IntArray) = sendTicketsButton.getLocationOnScreen(location)

    /**
     * An alias of setSendButtonVisibility; displaySellActionButton likewise aliases the sell one.
     */
    fun displaySendActionButton(show: Boolean) = setSendButtonVisibility(show)

    fun setSendButtonVisibility(visible: Boolean) {
        sendContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setSendTicketsState(enable: Boolean) {
        sendTicketsButton.isEnabled = enable
    }

    fun setTransferButtonProgress(isLoading: Boolean) = showProgress(sendTicketsButton, sendProgress, isLoading)

    fun displaySellActionButton(show: Boolean) = setSellButtonVisibility(show)

    fun setSellButtonVisibility(visible: Boolean) {
        sellContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setSellButtonState(enable: Boolean) {
        sellTicketsButton.isEnabled = enable
    }

    fun setResaleButtonProgress(isLoading: Boolean) = showProgress(sellTicketsButton, sellProgress, isLoading)

    /**
     * Tickets resold through SeatGeek: the sell button opens its page instead of the resale flow.
     */
    fun setupSellForSeatgeek(onClick: () -> Unit) {
        // Both label and tap are replaced, with no way back here, except that a later setViews
        // restores the presenter listener.
        sellTicketsButton.setText(R.string.tickets_sell_with_seatgeek)
        sellTicketsButton.setOnClickListener { onClick() }
    }

    fun displayExperienceActionButton(show: Boolean) {
        experienceButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setExperienceButtonState(enable: Boolean) {
        experienceButton.isEnabled = enable
    }

    fun displayMoreOptionsButton(show: Boolean) {
        moreOptionsButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setMoreOptionsButtonState(enable: Boolean) {
        moreOptionsButton.isEnabled = enable
    }

    // The button's text is cleared while its spinner shows and put back afterwards.
    private fun showProgress(button: MaterialButton, progress: ProgressBar, isLoading: Boolean) {
        // The label is saved into the tag only when the spinner goes from hidden to shown, so a
        // repeated true never saves the empty text over the real label.
        if (isLoading && progress.visibility != View.VISIBLE) {
            button.tag = button.text
            button.text = ""
        } else if (!isLoading && progress.visibility == View.VISIBLE) {
            // Restored only on the shown-to-hidden change; if the tag holds no CharSequence the
            // label becomes null, which a TextView shows as empty.
            button.text = button.tag as? CharSequence
        }
        progress.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
