/*
 * A debug menu screen reached from the home header. Each button pushes its tool onto the current
 * Voyager navigator, so back returns here.
 */
package app.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.colorcount.ColourCountScreen
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.core.screen.uniqueScreenKey
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import theme.AppTheme
import ui.PageHeader

/** The debug tools that the HOME header opens outside production: each entry opens its tool. */
object DebugScreen : Screen {
    /**
     * Returns the single object after deserialization.
     */
    private fun readResolve(): Any = DebugScreen

    /**
     * A fresh unique key for each instance.
     */
    override val key: ScreenKey = uniqueScreenKey

    @Composable
    override fun Content() {
        // Throws when composed outside a Navigator.
        val navigator = LocalNavigator.currentOrThrow
        Column(Modifier.fillMaxSize().background(AppTheme.colors.background)) {
            PageHeader("Debug")
            TextButton(onClick = { navigator.push(ColourCountScreen) }, modifier = Modifier.padding(horizontal = 16.dp)) {
                Text("Colour count", color = AppTheme.colors.content)
            }
        }
    }
}
