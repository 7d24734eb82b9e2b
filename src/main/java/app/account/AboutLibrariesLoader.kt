package app.account

import android.content.Context
import app.balloon.LibraryMapper
import app.balloon.LicenseMapper
import app.measurement.ParsedLibraryData
import an.LibraryComparator
import com.fullstory.FS
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import androidx.compose.runtime.MutableState

class AboutLibrariesLoader(
    private val context: Context,
) {
    suspend fun load(state: MutableState<ln.c_2>) {
        state.value = withContext(Dispatchers.IO) {
            LibrariesJsonParser(context).parse()
        }
    }

    private class LibrariesJsonParser(
        private val context: Context,
    ) {
        /**
         * Resolves the raw resource by name at runtime, so a missing file surfaces here as an
         * exception rather than at build time.
         */
        private fun readRawResourceSnapshot(): String? {
            val resourceId = context.resources.getIdentifier("aboutlibraries", "raw", context.packageName)

            // Any read failure is logged and becomes null, which then turns into the error below.
            val libsJson = try {
                context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() }
            } catch (t: Throwable) {
                FS.log_e("AboutLibraries", "Unable to retrieve library information given the `raw` resource identifier. \n" + "Please make sure either the gradle plugin is properly set up, or the file is manually provided. ")
                println("Could not retrieve libraries")
                null
            }

            // A missing library file is fatal: this throws instead of returning empty data.
            return libsJson ?: error("Please provide the required library data via the available APIs.\n" +
                "Depending on the platform this can be done for example via `LibsBuilder().withJson()`.\n" + "For Android there exists an `LibsBuilder.withContext()`, automatically loading the `aboutlibraries.json` file from the `raw` resources folder.\n" + "When using compose or other parent modules, please check their corresponding APIs.")
        }

        /**
         * Parse failures fall back to empty lists, unlike a missing file which throws.
         */
        fun parse(): ln.c_2 {
            val rawResourceSnapshot = readRawResourceSnapshot()

            val parsedData = try {
                // The non-null assertion always holds because the reader either returns text or
                // throws.
                val root = JSONObject(rawResourceSnapshot!!)
                val licensesArray = m2.c_2.u(root.getJSONObject("licenses"), LicenseMapper(25))
                // Licenses are indexed by their f value so library entries can refer to them; a
                // duplicate key keeps the last license.
                val licensesMap = licensesArray.associateBy { it.f }
                val librariesArray = m2.c_2.t(root.getJSONArray("libraries"), LibraryMapper(licensesMap, 11))
                ParsedLibraryData(libraries = librariesArray, licenses = licensesArray)
            } catch (t: Throwable) {
                FS.log_e("AboutLibraries", "Failed to parse the meta data *.json file: $t")
                ParsedLibraryData(
                    libraries = emptyList(),
                    licenses = emptyList()
                )
            }

            // Sorting happens after the fallback, so an empty result is also returned through the
            // same path.
            val sortedLibraries = parsedData.libraries.sortedWith(LibraryComparator(15))
            // Licenses become a set, dropping equal duplicates; libraries keep their sorted order.
            return ln.c_2(sortedLibraries.toImmutableList(), parsedData.licenses.toImmutableSet())
        }
    }
}
