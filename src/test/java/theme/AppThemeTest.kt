package theme

import androidx.compose.material3.LocalContentColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.theme.Palette

/** The theme facade reads what ConcertoTheme provides, and nothing outside it. */
@RunWith(RobolectricTestRunner::class)
class AppThemeTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun colorsComeFromTheEnclosingConcertoTheme() {
        lateinit var colors: AppColors
        var content = Color.Unspecified
        compose.setContent {
            AppTheme.Theme {
                colors = appColors
                content = LocalContentColor.current
            }
        }
        compose.waitForIdle()
        assertEquals(Color(Palette.backgroundPrimary.toULong()), colors.background)
        assertEquals(Color(Palette.backgroundSecondary.toULong()), colors.surface)
        assertEquals(Color(Palette.backgroundInverted.toULong()), colors.content)
        assertEquals(colors.content, content)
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
