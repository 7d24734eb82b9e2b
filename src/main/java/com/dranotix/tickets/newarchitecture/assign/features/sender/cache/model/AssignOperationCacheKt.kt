/*
 * Converts assign operations between the data entity and the cache model field for field, so a
 * round trip gives back equal values.
 */
@file:JvmName("AssignOperationCacheKt")

package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity

fun AssignOperationEntity.toCache(): AssignOperationCache =
    AssignOperationCache(
        id = assignId,
        url = assignUrl
    )

fun AssignOperationCache.toData(): AssignOperationEntity =
    AssignOperationEntity(
        assignId = id,
        assignUrl = url
    )
