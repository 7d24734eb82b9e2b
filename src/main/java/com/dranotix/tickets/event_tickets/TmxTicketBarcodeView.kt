/*
 * Shows a single event ticket inside a Fragment. It reads an EventTicket from the fragment
 * arguments, wraps it in a TmxTicketBarcodeModel, and implements the view contract that
 * TmxTicketBarcodePresenter calls to fill the layout with seat labels, delivery info, a
 * secure-entry barcode, wallet buttons and branding colors. The model, the presenter and their
 * dependencies are all created lazily. Once the view exists, onViewCreated attaches this view to
 * the presenter and starts it inside a coroutine. The main binding is valid only between
 * onCreateView and onDestroyView, and most display methods inflate a child layout and append it to
 * the shared barcode wrapper. Render analytics are sent once from onCreate and then again on each
 * later resume.
 */
package com.dranotix.tickets.event_tickets

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.fullstory.FS
import com.dranotix.presence.RetVersion
import com.dranotix.tickets.R
import com.dranotix.tickets.common.getActivity
import com.dranotix.tickets.databinding.TicketsFragmentTicketWithDeliveryOptionBinding
import com.dranotix.tickets.databinding.TicketsViewAssignBarcodeBinding
import com.dranotix.tickets.databinding.TicketsViewBarcodeDeliveryOptionBinding
import com.dranotix.tickets.databinding.TicketsViewBarcodeSeatDataBinding
import com.dranotix.tickets.databinding.TicketsViewSecureEntryBinding
import com.dranotix.tickets.databinding.TicketsViewSuperbowlTicketBinding
import com.dranotix.tickets.databinding.TicketsViewTicketDelayedBinding
import com.dranotix.tickets.event_tickets.TMXSeatData.SeatRestriction
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.Delivery
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventanalytic.AnalyticsApi
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.ZalraBexUI
import com.dranotix.tickets.safetix.GoogleSignInClient
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.TMTicketsBrandingColor
import com.dranotix.tickets.util.TmxWebUriHelper

import kotlinx.coroutines.launch

import java.util.Locale

/**
 * Passive view for the presenter, which decides what to show and calls the display methods. Every
 * display method except the two wallet-button ones reads the main binding, so they must run while
 * the view exists.
 */
internal class TmxTicketBarcodeView : Fragment(), TmxTicketBarcodeContract.View {
    /**
     * The first access happens in onCreate through sendRenderBarcodeToAnalytics. That access also
     * forces model and eventTicket to load, so a missing ticket argument fails as early as
     * onCreate.
     */
    private val mPresenter: TmxTicketBarcodePresenter by lazy {
        // The label object's getters call getString on every read, so the presenter must read them
        // only while the fragment is attached to a context.
        TmxTicketBarcodePresenter(
            model,
            configManager,
            object : SeatSupressionLabels {
                override val defaultRowLabel: String
                    get() = getString(R.string.tickets_row_label)

                override val defaultSeatLabel: String
                    get() = getString(R.string.tickets_seat_label)

                override val defaultSectionLabel: String
                    get() = getString(R.string.tickets_section_label)

                override val displayRowLabel: String?
                    get() = model.eventTicket.mRowLabel.getDisplayTextForLabel()

                // A null seat info becomes an empty string, unlike the row and section labels,
                // which can stay null.
                override val displaySeatLabel: String?
                    get() = model.eventTicket.getSeatInfo() ?: ""

                override val displaySectionLabel: String?
                    get() = model.eventTicket.mSectionLabel.getDisplayTextForLabel()

                override val generalAdmission: String
                    get() = getString(R.string.tickets_general_admission_label)
            }
        )
    }

    /**
     * Pulls the serialized ticket from the arguments. If the bundle is absent, the key is missing
     * or the value is of another type, this throws IllegalArgumentException on first access.
     */
    private val eventTicket: EventTicket by lazy {
        arguments?.getSerializable("ticket_info_object_key").let {
            if (it is EventTicket) {
                it
            } else {
                null
            }
        } ?: throw IllegalArgumentException("barcode ticket cannot be null")
    }
    /**
     * Uses the nullable context, so it must be first touched while the fragment is attached.
     */
    private val configManager: ConfigManager by lazy {
        ConfigManager.getInstance(context)
    }
    /**
     * Stays true until the first onStop. This lets onResume skip the render event that onCreate
     * already sent.
     */
    private var firstTimeOpen: Boolean = true
    private val proxyAnalyticsApi: AnalyticsApi by lazy {
        TmxProxyAnalyticsApi.getInstance(requireContext())
    }

    /**
     * The presenter and the label object both read this same instance, so both see one ticket.
     */
    internal val model: TmxTicketBarcodeModel by lazy {
        TmxTicketBarcodeModel(
            eventTicket
        )
    }
    /**
     * Backing field for getBinding. It is set in onCreateView and cleared in onDestroyView so the
     * fragment does not keep the view tree alive after the view is gone.
     */
    private var _binding: TicketsFragmentTicketWithDeliveryOptionBinding? = null

    /**
     * Child bindings inflated on demand by the display methods and appended to
     * ticketsFlBarcodeWrapper. Only secureEntryBinding is read again later, by the wallet-button
     * methods.
     */
    private var ticketDeliveryWrapperBinding: TicketsViewBarcodeDeliveryOptionBinding? = null
    private var superBowlBinding: TicketsViewSuperbowlTicketBinding? = null
    private var ticketsDelayedBinding: TicketsViewTicketDelayedBinding? = null
    private var secureEntryBinding: TicketsViewSecureEntryBinding? = null
    private var assignBinding: TicketsViewAssignBarcodeBinding? = null

    companion object {

        /**
         * Sentinel that getBrandingColorParsed returns when a color string cannot be parsed.
         * Callers compare against it to decide whether to apply a color.
         */
        private const val INVALID_BRANDING_COLOR = -0x1

        /**
         * Creates the new instance of fragment
         * @param arguments arguments passed to the fragment
         * @return fragment
         */
        @JvmStatic
        fun newInstance(arguments: Bundle?) = TmxTicketBarcodeView().apply {
            // A null bundle leaves arguments unset, so the later eventTicket lookup throws.
            arguments?.let {
                this.arguments = it
            }
        }
    }

    /**
     * Sets the image through the FS helper instead of calling setImageResource on the view
     * directly.
     */
    private fun ImageView.setImageResourceSafely(@DrawableRes drawableRes: Int) {
        FS.Resources_setImageResource(this, drawableRes)
    }

    /**
     * Inflates one label/value row with no parent and attachToRoot false. The row gets its layout
     * params only when the caller adds it to ticketsSeatData.
     */
    private fun composeSeatDataView(label: String?, value: String?): View {
        return TicketsViewBarcodeSeatDataBinding.inflate(
            layoutInflater,
            null,
            false
        )
            .apply {
                ticketsSeatDataLabel.setText(label)
                ticketsSeatDataValue.setText(value)
            }
            .root
    }

    /**
     * Fills the box-office delivery name and description. When configManager.isMx() is true it
     * uses the _mx string variants; otherwise it uses the default ones.
     */
    private fun getBoxOfficePickupInfoByMarketplace(
        tvDeliveryTypeName: AppCompatTextView,
        tvDeliveryTypeDescription: AppCompatTextView
    ) {

        val pickupNameStringResource = if (configManager.isMx()) {
            R.string.tickets_delivery_type_name_pickup_info_mx
        } else {
            R.string.tickets_delivery_type_name_pickup_info
        }
        val pickupDescriptionStringResource = if (configManager.isMx()) {
            R.string.tickets_delivery_type_description_pickup_info_mx
        } else {
            R.string.tickets_delivery_type_description_pickup_info
        }

        tvDeliveryTypeName.setText(pickupNameStringResource)
        tvDeliveryTypeDescription.setText(pickupDescriptionStringResource)
    }

    /**
     * Returns the parsed ARGB int. A null or malformed string makes Color.parseColor throw, and
     * the catch leaves the sentinel in place. For example, "#FF0000" yields 0xFFFF0000, while
     * "red-ish" yields INVALID_BRANDING_COLOR.
     */
    private fun getBrandingColorParsed(color: String?): Int {
        var brandingColorParsed: Int = INVALID_BRANDING_COLOR
        try {
            brandingColorParsed = Color.parseColor(color)
        } catch (ignored: Exception) {
        }
        return brandingColorParsed
    }

    // Only valid between onCreateView and onDestroyView.
    private fun getBinding(): TicketsFragmentTicketWithDeliveryOptionBinding {
        // Throws if called outside the view's lifetime because _binding is null then.
        return _binding!!
    }

    /**
     * Reads ticketId and eventId from the presenter, which forces the lazy presenter chain to be
     * built on the first call.
     */
    private fun sendRenderBarcodeToAnalytics(isFirstTime: Boolean) {
        proxyAnalyticsApi.renderBarcode(isFirstTime, mPresenter.ticketId, mPresenter.eventId)
    }

    /**
     * Maps three cases onto visibility. Null hides the view and frees its space. An empty string
     * makes it INVISIBLE, which keeps the space so neighboring columns stay aligned. Any other
     * value shows the text.
     */
    private fun setupView(tv: TextView, value: String?) {
        when {
            value == null -> {
                tv.visibility = View.GONE
            }
            value.isEmpty() -> {
                tv.visibility = View.INVISIBLE
            }
            else -> {
                tv.visibility = View.VISIBLE
                tv.text = value
            }
        }
    }

    /**
     * Each color is applied on its own. With background "#000000", label null and foreground
     * "bad", only the barcode background changes, and all text keeps its layout colors.
     */
    override fun applyLiveNationColorization(backgroundColor: String?, labelColor: String?, foregroundColor: String?) {
        val binding: TicketsFragmentTicketWithDeliveryOptionBinding = getBinding()
        val foregroundColorParsed: Int = getBrandingColorParsed(foregroundColor)
        val labelColorParsed: Int = getBrandingColorParsed(labelColor)
        val backgroundColorParsed: Int = getBrandingColorParsed(backgroundColor)
        if ((backgroundColorParsed != INVALID_BRANDING_COLOR)) {
            binding.ticketsClBarcode.setBackgroundColor(backgroundColorParsed)
        }
        if ((foregroundColorParsed != INVALID_BRANDING_COLOR)) {
            binding.ticketsTvTicketBarcodeGate.setTextColor(foregroundColorParsed)
            binding.ticketsTvValueSectionBarcode.setTextColor(foregroundColorParsed)
            binding.ticketsTvValueRowBarcode.setTextColor(foregroundColorParsed)
            binding.ticketsTvValueSeatBarcode.setTextColor(foregroundColorParsed)
        }
        if ((labelColorParsed != INVALID_BRANDING_COLOR)) {
            binding.ticketsTitleLeftBar.setTextColor(labelColorParsed)
            binding.ticketsTitleCenterBar.setTextColor(labelColorParsed)
            binding.ticketsTitleRightBar.setTextColor(labelColorParsed)
            binding.ticketsTvSeatType.setTextColor(labelColorParsed)
            binding.ticketsTvVipText.setTextColor(labelColorParsed)
            binding.ticketsGeneralAdmissionLabel.setTextColor(labelColorParsed)
        }
    }

    /**
     * Sets FLAG_SECURE on the host activity's window rather than on this fragment alone. This
     * blocks screenshots and mirroring for the whole activity. It does nothing if the fragment is
     * detached.
     */
    override fun disableScreenCapture() {
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    override fun displayAndroidPay(url: String?, eventId: String?) {
        // Opens the URL in whatever app handles ACTION_VIEW.
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(browserIntent)
        // The wallet event is tracked only when an event id is present, and only after the view
        // intent has been started.
        eventId?.let {
            proxyAnalyticsApi.trackWallet(it)
        }
    }

    /**
     * barcodeUrl is a string resource id, not a URL. It is resolved to text only when the button
     * is clicked.
     */
    override fun displayAssignTicket(ticket: ZalraBexUI?, @StringRes barcodeUrl: Int) {
        val superBowlContainer = getBinding().ticketsFlBarcodeWrapper
        val inflater = LayoutInflater.from(context)
        assignBinding = TicketsViewAssignBarcodeBinding.inflate(inflater, superBowlContainer, false)

        assignBinding?.apply {
            ticketsBtnAssignViewEntryDetails.setBackgroundColor(
                TMTicketsBrandingColor.getBrandingOrTMColor(requireContext())
            )

            var title: String? = ticket?.title
            // A null or empty title falls back to the default assign-your-ticket text.
            if (title == null || title.isEmpty()) title = getString(R.string.tickets_assign_your_ticket)

            val subtitle: String? = ticket?.subtitle

            var titleText: String = title

            // A non-empty subtitle is appended after a dash. For example, title "Section A" and
            // subtitle "Floor" become "Section A - Floor", and an empty subtitle leaves just
            // "Section A".
            if (subtitle != null && subtitle.isNotEmpty())titleText = "$titleText - $subtitle"

            ticketsTvAssignBarcodeTitle.text = titleText

            ticketsBtnAssignViewEntryDetails.setOnClickListener {

                 startActivity(TmxWebUriHelper.openWebUriWebView(requireContext(), getString(barcodeUrl)))
            }

            // Appended without clearing the wrapper first, so any earlier child views stay above
            // it.
            superBowlContainer.addView(root)
        }
    }

    /**
     * Adds one "ticket holder" row to ticketsSeatData after any rows already there. The label
     * comes from the placeholder format string applied to the ticket-holder text.
     */
    override fun displayCustomerName(customerName: String?) {
        val binding: TicketsFragmentTicketWithDeliveryOptionBinding = getBinding()
        binding.ticketsSeatData.visibility = View.VISIBLE
        val additionalSeatsViews = composeSeatDataView(
            resources.getString(R.string.tickets_seat_label_placeholder).format(
                resources.getString(R.string.tickets_seat_ticket_holder)
            ),
            customerName
        )
        // Applies the text margin on the left, the seat-value height above and below, and no right
        // padding.
        additionalSeatsViews.setPadding(
            resources.getDimensionPixelSize(R.dimen.tickets_text_margin), resources.getDimensionPixelSize(R.dimen.tickets_seat_value_height),
            0, resources.getDimensionPixelSize(R.dimen.tickets_seat_value_height)
        )
        binding.ticketsSeatData.addView(additionalSeatsViews)
    }

    override fun displayCustomerReferenceNumber(customerId: String?) {
        val binding: TicketsFragmentTicketWithDeliveryOptionBinding = getBinding()
        // Made visible even when customerId is null, in which case the text is simply empty.
        binding.ticketsTvCustomerReferenceNumber.visibility = View.VISIBLE
        binding.ticketsTvCustomerReferenceNumber.text = customerId
    }

    /**
     * Appends the delayed-ticket layout to the barcode wrapper with no data bound to it.
     */
    override fun displayDelayedTicket() {
        val superBowlContainer = getBinding().ticketsFlBarcodeWrapper
        val inflater = LayoutInflater.from(context)
        ticketsDelayedBinding = TicketsViewTicketDelayedBinding.inflate(inflater, superBowlContainer, false)

        ticketsDelayedBinding?.apply {
            superBowlContainer.addView(root)
        }
    }

    override fun displayDeliverableTicket(
        deliveryServiceType: String?,
        isNFCSegmentType: Boolean
    ) {

        // A null delivery type shows nothing at all.
        deliveryServiceType?.let { deliveryType ->
            val binding: TicketsFragmentTicketWithDeliveryOptionBinding = getBinding()
            val superBowlContainer = binding.ticketsFlBarcodeWrapper
            val inflater = LayoutInflater.from(context)
            ticketDeliveryWrapperBinding = TicketsViewBarcodeDeliveryOptionBinding.inflate(inflater, superBowlContainer, false)

            ticketDeliveryWrapperBinding?.let {
                it.apply {
                    // Matching ignores case, so "mail" and "MAIL" both select the mail branch. A
                    // type matching none of the four branches still adds the layout, keeping
                    // whatever texts and image the layout file defines.
                    when {

                        deliveryType.equals("CREDITCARD", true) -> {
                            ticketsTvNonMobileDeliveryName.setText(R.string.tickets_delivery_type_name_credit_card)
                            ticketsTvNonMobileDeliveryDescription.setText(R.string.tickets_delivery_type_description_credit_card)
                            ticketsIvNonMobileDelivery.setImageResourceSafely(R.drawable.tickets_credit_card_delivery_page)
                            // Stores the drawable id as the view's tag so the chosen resource can
                            // be read back from the view later.
                            ticketsIvNonMobileDelivery.setTag(R.drawable.tickets_credit_card_delivery_page)
                        }
                        deliveryType.equals("BOXOFFICE", true) -> {
                            // Box office text depends on the marketplace, so it is delegated to
                            // getBoxOfficePickupInfoByMarketplace instead of being set from fixed
                            // strings.
                            getBoxOfficePickupInfoByMarketplace(ticketsTvNonMobileDeliveryName, ticketsTvNonMobileDeliveryDescription)
                            ticketsIvNonMobileDelivery.setImageResourceSafely(R.drawable.tickets_pickup_info_delivery_page)
                            ticketsIvNonMobileDelivery.setTag(R.drawable.tickets_pickup_info_delivery_page)
                        }
                        deliveryType.equals("PRINTER", true) -> {
                            ticketsTvNonMobileDeliveryName.setText(R.string.tickets_delivery_type_name_print_at_home)
                            ticketsTvNonMobileDeliveryDescription.setText(R.string.tickets_delivery_type_description_print_at_home)
                            ticketsIvNonMobileDelivery.setImageResourceSafely(R.drawable.tickets_print_at_home_delivery_page)
                            ticketsIvNonMobileDelivery.setTag(R.drawable.tickets_print_at_home_delivery_page)
                        }
                        deliveryType.equals("MAIL", true) -> {
                            ticketsTvNonMobileDeliveryName.setText(R.string.tickets_delivery_type_name_mail)
                            ticketsTvNonMobileDeliveryDescription.setText(R.string.tickets_delivery_type_description_mail)
                            ticketsIvNonMobileDelivery.setImageResourceSafely(R.drawable.tickets_sent_by_mail_icon)
                            ticketsIvNonMobileDelivery.setTag(R.drawable.tickets_sent_by_mail_icon)
                        }
                    }
                    superBowlContainer.addView(root)
                }
            }
        }
    }

    override fun displayEntryGate(entryGate: String?) {
        val binding: TicketsFragmentTicketWithDeliveryOptionBinding = getBinding()
        // Sets the text directly, so a null gate clears the text without hiding the view.
        binding.ticketsTvTicketBarcodeGate.text = entryGate
    }

    override fun displayGoogleWallet(url: String?, ticket: EventTicket?) {

        // Returns early when the context resolves to no activity or there is no ticket. In that
        // case no id is sent and no tab is opened.
        if (requireContext().getActivity() == null || ticket == null) return

        // The ticket id is handed to the handler before the sign-in tab opens. A missing id is
        // sent as an empty string.
        TicketGoogleBinding.handler.sendTicketId(ticket.mTicketId ?: "")

        val googleSignInClient = GoogleSignInClient()
        googleSignInClient.openTab(requireActivity())

        ticket.mEventId?.let {
            proxyAnalyticsApi.trackWallet(it)
        }
    }

    /**
     * Works only on the secure-entry layout. If displaySecuredEntryView has not run yet,
     * secureEntryBinding is null and the call does nothing.
     */
    override fun displayGoogleWalletButton(isVisible: Boolean) {
        secureEntryBinding?.let {
            it.ticketsBtnSaveToGoogleWallet.visibility = if (isVisible) View.VISIBLE else View.GONE
            if (isVisible) {
                // Connectivity is checked at click time, not at setup. An offline click shows the
                // dialog instead of calling the presenter. Hiding the button leaves any earlier
                // listener in place.
                it.ticketsBtnSaveToGoogleWallet.setOnClickListener {
                    if (TmxNetworkUtil.isDeviceConnected()) {
                        mPresenter.saveToGoogleWalletClicked()
                    } else showNoInternetDialog()
                }
            }
        }
    }

    /**
     * Same pattern as the wallet button. It needs secureEntryBinding from an earlier
     * displaySecuredEntryView call, and it checks connectivity on each click.
     */
    override fun displaySaveToPhoneButton(isVisible: Boolean) {
        secureEntryBinding?.let {
            it.ticketsBtnSaveToAndroidPay.visibility = if (isVisible) View.VISIBLE else View.GONE
            if (isVisible) {
                it.ticketsBtnSaveToAndroidPay.setOnClickListener {
                    if (TmxNetworkUtil.isDeviceConnected()) {
                        mPresenter.saveToAndroidPayClicked()
                    } else showNoInternetDialog()
                }
            }
        }
    }

    /**
     * Shows the seat-data container even for a null or empty list, then appends one row per
     * restriction after any rows already present.
     */
    override fun displaySeatRestrictions(seatData: List<SeatRestriction>?) {
        val binding: TicketsFragmentTicketWithDeliveryOptionBinding = getBinding()
        binding.ticketsSeatData.visibility = View.VISIBLE
        seatData?.forEach { data ->
            val additionalSeatsViews = composeSeatDataView(
                resources.getString(R.string.tickets_seat_label_placeholder).format(data.label.uppercase(Locale.getDefault())),
                data.value
            )
            binding.ticketsSeatData.addView(additionalSeatsViews)
        }
    }

    override fun displaySeatSupressionViews(data: SeatSupression?) {
        val binding: TicketsFragmentTicketWithDeliveryOptionBinding = getBinding()
        // The full-width banner appears only when showGAFullWidthBanner is exactly true. A null
        // data object or flag hides it.
        binding.ticketsTvSeatType.visibility = if (data?.specialCase?.showGAFullWidthBanner == true) View.VISIBLE else View.GONE

        val sectionAsGATitle: SeatSupression.Item? = data?.specialCase?.sectionAsGATitleForBarcode
        // When a section-as-title item exists, only the left title and the section value remain,
        // shown through setupView. The side label and the row and seat columns are all hidden.
        sectionAsGATitle?.let {

            setupView(
                binding.ticketsTitleLeftBar,
                sectionAsGATitle.title
            )
            setupView(
                binding.ticketsTvValueSectionBarcode,
                sectionAsGATitle.value
            )
            binding.ticketsGeneralAdmissionLabel.visibility = View.GONE
            binding.ticketsTitleCenterBar.visibility = View.GONE
            binding.ticketsTvValueRowBarcode.visibility = View.GONE
            binding.ticketsTitleRightBar.visibility = View.GONE
            binding.ticketsTvValueSeatBarcode.visibility = View.GONE
        } ?: kotlin.run {
            // INVISIBLE rather than GONE keeps the side label's space so the layout does not
            // shift.
            binding.ticketsGeneralAdmissionLabel.visibility =
                if (data?.specialCase?.showGASideBanner == true) View.VISIBLE else View.INVISIBLE

            setupView(
                binding.ticketsTitleLeftBar,
                data?.section?.title
            )
            setupView(
                binding.ticketsTvValueSectionBarcode,
                data?.section?.value
            )
            setupView(
                binding.ticketsTitleCenterBar,
                data?.row?.title
            )
            setupView(
                binding.ticketsTvValueRowBarcode,
                data?.row?.value
            )
            setupView(
                binding.ticketsTitleRightBar,
                data?.seat?.title
            )
            setupView(
                binding.ticketsTvValueSeatBarcode,
                data?.seat?.value
            )
        }
    }

    /**
     * Always inflates a fresh secure-entry layout and keeps it in secureEntryBinding. The
     * wallet-button methods act on the binding from the most recent call.
     */
    override fun displaySecuredEntryView(
        secureTokenOrBarcode: String?,
        isThirdParty: Boolean,
        retVersion: RetVersion,
    ) {
        val superBowlContainer = getBinding().ticketsFlBarcodeWrapper
        val inflater = LayoutInflater.from(context)
        secureEntryBinding = TicketsViewSecureEntryBinding.inflate(inflater, superBowlContainer, false)

        secureEntryBinding?.apply {

            // With a token, the barcode view replaces the null-state message. A null token shows
            // the message instead and skips all barcode setup.
            secureTokenOrBarcode?.let {
                ticketsSecureEntryNullMessage.visibility = View.GONE
                ticketsSecureEntryView.visibility = View.VISIBLE

                // The same screenshot subtitle string serves as both the accessibility description
                // and the text under the PDF417 code.
                ticketsSecureEntryView.contentDescription = getString(R.string.tickets_screenshot_subtitle_text)

                ticketsSecureEntryView.setPdf417Subtitle(getString(R.string.tickets_screenshot_subtitle_text))
                // The third argument is passed as null. Animation is enabled only after the token
                // is set.
                ticketsSecureEntryView.setToken(secureTokenOrBarcode, isThirdParty, null, retVersion)
                ticketsSecureEntryView.enableAnimation()
            } ?: run {
                ticketsSecureEntryNullMessage.visibility = View.VISIBLE
                ticketsSecureEntryView.visibility = View.GONE
            }
            superBowlContainer.addView(root)
        }
    }

    override fun displaySuperBowlTicket(
        section: String?,
        row: String?,
        seat: String?,
        delivery: Delivery?
    ) {

        // Hides the standard ticket info block, so this layout replaces the regular
        // section/row/seat header instead of sitting beside it.
        var ticketViews: View = getBinding().ticketsClTicketInfoWrapper
        ticketViews.visibility = View.GONE

        val superBowlContainer = getBinding().ticketsFlBarcodeWrapper
        val inflater = LayoutInflater.from(context)
        superBowlBinding = TicketsViewSuperbowlTicketBinding.inflate(inflater, superBowlContainer, false)

        superBowlBinding?.apply {
            sectionRowSeatView.ticketsDescRightBarSection.setText(section)
            sectionRowSeatView.ticketsDescCenterBarRow.setText(row)
            sectionRowSeatView.ticketsDescLeftBarSeat.setText(seat)
            // The seat-type label inside the included layout is always hidden here.
            sectionRowSeatView.ticketsSeatType.visibility = View.GONE

            // Without a delivery both location lines keep their layout text. With a delivery, a
            // null line becomes empty text.
            delivery?.let {
                ticketsTicketViewSuperbowlLocationLabel.text = it.descriptionLine1 ?: ""
                ticketsTicketViewSuperbowlLocation.text = it.descriptionLine2 ?: ""
            }
            superBowlContainer.addView(root)
        }
    }

    override fun displayTicketHeading(headingText: String?) {
        val binding: TicketsFragmentTicketWithDeliveryOptionBinding = getBinding()
        // A null or empty heading makes the label INVISIBLE rather than GONE, so the space above
        // the seat data stays reserved.
        if (headingText != null && headingText.isNotEmpty()) {
            binding.ticketsTvVipText.text = headingText
            binding.ticketsTvVipText.visibility = View.VISIBLE
        } else {
            binding.ticketsTvVipText.visibility = View.INVISIBLE
        }
    }

    /**
     * True when either app check passes on the current context.
     */
    override fun isAppSupportingColorization(): Boolean {
        return (CommonUtils.checkIfLnApp(context) || CommonUtils.checkIfTmApp(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Send Render barcode To Analytics
        sendRenderBarcodeToAnalytics(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the fragment framework adds the returned root to the
        // container.
        _binding = TicketsFragmentTicketWithDeliveryOptionBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, getBinding throws, so no display method may run once the view is destroyed.
        _binding = null
    }

    /**
     * Skip the first time open cause the event sent to analytic is same with onCreate
     * Otherwise send a render event that is not the first one
     */
    override fun onResume() {
        super.onResume()
        // For example: create sends render(true); the first resume sends nothing; stop clears the
        // flag; each later resume sends render(false).
        if (!firstTimeOpen) {
            // Send Render barcode To Analytics
            sendRenderBarcodeToAnalytics(false)
        }
    }

    /**
     * Set first time open to false cause next onResume will never be first time open
     */
    override fun onStop() {
        super.onStop()
        firstTimeOpen = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs in the view lifecycle's scope, so the work is cancelled if the view is destroyed
        // first. setView runs before start so the presenter holds this view when it starts.
        // Colorization is requested after start completes.
        viewLifecycleOwner.lifecycleScope.launch {
            mPresenter.setView(this@TmxTicketBarcodeView)
            mPresenter.start(
                TmxNetworkUtil.isDeviceConnected(),
                requireContext()
            )

            mPresenter.handleLiveNationColorization()
        }
    }

    override fun showNoInternetDialog() {
        // Shows nothing if the fragment is no longer attached to an activity.
        activity?.let {
            val alertDialog = AlertDialog.Builder(it, R.style.TMTicketsBrandingColorDialogStyle)
            alertDialog.setMessage(R.string.tickets_tmx_error_view_offline_error_single_line)
            alertDialog.setPositiveButton(R.string.tickets_okay) { dialog, _ ->
                dialog.dismiss()
            }
            alertDialog.create().show()
        }
    }

    override fun showProgress(isLoading: Boolean) {
        // GONE rather than INVISIBLE, so the hidden progress bar takes no space.
        getBinding().ticketsProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun updateTickets(eventTicket: EventTicket) {
        // Uses the fragment's own lifecycle scope instead of the view's, so the update is tied to
        // the fragment's lifetime and not cancelled when only the view is torn down.
        lifecycleScope.launch {
            mPresenter.updateTickets(eventTicket, requireContext())
        }
    }
}
