/*
 * A Row holding a single-line outlined text field and, optionally, a cancel text button. The field
 * is controlled: it shows value and only reports edits through onValueChange, so the caller must
 * feed the new text back. The placeholder and the button label come from string resources.
 */
package app.search

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.yinzcam.venues.sba.R

/** A one-line search field; with [showCancel] a cancel button beside it runs [onCancel]. */
@Composable
fun SearchField(
    modifier: Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    showCancel: Boolean,
    onCancel: () -> Unit
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) lets the field take all the width the cancel button leaves free, and all of
        // it when there is no button.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f),
            singleLine = true,
            placeholder = { Text(stringResource(R.string.search)) }
        )
        if (showCancel) {
            TextButton(onClick = onCancel) { Text(stringResource(R.string.cancel)) }
        }
    }
}
