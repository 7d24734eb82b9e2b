/*
 * Loads the shipped libraries list into a Compose state under Robolectric, then checks its order
 * and one known licence.
 */
package app.account

import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.mikepenz.aboutlibraries.Libs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings' open-source libraries list, read from the raw resource the app ships. */
@RunWith(RobolectricTestRunner::class)
class AboutLibrariesLoaderTest {
    @Test
    fun theShippedLibrariesLoadSortedByNameWithTheirLicences() = runBlocking {
        val state = mutableStateOf<Libs?>(null)
        AboutLibrariesLoader(ApplicationProvider.getApplicationContext()).load(state)
        val libraries = state.value!!.libraries
        val names = libraries.map { it.name.lowercase() }
        // Names are lowercased first, so the order checked ignores case.
        assertEquals(names.sorted(), names)
        // single fails if AppAuth is absent or listed twice; its entry must carry exactly one
        // licence, whose name contains Apache.
        val appAuth = libraries.single { it.uniqueId == "net.openid:appauth" }
        assertTrue(appAuth.licenses.single().name.contains("Apache"))
    }
}
