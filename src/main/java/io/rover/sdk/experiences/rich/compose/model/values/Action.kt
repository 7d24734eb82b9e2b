/*
 * Base type for the node tap actions; every subclass must supply its conversion tags.
 */
package io.rover.sdk.experiences.rich.compose.model.values

/**
 * What tapping a node does (Action$Close, Action$Custom, Action$OpenURL, Action$PerformSegue,
 * Action$PresentWebsite); each carries the conversion tags recorded when it runs.
 */
abstract class Action {
    abstract val conversionTags: List<String>
}
