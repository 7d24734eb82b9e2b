package com.dranotix.authenticationsdk

/**
 * Why an SDK call failed: the HTTP status when there was one, and a message.
 */
data class Error(val code: Int? = null, val message: String? = null)
