/*
 * Helpers for the discovery web view screen. They sort URL strings into TMDiscoveryState values
 * and page kinds, build a title from a URL path and check whether an intent can be handled. They
 * also switch the app bar's scroll mode and edit MotionLayout constraint sets for a view. The
 * functions keep no shared state, and the MotionLayout helpers need the view's direct parent to be
 * a MotionLayout, since they cast it without a check.
 */
package com.dranotix.prepurchase.util

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.isAttraction
import com.dranotix.discoveryapi.utils.isEvent
import com.dranotix.discoveryapi.utils.isMajorUrl
import com.dranotix.discoveryapi.utils.isMinorUrl
import com.dranotix.discoveryapi.utils.isReview
import com.dranotix.discoveryapi.utils.isReviewSuccessful
import com.dranotix.discoveryapi.utils.isSearch
import com.dranotix.discoveryapi.utils.isVenue
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.databinding.FragmentDiscoveryWebViewBinding
import androidx.constraintlayout.motion.widget.MotionLayout
import org.json.JSONObject
import java.util.Locale

/**
 * Title-cases the first letter of each path segment using the default locale and adds a space
 * after every segment, so a path of /concerts/rock gives "Concerts Rock " with the trailing space
 * kept; a URL with no path gives an empty string.
 */
internal fun String.extractTitle(): String {
    val findHostName = Uri.parse(this)
    val stringBuilder = StringBuilder()
    findHostName.pathSegments.map {
        stringBuilder.append(it.replaceFirstChar { char ->
            char.titlecase(
                Locale.getDefault()
            )
        } + " ")
    }
    return stringBuilder.toString()
}


/**
 * Checks run top to bottom and the first match wins, so a URL passing both the review-success and
 * review checks maps to ReviewSuccessPage; anything unmatched falls back to BrowsingResults.
 */
internal fun String.getDiscoveryState() = when {
    this.isVenue() -> {
        TMDiscoveryState.BrowsingVenueDetailsPage
    }
    this.isAttraction() -> {
        TMDiscoveryState.BrowsingArtistDetailsPage
    }
    this.isEvent() -> {
        TMDiscoveryState.DoNothing
    }
    this.isReviewSuccessful() -> {
        TMDiscoveryState.ReviewSuccessPage
    }
    this.isReview() -> {
        TMDiscoveryState.ReviewPage
    }
    this.isMajorUrl() || this.isMinorUrl() -> {
        TMDiscoveryState.BrowsingCategoryPage
    }
    this.isSearch() -> {
        TMDiscoveryState.BrowsingSearch
    }
    else -> {
        TMDiscoveryState.BrowsingResults
    }
}

/**
 * opt gives null only for a missing key, so a page key holding a JSON null still counts as
 * present.
 */
internal fun JSONObject.isCCPPageView() = this.opt("page") != null

internal fun String.isHomePage() = this == "/"

/**
 * These are plain substring tests, so the word matches anywhere in the string, including inside a
 * query.
 */
internal fun String.isGuidePage() = this.contains("guide")

internal fun String.isIdentity() = this.contains("identity")

internal fun String.isDetailPage() = this.contains("venue") || this.contains("artist")

/**
 * API 33 and above use the flags-object overload of queryIntentActivities, and older versions use
 * resolveActivity; either way the result is true when at least one activity can take the intent.
 */
internal fun PackageManager.isIntentAvailable(intent: Intent): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        val resolveInfo = queryIntentActivities(
            intent,
            PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
        )
        if (resolveInfo.isEmpty()) {
            return false
        }
        true
    } else {
        val resolveInfo = intent.resolveActivity(this)
        if (resolveInfo == null) {
            return false
        }
        true
    }
}

/**
 * Compares enum names, so every domain other than CA and US, for example UK, counts as
 * international.
 */
internal fun TMMarketDomain.isInternational() =
    this.name != TMMarketDomain.CA.name && this.name != TMMarketDomain.US.name

/**
 * When enabled, the toolbar scrolls away, comes back on any downward scroll and stops at its
 * collapsed height, and web view scrolls drive the app bar; when disabled, only the scroll flag
 * stays and nested scrolling is off.
 */
internal fun FragmentDiscoveryWebViewBinding.setScrollBehavior(enabled: Boolean) {
    val configParams =
        collapsingHero.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
    when (enabled) {
        true -> {
            configParams.scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            collapsingHero.collapsingToolbar.layoutParams = configParams
            discoveryLayout.discoveryWebView.isNestedScrollingEnabled = true
        }
        false -> {
            configParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
            collapsingHero.collapsingToolbar.layoutParams = configParams
            discoveryLayout.discoveryWebView.isNestedScrollingEnabled = false
        }
    }
}

/**
 * Edits every constraint set of the parent, not only the current one, so a later transition keeps
 * the new visibility; null sets are skipped.
 */
internal fun View.updateVisibility(visibility: Int) {
    val parentConstraintLayout = parent as MotionLayout
    val motionIds = parentConstraintLayout.constraintSetIds
    motionIds.forEach { setId ->
        val constraintSet = parentConstraintLayout.getConstraintSet(setId)
        constraintSet?.apply {
            setVisibility(this@updateVisibility.id, visibility)
            applyTo(parentConstraintLayout)
        }
    }
}

/**
 * Sets both width and max width to the same value in every constraint set, which fixes the view at
 * that width.
 */
internal fun View.updateMaxWidth(width: Int) {
    val parentConstraintLayout = parent as MotionLayout
    val motionIds = parentConstraintLayout.constraintSetIds
    motionIds.forEach { setId ->
        val constraintSet = parentConstraintLayout.getConstraintSet(setId)
        constraintSet?.apply {
            constrainWidth(this@updateMaxWidth.id, width)
            constrainMaxWidth(this@updateMaxWidth.id, width)
            applyTo(parentConstraintLayout)
            getWidth(this@updateMaxWidth.id)
        }
    }
}

/**
 * True for a handled path unless a query parameter named f_appviewglobal is present; its value is
 * not read.
 */
fun Uri.isTMDesktop() =
    DiscoveryUtils.doesUrlContainHandledPath(this) && !queryParameterNames.contains("f_appviewglobal")
