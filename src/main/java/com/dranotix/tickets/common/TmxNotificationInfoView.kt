/*
 * A Fragment that shows one error or information screen, chosen by a NotificationInfoState passed
 * in its arguments Bundle. onCreateView inflates the binding and decides whether the
 * account-switch presenter shows its view. For the tickets-list error type it also puts a custom
 * action bar in place, with a back or cancel icon, and reads the status code and description.
 * onViewCreated then reads the state and fills in the image, message, details text and retry
 * button. For the third-party ticket states it builds a SpannableStringBuilder and a map from link
 * text to target, which modifySpannableString turns into clickable spans. The retry button passes
 * the state to the host's retryCallback, and the AfterAction it returns may post a fragment result
 * to the parent.
 */
package com.dranotix.tickets.common

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment

import com.fullstory.FS
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentErrorViewBinding
import com.dranotix.tickets.eventlist.AccountSwitchPresenter
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CountryHelper
import com.dranotix.tickets.util.TMTicketsThemeUtil

import java.util.Locale

/**
 * Built through newInstance with an arguments Bundle. The host assigns retryCallback to handle the
 * retry button, and the fragment reads every other input from the arguments.
 */
@Suppress("ConstPropertyName")
class TmxNotificationInfoView : Fragment() {

    /**
     * Lazy so that requireActivity runs only on first use in onCreateView, when the fragment is
     * attached.
     */
    private val accountSwitchPresenter: AccountSwitchPresenter by lazy { AccountSwitchPresenter(requireActivity()) }
    private var _binding: TicketsFragmentErrorViewBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns _binding, and so do the view
     * getters below that go through it.
     */
    private val binding get() = _binding!!

    /**
     * Reassigned from arguments with an as? cast, so a missing or wrongly typed argument leaves it
     * null; the when in onViewCreated handles null like UNKNOWN.
     */
    private var mNotificationInfoState: NotificationInfoState? = NotificationInfoState.UNKNOWN

    /**
     * Stays null unless the error type is event list or tickets list and the arguments hold a
     * non-zero "statusCode".
     */
    private var statusCode: Int? = null
    private var description: String? = null
    /**
     * Set only in the tickets-list branch of onCreateView, so it stays false for every other error
     * type.
     */
    private var mIsMobileTransfer: Boolean = false 
    
    /**
     * Assigned only when the custom action bar is in place, so every titleView?.setText call is a
     * no-op otherwise.
     */
    private var titleView : TextView? = null

    private val errorStateImageView get() =  binding.ticketsIvErrorState

    private val mBtnRetry get() = binding.ticketsBtnRetry
    private val mRetryProgress get() = binding.ticketsRetryProgress
    private val mTvErrorDetails get() = binding.ticketsTvErrorDetails
    private val mTvErrorMessage get() = binding.ticketsTvErrorMessage
    private val mTvStatusCode get() = binding.ticketsTvStatusCodeId

    /**
     * Receives the current state and returns an AfterAction. While it is null, tapping retry does
     * nothing.
     */
    var retryCallback: ((NotificationInfoState?) -> AfterAction)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TicketsFragmentErrorViewBinding.inflate(layoutInflater, container, false)

        val view = binding.root
        // Reading with a default of "" makes a missing key unequal to every constant, and null
        // arguments give null, which is also unequal, so all three flags fall back to false.
        val isFragmentForTicketsList = arguments?.getString(ERROR_TYPE, "") == ERROR_TICKETS_LIST
        val isFragmentForEventList = arguments?.getString(ERROR_TYPE, "") == ERROR_EVENT_LIST
        val isDualLoginError = arguments?.getString(ERROR_TYPE, "") == ERROR_DUAL_LOGIN

        // The account-switch view is hidden for the TM app, the tickets list, dual-login errors
        // and the UK host environment; in every other case the presenter takes the view.
        if (CommonUtils.checkIfTmApp(context) || isFragmentForTicketsList || isDualLoginError ||
            (ConfigManager.getInstance(activity).getHostEnvironment() == TicketsSDKSingleton.HostEnvironment.UK)) {
            accountSwitchPresenter.hideView(view)
        } else {
            accountSwitchPresenter.takeView(view)
        }

        if (isFragmentForTicketsList) {
            // Safe cast, because supportActionBar exists only on AppCompatActivity; with any other
            // activity the whole action-bar block is skipped.
            val activity = this.activity as? AppCompatActivity?
            activity?.supportActionBar?.apply {
                setDisplayShowCustomEnabled(true)
                setDisplayShowTitleEnabled(false)
                setCustomView(R.layout.tickets_tickets_action_bar)
                val customView = this.customView
                customView.apply {
                    titleView = findViewById<TextView?>(R.id.tickets_actionbar_title)
                    val mTextColor = TMTicketsThemeUtil.getTheme(this@TmxNotificationInfoView.context).color
                    titleView?.setTextColor(mTextColor)
                    // The state is read here, ahead of onViewCreated, because the choice of icon
                    // just below depends on it.
                    mNotificationInfoState = (arguments?.getSerializable(NOTIFICATION_INFO_STATE) as? NotificationInfoState)
                    mIsMobileTransfer = arguments?.getBoolean(NOTIFICATION_INFO_3PE_IS_MOBILE_TRANSFER, false) ?: false
                    // Example: CONFIRMED with mobile transfer false gives the cancel icon, while
                    // the same state with mobile transfer true gives the back arrow.
                    val isCancelIcon =
                        (mNotificationInfoState == NotificationInfoState.THIRD_PARTY_TICKET_STATE_COMPLETED ||
                                mNotificationInfoState == NotificationInfoState.THIRD_PARTY_TICKET_STATE_CONFIRMED ||
                                mNotificationInfoState == NotificationInfoState.THIRD_PARTY_TICKET_STATE_TICKET_NOTIFICATION)
                            && !mIsMobileTransfer
                    val backButton: ImageView = findViewById(R.id.tickets_action_bar_back)
                    // Back Icon for Tickets List
                    val icon =
                        ContextCompat.getDrawable(
                            requireContext(),
                            if (isCancelIcon) R.drawable.tickets_ic_cancel_white else R.drawable.tickets_ic_arrow_back
                        )
                    // Tinted with the theme colour so that the icon matches the title text colour
                    // set above.
                    icon?.let { DrawableCompat.setTint(it, mTextColor) }
                    backButton.setImageDrawable(icon)
                    backButton.setOnClickListener {
                        this@TmxNotificationInfoView.activity?.onBackPressed()
                    }
                }
            }
        }
        if (isFragmentForEventList || isFragmentForTicketsList) {
            // A missing key reads as 0 and becomes null, while a value such as 404 is kept as is.
            statusCode = arguments?.getInt("statusCode", 0)?.let {
                if (it != 0) it else null
            }
            description = arguments?.getString("description", null)
        }
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        val activity = activity

        // Without an activity or arguments none of the views are filled in, but the retry listener
        // below is still attached.
        if (activity != null && null != args) {
            mNotificationInfoState = args.getSerializable(NOTIFICATION_INFO_STATE) as? NotificationInfoState
            // mutableMapOf keeps insertion order, so spans are applied in the order links are
            // added. Repeating a link text overwrites its earlier target.
            val linkMap = mutableMapOf<String, String>()

            // Declared as var because the CONFIRMED branch may swap in a fresh builder.
            var textHelper = SpannableStringBuilder()
            when (mNotificationInfoState) {
                NotificationInfoState.OFFLINE_ERROR -> {
                    setErrorStateImage(errorStateImageView, R.drawable.tickets_connection_error_icon)

                    mTvErrorMessage.setText(R.string.tickets_tmx_error_view_offline_error)
                    mBtnRetry.setText(R.string.tickets_tmx_error_view_button_try_again)
                }

                NotificationInfoState.ZERO_TICKETS_ERROR -> {
                    setErrorStateImage(errorStateImageView, R.drawable.tickets_icon_find)
                    mTvErrorMessage.text = getZeroTicketsText()
                    mBtnRetry.setText(R.string.tickets_tmx_error_view_button_refresh)
                    mBtnRetry.visibility = View.VISIBLE
                    mTvErrorDetails.setText(R.string.tickets_tmx_error_view_zero_tickets_detail)
                    mTvErrorDetails.visibility = View.VISIBLE
                }

                NotificationInfoState.GENERIC_ERROR -> {
                    mTvStatusCode.visibility = View.VISIBLE
                    // Shows the status code line and fills it from statusCode and description, the
                    // two values read in onCreateView.
                    if (statusCode != 0) mTvStatusCode.text = getString(R.string.generic_error, statusCode, description)
                    setErrorStateImage(errorStateImageView, R.drawable.tickets_icon_something_wrong)
                    mTvErrorMessage.setText(R.string.tickets_tmx_error_view_generic_error)
                    mBtnRetry.setText(R.string.tickets_tmx_error_view_button_try_again)
                }

                // The three dual-login states share the generic error image, message and try-again
                // label.
                NotificationInfoState.DUAL_LOGIN_ERROR_FATAL,
                NotificationInfoState.DUAL_LOGIN_ERROR_APIGEE,
                NotificationInfoState.DUAL_LOGIN_ERROR_JS -> {
                    setErrorStateImage(errorStateImageView, R.drawable.tickets_icon_something_wrong)
                    mTvErrorMessage.setText(R.string.tickets_tmx_error_view_generic_error)
                    mBtnRetry.setText(R.string.tickets_tmx_error_view_button_try_again)
                }

                NotificationInfoState.VOIDED_ORDER_ERROR -> {
                    setErrorStateImage(errorStateImageView, R.drawable.tickets_icon_voided_tickets)
                    mTvErrorMessage.setText(R.string.tickets_tmx_error_view_voided_order_error)
                    // With the retry button gone, this screen offers no action.
                    mBtnRetry.visibility = View.GONE
                }

                NotificationInfoState.PAST_EVENT_EMPTY_TICKET -> {
                    setErrorStateImage(
                        errorStateImageView, R.drawable.tickets_icon_voided_tickets
                    )
                    mTvErrorMessage.setText(R.string.tickets_tmx_error_view_past_event_empty_tickets)
                    mBtnRetry.visibility = View.GONE
                }

                NotificationInfoState.THIRD_PARTY_TICKET_STATE_COMPLETED -> {
                    // The defaults are "-" for the tracking number and "" for the URL. An empty
                    // URL matches no prefix in modifySpannableString, so the number then stays
                    // plain text.
                    val upsTrackingNumber =
                        args.getString(NOTIFICATION_INFO_3PE_UPS_TRACKING_NUMBER, "-")
                    val upsTrackingURL = args.getString(NOTIFICATION_INFO_3PE_UPS_TRACKING_URL, "")
                    val isFlashSeat = args.getBoolean(NOTIFICATION_INFO_3PE_IS_FLASH_SEAT, false)
                    val isUps = args.getBoolean(NOTIFICATION_INFO_3PE_IS_UPS, false)
                    val titleText: Int
                    val messageText: Int
                    // Order of precedence: UPS, then Flash Seat, then mobile transfer, then the
                    // plain case. Example: with both isUps and isFlashSeat true, only the UPS text
                    // is shown.
                    if (isUps) {
                        titleText = R.string.tickets_tracking_info
                        messageText = R.string.tickets_tracking_information
                        val upsTicketMessage = getString(
                            R.string.tickets_third_party_ticket_notification_ups_complete_text,
                            upsTrackingNumber
                        )
                        textHelper.append(upsTicketMessage)
                        // The tracking number itself becomes the link text, so it must appear
                        // inside upsTicketMessage for the span to be found.
                        linkMap[upsTrackingNumber] = upsTrackingURL
                        modifySpannableString(textHelper, linkMap)
                    } else if (isFlashSeat) {
                        val link_one = getString(R.string.tickets_third_party_ticket_notification_flash_seats_complete_link1)
                        val link_two = getString(R.string.tickets_third_party_ticket_notification_flash_seats_complete_link2)
                        titleText = R.string.tickets_more_info
                        messageText = R.string.tickets_third_party_ticket_notification_flash_seats_complete_message
                        val flashSeatTicketMessage = getString(R.string.tickets_third_party_ticket_notification_flash_seats_complete_text, link_one, link_two)
                        textHelper.append(flashSeatTicketMessage)
                        val eventSource = args.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE) as EventSource?
                        val helpCenterUrl = if (isCurrentUserCanadian(eventSource)) {
                            "https://help.vendor-ca.example/s/article/resale?language=FR"
                        } else {
                            "https://help.vendor.example/s/article/resale"
                        }
                        // Example: the locale en_US becomes "en-US", which is appended as
                        // "?lang=en-US" to the chosen help-centre URL.
                        val customUrl = "$helpCenterUrl?lang=${Locale.getDefault().toString().replace("_", "-")}"
                        // The "app:" prefix makes modifySpannableString launch this package, or
                        // open its store page if it is not installed.
                        linkMap[link_one] = "app:com.flashseats.v2"
                        linkMap[link_two] = customUrl
                        modifySpannableString(textHelper, linkMap)
                    } else if (mIsMobileTransfer) {
                        // Each pass stores a helper-supplied link and its text in linkMap and
                        // replaces dynamicString with the helper's result. The do-while runs at
                        // least once, even when no "<a" is present, and ends once no "<a" remains.
                        var dynamicString = args.getString(NOTIFICATION_INFO_DETAILS_TEXT, "")
                        messageText = R.string.tickets_third_party_mobile_transfer_ticket_completed_more_info_title
                        val notificationInfoViewHelper = TmxNotificationInfoViewHelper()

                        do {
                            val link = notificationInfoViewHelper.getUrlFromDynamicString(dynamicString)
                            val text = notificationInfoViewHelper.getMessageLink(dynamicString)
                            dynamicString = notificationInfoViewHelper.removeHtmlFromDynamicString(dynamicString, text)
                            linkMap[text] = link
                        } while (dynamicString.contains(LINK_TAG_PREFIX))
                        textHelper.append(dynamicString)
                        val clickHere = getString(R.string.tickets_third_party_ticket_notification_flash_seats_complete_link2)
                        val  mobileTransferHelp = getString(R.string.tickets_third_party_mobile_transfer_completed_more_info_text, clickHere)
                        textHelper.append("\n\n")
                        textHelper.append(mobileTransferHelp)

                        val eventSource = args.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE) as EventSource?
                        linkMap[clickHere] = getTicketNotificationHelpCenterUrl(eventSource)
                        modifySpannableString(textHelper, linkMap)
                        // -1 marks that there is no title, so the check below clears the title
                        // text instead of setting a resource.
                        titleText = -1
                    } else {
                        titleText = R.string.tickets_where_can_I_see_my_seat_info
                        messageText = R.string.tickets_your_seat_info_is_on_the_pdf
                        val seatInfo = getString(R.string.tickets_your_seats_ready)
                        textHelper.append(seatInfo)
                    }
                    if(titleText != -1) titleView?.setText(titleText)
                       else titleView?.text = ""

                    // Only UPS gets the delivery icon; every other completed variant uses the
                    // ticket icon.
                    if (isUps) {
                        setErrorStateImage(errorStateImageView, R.drawable.tickets_ups_delivery_icon)
                    } else {
                        setErrorStateImage(errorStateImageView, R.drawable.tickets_ic_ticket_icon_bg)
                    }
                    mTvErrorMessage.setText(messageText)
                    mTvErrorDetails.text = textHelper
                    // LinkMovementMethod is needed so that the spans in the details text receive
                    // taps.
                    mTvErrorDetails.movementMethod = LinkMovementMethod.getInstance()
                    mTvErrorDetails.setLinkTextColor(ContextCompat.getColor(requireActivity(), R.color.tickets_tm_brand_blue))
                    mTvErrorDetails.gravity = Gravity.START
                    mTvErrorDetails.visibility = View.VISIBLE
                    mBtnRetry.visibility = View.GONE
                }
                NotificationInfoState.THIRD_PARTY_TICKET_STATE_CONFIRMED -> {
                    val isFlashSeat = args.getBoolean(NOTIFICATION_INFO_3PE_IS_FLASH_SEAT,false)
                    val isUps = args.getBoolean(NOTIFICATION_INFO_3PE_IS_UPS,false)
                    // UPS and Flash Seat share the same text and links here: the first link opens
                    // the app deep link and the second opens the help-centre article.
                    if(isFlashSeat || isUps) {
                        setErrorStateImage(errorStateImageView, R.drawable.tickets_ic_ticket_icon_bg)
                        val linkOneText = getString(R.string.tickets_third_party_ticket_progress_flash_seats_link1)
                        val docTypeText = getString(R.string.tickets_third_party_ticket_progress_flash_seats_link2)
                        val ticketText = getString(R.string.tickets_third_party_ticket_progress_flash_seats_text, linkOneText, docTypeText)
                        textHelper.append(ticketText)
                        val deeplinkUrl = "app:com.flashseats.v2"
                        val checkListUrl: String = getTicketNotificationHelpCenterUrl(args.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE) as EventSource?)
                        linkMap[linkOneText] = deeplinkUrl
                        linkMap[docTypeText] = checkListUrl
                        modifySpannableString(textHelper, linkMap)
                    }
                    else if (mIsMobileTransfer) {
                        setErrorStateImage(errorStateImageView, R.drawable.tickets_ic_ticket_icon_bg)
                        // The PDF link text is placed inside the progress message, and the span
                        // then attaches to that substring.
                        val pdfText =
                            getString(R.string.tickets_third_party_ticket_progress_flash_seats_link2)
                        val truncatedPdfText =
                            getString(
                                R.string.tickets_third_party_mobile_transfer_ticket_progress_text,
                                pdfText
                            )
                        textHelper.append(truncatedPdfText)
                        val checkListUrl: String = getTicketNotificationHelpCenterUrl(args.getSerializable(
                            NOTIFICATION_INFO_EVENT_SOURCE) as EventSource?)
                        linkMap[pdfText] = checkListUrl
                        modifySpannableString(textHelper, linkMap)
                    }
                    else {
                        setErrorStateImage(errorStateImageView, R.drawable.tickets_seat_icon_bg)
                    }
                    titleView?.setText(if (isFlashSeat || mIsMobileTransfer) R.string.tickets_more_info else  R.string.tickets_why_dont_I_have_a_seat)
                    mTvErrorMessage.setText(if (isFlashSeat || mIsMobileTransfer) R.string.tickets_third_party_ticket_progress_flash_seats_message else R.string.tickets_your_seats_are_on_the_way)
                    // When neither Flash Seat nor mobile transfer is set, the details become a
                    // fresh builder holding one plain string. This replaces anything appended
                    // above, including the UPS-only text.
                    if (!isFlashSeat && !mIsMobileTransfer) textHelper = SpannableStringBuilder(getString(R.string.tickets_once_ready_you_can_view_your_seat_number_on_the_ticket))
                    mTvErrorDetails.text = textHelper
                    mTvErrorDetails.movementMethod = LinkMovementMethod.getInstance()
                    mTvErrorDetails.setLinkTextColor(ContextCompat.getColor(requireActivity(), R.color.tickets_tm_brand_blue))
                    mTvErrorDetails.gravity = Gravity.START
                    mTvErrorDetails.visibility = View.VISIBLE
                    mBtnRetry.visibility = View.GONE
                }
                NotificationInfoState.THIRD_PARTY_TICKET_STATE_TICKET_NOTIFICATION -> {
                    val isFlashSeat = args.getBoolean(NOTIFICATION_INFO_3PE_IS_FLASH_SEAT,false)
                    val isUps = args.getBoolean(NOTIFICATION_INFO_3PE_IS_UPS,false)
                    if(isFlashSeat || isUps) {
                        val linkText = getString(R.string.tickets_third_party_ticket_notification_flash_seats_link_text)
                        val ticketText = getString(R.string.tickets_third_party_ticket_notification_flash_seats_text, linkText)
                        val resalePolicyUrl = getTicketNotificationHelpCenterUrl(args.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE) as EventSource?)
                        // Same locale form as elsewhere. en_US becomes "lang=en-US", joined to the
                        // URL with "&" if it already has a query string, otherwise with "?".
                        val listOfLocale = "lang=" + Locale.getDefault().toString().replace("_", "-")
                        val finalResalePolicyUrl = resalePolicyUrl + (if (resalePolicyUrl.contains("?")) "&" else "?") + listOfLocale
                        textHelper.append(ticketText)
                        linkMap[linkText] = finalResalePolicyUrl
                        modifySpannableString(textHelper, linkMap)
                    } else if (mIsMobileTransfer) {
                        setErrorStateImage(errorStateImageView, R.drawable.tickets_ic_ticket_icon_bg)
                        val clickHereText = getString(R.string.tickets_third_party_mobile_transfer_delayed_link)
                        val truncateHereText = getString(R.string.tickets_third_party_mobile_transfer_ticket_delayed_more_info_content,
                            clickHereText)
                        textHelper.append(truncateHereText)
                        val checkListUrl: String = getTicketNotificationHelpCenterUrl(
                            args.getSerializable(
                            NOTIFICATION_INFO_EVENT_SOURCE) as EventSource?)
                        linkMap[clickHereText] = checkListUrl
                        modifySpannableString(textHelper, linkMap)
                    } else {
                        mTvErrorMessage.setText(R.string.tickets_your_seats_are_on_the_way)
                        val customDeepLinkText = getString(R.string.tickets_third_party_ticket_notification_state_message_second_part)
                        val ticketText = getString(R.string.tickets_third_party_ticket_notification_state_message_first_part, customDeepLinkText)
                        // Starts with "http:", so modifySpannableString turns it into a URL span
                        // like the https links.
                        val customerServiceUrl = "http://www.vendor.example/h/customer-service.html?tm_link=help_nav_4_contact"
                        linkMap[customDeepLinkText] = customerServiceUrl
                        textHelper.append(ticketText)
                        modifySpannableString(textHelper, linkMap)
                    }

                    mTvErrorDetails.text = textHelper
                    mTvErrorDetails.movementMethod = LinkMovementMethod.getInstance()
                    mTvErrorDetails.setLinkTextColor(ContextCompat.getColor(requireActivity(), R.color.tickets_tm_brand_blue))
                    mTvErrorDetails.gravity = Gravity.START
                    mTvErrorDetails.visibility = View.VISIBLE

                    titleView?.setText(if (isFlashSeat || mIsMobileTransfer) R.string.tickets_more_info else R.string.tickets_why_dont_I_have_a_seat)
                    setErrorStateImage(errorStateImageView,
                        if (isUps) R.drawable.tickets_ticket_exclamation_grey_bg_icon
                        else R.drawable.tickets_ic_ticket_icon_bg)
                    // The message line is hidden only for Flash Seat.
                    mTvErrorMessage.visibility = if (isFlashSeat) View.GONE else View.VISIBLE
                    mBtnRetry.visibility = View.GONE
                }

                NotificationInfoState.RESALE_LIST_PRICE_INFO -> {
                    // This state sets the activity title rather than titleView.
                    activity.setTitle(R.string.tickets_about_ticket_sell_price)
                    mTvErrorDetails.visibility = View.VISIBLE
                    mTvErrorDetails.setText(R.string.tickets_buyers_fee_and_commission_explanation)
                    setErrorStateImage(errorStateImageView, R.drawable.tickets_ic_ticket_icon_bg)
                    mTvErrorMessage.setText(R.string.tickets_buyers_fee_and_commission)
                    mBtnRetry.visibility = View.GONE
                }

                NotificationInfoState.OBSOLETE_MODERN_ACCOUNTS_LOGIN -> {
                    setErrorStateImage(errorStateImageView, R.drawable.tickets_ticket_exclamation_grey_bg_icon)
                    mTvErrorMessage.setText(R.string.tickets_tmx_error_view_obsolete_modern_accounts_login)
                    // The button is relabelled to log out, but a tap still goes through
                    // retryCallback with this state.
                    mBtnRetry.setText(R.string.tickets_logout)
                }

                // No views are changed, so the layout keeps its defaults.
                NotificationInfoState.UNKNOWN, null -> {}
            }
        }
        mBtnRetry.setOnClickListener {
            if (retryCallback != null) {
                // The button is hidden and the progress indicator shown before the callback runs.
                // This fragment never reverts them, whatever the callback returns.
                mBtnRetry.visibility = View.GONE
                mRetryProgress.visibility = View.VISIBLE
                val afterAction = retryCallback?.invoke(mNotificationInfoState)
                // Only REPLACE_WITH_EVENTS_FRAGMENT leads to an action here; NONE or a null result
                // leaves the progress indicator showing.
                if (afterAction == AfterAction.REPLACE_WITH_EVENTS_FRAGMENT) {
                    replaceEventsFragment()
                }
            }
        }
    }

    /**
     * Every state branch sets the top image through this method, passing the view and the drawable
     * id on to FS.Resources_setImageResource.
     */
    private fun setErrorStateImage(imageView: AppCompatImageView, drawableId: Int) {
        if (imageView is ImageView) {
            FS.Resources_setImageResource(imageView, drawableId);
        } else {
            imageView.setImageResource(drawableId)
        }
    }

    /**
     * Links the first occurrence of linkText. Precondition: linkText must occur in the builder,
     * because an indexOf of -1 would make replace fail. Swapping underscores for spaces keeps the
     * length, so start and end stay valid. Example: "Flash_Seats" at index 20 becomes "Flash
     * Seats" with a span over 20..31.
     */
    private fun SpannableStringBuilder.addSpannableWithUrl(linkText: String, url : String) {
        val start = this.toString().indexOf(linkText)
        val end = start + linkText.length
        //replacing underscores with a space
        val stylizedText = linkText.replace("_", " ")
        this.replace(start, end, stylizedText)
        setSpan(
            object : URLSpan(url) {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Link colour comes from setLinkTextColor on the TextView; only the underline
                    // is removed.
                    ds.isUnderlineText = false
                }
            },
            start, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Canadian users get the French resale article and everyone else gets the default article.
     */
    private fun getTicketNotificationHelpCenterUrl(eventSource: EventSource?): String {
        return if (isCurrentUserCanadian(eventSource)) {
            "https://help.vendor-ca.example/s/article/resale?language=FR"
        } else {
            "https://help.vendor.example/s/article/resale"
        }
    }

    /**
     * Example: with sportTeamName "Hawks" and a non-empty venueId, the team-specific text is
     * formatted with "Hawks". An empty team name, or empty attractionId and venueId, falls back to
     * the generic text.
     */
    private fun getZeroTicketsText(): String {
        val loginConfig = ConfigManager.getInstance(activity).getLoginConfiguration(
            TMLoginApi.BackendName.ARCHTICS)
        if (loginConfig.sportTeamName.isNullOrEmpty().not()) {
            if (loginConfig.attractionId.isNullOrEmpty().not() || loginConfig.venueId.isNullOrEmpty().not())
                return getString(R.string.tickets_tmx_error_view_zero_tickets_error_team, loginConfig.sportTeamName)
        }
        return getString(R.string.tickets_tmx_error_view_zero_tickets_error)
    }

    /**
     * The CountryHelper result -1 means the account country could not be settled, so the device
     * locale's country is compared with "CA", ignoring case. Otherwise only 1 counts as Canadian.
     */
    private fun isCurrentUserCanadian(eventSource: EventSource?): Boolean {
        val resultAccountPreferredCountry =
            CountryHelper.isCountryMatches(context, "CA", eventSource)
        return if (resultAccountPreferredCountry != -1) {
            resultAccountPreferredCountry == 1
        } else Locale.getDefault().country.equals("CA", true)
    }

    /**
     * Handles each link-text entry in insertion order. http: and https: targets get URL spans, and
     * app: targets get click spans; any other target, such as "", leaves its text plain.
     */
    private fun modifySpannableString(textHelper: SpannableStringBuilder, linkMap: MutableMap<String, String>) {
        for ((text, link) in linkMap) {
            when {
                link.startsWith(LINK_PREFIX_HTTP) || link.startsWith(LINK_PREFIX_HTTPS) -> {
                    textHelper.addSpannableWithUrl(text, link)
                }

                link.startsWith(LINK_PREFIX_APP) -> {
                    // Example: "app:com.flashseats.v2" gives the package name "com.flashseats.v2".
                    val packageName = link.substring(LINK_PREFIX_APP.length)
                    CommonUtils.addSpannableWithClick(textHelper, text) {
                        if (CommonUtils.isAppInstalled(requireContext(), packageName)) {
                            CommonUtils.launchApplication(requireContext(), packageName)
                        } else {
                            try {
                                // Opens the package's store page when the package is not
                                // installed. If no activity can handle the intent, the exception
                                // is caught and the tap does nothing.
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
                            } catch (e: ActivityNotFoundException) {
                                // no app can open the store page
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Passed in arguments as a Serializable, which every Kotlin enum is, and read back with an as?
     * cast in both lifecycle methods.
     */
    enum class NotificationInfoState {
        OFFLINE_ERROR,
        ZERO_TICKETS_ERROR,
        GENERIC_ERROR,
        VOIDED_ORDER_ERROR,
        PAST_EVENT_EMPTY_TICKET,
        RESALE_LIST_PRICE_INFO,
        DUAL_LOGIN_ERROR_FATAL,
        DUAL_LOGIN_ERROR_APIGEE,
        DUAL_LOGIN_ERROR_JS,
        THIRD_PARTY_TICKET_STATE_COMPLETED,
        THIRD_PARTY_TICKET_STATE_CONFIRMED,
        THIRD_PARTY_TICKET_STATE_TICKET_NOTIFICATION,
        OBSOLETE_MODERN_ACCOUNTS_LOGIN,
        UNKNOWN
    }

    /**
     * Returned by retryCallback to tell this fragment what to do after a retry.
     */
    enum class AfterAction {
        NONE,
        REPLACE_WITH_EVENTS_FRAGMENT
    }

    private fun replaceEventsFragment() {
        // isAdded is checked first because parentFragmentManager throws when the fragment is not
        // attached.
        if (isAdded) {
            val bundle = Bundle(0)
            // Posts an empty result under "reset_event_fragment"; whichever listener the parent
            // registered under that key receives it.
            parentFragmentManager.setFragmentResult("reset_event_fragment", bundle)
        }
    }

    /**
     * Argument keys that callers put into the Bundle handed to newInstance, together with the link
     * prefixes checked by modifySpannableString.
     */
    companion object {
        const val ERROR_EVENT_LIST: String = "event_list_error"
        const val ERROR_TICKETS_LIST: String = "tickets_list_error"
        const val ERROR_TYPE: String = "error_type_key"
        const val NOTIFICATION_INFO_STATE: String = "notification_info_state_key"
        const val NOTIFICATION_INFO_3PE_UPS_TRACKING_NUMBER: String =
            "notification_info_3pe_ups_tracking_number"
        const val NOTIFICATION_INFO_3PE_UPS_TRACKING_URL: String =
            "notification_info_3pe_ups_tracking_url"
        const val NOTIFICATION_INFO_3PE_IS_FLASH_SEAT: String =
            "notification_info_3pe_is_flash_seat"
        const val NOTIFICATION_INFO_3PE_IS_UPS: String = "notification_info_3pe_is_ups"
        const val NOTIFICATION_INFO_EVENT_SOURCE: String = "notification_info_event_source"
        const val NOTIFICATION_INFO_3PE_IS_MOBILE_TRANSFER: String = "notification_info_3pe_is_mobile_transfer"
        const val NOTIFICATION_INFO_DETAILS_TEXT: String = "notification_info_details_text"
        const val ERROR_DUAL_LOGIN: String = "dual_login_error"

        private const val LINK_PREFIX_HTTP = "http:"
        private const val LINK_PREFIX_HTTPS = "https:"
        private const val LINK_PREFIX_APP = "app:"
        /**
         * The mobile-transfer parsing loop keeps running while the details text still contains
         * this marker.
         */
        private const val LINK_TAG_PREFIX = "<a"

        @JvmStatic
        fun newInstance(args: Bundle?): TmxNotificationInfoView {
            return TmxNotificationInfoView().apply {
                args?.let { arguments = it }
            }
        }
    }
}
