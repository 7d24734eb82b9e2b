/*
 * Opens a messaging app through a system chooser so the link can be sent to one contact, by email
 * or SMS depending on the contact type. When the link is missing or no app can handle the intent,
 * it shows toastMessage and calls onToastDisplayedCallback instead.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

@Composable
fun MessageComposer(
    notificationAppLauncher: ActivityResultLauncher<Intent>,
    toastMessage: String?,
    onToastDisplayedCallback: () -> Unit,
    contact: Contact,
    url: String?
) {
    val context = LocalContext.current
    if (url.isNullOrBlank()) {
        // Because the effect is keyed on url and contact, the toast fires once per change of these
        // values, not on every recomposition.
        LaunchedEffect(url, contact) {
            Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
            onToastDisplayedCallback()
        }
        return
    }

    val intent = Intent(Intent.ACTION_SENDTO)
    val caption: String

    when (contact.type) {
        Contact.Type.MAIL -> {
            intent.data = Uri.parse("mailto:" + contact.info)
            intent.putExtra(
                Intent.EXTRA_SUBJECT,
                stringResource(R.string.tickets_assign_step3_new_tickets)
            )
            intent.putExtra(Intent.EXTRA_TEXT, url)
            caption = "email"
        }

        Contact.Type.PHONE -> {
            intent.data = Uri.parse("smsto:" + contact.info)
            intent.putExtra("sms_body", url)
            caption = "SMS"
        }
    }

    intent.flags = 16777216
    // The chooser and its strings are built during composition because stringResource can only be
    // called from composable code, not inside the effect.
    val chooser = Intent.createChooser(
        intent,
        stringResource(R.string.tickets_assign_step3_choose_app_message, caption)
    )
    LaunchedEffect(url, contact) {
        // Only the inner intent is resolved. If no installed app accepts it, the chooser is never
        // launched and the toast path runs.
        if (intent.resolveActivity(context.packageManager) != null) {
            notificationAppLauncher.launch(chooser)
        } else {
            Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
            onToastDisplayedCallback()
        }
    }
}
