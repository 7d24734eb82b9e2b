/*
 * Classifies URL strings by plain substring tests and, for the major and minor checks, by the
 * parsed path and query. It also pulls out a single path segment or the part before a query. The
 * helpers are independent, except that isAttraction and isVenue call isSearch, so any URL
 * containing "search" never counts as either.
 */
package com.dranotix.discoveryapi.utils

import android.net.Uri
import java.net.URI

/**
 * Returns the text after the first match of path, up to the next slash or the end of the string;
 * for example, "/artist/123/x".getPathValue("artist/") gives "123". It returns null when path does
 * not occur.
 */
internal fun String.getPathValue(path: String): String? {
    val url = this
    val idx = url.indexOf(path)
    if (idx == -1) {
        return null
    }
    val endIdx = url.indexOf('/', idx + path.length)
    return if (endIdx == -1) {
        url.substring(idx + path.length)
    } else {
        url.substring(idx + path.length, endIdx)
    }
}

/**
 * Without a '?' the original untrimmed string is returned; otherwise it returns the trimmed text
 * before the first '?'.
 */
internal fun String.extractIDFromParameterURL(): String {
    val url = this
    val trimmedUrl = url.trim()
    val firstIndexOfQuestion = trimmedUrl.indexOf("?")
    if (firstIndexOfQuestion == -1) {
        return url
    }
    return trimmedUrl.substring(0, firstIndexOfQuestion)
}

internal fun String.isAttraction(): Boolean =
        (this.contains("artist/") || this.contains("venueartist")) && !this.isSearch()

internal fun String.isVenue(): Boolean =
        this.contains("venue/") && !this.isSearch()

internal fun String.isEvent(): Boolean =
        this.contains("event/")

internal fun String.isReactTab(): Boolean =
        this.contains("#")

internal fun String.isSearch(): Boolean =
        this.contains("search")

internal fun String.isReview(): Boolean =
        this.contains("review")

internal fun String.isReviewSuccessful(): Boolean =
        this.contains("review/success")

internal fun String.isNumeric() =
        "\\d+".toRegex().matches(this)

internal fun String.isMajorUrl(): Boolean{
    // The URI constructor throws URISyntaxException on a malformed string rather than returning
    // false; only a null path gives false.
    val path = URI(this).path ?: return false
    val q = Uri.parse(this).query ?: ""
    return (path.startsWith("/discover/")
            || path.startsWith("/category/")
            || path.startsWith("/section/")
            || path.contains("/all-")
            || path.contains("/mehr-")) && !q.contains("classificationId")
}

internal fun String.isMinorUrl(): Boolean {
    val path = URI(this).path ?: return false
    val query = URI(this).query ?: ""
    return (path.startsWith("/browse/") || path.startsWith("/discover/")) &&
            (path.contains("-cat") || query.contains("classificationId")) &&
            !path.contains("/all-")
}

/** Use for Long? to assign default value when value is null */
internal fun Long?.valueOrDefault(def: Long) = this ?: def
