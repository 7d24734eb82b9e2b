/*
 * Enumerates the two transfer error kinds: GENERIC and INVALID_DVT.
 */
package com.dranotix.tickets.transfer

enum class TmxTransferError {
    GENERIC, INVALID_DVT
}
