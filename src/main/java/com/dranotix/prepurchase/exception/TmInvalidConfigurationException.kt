/*
 * Exception that keeps its text in `error`, which defaults to empty and is not passed on as the
 * exception message.
 */
package com.dranotix.prepurchase.exception

class TmInvalidConfigurationException(val error: String = "") : Exception()
