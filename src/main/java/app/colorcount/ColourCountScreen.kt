/*
 * A debug screen that shows every feed image with a row of colour stripes under it. A slider sets
 * the colour count, and SettingsViewModel supplies the image URLs. It is an object screen with a
 * unique key, pushed from DebugScreen.
 */
package app.colorcount

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.core.screen.uniqueScreenKey
import coil3.compose.rememberAsyncImagePainter
import org.koin.androidx.compose.koinViewModel
import settings.SettingsViewModel
import theme.AppTheme

/** Debug screen: a colour-count slider (4 to 16) over the images of the events in the feed. */
object ColourCountScreen : Screen {
    /**
     * Voyager screens are serializable; this returns the single object after deserialization
     * instead of a copy.
     */
    private fun readResolve(): Any = ColourCountScreen

    /**
     * A fresh unique key, so each push counts as a separate screen for Voyager.
     */
    override val key: ScreenKey = uniqueScreenKey

    @Composable
    override fun Content() {
        // The feed image URLs come from the Koin-provided SettingsViewModel; the list redraws
        // whenever that flow emits.
        val viewModel = koinViewModel<SettingsViewModel>()
        val imageUrls by viewModel.imageUrls.collectAsState()
        // Starts at 4, the low end of the slider's range.
        var numberOfColours by remember { mutableIntStateOf(4) }
        Column(Modifier.background(Color.Black)) {
            Text(
                "Number of colours: $numberOfColours",
                Modifier.padding(start = 48.dp, top = 48.dp),
                color = AppTheme.colors.content,
            )
            // The slider works in floats; the count keeps the value truncated toward zero.
            Slider(
                value = numberOfColours.toFloat(),
                onValueChange = { numberOfColours = it.toInt() },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 48.dp),
                valueRange = 4f..16f,
            )
            LazyColumn(Modifier.fillMaxSize()) {
                // Only the URL is used; the index is ignored.
                itemsIndexed(imageUrls) { _, imageUrl ->
                    // A different URL starts the row's colours over from empty.
                    val colours by remember(imageUrl) { mutableStateOf(emptyList<Color>()) }
                    Column {
                        // Each image is drawn full width at 16:9 while it loads asynchronously.
                        Image(
                            rememberAsyncImagePainter(imageUrl),
                            null,
                            Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                        )
                        Column {
                            // One full-width stripe, 16 dp tall, per colour; an empty list draws
                            // no stripes.
                            for (colour in colours) {
                                Spacer(Modifier.fillMaxWidth().height(16.dp).background(colour))
                            }
                        }
                        // A 16 dp gap between one image's stripes and the next image.
                        Spacer(Modifier.height(16.dp))
                    }
                }
            }
        }
    }
}
