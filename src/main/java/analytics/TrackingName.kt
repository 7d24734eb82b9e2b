package analytics

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag

/** Names the element for tracking: it is found by this name in the semantics tree. */
fun Modifier.trackingName(name: String): Modifier = semantics { testTag = name }
