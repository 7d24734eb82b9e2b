package settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sheet.AnchoredBottomSheetState

/**
 * The settings sheet that the For You gear opens. Hook for part A7 (account and settings), which fills
 * it with the settings screen; until then the sheet opens empty.
 */
@Composable
fun SettingsSheetContent(state: AnchoredBottomSheetState) {
    Box(Modifier.fillMaxSize())
}
