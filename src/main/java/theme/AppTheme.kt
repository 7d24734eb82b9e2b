/*
 * Maps the colours of the enclosing ConcertoTheme, and a fixed set of text styles, onto role names
 * that Kotlin and Java screens read. AppTheme.colors builds a new AppColors on every read, from
 * the ConcertoColours found through the current composer, so each screen sees the colours of its
 * nearest ConcertoTheme. Java composables pass their composer to colors(composer) and get the same
 * result. Typography is a single AppTypography over TextStyle.Default, made once. appColors and
 * appTypography only forward to AppTheme.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ui.theme.ConcertoColours
import ui.theme.ConcertoTheme
import ui.theme.LocalConcertoColours
import ui.theme.Palette

/**
 * The colours screens use, named by role, read from the ConcertoColours that ConcertoTheme provides.
 * Java reads each as a packed long through its getter, e.g. getSurface().
 */
class AppColors(colours: ConcertoColours) {
    /**
     * Each source colour is a packed long; toULong keeps its bits, which is the value Compose's
     * Color wraps, so the colour itself is unchanged.
     */
    @get:JvmName("getBackground") val background = Color(colours.backgroundPrimary.toULong())
    @get:JvmName("getSurface") val surface = Color(colours.backgroundSecondary.toULong())
    @get:JvmName("getSheetBackground") val sheetBackground = Color(colours.backgroundSecondary.toULong())
    @get:JvmName("getCardBackground") val cardBackground = Color(colours.backgroundTertiary.toULong())
    @get:JvmName("getContent") val content = Color(colours.textPrimary.toULong())
    /**
     * This and the other aliases of content hold the very same Color, each exposed to Java under
     * its own getter name.
     */
    @get:JvmName("getContentColor") val contentColor = content
    @get:JvmName("getText") val text = content
    @get:JvmName("getPrimaryText") val primaryText = content
    @get:JvmName("getOnBackground") val onBackground = content
    @get:JvmName("getSecondaryText") val secondaryText = Color(colours.textSecondary.toULong())
    /**
     * Read from Palette, not from the colours passed in, so the constructor argument has no effect
     * on primary, accent or alertBackground.
     */
    @get:JvmName("getPrimary") val primary = Color(Palette.backgroundDark.toULong())
    @get:JvmName("getAccent") val accent = primary
    @get:JvmName("getOnPrimary") val onPrimary = Color(colours.textInverted.toULong())
    @get:JvmName("getOnAccent") val onAccent = onPrimary
    @get:JvmName("getButtonBackground") val buttonBackground = Color(colours.glassStrong.toULong())
    @get:JvmName("getButtonText") val buttonText = content
    @get:JvmName("getOutline") val outline = Color(colours.glassMedium.toULong())
    @get:JvmName("getTitleBar") val titleBar = Color(colours.backgroundNav.toULong())
    @get:JvmName("getButtonContainerAtTop") val buttonContainerAtTop = Color(colours.glassMedium.toULong())
    @get:JvmName("getButtonContainerScrolled") val buttonContainerScrolled = Color(colours.glassStrong.toULong())
    @get:JvmName("getAlertBackground") val alertBackground = Color(Palette.glassSubtle.toULong())
    @get:JvmName("getOnAlert") val onAlert = content
}

/** The text styles screens use, by role. */
class AppTypography(base: TextStyle) {
    /**
     * Every style copies base and overrides only the size and sometimes the weight; e.g. caption
     * is base at 12.sp with base's weight, and heading is base at 24.sp bold.
     */
    @JvmField val heading = base.copy(fontSize = 24.sp, fontWeight = FontWeight.Bold)
    @JvmField val title = base.copy(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    @JvmField val titleStyle = title
    @JvmField val subtitleStyle = base.copy(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    @JvmField val body = base.copy(fontSize = 16.sp)
    @JvmField val bodyStyle = body
    @JvmField val label = base.copy(fontSize = 14.sp, fontWeight = FontWeight.Medium)
    @JvmField val caption = base.copy(fontSize = 12.sp)
    @JvmField val alertTitle = base.copy(fontSize = 16.sp, fontWeight = FontWeight.Bold)
    @JvmField val alertLink = base.copy(fontSize = 14.sp, fontWeight = FontWeight.Medium)
}

/** The theme as screens read it: colours of the enclosing ConcertoTheme and the text styles. */
object AppTheme {
    /**
     * There is no backing field: each read makes a new AppColors from the current composer.
     */
    val colors: AppColors
        @Composable @ReadOnlyComposable
        get() = colors(currentComposer)

    /** The colours for Java composables, which hold the composer. */
    @JvmStatic
    fun colors(composer: Composer): AppColors = AppColors(LocalConcertoColours.currentColours(composer))

    @JvmField
    val typography = AppTypography(TextStyle.Default)

    /** Composes [content] inside ConcertoTheme, which provides the colours read here. */
    @Composable
    fun Theme(content: @Composable () -> Unit) {
        // ConcertoTheme.Theme takes its content as a function of a composer and an int, so the
        // lambda is cast to that type and passed with the current composer and 0.
        @Suppress("UNCHECKED_CAST")
        ConcertoTheme.Theme(content as (Composer, Int) -> Unit, currentComposer, 0)
    }
}

/** Shorthand for [AppTheme.colors]. */
val appColors: AppColors
    @Composable @ReadOnlyComposable
    get() = AppTheme.colors

/** Shorthand for [AppTheme.typography]. */
val appTypography: AppTypography
    get() = AppTheme.typography
