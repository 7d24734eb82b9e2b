/*
 * Records a one-time move of the app's internal files into the SDK cache directory, using a
 * version number kept in SharedPreferences named after the package. It copies files when that
 * number is 0 and then stores 1, so later calls to migrate skip the copy.
 */
package com.dranotix.tickets.datastore.file

import android.content.Context
import android.content.SharedPreferences
import java.io.File
import java.io.IOException

class CacheMigrationImpl : CacheMigration {
    override fun migrate(context: Context) {
        val sharedPref =
            context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        // A missing key reads as 0, so an install that has never migrated takes the migration
        // branch.
        val cacheVersion = sharedPref.getInt("psdk_cache_version", 0)

        if (cacheVersion == 0) {
            migrateToVersionOne(context, sharedPref)
        }
    }

    private fun migrateToVersionOne(context: Context, sharedPref: SharedPreferences) {
        val fileHelper: FileHelper = FileHelperImpl(context)
        val cacheAbsPath: String = context.getFilesDir().path
        val path: String = fileHelper.getPDSKCachePath()

        val cacheDir = File(cacheAbsPath)
        val pathDir = File(path)

        // A failed copy is only printed; the version is still raised below, so the copy is not
        // retried.
        try {
            fileHelper.copyDirectory(cacheDir, pathDir)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val editor = sharedPref.edit()
        editor.putInt("psdk_cache_version", 1)
        editor.apply()
    }
}
