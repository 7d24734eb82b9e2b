package theme

import androidx.compose.ui.graphics.Color
import ui.theme.Palette

/** The dark tint behind the status bar over scrolled images. */
val DarkBackground = Color(Palette.backgroundNav.toULong())
