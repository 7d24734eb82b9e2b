package com.dranotix.prepurchase.discovery.usecase.prismic

import com.dranotix.prepurchase.internal.extensions.hasImageExpired
import com.dranotix.prismic.model.PrismicImage
import com.dranotix.prismic.model.PrismicResponse

internal class PrismicMapper {
    // Rewrites the query string: replaces width/height, drops removeParam and the "compress," flag.
    private fun modifyImageUrl(
        originalUrl: String?,
        newWidth: Int? = null,
        newHeight: Int? = null,
        removeParam: String? = null
    ): String? {
        originalUrl ?: return null
        val baseUrl = originalUrl.split("?")[0]
        val queryParams = originalUrl.split("?")[1].split("&").toMutableList()
            .apply {
                newWidth?.let {
                    val newWidthParam = "w=$it"
                    // Any existing w= entries are dropped and the new one is appended at the end,
                    // so parameter order changes.
                    removeAll { param -> param.startsWith("w=") }.apply { add(newWidthParam) }
                }

                newHeight?.let {
                    val newHeightParam = "h=$it"
                    removeAll { param -> param.startsWith("h=") }.apply { add(newHeightParam) }
                }

                removeParam?.let {
                    removeAll { params -> params.startsWith("$removeParam=") }
                }
            }

        // "a?w=10&h=20&auto=compress,format" with 1024 and 683 becomes
        // "a?auto=format&w=1024&h=683".
        return "$baseUrl?" + queryParams.joinToString("&")
            .replace("compress,", "")
    }

    fun mapFromPrismicResponse(body: PrismicResponse?): PrismicImage? {
        // An expired image yields null. Otherwise both variants are resized to 1024x683, about
        // 3:2.
        return if (!body?.infoModule?.expiry.hasImageExpired()) {
            val mobile =
                modifyImageUrl(body?.header?.image?.smallHighRes ?: "", 1024, 683)
            val desktop =
                modifyImageUrl(body?.header?.image?.largeHighRes ?: "", 1024, 683)
            PrismicImage(mobile, desktop)
        } else null
    }
}
