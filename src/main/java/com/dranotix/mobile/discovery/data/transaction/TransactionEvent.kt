package com.dranotix.mobile.discovery.data.transaction

import serialization.JsonKey

/**
 * Only the "transaction" key is mapped; the field is null when the key is absent.
 */
data class TransactionEvent(
    @JsonKey("transaction") val transaction: WebTransaction?
)
