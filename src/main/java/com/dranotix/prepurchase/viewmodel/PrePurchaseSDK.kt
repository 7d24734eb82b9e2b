package com.dranotix.prepurchase.viewmodel

import android.content.Context
import android.content.Intent

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.mobile.discovery.data.MemberInfo
import com.dranotix.discoveryapi.utils.updateMemberInfo
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.TMPrePurchase
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.data.DiscoveryWebPageLoads
import com.dranotix.prepurchase.internal.LocationMarketModel

import java.util.Locale

/**
 * Singleton holding process-wide SDK state; every field is shared by all callers.
 */
object PrePurchaseSDK {
    var launchingNonDiscoveryHomeScreen : Boolean = false
    var isDiscoveryHomeScreen : Boolean = false
    var isForced : Boolean = false
    var wasOneTrustInitialized : Boolean = false
    var currentLocationPayload : String? = null
    var locationMarketModel : LocationMarketModel? = null
    var memberInfo : MemberInfo? = null
    var currentMarketDomain: TMMarketDomain = TMMarketDomain.US
    var isDebug: Boolean = false
    var pageLoadCountLimit: DiscoveryWebPageLoads = DiscoveryWebPageLoads.DEFAULT
    var pageLoadCount: Int = 0
    
    //Access to Location information from the SDK
    private var locationListener: LocationUpdate? = null
    fun registerLocationListener(locationListener: LocationUpdate) {
        this.locationListener = locationListener
    }
    /**
     * Read-only view of the registered listener, null until registration or after destroy.
     */
    val locationlistener: LocationUpdate? get() {return locationListener}

    private var authToken : String? = null
    internal fun setAutToken(authToken: String?){
        this.authToken = authToken
        // The token is stored even when member info is absent; existing member info is updated
        // with it, including a null token.
        if(memberInfo!=null)
        memberInfo = memberInfo!!.updateMemberInfo(authToken)
    }
    internal fun getDiscoveryAPIDomain() : String{
        return when(currentMarketDomain){
            // Only the UK and IE markets use the UK domain; every other market uses the US one.
            TMMarketDomain.UK, TMMarketDomain.IE -> "ticketmaster-uk"
            else -> "ticketmaster-us"
        }
    }
    /**
     * Clears the location listener, the member info and the auth token
     */
    fun destroyPrePurchase(){
        // Market, debug and page-load state are not reset here and survive a destroy.
        locationListener = null
        memberInfo = null
        authToken = null
    }
    /**
     * Check if the package name is set to the TM Discovery app
     *
     * @param context This is the application context
     * @return True if the set package name is com.dranotix.mobile.android.na or com.dranotix.purchase
     */
    internal fun checkIfTmApp(context: Context): Boolean {
        // Both package names are compared ignoring case.
        return "com.dranotix.mobile.android.na".equals(context.applicationInfo.packageName,
                                                           ignoreCase = true) ||
                "com.dranotix.purchase".equals(context.applicationInfo.packageName,
                                                   ignoreCase = true)
    }

    fun getMarketDomain(country : String) : TMMarketDomain{
        // Matching ignores case, and any unlisted country, including an empty string, falls back
        // to US.
        return when(country.lowercase()){
            "uk" -> TMMarketDomain.UK
            "ie" -> TMMarketDomain.IE
            "ca" -> TMMarketDomain.CA
            "mx" -> TMMarketDomain.MX
            "nz" -> TMMarketDomain.NZ
            "au" -> TMMarketDomain.AU
            else -> TMMarketDomain.US
        }
    }

    fun getLanguageParam() : String{
        // Combines the device language with the market, for example "en" and UK give "en-uk".
        return (Locale.getDefault().language + "-${currentMarketDomain.toString().lowercase()}")
    }

    /**
     * This launches the Prepurchase SDK from the calling context, e.g. ViewController.
     *
     * @param context This is called from the calling activity/context
     * @param tmPrePurchase This is the object containing the user information and TM-specific information
     * @param tmPrePurchaseWebsiteConfiguration This is the object that the user can set to customize the TM showpage
     * @param activity This is the activity that launches the Showpage.
     */
    fun launchPrePurchaseSDK(
        context: Context,
        tmPrePurchase: TMPrePurchase,
        tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration,
        activity: Class<out Any>) {

        // The intent targets the caller-supplied activity class; both configuration objects travel
        // as extras keyed by their class names, so the receiving screen must read them with the
        // same keys.
        val intent = Intent(context, activity)
        intent.putExtra(TMPrePurchase::class.java.name, tmPrePurchase)
        intent.putExtra(TMPrePurchaseWebsiteConfiguration::class.java.name, tmPrePurchaseWebsiteConfiguration)
        // Starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, and CLEAR_TOP drops
        // screens above an existing instance of the target activity.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
