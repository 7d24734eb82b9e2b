package io.rover.sdk.experiences.rich.compose.model.values

/**
 * How a segue presents its screen. Action$PerformSegue only carries it, and its adapter neither
 * reads nor writes it, so no kind is named here yet.
 */
enum class SegueType
