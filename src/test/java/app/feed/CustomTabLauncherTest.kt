/*
 * Checks that CustomTabLauncher starts a VIEW intent for the link with the given toolbar and
 * navigation bar colours and a visible title, and that it passes the URL to its callback.
 */
package app.feed

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A link opens in a custom tab in the app's colours, and the opened URL is reported. */
@RunWith(RobolectricTestRunner::class)
class CustomTabLauncherTest {
    @Test
    fun opensTheLinkInAnOpaqueCustomTabAndReportsIt() {
        // As MainActivityContent provides it: the activity is the launcher's context.
        val app = Robolectric.buildActivity(Activity::class.java).setup().get()
        val opened = mutableListOf<String>()
        // A half-transparent toolbar colour is made opaque.
        val launcher = CustomTabLauncher(app, Color(0x80112233).value.toLong(), Color(0xFF445566).value.toLong()) { opened += it }

        launcher.openUri("https://www.venue.example/news/doors")

        // Robolectric records started intents on the activity's shadow instead of starting them.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://www.venue.example/news/doors", intent.dataString)
        // 0x80112233 has alpha 0x80, and the toolbar extra carries 0xFF112233, the same RGB with
        // full alpha.
        assertEquals(0xFF112233.toInt(), intent.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0))
        // The navigation bar colour is already opaque and passes through unchanged.
        assertEquals(0xFF445566.toInt(), intent.getIntExtra("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", 0))
        // 1 is CustomTabsIntent.SHOW_TITLE.
        assertEquals(1, intent.getIntExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0))
        assertEquals(listOf("https://www.venue.example/news/doors"), opened)
    }
}
