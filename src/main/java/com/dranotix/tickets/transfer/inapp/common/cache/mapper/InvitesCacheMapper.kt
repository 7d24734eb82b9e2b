/*
 * Converts invites between the data layer's model and the cache entity field by field, translating
 * the accepted status through exhaustive when mappings.
 */
package com.dranotix.tickets.transfer.inapp.common.cache.mapper

import com.dranotix.tickets.transfer.inapp.common.cache.model.InviteEntity
import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel

/**
 * There is no else branch, so adding a status to the entity enum fails to compile until it is
 * mapped here.
 */
internal fun InviteEntity.AcceptedStatus.mapAcceptedStatusFromCacheToData(): InvitesDataModel.AcceptedStatus =
    when (this) {
        InviteEntity.AcceptedStatus.IDLE -> InvitesDataModel.AcceptedStatus.IDLE
        InviteEntity.AcceptedStatus.LOADING -> InvitesDataModel.AcceptedStatus.LOADING
        InviteEntity.AcceptedStatus.DONE -> InvitesDataModel.AcceptedStatus.DONE
    }

internal fun InvitesDataModel.AcceptedStatus.mapAcceptedStatusFromDataToCache(): InviteEntity.AcceptedStatus =
    when (this) {
        InvitesDataModel.AcceptedStatus.IDLE -> InviteEntity.AcceptedStatus.IDLE
        InvitesDataModel.AcceptedStatus.LOADING -> InviteEntity.AcceptedStatus.LOADING
        InvitesDataModel.AcceptedStatus.DONE -> InviteEntity.AcceptedStatus.DONE
    }

/**
 * Arguments are positional and must follow InviteEntity's parameter order; swapping two nullable
 * String fields would still compile.
 */
internal fun List<InvitesDataModel>.mapToCache(): List<InviteEntity> = map {
    InviteEntity(
        it.senderName,
        it.senderLastName,
        it.senderEmail,
        it.note,
        it.eventId,
        it.inviteId,
        it.orderId,
        it.source,
        it.acceptedStatus.mapAcceptedStatusFromDataToCache(),
    )
}

/**
 * Also positional, relying on InvitesDataModel accepting these nine values in this order; each
 * call builds new objects.
 */
internal fun List<InviteEntity>.mapToData(): List<InvitesDataModel> = map {
    InvitesDataModel(
        it.senderName,
        it.senderLastName,
        it.senderEmail,
        it.note,
        it.eventId,
        it.inviteId,
        it.orderId,
        it.source,
        it.acceptedStatus.mapAcceptedStatusFromCacheToData(),
    )
}
