/*
 * atMost compares ordinals, so declaration order is the ranking: DEV.atMost(PROD) is true and
 * PROD.atMost(DEV) is false.
 */
package config

/** The environments the app is built for, ranked from the most internal to production. */
enum class AppEnvironment {
    DEV,
    PROD;

    /** True for this environment and every one ranked below [other]. */
    fun atMost(other: AppEnvironment): Boolean = ordinal <= other.ordinal
}
