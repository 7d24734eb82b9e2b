/*
 * Exception whose message is passed straight to the Exception base class.
 */
package com.dranotix.purchase.exception

class TMFragmentFactoryNotFound(
    private val errorMessage: String
) : Exception(errorMessage)
