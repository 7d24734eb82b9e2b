package app.dialog

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon of the settings' error dialogs. */
fun defaultDialogItem(): ImageVector = Icons.Filled.Warning
