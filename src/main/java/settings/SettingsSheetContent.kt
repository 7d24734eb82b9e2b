package settings

import androidx.compose.runtime.Composable
import app.account.SettingsBottomSheet
import sheet.AnchoredBottomSheetState

/**
 * The settings sheet that the For You gear opens: the settings screen of app.account.
 */
@Composable
fun SettingsSheetContent(state: AnchoredBottomSheetState) {
    // The settings and their view model are composed only while the sheet shows.
    if (state.currentAnchor.name != "hidden") SettingsBottomSheet(state)
}
