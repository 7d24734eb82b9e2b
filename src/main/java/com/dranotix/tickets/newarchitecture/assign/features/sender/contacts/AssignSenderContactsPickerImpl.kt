/*
 * Turns a contact URI from the device contact picker into a name, phone numbers and emails.
 * getContactDetails first resolves the URI to the contact's _ID. It then calls data once per MIME
 * type, querying the Data table for rows of that contact id and type, with both values passed as
 * selection arguments. All queries run on the IO dispatcher, and use closes each cursor.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.contacts

import android.content.ContentResolver
import android.net.Uri
import android.provider.ContactsContract
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderContactsPicker
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads a contact picked from the device's contacts: its structured name, phone numbers and
 * emails, through the contacts provider.
 */
internal class AssignSenderContactsPickerImpl(private val contentResolver: ContentResolver) : AssignSenderContactsPicker {

    /**
     * A null cursor, or one with no row, gives empty names and lists instead of an error.
     */
    override suspend fun getContactDetails(contactUri: Uri): ContactDetails = withContext(Dispatchers.IO) {
        val contactId = contentResolver.query(contactUri, arrayOf(ContactsContract.Contacts._ID), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }
            ?: return@withContext ContactDetails("", "", emptyList(), emptyList())
        // The first StructuredName row is used. With none, or with null columns, the names fall
        // back to empty strings; for example, a row of "Ann" and null gives firstName Ann and
        // lastName "".
        val name = data(contactId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME)
            .firstOrNull()
        // Phone and email rows whose value is null are dropped, and the rest keep the provider's
        // cursor order.
        ContactDetails(
            firstName = name?.get(0).orEmpty(),
            lastName = name?.get(1).orEmpty(),
            phoneNumbers = data(contactId, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.Phone.NUMBER)
                .mapNotNull { it[0] },
            emails = data(contactId, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.Email.ADDRESS)
                .mapNotNull { it[0] }
        )
    }

    /** The given columns of the contact's data rows of one kind. */
    private fun data(contactId: String, mimeType: String, vararg columns: String): List<List<String?>> =
        contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(*columns),
            "${ContactsContract.Data.CONTACT_ID} = ? AND ${ContactsContract.Data.MIMETYPE} = ?",
            arrayOf(contactId, mimeType),
            null
        )?.use { cursor ->
            generateSequence { if (cursor.moveToNext()) columns.indices.map { cursor.getString(it) } else null }.toList()
        }.orEmpty()
}
