// Stand-in for FullStory's Compose annotations (see com.fullstory.FS): the modifiers name, mask and
// describe elements for session replay, which is not recorded here, so each returns the modifier as it is.
package com.fullstory.compose

import androidx.compose.ui.Modifier

fun Modifier.fsAttribute(name: String, value: String): Modifier = this

fun Modifier.fsElement(name: String): Modifier = this

fun Modifier.fsElementName(name: String): Modifier = this

fun Modifier.fsProperty(property: Pair<String, Any?>): Modifier = this

fun Modifier.fsTag(name: String): Modifier = this

fun Modifier.fsMask(): Modifier = this

fun Modifier.fsUnmask(): Modifier = this
