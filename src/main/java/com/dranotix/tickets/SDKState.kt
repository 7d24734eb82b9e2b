/*
 * Enumerates the SDK's possible states, including an Unknown value.
 */
package com.dranotix.tickets

enum class SDKState {
  EventList, Tickets, Transfer, Resale, Login, SystemDialog, Unknown
}
