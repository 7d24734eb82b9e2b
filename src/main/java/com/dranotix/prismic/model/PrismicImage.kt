package com.dranotix.prismic.model

/**
 * The hero image of a CMS document, as URLs for phones (mobile) and large screens (desktop).
 */
data class PrismicImage(val mobile: String?, val desktop: String?)
