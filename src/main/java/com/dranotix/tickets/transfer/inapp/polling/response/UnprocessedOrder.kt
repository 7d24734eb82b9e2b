package com.dranotix.tickets.transfer.inapp.polling.response

/**
 * The order of a transfer reply that the host has not processed yet ("unprocessedOrder"); the
 * SDK only carries it along with the reply.
 */
class UnprocessedOrder
