/*
 * Lets the user choose a transfer recipient, either by typing one in or by picking from the device
 * contacts, and passes the result to the parent fragment through Callback. Tapping the contacts
 * button asks for READ_CONTACTS, then opens the system contact picker. The picked URI is queried
 * for its lookup key, and that key is used to query the contact's name, email and phone rows. The
 * name goes to the callback at once. Emails and numbers are collected and shown in a single-choice
 * dialog. contactUri, lookupKey and emailsAndNumbers carry state between these steps, so the steps
 * must run in this order.
 */
package com.dranotix.tickets.transfer

import android.Manifest.permission.READ_CONTACTS
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.Intent.ACTION_PICK
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.Data
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentSendToBinding
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.util.TmxToast

class TmxSendToView : Fragment(), LoaderManager.LoaderCallbacks<Cursor> {

	companion object {
		fun newInstance(): TmxSendToView {
			return TmxSendToView()
		}

		/**
		 * Loader ids that let onCreateLoader and onLoadFinished tell the two queries apart, so the
		 * two values must differ.
		 */
		private const val SINGLE_CONTACT_LOADER = 2387
		private const val CONTACT_DATA_LOADER = 5975
	}

	/**
	 * Resolved on first use, which is inside a click listener or a later step. This is null when
	 * the parent does not implement Callback, and then every callback call is skipped.
	 */
	private val callback: Callback? by lazy { parentFragment as? Callback }

	/** Implemented by the parent fragment to receive the contact details
	 *   selected in this fragment.*/
	interface Callback {
		fun setContactEmail(email: String)
		fun setContactName(firstName: String?, lastName: String?)
		fun setContactPhone(phone: String)
		fun setContactEmailOrPhone(contactEmailOrPhone: String)
		fun setCountryCode(countryOption: CountryOption)
		fun onEnterRecipientSelected()
		fun resetContactDetails()
	}

	/**
	 * Set from the picker result and read by the SINGLE_CONTACT_LOADER branch of onCreateLoader.
	 */
	private var contactUri : Uri? = null
	/**
	 * Set when the first query finishes and bound as the only selection argument of the second
	 * query.
	 */
	private var lookupKey : String? = null

	/**
	 * Registered as a field initializer because the Activity Result API needs registration before
	 * the fragment starts.
	 */
	private val requestPermissionLauncher = registerForActivityResult(
		ActivityResultContracts.RequestPermission()
	) {
		if (it) {
			chooseContact()
		} else {
			// The progress overlay stays visible until one of this dialog's buttons hides it.
			showPermissionDeniedDialog()
		}
	}

	private val intentActivityResultLauncher = registerForActivityResult(
		ActivityResultContracts.StartActivityForResult()
	) { result ->
		when (result.resultCode) {
			AppCompatActivity.RESULT_OK -> {
				// This is null if the picker returned no data, and then onCreateLoader builds a
				// loader with no URI.
				contactUri = result.data?.data
				// restartLoader replaces any existing loader with the same id, so each pick queries
				// its own URI.
				LoaderManager.getInstance(this).restartLoader(SINGLE_CONTACT_LOADER, null, this)
				emailsAndNumbers.clear()
			}
			AppCompatActivity.RESULT_CANCELED -> {
				emailsAndNumbers.clear()
			}
		}
		// Hidden for every result code, including ones this when does not match.
		progressOverlay.visibility = GONE
	}

	/**
	 * Holds the DATA1 values of the picked contact's email and phone rows in cursor order, which
	 * is sorted by MIME type. These values become the choices in the selection dialog.
	 */
	private val emailsAndNumbers = ArrayList<String>()
	private val selectFromContactsButton get() = binding.ticketsTransferSelectFromContacts
	private val enterRecipientButton get() = binding.ticketsTransferAddRecipient
	private val progressOverlay get() = binding.ticketsSendToProgress

	private var _binding: TicketsFragmentSendToBinding? = null

	/**
	 * Valid only between onCreateView and view destruction; the views above read the current
	 * binding on each access.
	 */
	private val binding get() = _binding!!

	/**
	 * If no app handles ACTION_PICK, the launch throws, the overlay is hidden and an alert
	 * explains that the contacts app is unavailable.
	 */
	private fun chooseContact() {
		val intent = Intent(ACTION_PICK, Contacts.CONTENT_URI)
		try {
			intentActivityResultLauncher.launch(intent)
		} catch (activityException : ActivityNotFoundException) {
			progressOverlay.visibility = GONE
			showContactsAppDisableAlertDialog()
		}
	}

	private fun chooseContactIfPermitted() {
		// Every path that follows hides this overlay again: the pick result, a failed launch, or
		// either button of the denial dialog.
		progressOverlay.visibility = View.VISIBLE
		requestPermissionLauncher.launch(READ_CONTACTS)
	}

	override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
		return when (id) {
			CONTACT_DATA_LOADER -> {
				val contactUri = ContactsContract.Data.CONTENT_URI
				val projection = arrayOf(
					ContactsContract.Data.MIMETYPE,
					ContactsContract.Data.DATA1,
					ContactsContract.Data.DATA2,
					ContactsContract.Data.DATA3
				)
				// Matches rows with the picked lookup key whose MIME type is email, phone or
				// structured name. Only the lookup key is bound with "?", and the MIME constants
				// are written into the string.
				val selection =
					Data.LOOKUP_KEY + " = ? AND (" + ContactsContract.Data.MIMETYPE + " = '" + Email.CONTENT_ITEM_TYPE + "'" +
							" OR " + ContactsContract.Data.MIMETYPE + " = '" + Phone.CONTENT_ITEM_TYPE + "'" +
							" OR " + ContactsContract.Data.MIMETYPE + " = '" + StructuredName.CONTENT_ITEM_TYPE + "')"
				val selectionArgs = arrayOf(lookupKey)
				// Sorting by MIME type keeps rows of the same kind together.
				val sortOrder = ContactsContract.Data.MIMETYPE
				CursorLoader(requireContext(), contactUri, projection, selection, selectionArgs, sortOrder)
			}
			SINGLE_CONTACT_LOADER -> {
				val contactUri = contactUri
				val projection = arrayOf(Contacts.LOOKUP_KEY)
				if (contactUri != null) {
					CursorLoader(requireContext(), contactUri, projection, null, null, null)
				} else {
					CursorLoader(requireContext())
				}
			}
			else -> {
				// An unknown id gets a loader with no query set.
				CursorLoader(requireContext())
			}
		}
	}

	/**
	 * Reads the named column from the cursor's current row, so the column must appear in the
	 * projection. StructuredName.GIVEN_NAME and FAMILY_NAME are the DATA2 and DATA3 columns.
	 */
	private fun getString(data: Cursor, name: String): String? {
		val columnIndex: Int = data.getColumnIndex(name)
		return data.getString(columnIndex)
	}

	override fun onLoadFinished(cursorLoader: Loader<Cursor>, data: Cursor) {
		when (cursorLoader.id) {
			SINGLE_CONTACT_LOADER -> {
				data.moveToFirst()
				// Data.LOOKUP_KEY names the same column as the Contacts.LOOKUP_KEY in this
				// loader's projection.
				lookupKey = getString(data, Data.LOOKUP_KEY)
				// Must run after lookupKey is set, because onCreateLoader binds it as the
				// selection argument.
				LoaderManager.getInstance(this).restartLoader(CONTACT_DATA_LOADER, null, this)
			}
			CONTACT_DATA_LOADER -> {
				// Cleared so that values from an earlier load are not shown again.
				emailsAndNumbers.clear()
				// A new cursor starts before its first row, so moveToNext visits every row.
				while (data.moveToNext()) {
					if (getString(
							data,
							ContactsContract.Data.MIMETYPE
						) == StructuredName.CONTENT_ITEM_TYPE
					) {
						val firstName: String? = getString(data, StructuredName.GIVEN_NAME)
						val lastName: String? = getString(data, StructuredName.FAMILY_NAME)
						// Called once for each name row, so a contact with several name rows
						// reports each of them in turn.
						callback?.setContactName(firstName, lastName)
					} else {
						// Email and phone rows both keep their address or number in DATA1. Null
						// values are skipped.
						getString(data, Data.DATA1)?.let {
							emailsAndNumbers.add(it)
						}
					}
				}
				progressOverlay.visibility = GONE
				showEmailOrPhoneSelectionDialog()
			}
		}
	}

	/**
	 * The fragment never keeps the cursor, so there is nothing to release here.
	 */
	override fun onLoaderReset(loader: Loader<Cursor>) {
		// No op
	}

	private fun openSettingsScreen() {
		val intent = Intent()
		// The settings screen opens only while a context is attached. It uses the app's package
		// name to show this app's details page.
		context?.packageName?.let { packageName ->
			intent.action = ACTION_APPLICATION_DETAILS_SETTINGS
			intent.data = Uri.fromParts("package", packageName, null)
			startActivity(intent)
		}
	}

	/**
	 * The dialog cannot be cancelled, so the user must press a button, and both buttons hide the
	 * overlay.
	 */
	private fun showPermissionDeniedDialog() {
		AlertDialog.Builder(activity)
			.setTitle(R.string.tickets_transfer_access_contacts)
			.setMessage(R.string.tickets_transfer_access_denied)
			.setPositiveButton(android.R.string.ok) { dialog: DialogInterface, _: Int ->
				progressOverlay.visibility = GONE
				dialog.dismiss()
			}
			.setNeutralButton(R.string.tickets_transfer_access_open_setting) { dialog: DialogInterface, _: Int ->
				TmxToast.showLong(
					context,
					R.string.tickets_transfer_access_contacts_toast
				)
				openSettingsScreen()
				progressOverlay.visibility = GONE
				dialog.dismiss()
			}
			.setCancelable(false)
			.create()
			.show()
	}

	private fun showContactsAppDisableAlertDialog() {
		AlertDialog.Builder(activity, R.style.TMTicketsBrandingColorDialogStyle)
			.setTitle(R.string.tickets_transfer_contacts_app_disabled_error_title)
			.setMessage(R.string.tickets_transfer_contacts_app_disabled_error_body)
			.setPositiveButton(R.string.tickets_okay) { dialog: DialogInterface, _: Int ->
				dialog.dismiss()
			}
			.show()
	}

	private fun showEmailOrPhoneSelectionDialog() {
		// With no emails or numbers nothing is shown, because the overlay was already hidden by
		// the caller.
		if (emailsAndNumbers.isEmpty()) return
		var selectedEmailOrPhone: String = emailsAndNumbers.first()
		AlertDialog.Builder(activity)
			.setTitle(R.string.tickets_transfer_select_email_title)
			.setSingleChoiceItems(emailsAndNumbers.toTypedArray(), 0) { _, which ->
				selectedEmailOrPhone = emailsAndNumbers[which]
			}
			.setPositiveButton(android.R.string.ok) { dialog, _ ->
				progressOverlay.visibility = GONE
				dialog.dismiss()
				// The value is sent before onEnterRecipientSelected, so the parent has it before
				// moving on.
				callback?.setContactEmailOrPhone(selectedEmailOrPhone)
				callback?.onEnterRecipientSelected()
			}
			.setNegativeButton(android.R.string.cancel) { dialog, _ ->
				progressOverlay.visibility = GONE
				dialog.dismiss()
			}
			.create().show()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// The binding is created here, and the view getters above are only valid from this point
		// on.
		_binding = TicketsFragmentSendToBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		selectFromContactsButton.setOnClickListener {
			// Clears any earlier contact before a new pick starts.
			callback?.resetContactDetails()
			chooseContactIfPermitted()
		}
		enterRecipientButton.setOnClickListener {
			// Manual entry also clears earlier details before handing control to the parent.
			callback?.resetContactDetails()
			callback?.onEnterRecipientSelected()
		}
	}
}
