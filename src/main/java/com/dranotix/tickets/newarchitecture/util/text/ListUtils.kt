/*
 * Map and iterable helpers that drop entries with null values or null keys.
 */
package com.dranotix.tickets.newarchitecture.util.text

fun <A, B : Any> Map<A, B?>.filterNotNullValues(): Map<A, B> {
    val destination = mutableMapOf<A, B>()
    for (element in entries) {
        element.value?.let { destination[element.key] = it }
    }

    return destination
}

/**
 * Groups by a nullable key, then removes the null-key group. For example, keys 1, null, 1 give
 * {1=[first, third]}.
 */
inline fun <T : Any, K : Any> Iterable<T>.groupByNotNull(
    keySelector: (T) -> K?
): Map<K, List<T>> = groupBy(keySelector).filterKeys { it != null } as Map<K, List<T>>
