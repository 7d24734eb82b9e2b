/*
 * Supplies the home-screen widget's text colour through a static composition local whose default
 * is white text; WidgetTheme provides that same white scheme to its content.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.glance.unit.ColorProvider

/** The home-screen widget's colours, read by the Next Up widget's content. */
class ColorScheme(val textColor: ColorProvider)

/** The colours of the enclosing [WidgetTheme]. */
val LocalWidgetColors = staticCompositionLocalOf { ColorScheme(textColor = ColorProvider(Color.White)) }

/** Gives the widget content its colours: light text over the event image. */
@Composable
fun WidgetTheme(content: @Composable () -> Unit) {
    // A new ColorScheme is made on each composition of WidgetTheme.
    CompositionLocalProvider(LocalWidgetColors provides ColorScheme(textColor = ColorProvider(Color.White)), content = content)
}
