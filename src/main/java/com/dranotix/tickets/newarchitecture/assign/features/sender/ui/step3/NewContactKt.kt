/*
 * Shows a modal bottom sheet where the user enters a new contact: first name, last name, and
 * either an email or a phone number, depending on whether the view state is the Mail or the Phone
 * source. The typed text lives in local remembered state, seeded once from the variant's
 * defaultContact. Validation errors come in through the view state and are mapped to red borders
 * and warning messages under the matching field. Confirming builds a Contact and passes it to
 * onConfirm, with the selected country code prefixed for phone numbers. The "use other type" link
 * clears the value field and asks the caller to switch the source variant. A private helper draws
 * each labeled field, its optional country leading view and the country dropdown.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountriesDropdown
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountriesSelectorParams
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountryLeadingView
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator.ContactErrorType
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3 as ViewState
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignTheme

@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterial3Api::class)
@Composable
internal fun NewContact(
    sheetState: SheetState,
    viewState: ViewState.AssigneeSelection.SelectContact.Source,
    onChangeManualContactType: (Contact.Type) -> Unit,
    onCancel: () -> Unit,
    onConfirm: (Contact) -> Unit,
    countriesSelectorParams: CountriesSelectorParams?
) {
    // Three focus requesters are created once and chained by the keyboard's Next action, from
    // first name to last name to the contact value.
    val (firstNameFocusRequester, lastNameFocusRequester, valueFocusRequester) = remember { FocusRequester.createRefs() }
    // Used only by the value field's Done action, to drop focus and hide the keyboard before
    // confirming.
    val focusManager = LocalFocusManager.current

    val initialValues = when (viewState) {
        is ViewState.AssigneeSelection.SelectContact.Source.Mail -> {
            val defaultContact = viewState.defaultContact
            Triple(
                defaultContact?.firstName ?: "",
                defaultContact?.lastName ?: "",
                defaultContact?.info ?: ""
            )
        }
        is ViewState.AssigneeSelection.SelectContact.Source.Phone -> {
            val defaultContact = viewState.defaultContact
            Triple(
                defaultContact?.firstName ?: "",
                defaultContact?.lastName ?: "",
                defaultContact?.info ?: ""
            )
        }
        else -> Triple("", "", "")
    }

    // These remember calls have no keys, so the seeds apply only on first composition. A later
    // view state with a different defaultContact does not overwrite what the user typed; only the
    // type-switch link resets the value field.
    var firstName by remember { mutableStateOf(initialValues.first) }
    var lastName by remember { mutableStateOf(initialValues.second) }
    var value by remember { mutableStateOf(initialValues.third) }

    // Dismissing the sheet by swipe or an outside tap goes through onCancel, the same as the
    // Cancel button.
    ModalBottomSheet(
        onDismissRequest = { onCancel() },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        sheetState = sheetState,
        containerColor = Color.White
    ) {
        // These flags pick the titles, the keyboard type and which variant to cast to below. Both
        // are false for any other source, which then shows "-" texts.
        val isMail = viewState is ViewState.AssigneeSelection.SelectContact.Source.Mail
        val isPhone = viewState is ViewState.AssigneeSelection.SelectContact.Source.Phone

        // The error is read from whichever variant is present, or null otherwise. Only the
        // first-name field's isError uses it; the other checks below test the variant again and
        // cast.
        val error = when (viewState) {
            is ViewState.AssigneeSelection.SelectContact.Source.Mail -> viewState.error
            is ViewState.AssigneeSelection.SelectContact.Source.Phone -> viewState.error
            else -> null
        }

        // Vertical scrolling plus imePadding keeps the lower fields and buttons reachable while
        // the keyboard is open.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .verticalScroll(rememberScrollState())
                .padding(start = 16.dp, end = 16.dp)
                .imePadding()
        ) {
            // Drag handle bar
            Box(
                modifier = Modifier
                    .size(width = 24.dp, height = 4.dp)
                    .background(Color(android.graphics.Color.parseColor("#121212")))
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                stringResource(R.string.tickets_assign_new_contacts_recipient_details),
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.titleLarge
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The first-name field is flagged only for EMPTY_FIRST_NAME, so an email or phone
            // error never marks it.
            LabeledTextFieldWithError(
                label = stringResource(R.string.tickets_assign_new_contacts_first_name),
                value = firstName,
                onValueChange = { firstName = it },
                placeholder = stringResource(R.string.tickets_assign_new_contacts_enter_first_name),
                isError = error == ContactErrorType.EMPTY_FIRST_NAME,
                supportingText = when {
                    // The cast runs only after isMail is true, because && short-circuits; the
                    // Phone branch below works the same way with isPhone.
                    isMail && (viewState as ViewState.AssigneeSelection.SelectContact.Source.Mail).error == ContactErrorType.EMPTY_FIRST_NAME ->
                        stringResource(R.string.tickets_assign_new_contact_error_empty_first_name)
                    isPhone && (viewState as ViewState.AssigneeSelection.SelectContact.Source.Phone).error == ContactErrorType.EMPTY_FIRST_NAME ->
                        stringResource(R.string.tickets_assign_new_contact_error_empty_first_name)
                    else -> null
                },
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(
                    onNext = { lastNameFocusRequester.requestFocus() }
                ),
                focusRequester = firstNameFocusRequester
            )
            Spacer(modifier = Modifier.height(16.dp))

            // The last-name field is flagged and labeled only for EMPTY_LAST_NAME, and Next moves
            // focus on to the contact value field.
            LabeledTextFieldWithError(
                label = stringResource(R.string.tickets_assign_new_contacts_last_name),
                value = lastName,
                onValueChange = { lastName = it },
                placeholder = stringResource(R.string.tickets_assign_new_contacts_enter_last_name),
                isError = when {
                    isMail && (viewState as ViewState.AssigneeSelection.SelectContact.Source.Mail).error == ContactErrorType.EMPTY_LAST_NAME -> true
                    isPhone && (viewState as ViewState.AssigneeSelection.SelectContact.Source.Phone).error == ContactErrorType.EMPTY_LAST_NAME -> true
                    else -> false
                },
                supportingText = when {
                    isMail && (viewState as ViewState.AssigneeSelection.SelectContact.Source.Mail).error == ContactErrorType.EMPTY_LAST_NAME ->
                        stringResource(R.string.tickets_assign_new_contact_error_empty_last_name)
                    isPhone && (viewState as ViewState.AssigneeSelection.SelectContact.Source.Phone).error == ContactErrorType.EMPTY_LAST_NAME ->
                        stringResource(R.string.tickets_assign_new_contact_error_empty_last_name)
                    else -> null
                },
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(
                    onNext = { valueFocusRequester.requestFocus() }
                ),
                focusRequester = lastNameFocusRequester
            )
            Spacer(modifier = Modifier.height(16.dp))

            // Neither flag set means neither Mail nor Phone, so the title and placeholder fall
            // back to "-".
            val title = when {
                isMail -> stringResource(R.string.tickets_assign_new_contacts_email)
                isPhone -> stringResource(R.string.tickets_assign_new_contacts_mobile_number)
                else -> "-"
            }
            val placeholder = when {
                isMail -> stringResource(R.string.tickets_assign_new_contacts_enter_email)
                isPhone -> stringResource(R.string.tickets_assign_new_contacts_phone_placeholder)
                else -> "-"
            }
            // Only the three errors for the current kind produce text here; name errors give null,
            // so they show only under their own field. For example, Phone with INVALID_PHONE shows
            // the invalid-phone text, while Phone with EMPTY_FIRST_NAME shows nothing here.
            val contactErrorText = when {
                isMail -> when ((viewState as ViewState.AssigneeSelection.SelectContact.Source.Mail).error) {
                    ContactErrorType.MISSING_EMAIL -> stringResource(R.string.tickets_assign_new_contact_error_missing_email)
                    ContactErrorType.INVALID_EMAIL -> stringResource(R.string.tickets_assign_new_contact_error_invalid_email)
                    ContactErrorType.SAME_EMAIL -> stringResource(R.string.tickets_assign_new_contact_error_same_email)
                    else -> null
                }
                isPhone -> when ((viewState as ViewState.AssigneeSelection.SelectContact.Source.Phone).error) {
                    ContactErrorType.MISSING_RECIPIENT_PHONE -> stringResource(R.string.tickets_assign_new_contact_error_missing_recipient_phone)
                    ContactErrorType.INVALID_PHONE -> stringResource(R.string.tickets_assign_new_contact_error_invalid_phone)
                    ContactErrorType.SAME_PHONE -> stringResource(R.string.tickets_assign_new_contact_error_same_phone)
                    else -> null
                }
                else -> null
            }
            // The listed errors are exactly the ones that produce text above, so the red border
            // and the warning message appear together.
            val isError = when {
                isMail -> (viewState as ViewState.AssigneeSelection.SelectContact.Source.Mail).error in listOf(
                    ContactErrorType.MISSING_EMAIL, ContactErrorType.INVALID_EMAIL, ContactErrorType.SAME_EMAIL
                )
                isPhone -> (viewState as ViewState.AssigneeSelection.SelectContact.Source.Phone).error in listOf(
                    ContactErrorType.MISSING_RECIPIENT_PHONE, ContactErrorType.INVALID_PHONE, ContactErrorType.SAME_PHONE
                )
                else -> false
            }

            // The country code comes from a string resource named by the selected option and
            // is empty when no selector params are passed. It is prepended only for phone
            // contacts, on both the button and the Done paths.
            val countryCode = countriesSelectorParams?.selectedCountryOption?.countryCode?.let { stringResource(it) } ?: ""

            // This field receives countriesSelectorParams for both kinds, so the country leading
            // view and dropdown appear whenever params are non-null. Done confirms right away,
            // without the changed-from-default check that the Send/Confirm button applies.
            LabeledTextFieldWithError(
                label = title,
                value = value,
                onValueChange = { value = it },
                placeholder = placeholder,
                isError = isError,
                supportingText = contactErrorText,
                keyboardOptions = KeyboardOptions(
                    keyboardType = if (isPhone) KeyboardType.Phone else KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()
                        val contactType = if (viewState is ViewState.AssigneeSelection.SelectContact.Source.Mail) {
                            // On the Done path only the Mail source gives MAIL; every other
                            // source, including ones that are neither Mail nor Phone, builds a
                            // PHONE contact.
                            Contact.Type.MAIL
                        } else {
                            // For PHONE the stored value is countryCode + value. For example, a
                            // code "+30" and the typed "6912345678" give "+306912345678", while an
                            // empty code leaves the typed digits as they are.
                            Contact.Type.PHONE
                        }

                        val contact = Contact(
                            firstName,
                            lastName,
                            if (contactType == Contact.Type.MAIL) value else countryCode + value,
                            contactType
                        )
                        onConfirm(contact)
                    }
                ),
                focusRequester = valueFocusRequester,
                countriesSelectorParams = countriesSelectorParams,
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The underlined link names the other contact kind: "use mobile" from Mail and "use
            // email" from Phone.
            val useOtherTypeText = buildAnnotatedString {
                withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                    append(
                        when (viewState) {
                            is ViewState.AssigneeSelection.SelectContact.Source.Mail -> stringResource(R.string.tickets_assign_new_contacts_use_mobile)
                            is ViewState.AssigneeSelection.SelectContact.Source.Phone -> stringResource(R.string.tickets_assign_new_contacts_use_email)
                            else -> "-"
                        }
                    )
                }
            }
            Text(
                text = useOtherTypeText,
                modifier = Modifier.clickable {
                    // The value is cleared before switching so text typed for one kind is not
                    // carried into the other kind's field; the first and last names are kept.
                    value = ""
                    // Mail asks for PHONE, and every other source, Phone included, asks for MAIL.
                    onChangeManualContactType(if (isMail) Contact.Type.PHONE else Contact.Type.MAIL)
                },
                color = Color(android.graphics.Color.parseColor("#014ddf"))
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Cancel and Confirm split the row evenly, because each has weight 1.
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier.fillMaxWidth()
            ) {
                TextButton(
                    onClick = { onCancel() },
                    modifier = Modifier.weight(1f)
                ) {
                    Text(stringResource(R.string.tickets_assign_cancel))
                }

                // Builds the contact the same way as the Done path and compares it with
                // defaultContact using !=, which is Contact.equals. If they are equal the press
                // does nothing. A null defaultContact always counts as changed, and sources that
                // are neither Mail nor Phone always confirm.
                Button(
                    onClick = {
                        val contactType = if (isMail) Contact.Type.MAIL else Contact.Type.PHONE

                        val contact = Contact(
                            firstName,
                            lastName,
                            if (isMail) value else countryCode + value,
                            contactType
                        )
                        // Only confirm when the entered contact differs from the preselected one
                        val hasChanged = when (viewState) {
                            is ViewState.AssigneeSelection.SelectContact.Source.Mail -> viewState.defaultContact != contact
                            is ViewState.AssigneeSelection.SelectContact.Source.Phone -> viewState.defaultContact != contact
                            else -> true
                        }
                        if (hasChanged) onConfirm.invoke(contact)
                    },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AssignTheme.colors.primary)
                ) {
                    // The button reads Confirm for email contacts and Send for phone contacts.
                    Text(
                        text = when (viewState) {
                            is ViewState.AssigneeSelection.SelectContact.Source.Mail -> stringResource(R.string.tickets_assign_confirm)
                            is ViewState.AssigneeSelection.SelectContact.Source.Phone -> stringResource(R.string.tickets_assign_send)
                            else -> "-"
                        },
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

/**
 * Draws a gray label, an outlined field with a 1dp border from a modifier whose color follows
 * isError, and a warning row when supportingText is set. With countriesSelectorParams it also adds
 * a leading country view and composes the countries dropdown after the column.
 */
@Composable
private fun LabeledTextFieldWithError(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String,
    isError: Boolean,
    supportingText: String?,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    focusRequester: FocusRequester,
    countriesSelectorParams: CountriesSelectorParams? = null
) {
    Column(modifier = modifier) {
        Text(
            label,
            modifier = Modifier.padding(bottom = 8.dp),
            color = Color(android.graphics.Color.parseColor("#646464"))
        )
        // The border modifier sits outside the field's own outline, so in error state both the
        // modifier border and the errorBorderColor are red.
        val borderColor = if (isError) Color.Red else Color(android.graphics.Color.parseColor("#999999"))
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .border(1.dp, borderColor, RoundedCornerShape(4.dp))
                .fillMaxWidth()
                .focusRequester(focusRequester),
            placeholder = { Text(placeholder, color = Color(android.graphics.Color.parseColor("#646464"))) },
            leadingIcon = countriesSelectorParams?.let {
                {
                    // The leading view shows the selected country option, and tapping it opens the
                    // selector with that option passed back through onOpenCountriesSelector.
                    CountryLeadingView(
                        it.selectedCountryOption,
                        { it.onOpenCountriesSelector(it.selectedCountryOption) }
                    )
                }
            },
            isError = isError,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            shape = RoundedCornerShape(4.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = Color.Black,
                unfocusedBorderColor = Color(android.graphics.Color.parseColor("#999999")),
                errorBorderColor = if (isError) Color.Red else Color(android.graphics.Color.parseColor("#999999"))
            )
        )
        // The warning icon and message appear only when supportingText is non-null; isError alone
        // only recolors the borders.
        if (supportingText != null) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(top = 4.dp)
                    .fillMaxWidth()
            ) {
                // The empty contentDescription leaves the icon out of screen reader output; the
                // message text next to it carries the meaning.
                Image(
                    painter = painterResource(R.drawable.warning),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = supportingText,
                    modifier = Modifier.padding(top = 4.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }

    // The dropdown is composed outside the Column, at the caller's level. Its open flag, options
    // and selected option come from the params, and selecting or dismissing is forwarded to the
    // params' callbacks.
    countriesSelectorParams?.let {
        CountriesDropdown(
            it.isCountriesSelectorOpened,
            it.countryOptions,
            { option -> it.onSelectorCountryOption(option) },
            { it.onDismissCountrySelector() },
            it.selectedCountryOption
        )
    }
}
