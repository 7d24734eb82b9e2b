/*
 * Carries out navigation from the assign details screen through an optional nav controller,
 * falling back to the hosting activity for closing, opening external links and leaving for the
 * tickets screen.
 */
package com.dranotix.tickets.newarchitecture.assign.core.navigation

import android.content.Intent
import android.net.Uri

import androidx.activity.ComponentActivity
import androidx.navigation.NavHostController

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.navigation.AssignDetailsNavigator

internal class AssignDetailsNavigatorImpl(
    private val activity: ComponentActivity,
    private val navController: NavHostController?,
    private val jumpToEventsScreen: (String) -> Unit,
) : AssignDetailsNavigator {

    override fun close() {
        // A null controller and an empty back stack (popBackStack returning false) both end in
        // finishing the activity.
        navController?.let { navController ->
            if (!navController.popBackStack()) {
                activity.finish()
            }
        } ?: run {
            activity.finish()
        }
    }

    override fun goToLearnMore(url: String) {
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
            // If no installed app can view the URI, the link is ignored instead of throwing.
            if (resolveActivity(activity.packageManager) != null) {
                activity.startActivity(this)
            }
        }
    }

    override fun toMyTicketsScreen(eventId: String) {
        // finish() only schedules teardown, so the callback still runs afterwards with the event
        // id.
        activity.finish()
        jumpToEventsScreen(eventId)
    }
}
