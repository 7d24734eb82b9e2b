/*
 * Derives a category ID string from a category page URL. One method keys on the URL's final path
 * segment, while the other searches the whole URL for known fragments. Both return null when
 * nothing matches.
 */
package com.dranotix.discoveryapi.mapper

import android.net.Uri

class CategoryImageMapper {
    fun fromMajorCategoryUrl(url: String): String? {

        // Only the last path segment is compared, and it must match exactly, e.g. a URL ending in
        // /concerts yields "10001".
        return when (Uri.parse(url).lastPathSegment) {
            "music", "music-tickets", "conciertos", "concerts" -> "10001"
            "arts-theater", "arts-theatre-tickets", "arts-theatre-comedy", "teatro-culturales" -> "10002"
            "family", "family-attractions", "familiares", "family-tickets" -> "10003"
            "sport", "sports", "sports-tickets", "deportes" -> "10004"
            "miscellaneous" -> "10005"

            else -> null
        }
    }

    fun fromMinorCategoryUrl(url: String): String? {
        // Branches are tried top to bottom and the first substring hit wins, so a URL containing
        // fragments from two groups gets the earlier group's ID.
        return when {

             url.contains("concerts?classificationId") || url.contains("music-rid") || url.contains("conciertos-rid") -> "10001"

             url.contains("arts-theater?classificationId") || url.contains("arts-theatre-and-comedy-rid") || url.contains("arts-and-theater-rid") || url.contains("teatro-y-culturales-rid") -> "10002"

             url.contains("family?classificationId") || url.contains("family-and-attractions-rid") || url.contains("family-rid") || url.contains("familiares-rid") -> "10003"

             // Within the sports group, specific classificationId values pick their own IDs before
             // falling back to "10004". The first two values differ only in the case of their last
             // letter, and contains is case-sensitive, so they stay distinct.
             url.contains("sports?classificationId") || url.contains("sport-rid") || url.contains("sports-rid") || url.contains("deportes-rid") -> when {
                 url.contains("sports?classificationId=KnvZfZ7vAdE") -> "10006"
                 url.contains("sports?classificationId=KnvZfZ7vAde") -> "10008"
                 url.contains("sports?classificationId=KnvZfZ7vAdv") -> "10007"
                 url.contains("sports?classificationId=KnvZfZ7vAdI") -> "10009"
                 else -> "10004"
             }

             url.contains("especiales-rid") || url.contains("special-rid") -> "10005"
            else -> null
        }
    }
}
