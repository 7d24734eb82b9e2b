/*
 * Copies directory trees recursively and opens read and write streams on files in the SDK cache
 * directory under filesDir. copyDirectory walks children through copyFileOrDirectory, which
 * recurses for directories and byte-copies files. Both stream getters create the cache directory
 * before resolving the file name inside it.
 */
package com.dranotix.tickets.datastore.file

import android.content.Context
import com.dranotix.tickets.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class FileHelperImpl(val context: Context) : FileHelper {

    @Throws(IOException::class)
    private fun copyFile(mSourceFile: File, mDestinationFile: File) {
        FileInputStream(mSourceFile).use { mInput ->
            FileOutputStream(mDestinationFile).use { mOutput ->
                val mBuffer = ByteArray(1024)
                var mLength: Int
                while (mInput.read(mBuffer).also { mLength = it } > 0) {
                    mOutput.write(mBuffer, 0, mLength)
                }
            }
        }
    }

    @Throws(IOException::class)
    private fun copyFileOrDirectory(sourceFile: File, destinationFile: File) {
        if (sourceFile.isDirectory()) {
            copyDirectory(sourceFile, destinationFile)
        } else {
            copyFile(sourceFile, destinationFile)
        }
    }

    @Throws(IOException::class)
    override fun copyDirectory(sourceDirectory: File, destinationDirectory: File) {
        // mkdir creates only the last path segment and its result is ignored, so a missing parent
        // leaves the destination uncreated and the child copies fail with IOException.
        if (!destinationDirectory.exists()) {
            destinationDirectory.mkdir()
        }
        // list() returns null when the source is not a directory or cannot be read, in which case
        // nothing is copied.
        val mChildren: Array<String>? = sourceDirectory.list()
        if (mChildren != null) {
            for (i in mChildren.indices) {
                Log.d("copy", "copying " + mChildren[i])
                // The cache directory itself is skipped so it is not copied into itself
                if (mChildren[i] == "presence_sdk_cache") {
                    continue
                } else {
                    copyFileOrDirectory(
                        File(sourceDirectory, mChildren[i]),
                        File(destinationDirectory, mChildren[i])
                    )
                }
            }
        }
    }

    override fun getFileInputStream(fileName: String): FileInputStream? {
        val path = getPDSKCachePath()

        // mkdirs' result only sequences the call; the file is opened only if it already exists,
        // otherwise null is returned.
        return File(path).mkdirs().let {
            val file = File(path, fileName)
            if (file.exists()) FileInputStream(file) else null
        }

    }

    /**
     * Opening a FileOutputStream creates the file or truncates an existing one.
     */
    override fun getFileOutputStream(fileName: String): FileOutputStream {
        val path = getPDSKCachePath()

        File(path).mkdirs()
        val file = File(path, fileName)

        return FileOutputStream(file)
    }

    /**
     * For filesDir "/x/files" this yields "/x/files/presence_sdk_cache", a child of filesDir,
     * which is why copyDirectory skips that name.
     */
    override fun getPDSKCachePath() = "%s/%s".format(context.filesDir, "presence_sdk_cache")
}
