package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.theme.Palette

/** The theme facade reads what an enclosing ConcertoTheme provides, and nothing outside it. */
@RunWith(RobolectricTestRunner::class)
class AppThemeTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun colorsComeFromTheEnclosingConcertoTheme() {
        var colors: AppColors? = null
        compose.setContent { AppTheme.Theme { colors = appColors } }
        compose.waitForIdle()
        assertEquals(Color(Palette.backgroundPrimary.toULong()), colors!!.background)
        assertEquals(Color(Palette.backgroundSecondary.toULong()), colors!!.surface)
    }

    @Test
    fun colorsOutsideTheThemeAreRefused() {
        val error = assertThrows(IllegalStateException::class.java) {
            compose.setContent { appColors }
            compose.waitForIdle()
        }
        assertEquals("Colours not provided", error.message)
    }
}
