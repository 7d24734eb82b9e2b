/*
 * True when the device exposes an NFC manager that has a default adapter.
 */
package com.dranotix.tickets.newarchitecture.util.text

import android.content.Context
import android.nfc.NfcManager

fun Context.isNfcSupported() =
    (getSystemService(Context.NFC_SERVICE) as? NfcManager)?.defaultAdapter != null
