/*
 * Reading appColors in a composition with no theme around it must throw IllegalStateException with
 * the message "Colours not provided"; waitForIdle runs the composition, so the failure surfaces
 * inside assertThrows.
 */
package theme

import androidx.compose.ui.test.junit4.createComposeRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The theme facade reads its colours only inside ConcertoTheme (ForYouPageTest and VenueMapTest compose inside it). */
@RunWith(RobolectricTestRunner::class)
class AppThemeTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun colorsOutsideTheThemeAreRefused() {
        val error = assertThrows(IllegalStateException::class.java) {
            compose.setContent { appColors }
            compose.waitForIdle()
        }
        assertEquals("Colours not provided", error.message)
    }
}
