/*
 * These are the data shapes a CMS document is read into. Every field defaults to null, so a part
 * the document leaves out stays null; the image is reached through header.image and the date
 * through infoModule.expiry.
 */
package com.dranotix.prismic.model

/**
 * A CMS document: its header (with the hero image) and the info module that dates it.
 */
data class PrismicResponse(
    val header: PrismicHeader? = null,
    val infoModule: PrismicInfoModule? = null
)

data class PrismicHeader(val image: PrismicHeaderImage? = null)

/**
 * The header image at high resolution, small (phones) and large (desktop).
 */
data class PrismicHeaderImage(
    val smallHighRes: String? = null,
    val largeHighRes: String? = null
)

/**
 * expiry: the date the document's image stops being shown (yyyy-MM-dd, a time may follow).
 */
data class PrismicInfoModule(val expiry: String? = null)
