/*
 * Converts an assignment entity into preview display state, branching on whether it is a sender or
 * a receiver assignment. Senders get an optional status, three callbacks built in a fixed list
 * order, and a subtitle built from string resources and the assignee's name. Receivers get only a
 * title and a view-ticket callback. A missing bridge yields empty text.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntity
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.navigation.ZalraBexNavigation

internal fun AssignEntity.mapToUI(
    orderId: String?,
    currentUser: CurrentUser?,
    navigation: ZalraBexNavigation?,
): ZalraBexUI {

    return when (type) {
        is AssignEntity.Type.Sender -> {
            val isSelfReceiver =
                (type).assignType == "SELF"
            // The ticket counts as the current user's when it is self-assigned, or when the
            // assignee's email or phone matches the current user's; a null currentUser passes null
            // to both checks.
            val isCurrentUser = isSelfReceiver ||
                type.assignee.email.isEqualsTo(currentUser?.email) ||
                type.assignee.phone.isEqualsTo(currentUser?.phone)
            // Status is hidden only for the current user's own non-dependant ticket: isCurrentUser
            // true with isDependant false gives false and a null status, while a ticket for anyone
            // else always shows its status.
            val shouldShowStatus = isCurrentUser && type.isDependant || !isCurrentUser

            val status = if (shouldShowStatus) {
                // Exhaustive one-to-one mapping, so adding a value to the entity enum requires a
                // new branch here.
                when (type.status) {
                    AssignEntity.STATUS.AVAILABLE -> ZalraBexUI.STATUS.AVAILABLE
                    AssignEntity.STATUS.NOT_AVAILABLE -> ZalraBexUI.STATUS.NOT_AVAILABLE
                    AssignEntity.STATUS.PENDING -> ZalraBexUI.STATUS.PENDING
                    AssignEntity.STATUS.ACCEPTED -> ZalraBexUI.STATUS.ACCEPTED
                    AssignEntity.STATUS.SCANNED -> ZalraBexUI.STATUS.SCANNED
                }
            } else {
                null
            }

            // Manage ticket, view ticket and ticket details callbacks, in that order
            val zalraBexNavigationUI: List<(() -> Unit)?> =
                buildList {
                    // Index 0, manage: set only when the bridge reports the assign flow as
                    // enabled; a null bridge counts as disabled.
                    if (AssignInjector.pSDKBridge?.assignFlowEnabled == true) {
                        add { navigation?.openAssignFlow() }
                    } else {
                        add(null)
                    }

                    // Indexes 1 and 2 exclude each other: view-barcode for any status but
                    // ACCEPTED, including a hidden null status, and details only for ACCEPTED.
                    if (status != ZalraBexUI.STATUS.ACCEPTED) {
                        add { navigation?.openBarcodeScreen() }
                    } else {
                        add(null)
                    }
                    if (status == ZalraBexUI.STATUS.ACCEPTED) {
                        add { navigation?.openTicketDetailsScreen() }
                    } else {
                        add(null)
                    }
                }

            // Arguments after subtitle are positional: orderId fills orderCode, and list entries
            // 1, 2 and 0 fill the view, details and manage callbacks, so reordering either side
            // swaps the buttons.
            ZalraBexUI(
                status = status,
                title = null,
                subtitle = when {
                    // Checked first, so the current user's ticket reads as assigned to you even
                    // while it is pending.
                    isCurrentUser -> {
                        val dependantSuffix = if (type.isDependant) {
                            AssignInjector.pSDKBridge?.getStringResource(
                                R.string.tickets_assign_dependant_suffix
                            ).orEmpty()
                        } else {
                            ""
                        }
                        AssignInjector.pSDKBridge?.getStringResource(
                            R.string.tickets_assign_preview_assigned_to_you
                        ).orEmpty() + dependantSuffix
                    }
                    status == ZalraBexUI.STATUS.PENDING -> {
                        val dependantSuffix = if (type.isDependant) {
                            AssignInjector.pSDKBridge?.getStringResource(
                                R.string.tickets_assign_dependant_suffix
                            ).orEmpty()
                        } else {
                            ""
                        }
                        // Joins resource, first name and last name with spaces, then the dependant
                        // suffix; with no bridge the text starts with a space.
                        AssignInjector.pSDKBridge?.getStringResource(
                            R.string.tickets_assign_pending_to
                        ).orEmpty() + " " + type.assignee.firstName +
                            " " + type.assignee.lastName + dependantSuffix
                    }
                    else -> {
                        val dependantSuffix = if (type.isDependant) {
                            AssignInjector.pSDKBridge?.getStringResource(
                                R.string.tickets_assign_dependant_suffix
                            ).orEmpty()
                        } else {
                            ""
                        }
                        AssignInjector.pSDKBridge?.getStringResource(
                            R.string.tickets_assign_preview_assigned_to
                        ).orEmpty() + " " + type.assignee.firstName +
                            " " + type.assignee.lastName + dependantSuffix
                    }
                },
                orderId,
                zalraBexNavigationUI[1],
                zalraBexNavigationUI[2],
                zalraBexNavigationUI[0],
            )
        }
        is AssignEntity.Type.Receiver -> {
            // Formats the assigned-to resource with either the your-dependant or the you text as
            // its argument, each falling back to an empty string.
            val title = AssignInjector.pSDKBridge?.getStringResource(
                R.string.tickets_assign_assigned_to,
                if (type.isDependant) {
                    AssignInjector.pSDKBridge?.getStringResource(
                        R.string.tickets_assign_your_dependant
                    ) ?: ""
                } else {
                    AssignInjector.pSDKBridge?.getStringResource(
                        R.string.tickets_assign_you
                    ) ?: ""
                }
            ) ?: ""
            // Receivers get no status or subtitle, and orderCode stays null whatever orderId is.
            ZalraBexUI(
                status = null,
                title = title,
                viewTicketButtonCallback = {
                    navigation?.openBarcodeScreen()
                },
                ticketDetailsButtonCallback = null,
                manageTicketButtonCallback = null,
            )
        }
    }
}
