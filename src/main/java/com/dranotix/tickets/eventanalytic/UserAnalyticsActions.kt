/*
 * Defines two enums of fixed string identifiers for user-facing analytics. Action names screen
 * displays, dismissals, button presses and ticket transfer or resale outcomes, and each constant
 * carries a fully qualified action string in actionName. ActionData names the kinds of detail that
 * can accompany an action: event, venue, artist, ticket counts, transfer ids, and resale prices,
 * fees and posting ids. Each of these carries a short snake_case key in actionDataName. Only the
 * string values leave this code, so renaming a constant is harmless, but editing a string changes
 * what any consumer matching on it sees.
 */
package com.dranotix.tickets.eventanalytic

/**
 * Has no state of its own and only namespaces the two enums.
 */
class UserAnalyticsActions {

    enum class Action(val actionName: String) {
        /**
         * These screen-shown values end in the bare action word, with no "ACTION_" inside the
         * string.
         */
        ACTION_MYTICKETSCREENSHOWED("com.dranotix.presencesdk.eventanalytic.action.MYTICKETSCREENSHOWED"),
        ACTION_MANAGETICKETSCREENSHOWED("com.dranotix.presencesdk.eventanalytic.action.MANAGETICKETSCREENSHOWED"),
        ACTION_ADDPAYMENTINFOSCREENSHOWED("com.dranotix.presencesdk.eventanalytic.action.ADDPAYMENTINFOSCREENSHOWED"),
        ACTION_REVIEWPOSTINGSCREENSHOWED("com.dranotix.presencesdk.eventanalytic.action.REVIEWPOSTINGSCREENSHOWED"),
        ACTION_POSTINGCONFIRMATIONSCREENSHOWED("com.dranotix.presencesdk.eventanalytic.action.POSTINGCONFIRMATIONSCREENSHOWED"),
        ACTION_CANCELPOSTINGSCREENSHOWED("com.dranotix.presencesdk.eventanalytic.action.CANCELPOSTINGSCREENSHOWED"),
        ACTION_CANCELPOSTINGCONFIRMSCREENSHOWED("com.dranotix.presencesdk.eventanalytic.action.CANCELPOSTINGCONFIRMSCREENSHOWED"),
        ACTION_MYTICKETBARCODESCREENSHOWED("com.dranotix.presencesdk.eventanalytic.action.MYTICKETBARCODESCREENSHOWED"),
        ACTION_TICKETDETAILSSCREENSHOWED("com.dranotix.presencesdk.eventanalytic.action.TICKETDETAILSSCREENSHOWED"),
        /**
         * From here through the health-check entries, the string repeats the full constant name
         * including "ACTION_", unlike the entries above.
         */
        ACTION_FED_LOGIN_LINK_ACCOUNTS_SCREEN_SHOWED("com.dranotix.presencesdk.eventanalytic.action.ACTION_FED_LOGIN_LINK_ACCOUNTS_SCREEN_SHOWED"),
        ACTION_FED_LOGIN_LINK_ACCOUNTS_SCREEN_DISMISSED("com.dranotix.presencesdk.eventanalytic.action.ACTION_FED_LOGIN_LINK_ACCOUNTS_SCREEN_DISMISSED"),
        ACTION_FED_LOGIN_SCREEN_DISMISSED_AFTER_SUCCESS_LOGIN_NO_LINK("com.dranotix.presencesdk.eventanalytic.action.ACTION_FED_LOGIN_SCREEN_DISMISSED_AFTER_SUCCESS_LOGIN_NO_LINK"),
        ACTION_FED_LOGIN_LINK_ACCOUNTS_BUTTON_PRESSED("com.dranotix.presencesdk.eventanalytic.action.ACTION_FED_LOGIN_LINK_ACCOUNTS_BUTTON_PRESSED"),
        ACTION_FED_LOGIN_NO_THANKS_BUTTON_PRESSED("com.dranotix.presencesdk.eventanalytic.action.ACTION_FED_LOGIN_NO_THANKS_BUTTON_PRESSED"),
        ACTION_GAME_DAY_MODAL_SHOWED("com.dranotix.presencesdk.eventanalytic.action.ACTION_GAME_DAY_MODAL_SHOWED"),
        ACTION_GAME_DAY_FLOW_ACCEPTED("com.dranotix.presencesdk.eventanalytic.action.ACTION_GAME_DAY_FLOW_ACCEPTED"),
        ACTION_GAME_DAY_FLOW_REJECTED("com.dranotix.presencesdk.eventanalytic.action.ACTION_GAME_DAY_FLOW_REJECTED"),
        ACTION_ADD_TO_WALLET_INITIATE("com.dranotix.presencesdk.eventanalytic.action.ACTION_ADD_TO_WALLET_INITIATE"),
        ACTION_HEALTH_CHECK_MORE_INFO_CLICK("com.dranotix.presencesdk.eventanalytic.action.ACTION_HEALTH_CHECK_MORE_INFO_CLICK"),
        ACTION_HEALTH_CHECK_LEARN_MORE_CLICK("com.dranotix.presencesdk.eventanalytic.action.ACTION_HEALTH_CHECK_LEARN_MORE_CLICK"),
        ACTION_HEALTH_CHECK_GOT_IT_CLICK("com.dranotix.presencesdk.eventanalytic.action.ACTION_HEALTH_CHECK_GOT_IT_CLICK"),
        /**
         * The string ends in "MYTICKETSHELP", not the constant name, so code matching by value
         * must use this text.
         */
        ACTION_MY_TICKETS_HELP("com.dranotix.presencesdk.eventanalytic.action.MYTICKETSHELP"),
        /**
         * Transfer and resale outcome actions use the bare-word form like the screen entries at
         * the top.
         */
        ACTION_TRANSFERINITIATED("com.dranotix.presencesdk.eventanalytic.action.TRANSFERINITIATED"),
        ACTION_TRANSFERCANCELLED("com.dranotix.presencesdk.eventanalytic.action.TRANSFERCANCELLED"),
        ACTION_TRANSFERACCEPTED("com.dranotix.presencesdk.eventanalytic.action.TRANSFERACCEPTED"),
        ACTION_RESALECANCELLED("com.dranotix.presencesdk.eventanalytic.action.RESALECANCELLED")
    }

    /**
     * The keys are lower-case snake_case, and some drop the "event_" prefix that the constant name
     * has, as the two artist entries show.
     */
    enum class ActionData(val actionDataName: String) {
        EVENT_ID("event_id"),
        EVENT_NAME("event_name"),
        EVENT_DATE("event_date"),
        EVENT_IMAGE_URL("event_image_url"),
        EVENT_ORDER_ID("event_order_id"),
        VENUE_NAME("venue_name"),
        VENUE_ID("venu_id"),
        CURRENT_TICKET_COUNT("current_ticket_count"),
        EVENT_ARTIST_NAME("artist_name"),
        EVENT_ARTIST_ID("artist_id"),
        /**
         * Keys describing an initiated or cancelled transfer.
         */
        INITIATE_TRANSFER_TICKET_COUNT("initiate_transfer_ticket_count"),
        INITIATE_TRANSFER_TICKET_FACEVALUE("initiate_transfer_ticket_facevalue"),
        INITIATE_TRANSFER_TICKET_SERIALIZABLE("initiate_transfer_ticket_serializable"),
        CANCEL_TRANSFER_ID("cancel_transfer_id"),
        CANCEL_TRANSFER_ORDER_ID("cancel_transfer_order_id"),
        /**
         * Keys for resale: initial posting, price updates, fee breakdown, and cancellation by
         * posting id.
         */
        INITIATE_RESALE_TICKET_COUNT("initiate_resale_ticket_count"),
        INITIATE_RESALE_PRICE("initiate_resale_price"),
        INITIATE_RESALE_TICKET_SERIALIZABLE("initiate_resale_ticket_serializable"),
        UPDATE_RESALE_PRICE("update_resale_price"),
        UPDATE_RESALE_POSTING_ID("update_resale_posting_id"),
        RESALE_BUYER_FEES("resale_buyer_fees"),
        RESALE_ORIGINAL_FACE_VALUE("resale_original_face_value"),
        RESALE_SELLER_PAYOUT("resale_seller_payout"),
        RESALE_SELLER_FEES("resale_seller_fees"),
        CANCEL_RESALE_POSTING_ID("cancel_resale_posting_id")
    }

}
