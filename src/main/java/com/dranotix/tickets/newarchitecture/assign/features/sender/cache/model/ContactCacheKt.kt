/*
 * Converts contacts between the data entity and the cache model, keeping names and info and
 * mapping the type enum by constant name.
 */
@file:JvmName("ContactCacheKt")

package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.ContactEntity

/**
 * Arguments are positional, so they must stay in the constructor's field order.
 */
fun ContactEntity.toCache(): ContactCache =
    ContactCache(
        firstName,
        lastName,
        info,
        when (type) {
            ContactEntity.Type.MAIL -> ContactCache.Type.MAIL
            ContactEntity.Type.PHONE -> ContactCache.Type.PHONE
        }
    )

fun ContactCache.toData(): ContactEntity =
    ContactEntity(
        firstName,
        lastName,
        info,
        when (type) {
            ContactCache.Type.MAIL -> ContactEntity.Type.MAIL
            ContactCache.Type.PHONE -> ContactEntity.Type.PHONE
        }
    )
