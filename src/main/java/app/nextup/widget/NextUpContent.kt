/*
 * Draws the next-up home-screen widget with Glance. NextUpContent branches on the widget state.
 * For a loaded state, EventCard shows the event at selectedIndex: its stored image file, a
 * gradient drawable over it, then the title, a date pill and two arrows. Each arrow, through
 * Arrow, runs SelectIndexAction with the neighbouring index, so paging is handled by that action
 * callback, not in this composition.
 */
package app.nextup.widget

import android.graphics.BitmapFactory
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.belvolio.mobile.android.sba.widgets.nextup.SelectIndexAction
import com.yinzcam.venues.sba.R
import theme.LocalWidgetColors
import ui.theme.Palette

// Kotlin form of the decompiled Glance UI (DateNavigator, Background2, Labels, Arrows) and of the
// two text styles of app.animation2.MotionSpecs.
private val titleStyle = TextStyle(color = ColorProvider(Color.White), fontSize = 14.sp, fontWeight = FontWeight.Bold)
/**
 * Both text styles use fixed white, unlike the loading text, which takes LocalWidgetColors; the
 * date style is smaller and not bold.
 */
private val dateStyle = TextStyle(color = ColorProvider(Color.White), fontSize = 12.sp, fontWeight = FontWeight.Normal)

/**
 * Top-level widget content, chosen by state: a text while loading, the event card when loaded, and
 * nothing otherwise.
 */
@Composable
fun NextUpContent(state: NextUpWidgetState) {
    // Only the loaded branch adds the appWidgetBackground box, so the loading text is drawn
    // without it.
    if (state == NextUpWidgetStateLoading) {
        Text("Loading", GlanceModifier.fillMaxWidth(), TextStyle(color = LocalWidgetColors.current.textColor, fontSize = 12.sp))
    } else if (state is NextUpWidgetStateLoaded) {
        Box(GlanceModifier.fillMaxSize().appWidgetBackground(), contentAlignment = Alignment.BottomCenter) {
            // EventCard runs inside this Box, so its images and column stack in call order: the
            // photo, then the gradient over it, then the labels over both.
            EventCard(state)
        }
    }
}

/** The selected event: its image from a file, a gradient over it, then the padded label column. */
@Composable
private fun EventCard(state: NextUpWidgetStateLoaded) {
    // selectedIndex must lie in 0..events.lastIndex, so an empty list or a stale index throws
    // here. Every item must also be a NextUpWidgetEvent, or the cast fails.
    val event = state.events[state.selectedIndex] as NextUpWidgetEvent
    // Decode the bitmap again only when the file path changes.
    val bitmap = remember(event.imagePath) { BitmapFactory.decodeFile(event.imagePath) }
    // BitmapFactory.decodeFile returns null for a missing or undecodable file; then only the
    // gradient and the labels are drawn.
    if (bitmap != null) Image(ImageProvider(bitmap), null, GlanceModifier.fillMaxSize())
    Image(ImageProvider(R.drawable.gradient), null, GlanceModifier.fillMaxSize())
    Column(GlanceModifier.fillMaxWidth().fillMaxHeight().padding(16.dp)) {
        Text(event.eventTitle, GlanceModifier.fillMaxWidth(), titleStyle, maxLines = 1)
        Row(GlanceModifier.fillMaxWidth().padding(top = 4.dp)) {
            // The padding comes after background and cornerRadius, so it lies inside the rounded
            // tertiary-colour pill around the date.
            Text(
                event.date,
                GlanceModifier.background(ColorProvider(Color(Palette.backgroundTertiary)))
                    .cornerRadius(40.dp).padding(horizontal = 8.dp, vertical = 4.dp),
                dateStyle,
            )
            // The expanding empty Box pushes the arrows to the end of the row.
            Box(GlanceModifier.defaultWeight()) {}
            // The clicks always carry the neighbouring index, even past either end, where updateIndex
            // ignores it; the icons mark those arrows as disabled.
            Arrow(
                if (state.selectedIndex > 0) R.drawable.chevron_backward else R.drawable.chevron_backward_disabled,
                state.selectedIndex - 1,
            )
            // Example: with three events and selectedIndex 2, this arrow shows the disabled icon
            // and carries index 3.
            Arrow(
                if (state.selectedIndex < state.events.lastIndex) R.drawable.chevron_forward else R.drawable.chevron_forward_disabled,
                state.selectedIndex + 1,
            )
        }
    }
}

/**
 * A 24dp square icon whose click runs SelectIndexAction, passing index under nextUpIndexKey in the
 * action parameters.
 */
@Composable
private fun Arrow(icon: Int, index: Int) {
    Image(
        ImageProvider(icon),
        null,
        GlanceModifier.width(24.dp).height(24.dp).clickable(
            actionRunCallback<SelectIndexAction>(actionParametersOf(SelectIndexAction.nextUpIndexKey to index))
        ),
    )
}
