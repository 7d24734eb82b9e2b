/*
 * Single-callback interface; both the button title and the callback value may arrive null.
 */
package com.dranotix.tickets

/**
 * Told when a button of a module on the tickets screen is pressed.
 */
interface ModuleBaseDelegate {
    fun userDidPressActionButton(buttonTitle: String?, callbackValue: String?)
}
