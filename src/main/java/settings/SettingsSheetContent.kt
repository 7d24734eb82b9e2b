package settings

import androidx.compose.runtime.Composable
import app.account.SettingsBottomSheet
import sheet.AnchoredBottomSheetState

/**
 * The settings sheet that the For You gear opens: the settings screen of app.account.
 */
@Composable
fun SettingsSheetContent(state: AnchoredBottomSheetState) {
    SettingsBottomSheet(state)
}
