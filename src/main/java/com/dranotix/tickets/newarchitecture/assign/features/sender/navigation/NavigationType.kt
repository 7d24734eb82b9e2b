/*
 * Lists the navigation destinations the sender feature can be in.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.navigation

enum class NavigationType {
    IDLE,
    FAQ,
    TRANSFER,
    MY_TICKETS
}
