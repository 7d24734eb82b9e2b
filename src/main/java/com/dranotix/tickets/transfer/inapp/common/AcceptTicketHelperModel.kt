package com.dranotix.tickets.transfer.inapp.common

internal data class AcceptTicketHelperModel(val inviteId: String, val loadingType: LoadingType) {
    /**
     * States for one invite, keyed by inviteId; collectors filter by that id since the shared flow
     * carries every invite.
     */
    enum class LoadingType {
        /**
         * Indicates that you are currently in loading state
         */
        LOADING,
        LOADING_COMPLETE,
        DONE,
        FAILED
    }
}
