/*
 * A single call with no result; a Context is all an implementation gets.
 */
package com.dranotix.tickets.datastore.file

import android.content.Context

/**
 * Moves files cached by earlier SDK versions to where the current one reads them.
 */
interface CacheMigration {
    fun migrate(context: Context)
}
