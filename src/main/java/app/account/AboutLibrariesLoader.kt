/*
 * Loads the bundled library data into a Compose state. load moves to the IO dispatcher, where a
 * private parser reads the raw resource named aboutlibraries as text and passes it to the
 * AboutLibraries builder. The resulting Libs is then written to the state after returning to the
 * caller's context, so the state is only set once parsing has finished.
 */
package app.account

import android.content.Context
import com.fullstory.FS
import com.mikepenz.aboutlibraries.Libs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.MutableState

class AboutLibrariesLoader(
    private val context: Context,
) {
    /**
     * If reading or parsing throws, the exception propagates out of load and the state keeps its
     * previous value.
     */
    suspend fun load(state: MutableState<Libs?>) {
        state.value = withContext(Dispatchers.IO) {
            LibrariesJsonParser(context).parse()
        }
    }

    private class LibrariesJsonParser(
        private val context: Context,
    ) {
        private fun readRawResourceSnapshot(): String? {
            // getIdentifier returns 0 when no such raw resource exists, so openRawResource throws
            // and the catch below turns that into null.
            val resourceId = context.resources.getIdentifier("aboutlibraries", "raw", context.packageName)

            val libsJson = try {
                context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() }
            } catch (t: Throwable) {
                FS.log_e("AboutLibraries", "Unable to retrieve library information given the `raw` resource identifier. \n" + "Please make sure either the gradle plugin is properly set up, or the file is manually provided. ")
                println("Could not retrieve libraries")
                null
            }

            // A null read ends here with an IllegalStateException, so the !! in parse is never
            // reached with null.
            return libsJson ?: error("Please provide the required library data via the available APIs.\n" +
                "Depending on the platform this can be done for example via `LibsBuilder().withJson()`.\n" + "For Android there exists an `LibsBuilder.withContext()`, automatically loading the `aboutlibraries.json` file from the `raw` resources folder.\n" + "When using compose or other parent modules, please check their corresponding APIs.")
        }

        /**
         * Parse failures fall back to empty lists (AboutLibraries logs them), unlike a missing file
         * which throws; the libraries come sorted by name.
         */
        fun parse(): Libs {
            val rawResourceSnapshot = readRawResourceSnapshot()
            return Libs.Builder().withJson(rawResourceSnapshot!!).build()
        }
    }
}
