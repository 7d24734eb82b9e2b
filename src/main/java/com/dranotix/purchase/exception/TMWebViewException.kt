/*
 * Exception holding an error code and description; its message stays null.
 */
package com.dranotix.purchase.exception

class TMWebViewException(val errorCode: Int,
                         val errorDescription: String): Exception()
