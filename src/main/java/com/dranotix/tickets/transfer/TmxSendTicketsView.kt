/*
 * Builds the form where the user enters a ticket recipient's first and last name, an email or
 * mobile number, and an optional note, above a summary of the selected tickets. The parent
 * TmxTransferDialogView receives every change: each text edit sends the name, the contact value
 * and the note, and each country pick sends the country. Whether the contact value goes out as a
 * phone or an email depends on whether the country-code view is visible, so that visibility also
 * acts as the mode flag. The mode links swap labels, hints and constraints between the two modes.
 * A global-layout listener on the activity root, added in onStart and removed in onStop, follows
 * the soft keyboard so the note stays in view.
 */
package com.dranotix.tickets.transfer

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.TextView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentSendTicketsBinding
import com.dranotix.tickets.event_tickets.EventTicketsInterface
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountriesDropdown
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountryLeadingView
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.PhoneNumberHelper
import java.io.Serializable
import java.util.regex.Pattern

class TmxSendTicketsView : Fragment() {
    private lateinit var binding: TicketsFragmentSendTicketsBinding
    /**
     * Holds whether the last layout pass saw the keyboard open, so the closed branch tells the
     * parent only once per open-to-closed change.
     */
    private var isKeyboardOpened: Boolean = false
    /**
     * Resolved on first use, so the fragment must already be attached to its parent by then. A
     * null result is cached as well, and every later parent call becomes a no-op.
     */
    private val transferFragment: TmxTransferDialogView? by lazy {
        resolveTransferFragment(this)
    }
    private val source = SupportedCountriesSource()
    /**
     * Dropdown options, shown in this order.
     */
    internal val countries: List<CountryOption> = listOf(
        source.unitedStates,
        source.canada,
        source.mexico,
        source.unitedKingdom,
        source.ireland,
        source.australia,
        source.newZealand,
        source.other
    )
    /**
     * Compose state seeded from the device locale's country. Composables that read it recompose
     * when a country is picked or a prefilled phone is parsed.
     */
    internal val selectedCountryCode = mutableStateOf(
        source.getCountryOptionByCountryISO(LocaleHelper.getCountryISO())
    )

    /**
     * One listener is shared by the three reset buttons. It relies on each button being placed
     * directly after its field.
     */
    private val resetFieldListener = View.OnClickListener { v -> clearPrecedingField(v) }
    /**
     * Kept as a field so that onStop removes the same instance that onStart added.
     */
    private val keyboardObserver = ViewTreeObserver.OnGlobalLayoutListener { onKeyboardLayoutChanged(this) }

    companion object {
        private const val TAG = "SendTicketsView"

        private const val KEY_FIRST_NAME = "first_name"
        private const val KEY_LAST_NAME = "last_name"
        private const val KEY_EMAIL = "email"
        private const val KEY_PHONE = "phone"
        private const val KEY_SELECTED_TICKETS = "selected_tickets"

        /**
         * Start margin, passed to ConstraintSet.connect in pixels, for the contact field in email
         * mode.
         */
        private const val MARGIN = 40
        /**
         * A keyboard size above this counts as open. It is also the fallback when the activity
         * does not implement EventTicketsInterface, and because the test is strictly greater, the
         * fallback reads as closed.
         */
        private const val MAX_KEYBOARD_SIZE = 100

        /**
         * Null strings are stored as null and later read back as null. The ticket list is cast to
         * Serializable, so a non-null list must have a runtime class that implements it.
         */
        fun getInstance(
            firstName: String?,
            lastName: String?,
            email: String?,
            phone: String?,
            selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>?
        ) = TmxSendTicketsView()
            .apply {
                arguments = Bundle().apply {
                    putString(KEY_FIRST_NAME, firstName)
                    putString(KEY_LAST_NAME, lastName)
                    putString(KEY_EMAIL, email)
                    putString(KEY_PHONE, phone)
                    putSerializable(
                        KEY_SELECTED_TICKETS,
                        selectedTickets as Serializable?
                    )
                }
            }

        /**
         * Switches to mobile mode. The country code is made visible before the contact field's
         * start is anchored to its end.
         */
        private fun handleMobileLinkClick(
            fragment: TmxSendTicketsView,
            binding: TicketsFragmentSendTicketsBinding,
            layout: ConstraintLayout,
            v: View?
        ) {
            fragment.showMobileFields(binding)
            fragment.showCountryCode(binding)
            fragment.configureConstraintsWhenMobile(layout)
        }

        /**
         * Switches to email mode. showEmailFields already hides the country code, and the contact
         * field's start is then re-anchored to the parent with MARGIN.
         */
        private fun handleEmailLinkClick(
            fragment: TmxSendTicketsView,
            binding: TicketsFragmentSendTicketsBinding,
            layout: ConstraintLayout,
            v: View?
        ) {
            fragment.showEmailFields(binding)
            fragment.configureConstraintsWhenEmail(layout)
        }

        /**
         * fullScroll(FOCUS_DOWN) jumps the transfer scroll view to its bottom.
         */
        private fun scrollTransferToBottom(binding: TicketsFragmentSendTicketsBinding) {
            binding.ticketsTransferScroll.fullScroll(View.FOCUS_DOWN)
        }

        private fun scrollTransferToBottomOnFocus(binding: TicketsFragmentSendTicketsBinding) {
            binding.ticketsTransferScroll.fullScroll(View.FOCUS_DOWN)
        }

        /**
         * Runs on every global layout of the activity root. For example, a reported size of 300 is
         * above 100, so the keyboard counts as open. If the note has focus, the parent is told and
         * a scroll is queued. A later size of 0 takes the else branch and notifies the parent only
         * if the keyboard was open before.
         */
        private fun onKeyboardLayoutChanged(fragment: TmxSendTicketsView) {
            // A layout pass can still arrive after the fragment is detached, so without an
            // activity the method does nothing.
            if (fragment.activity == null) {
                return
            }
            val binding: TicketsFragmentSendTicketsBinding = fragment.binding
            val activity = fragment.activity
            val heightDiff = (activity as? EventTicketsInterface)
                ?.calcSoftKeyboardSize()
                ?: MAX_KEYBOARD_SIZE
            if (heightDiff > MAX_KEYBOARD_SIZE) {
                fragment.isKeyboardOpened = true
                if (binding.ticketsSendNote.hasFocus()) {
                    fragment.transferFragment?.scrollToBottomWithKeyboardOn(true)
                    // Posted so the scroll runs after the current layout pass, when the
                    // keyboard-resized heights are in place.
                    binding.ticketsSendNote.post { scrollTransferToBottom(binding) }
                }
            } else {
                if (fragment.isKeyboardOpened) {
                    fragment.isKeyboardOpened = false
                    fragment.transferFragment?.scrollToBottomWithKeyboardOn(false)
                }
            }
        }

        // The reset button sits right after the field it clears in the parent layout
        private fun clearPrecedingField(v: View) {
            // Setting the text to null empties the field, which fires its FormTextWatcher, so the
            // parent also receives the cleared value.
            val viewGroup: ViewGroup = v.getParent() as ViewGroup
            val viewPosition = viewGroup.indexOfChild(v)
            val previousView = viewGroup.getChildAt(viewPosition - 1)
            (previousView as EditText).text = null
        }

        /**
         * Only a direct parent of type TmxTransferDialogView is accepted. Any other parent is
         * logged and yields null.
         */
        private fun resolveTransferFragment(fragment: TmxSendTicketsView): TmxTransferDialogView? {
            val parentFragment: Fragment? = fragment.getParentFragment()
            if (parentFragment is TmxTransferDialogView) {
                return parentFragment
            } else {
                Log.e(
                    TAG,
                    "TmxSendTicketsView has wrong parent Fragment (should be TmxTransferDialogView)"
                )
            }
            return null
        }

        /**
         * Writing the state recomposes both the leading view and the open dropdown. Setting
         * expanded to false closes the dropdown, and the parent then gets the chosen country.
         */
        private fun onCountrySelected(
            fragment: TmxSendTicketsView,
            expanded: MutableState<Boolean>,
            option: CountryOption
        ) {
            fragment.selectedCountryCode.value = option

            expanded.value = false
            fragment.transferFragment?.setCountryCode(option)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here, because the fragment manager adds the returned root
        // itself.
        binding = TicketsFragmentSendTicketsBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The keyboard is watched on the activity root found through the parent's activity.
        // Without a parent or that view, no listener is added.
        val dialogView = transferFragment?.activity?.findViewById<View>(R.id.tickets_cl_activity_tickets_root)

        if (dialogView?.viewTreeObserver != null) {
            dialogView.viewTreeObserver.addOnGlobalLayoutListener(keyboardObserver)
        }
    }

    override fun onStop() {
        super.onStop()
        val dialogView = transferFragment?.activity?.findViewById<View>(R.id.tickets_cl_activity_tickets_root)

        // Mirrors onStart: the same lookup is done and the same listener instance is removed.
        if (dialogView?.viewTreeObserver != null) {
            dialogView.viewTreeObserver.removeOnGlobalLayoutListener(keyboardObserver)
        }
    }

    /**
     * Watchers are added before setSelectedTicketsText runs, so its setText calls fire them and
     * push the prefilled values to the parent. Hiding the country code makes email the default
     * mode until a prefilled phone switches it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureCountryCode(view)
        val layout = view.findViewById<ConstraintLayout>(R.id.tickets_send_constraint_layout)
        binding.apply {
            ticketsSendFirstName.addTextChangedListener(FormTextWatcher(ticketsSendFirstName))
            ticketsSendLastName.addTextChangedListener(FormTextWatcher(ticketsSendLastName))
            ticketsSendMailOrMobile.addTextChangedListener(FormTextWatcher(ticketsSendMailOrMobile))
            ticketsSendNote.addTextChangedListener(FormTextWatcher(ticketsSendNote))

            ticketsSendFirstNameReset.setOnClickListener(resetFieldListener)
            ticketsSendLastNameReset.setOnClickListener(resetFieldListener)
            ticketsSendEmailOrMobReset.setOnClickListener(resetFieldListener)

            configureMobileLinkListener(this, layout)
            configureEmailLinkListener(this, layout)
            hideCountryCode(this)

            // The parent learns about every focus gain or loss on the note. A gain also queues a
            // scroll to the bottom after the current layout pass.
            ticketsSendNote.setOnFocusChangeListener { v, hasFocus ->
                transferFragment?.scrollToBottomWithKeyboardOn(hasFocus)
                if (hasFocus) {
                    ticketsSendNote.post { scrollTransferToBottomOnFocus(this) }
                }
            }
        }

        setSelectedTicketsText()
    }

    /**
     * Expanded starts as true, and each tap on the leading view sets it to true and sets the
     * dropdown's content again. The dropdown reads expanded.value inside composition, so setting
     * it to false in onCountrySelected or in the dismiss lambda closes it.
     */
    private fun configureCountryCode(view: View) {
        val expanded = mutableStateOf(true)

        val countryCodeView = view.findViewById<ComposeView>(R.id.tickets_send_country_code)

        countryCodeView.setContent {
            val countryCode = selectedCountryCode.value
            CountryLeadingView(countryCode) {
                expanded.value = true
                val dropdownArrowView =
                    view.findViewById<ComposeView>(R.id.tickets_send_open_country_dropdown)

                dropdownArrowView.setContent {
                     val expandedState = expanded.value
                     CountriesDropdown(
                         expandedState,
                         countries,
                         {
                             onCountrySelected(this, expanded, it)
                         },
                         remember(expanded) { { expanded.value = false } },
                         selectedCountryCode.value
                     )
                }
            }
        }
    }

    /**
     * The click lambda holds this binding and layout for the fragment's view lifetime.
     */
    private fun configureEmailLinkListener(
        binding: TicketsFragmentSendTicketsBinding,
        layout: ConstraintLayout
    ) {
        binding.ticketsSendUseEmailLink.setOnClickListener { v ->
            handleEmailLinkClick(this, binding, layout, v)
        }
    }

    private fun configureMobileLinkListener(
        binding: TicketsFragmentSendTicketsBinding,
        layout: ConstraintLayout
    ) {
        binding.ticketsSendUseMobileLink.setOnClickListener { v ->
            handleMobileLinkClick(this, binding, layout, v)
        }
    }

    /**
     * Does nothing for a null or empty list. The section, the row and the GA test come from the
     * first ticket only. For 3 non-GA tickets, the summary shows the count plural for 3, the seat
     * plural for 3, and the seats text built from the non-null seat labels. A single ticket shows
     * its own label. GA tickets show a ticket-count plural in place of seat labels.
     */
    private fun setInfoSelectedTicket(selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>?) {
        if (selectedTickets != null && selectedTickets.isNotEmpty()) {
            val numSelected = selectedTickets.size
            val ticketTemporary = selectedTickets[0]

            val isGA = "GA".equals(selectedTickets[0].mSeatType, ignoreCase = true)

            // For GA the plural is replaced by "", so the label is only the comma and spaces.
            val seatString =
                ", " + (if (isGA) "" else resources.getQuantityString(
                    R.plurals.tickets_transfer_seat,
                    numSelected,
                    numSelected
                )) + " "
            val seatLabelSelectedString: String?
            if (isGA) {
                seatLabelSelectedString = resources.getQuantityString(
                    R.plurals.tickets_num_tickets,
                    numSelected,
                    numSelected
                )
            } else {
                if (numSelected > 1) {
                    seatLabelSelectedString = CommonUtils.generateSelectedSeatsText(
                        selectedTickets.mapNotNull { ticket -> ticket.mSeatLabel }
                    )
                } else {
                    seatLabelSelectedString = ticketTemporary.mSeatLabel
                }
            }
            binding.ticketsSendTicketsSelected.text = resources.getQuantityString(
                R.plurals.tickets_transfer_num_selected,
                numSelected,
                numSelected
            )
            val sectionLabelString = getString(R.string.tickets_transfer_section) + " "
            binding.ticketsSendTicketsSectionLabel.text = sectionLabelString
            val rowLabelString = ", " + getString(R.string.tickets_transfer_row)
            binding.ticketsSendTicketsRowLabel.text = rowLabelString
            binding.ticketsSendTicketsSeatLabel.text = seatString
            binding.ticketsSendTicketsSection.text = ticketTemporary.mSectionLabel
            binding.ticketsSendTicketsRow.text = ticketTemporary.mRowLabel
            binding.ticketsSendTicketsSeats.text = seatLabelSelectedString
        }
    }

    /**
     * Without arguments it returns before both the contact prefill and the ticket summary. A
     * non-empty email always wins. Only when the email is empty and a phone is present does it
     * switch to mobile mode and parse the phone. If parsing throws or yields null, the raw phone
     * string is shown and the country selection stays as it was.
     */
    private fun setSelectedTicketsText() {
        val binding: TicketsFragmentSendTicketsBinding = this.binding
        val args: Bundle = this.getArguments() ?: return
        val firstName: String? = args.getString(KEY_FIRST_NAME, null)
        val lastName: String? = args.getString(KEY_LAST_NAME, null)
        var contactInfo: String? = args.getString(KEY_EMAIL, null)
        val phone: String? = args.getString(KEY_PHONE, null)
        binding.ticketsSendFirstName.setText(firstName)
        binding.ticketsSendLastName.setText(lastName)
        if (contactInfo.isNullOrEmpty()) {
            if (!phone.isNullOrEmpty()) {
                showMobileFields(binding)
                showCountryCode(binding)
                val parsedPhone = runCatching { PhoneNumberHelper.parsePhoneNumber(phone) }.getOrNull()
                if (parsedPhone != null) {
                    // The country option comes from the parsed country code, and only the national
                    // number is placed in the field.
                    selectedCountryCode.value = source.getCountryOptionByCountryCode(parsedPhone.countryCode)
                }

                contactInfo = parsedPhone?.nationalNumber?.toString() ?: phone
            } else {
                // Both values are empty here, so the field is set from the null or empty phone and
                // stays empty.
                contactInfo = phone
            }
        }
        binding.ticketsSendMailOrMobile.setText(contactInfo)

        // An unchecked cast: anything that is not a List yields null, and then no ticket summary
        // is shown.
        val selectedTicketsMaybe =
            args.getSerializable(KEY_SELECTED_TICKETS) as? List<TmxEventTicketsResponseBody.EventTicket>
        setInfoSelectedTicket(selectedTicketsMaybe)
    }

    /**
     * Hiding the country code also puts FormTextWatcher into email mode.
     */
    private fun hideCountryCode(binding: TicketsFragmentSendTicketsBinding) {
        binding.ticketsSendCountryCode.visibility = View.GONE
    }

    private fun showCountryCode(binding: TicketsFragmentSendTicketsBinding) {
        binding.ticketsSendCountryCode.visibility = View.VISIBLE
    }

    /**
     * Clearing the text fires the field's watcher, so the parent's contact value is also reset on
     * every mode switch.
     */
    private fun showEmailFields(binding: TicketsFragmentSendTicketsBinding) {
        binding.apply {
            ticketsSendUseEmailLink.visibility = View.GONE
            ticketsSendUseMobileLink.visibility = View.VISIBLE
            ticketsTransferEmailNameLabel.text = getString(R.string.tickets_transfer_email)
            ticketsSendMailOrMobile.text.clear()
            ticketsSendMailOrMobile.setHint(getString(R.string.tickets_transfer_email))
            hideCountryCode(this)
        }
    }

    private fun showMobileFields(binding: TicketsFragmentSendTicketsBinding) {
        binding.apply {
            ticketsSendUseMobileLink.visibility = View.GONE
            ticketsSendUseEmailLink.visibility = View.VISIBLE
            ticketsTransferEmailNameLabel.text = getString(R.string.tickets_transfer_mobile)
            ticketsSendMailOrMobile.text.clear()
            ticketsSendMailOrMobile.setHint(getString(R.string.tickets_assign_new_contacts_phone_placeholder))
        }
    }

    /**
     * Each checkFieldInput call runs before the &&, so every empty field shows its error, not just
     * the first. The note is never checked.
     */
    fun isFormInputValid(): Boolean {
        val binding = this.binding
        var isValid = checkFieldInput(binding.ticketsSendFirstName)
        isValid = checkFieldInput(binding.ticketsSendLastName) && isValid
        isValid = checkFieldInput(binding.ticketsSendMailOrMobile) && isValid
        if (isValid) {
            val inputString = binding.ticketsSendMailOrMobile.text.toString()
            // The whole string must match, so any letter sends the value to the email check. For
            // example, "anna@x" must pass isEmailValid, while "+1 555 0100" has no letters and is
            // accepted here without further checks.
            if (!Pattern.matches("[^a-zA-Z]+", inputString)) {
                val emailValid = CommonUtils.isEmailValid(inputString)
                if (!emailValid) {
                    binding.ticketsSendEmailOrMobileError.setText(R.string.tickets_transfer_form_invalid_input)
                    binding.ticketsSendEmailOrMobileError.visibility = View.VISIBLE
                    isValid = false
                }
            }
        }
        return isValid
    }

    /**
     * The start is cleared first so the country-code anchor from mobile mode does not remain.
     */
    private fun configureConstraintsWhenEmail(layout: ConstraintLayout) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(layout)
        constraintSet.clear(R.id.tickets_send_mail_or_mobile, ConstraintSet.START)
        constraintSet.connect(
            R.id.tickets_send_mail_or_mobile, ConstraintSet.START,
            R.id.tickets_send_constraint_layout, ConstraintSet.START,
            MARGIN
        )
        constraintSet.applyTo(layout)
    }

    private fun configureConstraintsWhenMobile(layout: ConstraintLayout) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(layout)
        // connect replaces the field's existing start connection, so no clear is needed here.
        constraintSet.connect(
            R.id.tickets_send_mail_or_mobile, ConstraintSet.START,
            R.id.tickets_send_country_code, ConstraintSet.END,
            0
        )
        constraintSet.applyTo(layout)
    }

    private fun checkFieldInput(field: EditText): Boolean {
        // Only emptiness is checked, and whitespace counts as input. A non-empty field does not
        // hide an error here; its watcher does that on the next edit.
        val isValid = field.text.toString().length != 0
        if (!isValid) {
            toggleError(field, true)
        }

        return isValid
    }

    /**
     * Only the three required fields have an error view, so other fields, such as the note, change
     * nothing. The required-field text is always set, which replaces an invalid-input message.
     * INVISIBLE keeps the error's space in the layout.
     */
    private fun toggleError(field: EditText, show: Boolean) {
        val errorForField: TextView?
        when (field.id) {
            R.id.tickets_send_first_name -> errorForField =
                binding.ticketsSendFirstNameError
            R.id.tickets_send_last_name -> errorForField =
                binding.ticketsSendLastNameError
            R.id.tickets_send_mail_or_mobile -> errorForField =
                binding.ticketsSendEmailOrMobileError
            else -> errorForField = null
        }
        if (errorForField != null) {
            errorForField.setText(R.string.tickets_transfer_form_required_error)
            errorForField.visibility = if (show) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * One instance is created for each field, and it captures that field to decide whether its
     * error is cleared.
     */
    inner class FormTextWatcher(val field: EditText) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        /**
         * Any edit hides that field's error. After that, all of the current values are sent to the
         * parent, not only the edited one.
         */
        override fun afterTextChanged(s: Editable) {
            if (field.id != R.id.tickets_send_note) {
                toggleError(
                    field,
                    false
                )
            }
            this@TmxSendTicketsView.binding.apply {
                transferFragment?.apply {
                    // pass the entered contact details to the transfer dialog
                    setContactName(
                        ticketsSendFirstName.text.toString(),
                        ticketsSendLastName.text.toString()
                    )
                    // The country code's visibility decides whether the shared field is sent as a
                    // phone or as an email.
                    if (ticketsSendCountryCode.visibility == View.VISIBLE) {
                        setContactPhone(ticketsSendMailOrMobile.text.toString())
                    } else {
                        setContactEmail(ticketsSendMailOrMobile.text.toString())
                    }
                    setNote(ticketsSendNote.text.toString())
                }
            }
        }
    }
}
