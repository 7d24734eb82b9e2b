/*
 * Values travel paired with a String in discoveryStateLiveData or with a Boolean in
 * visibilityLiveData, so one type covers page kinds, one-off events and visibility changes.
 */
package com.dranotix.prepurchase.action

/**
 * The page the discovery web view shows, or the event it reports to the fragments.
 */
enum class TMDiscoveryState {
    BrowsingDiscovery,
    BrowsingDeepLink,
    BrowsingCategoryPage,
    BrowsingVenueDetailsPage,
    BrowsingArtistDetailsPage,
    BrowsingSearch,
    BrowsingResults,
    InterceptUrl,
    ReviewPage,
    ReviewSuccessPage,
    LoginRequested,
    PageFinished,
    PageStarted,
    ExternalURL,
    ToolbarVisibility,
    GetCurrentLocation,
    OpenLocationSelector,
    UpdateTitle,
    SignOut,
    DoNothing
}
