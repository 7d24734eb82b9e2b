/*
 * One object copies cache directories, opens cache files by name for reading or writing, and gives
 * the PDSK cache path.
 */
package com.dranotix.tickets.datastore.file

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * Access to the SDK's file cache; see [FileHelperImpl].
 */
interface FileHelper {
    @Throws(IOException::class)
    fun copyDirectory(sourceDirectory: File, destinationDirectory: File)

    /**
     * Only the input stream is nullable; callers must check it.
     */
    fun getFileInputStream(fileName: String): FileInputStream?

    fun getFileOutputStream(fileName: String): FileOutputStream

    fun getPDSKCachePath(): String
}
