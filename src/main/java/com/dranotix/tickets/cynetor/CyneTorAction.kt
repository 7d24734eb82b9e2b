package com.dranotix.tickets.cynetor

/**
 * Tags which button of the module view was tapped, carried in each CyneTorViewClick.
 */
enum class CyneTorAction {
    ORDER,
    WALLET
}
