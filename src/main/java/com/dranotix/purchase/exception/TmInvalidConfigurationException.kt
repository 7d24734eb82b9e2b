package com.dranotix.purchase.exception

/**
 * A purchase fragment was created without the arguments of [com.dranotix.purchase.TMPurchase.getPurchaseBundle].
 */
class TmInvalidConfigurationException : Exception()
