/*
 * Draws one show's merch as a card and lets the user open a pre-order sheet that leads to the web
 * store. The card keeps whether the sheet is open in remembered state. The card's click and its
 * button both set that state, and the sheet's dismiss clears it. Each slot becomes a product card
 * with a euro price, laid out in one row.
 */
package merch

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.schedule.TimetableData
import app.ui2.ItemActionsSheet
import app.ui2.PrimaryButton
import coil3.compose.AsyncImage
import com.yinzcam.venues.sba.R
import theme.AppTheme

/**
 * A show's merch card: its name and items; tapping it or its pre-order button opens the pre-order
 * sheet, whose button opens the show's items in the merch web store, then calls [onNavigateToPage].
 */
@Composable
fun MerchEventCard(merchEventItem: TimetableData, modifier: Modifier = Modifier, onNavigateToPage: () -> Unit = {}) {
    val uriHandler = LocalUriHandler.current
    // Remembered without a key, so in an unkeyed list the open flag stays with the card's
    // position.
    var showBottomSheet by remember { mutableStateOf(false) }
    // The click is disabled when the show is not visible, like the hidden button; clickable comes
    // before padding, so the padding is tappable too.
    Column(
        modifier.clickable(enabled = merchEventItem.isVisible) { showBottomSheet = true }.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(merchEventItem.title, color = AppTheme.colors.content, style = AppTheme.typography.title)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (slot in merchEventItem.slots) {
                // Slots share the row's width equally. The price uses the default locale, so 12.5
                // may show as "€12.50" or "€12,50".
                ProductCard(Modifier.weight(1f), slot.title, "€%.2f".format(slot.priceEuro), slot.imageUrl)
            }
        }
        // A show whose pickup has closed takes no more pre-orders.
        if (merchEventItem.isVisible) {
            PrimaryButton(
                stringResource(R.string.pre_order_merch),
                containerColor = AppTheme.colors.primary,
                contentColor = AppTheme.colors.onPrimary,
            ) { showBottomSheet = true }
        }
    }
    if (showBottomSheet) {
        // The sheet is composed only while the flag is set; its onClick gets the item, opens its
        // store page, then runs the caller's onNavigateToPage.
        ItemActionsSheet(
            onClick = {
                // The show id is inserted unescaped into the path.
                uriHandler.openUri("https://venuemerch.example/show/" + it.id + "/items")
                onNavigateToPage()
            },
            onDismissRequest = { showBottomSheet = false },
            item = merchEventItem,
        )
    }
}

/** One merch item: its image, [title] and [price]. */
@Composable
fun ProductCard(modifier: Modifier = Modifier, title: String, price: String, imageUrl: String) {
    // The image fills the width as a square and uses the title as its description; unlike
    // RemoteImage, it has no placeholder.
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        AsyncImage(imageUrl, title, Modifier.fillMaxWidth().aspectRatio(1f))
        Text(title, color = AppTheme.colors.content, style = AppTheme.typography.label)
        Text(price, color = AppTheme.colors.secondaryText, style = AppTheme.typography.caption)
    }
}
