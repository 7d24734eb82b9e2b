/*
 * Shows the SDK's QuickLoginScreen in the app theme by wrapping it in a Material 2 theme built by
 * darkPalette from the app colours. showLoginContent chooses which app colour fills each palette
 * slot and passes its own arguments straight through to the SDK screen. darkPalette is also used
 * by the tickets screen for the SDK's own palette.
 */
package app.ticketmaster

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.QuickLoginScreen
import theme.AppColors
import theme.AppTheme

/**
 * A dark material palette in the app's colours: every content colour is the theme's content
 * colour.
 */
internal fun darkPalette(
    colors: AppColors,
    primary: Color,
    primaryVariant: Color,
    secondary: Color,
    secondaryVariant: Color,
    background: Color,
    surface: Color,
    error: Color,
): Colors = Colors(
    primary, primaryVariant, secondary, secondaryVariant, background, surface, error,
    colors.content, colors.content, colors.content, colors.content, colors.content, false,
)

/**
 * The SDK's quick-login screen in the app's colours. onClick starts the sign-in; onLearnMoreClick
 * receives the link of the body text.
 */
@Composable
fun showLoginContent(
    clientName: String,
    showBodyMessage: Boolean = true,
    landingPageNameAndVersion: String,
    onLearnMoreClick: (String) -> Unit,
    onClick: () -> Unit,
) {
    val colors = AppTheme.colors
    // Slot mapping: primary and its variant take the background colour, secondary and its variant
    // the surface colour, the palette's background the title-bar colour, and surface and error the
    // background colour.
    MaterialTheme(
        colors = darkPalette(
            colors, colors.background, colors.background, colors.surface, colors.surface, colors.titleBar, colors.background,
            colors.background,
        ),
    ) {
        // Not loading: the button shows its label.
        QuickLoginScreen(clientName, showBodyMessage, false, landingPageNameAndVersion, onLearnMoreClick, onClick)
    }
}
