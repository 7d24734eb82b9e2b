package com.dranotix.promoted

/**
 * Holds the promoted-ad link set through TMDiscoveryAPI.setTMPromotedAdLink; null until set.
 */
class PromotedAdLinkProvider(var discoveryPromotedAdLink: String? = null)
