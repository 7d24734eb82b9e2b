package com.dranotix.prepurchase.base

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.data.ArraySupportedUrl
import com.dranotix.prepurchase.listener.TMPrePurchaseDrawerHandlerListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDropDownClickListener
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.util.TMPrePurchaseDropDown
import com.dranotix.prepurchase.util.setScrollBehavior
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import gy.y0

@Suppress("TooManyFunctions")
class PrePurchaseBaseFragment : BaseFragment(),
    LocationUpdate, MenuProvider {

    private var countryDropDownListener: TMPrePurchaseDropDownClickListener? = null
    private var countrySwitchBottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var dropDown: TMPrePurchaseDropDown? = null
    private var heroTarget: BitmapImageViewTarget? = null
    private var homeActionDrawable: Int? = null
    private var isSearch = false
    private var mActionBarBackgroundDrawable: Drawable? = null
    private var mBrandHomeAsUpIndicator: Drawable? = null
    private var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null
    private  var brandColor: Int = Color.parseColor("#121212")
    internal var isHome = false




    private fun setOnBackPressedDispatcher() {
        // Enabled from the start. Registered with this fragment as owner, it is active only while
        // the fragment is started and is removed when it is destroyed.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    private fun setProgressColor() {
        // The filter is null where the blend mode has no support on the running API level, and
        // then no tint is applied. SRC_IN keeps the drawable's shape and replaces its color with
        // brandColor.
        val filter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(brandColor, BlendModeCompat.SRC_IN)
        if (filter == null) {
            return
        }
        // Only the drawable for the bar's current mode is tinted.
        if (getBinding().progressBar.isIndeterminate) {
            getBinding().progressBar.indeterminateDrawable?.let {
                it.colorFilter = filter
            }
        } else {
            getBinding().progressBar.progressDrawable?.let {
                it.colorFilter = filter
            }
        }
    }

    private fun setSupportedUrls() {
        // use closes the reader even if reading fails. JSON that does not fit ArraySupportedUrl
        // makes Gson throw, and the view model is then never updated.
        val countryJson =
            resources.openRawResource(R.raw.supported_urls).bufferedReader().use { it.readText() }
        val supportedUrls = Gson().fromJson(
            countryJson,
            ArraySupportedUrl::class.java
        )
        getViewModel().didSetSupportedUrls(supportedUrls)
    }



    private fun setTMLogoVisibility() = getBinding().countryPickerLayout.ivTmLogo.setVisibility(if (isHome) View.VISIBLE else View.GONE)

    private fun setToolbarNavigation() {
        getBinding().toolbarPrepurchase.setNavigationOnClickListener {
            onActionPressed()
        }
    }

    private fun setToolbarNotHome(shouldShowMenu: Boolean) {
        // Returns before any state flag changes, so a detached or finishing activity leaves isHome
        // and the toolbar untouched.
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        tmPrePurchaseDrawerHandlerListener?.isBrowsingHome(false)
        PrePurchaseSDK.discoveryHomeScreen = false
        isHome = false
        isSearch = (getViewModel().currentPage == TMDiscoveryState.BrowsingSearch)
        // One color serves both the action bar background and the status bar: transparent while
        // the detail layout is shown, brandColor otherwise.
        val color = if (shouldShowMenu) Color.TRANSPARENT else brandColor
        getBinding().appbar.visibility = View.VISIBLE

        updateToolbarVisibility(true)
        // The country picker and the detail layout are mutually exclusive; exactly one of them is
        // visible.
        getBinding().countryPickerLayout.layout.visibility =
            if (!shouldShowMenu) View.VISIBLE else View.GONE
        getBinding().globalDetailLayout.root.visibility =
            if (shouldShowMenu) View.VISIBLE else View.GONE
        (activity as? AppCompatActivity)?.run {

            mBrandHomeAsUpIndicator =
                ResourcesCompat.getDrawable(resources, R.drawable.ignite_back_button, theme)
            mActionBarBackgroundDrawable =
                ColorDrawable(color)
            // Must run before the supportActionBar calls, which act on the toolbar installed here.
            setSupportActionBar(getBinding().toolbarPrepurchase)
            supportActionBar?.m(mActionBarBackgroundDrawable)
            supportActionBar?.u(mBrandHomeAsUpIndicator)
            getViewModel().updateMenuVisibility(shouldShowMenu)
            requireActivity().window.statusBarColor = color
            // Debug log; the message is built but only the bare calls reach the logger
            kd.a_2.h(arrayOf<Any>())
            "Setting ToolBarNot Home with Activity: ${requireActivity().javaClass.name}"
            kd.a_2.h()
        }
    }


    private fun setUpAbstractHero(abstractEntity: DiscoveryAbstractEntity) {
        var imageUrl: String? = null
        // Attractions prefer the Prismic image and fall back to the image metadata; every other
        // entity type uses the venue image URL from the view model.
        if (abstractEntity is DiscoveryAttraction) {
            imageUrl = abstractEntity.prismicImage

            if (imageUrl == null) {
                abstractEntity.imageMetadataList?.y0()?.let { imageMetdata ->
                    imageUrl = imageMetdata.url
                }
            }
        } else {
            imageUrl = getViewModel().getVenueImgSrcURL(requireContext())
        }

        // heroTarget must already be set when this method runs; the non-null cast below throws if
        // it is still null.
        adjustTitleMargin(abstractEntity.name)
        setHeroGlideTarget(abstractEntity)
        val heroRequest = getGlide().a().load(imageUrl).f(R.drawable.venue_img).apply(RequestOptions.s())
        heroRequest.x(heroTarget as BitmapImageViewTarget, heroRequest)
        val options = RequestOptions()
        options.p(dy.a_2(), true)
        val requestManager: RequestManager = getGlide()
        // Installs a locked copy of the blur options as the manager's default options
        synchronized(requestManager) {
            val lockedOptions = options.clone() as RequestOptions
            if (lockedOptions.q && !lockedOptions.r) {
                throw IllegalStateException("You cannot auto lock an already locked options object, try clone() first")
            }
            lockedOptions.r = true
            lockedOptions.q = true
            // This replaces the defaults of the shared request manager, so it affects every
            // request later built from it, not only the blur image below.
            requestManager.requestOptions = lockedOptions
        }
        // Built directly on the request manager so this blur request starts from the default
        // options installed just above, not from the hero request's options.
        RequestBuilder(requestManager.glide, requestManager, Drawable::class.java, requestManager.context)
            .load(imageUrl)
            .f(R.drawable.venue_img)
            .into(getBinding().collapsingHero.ivIgniteHeroImageBlur)

        getBinding().globalDetailLayout.toolbarTitle.apply{
            contentDescription = getString(R.string.title_description, abstractEntity.name ?: "")
            text = abstractEntity.name
            // The toolbar title starts invisible while the hero title shows the name.
            alpha = 0f
        }


        getBinding().collapsingHero.tvHeroTitle.apply{
            contentDescription = getString(R.string.hero_title_description, abstractEntity.name ?: "")
            text = abstractEntity.name ?: ""
        }



        getBinding().setScrollBehavior(true)
        setWebViewTopMargin(0)
    }

    private fun setUpCategoryHero(category: Category) {
        // A category without an id is looked up with an empty string.
        val placeholder: Int = getViewModel().getCategoryDrawable(category.id ?: "")


        // Category heroes load a local drawable resource, not a URL, for both the sharp and the
        // blurred image.
        val heroRequest = getGlide().a().load(placeholder).f(R.drawable.app_category_miscellaneous)
            .apply(RequestOptions.s())
        heroRequest.x(heroTarget as BitmapImageViewTarget, heroRequest)

        val options = RequestOptions()
        options.p(dy.a_2(), true)
        val requestManager: RequestManager = getGlide()
        // Installs a locked copy of the blur options as the manager's default options
        synchronized(requestManager) {
            val lockedOptions = options.clone() as RequestOptions
            if (lockedOptions.q && !lockedOptions.r) {
                throw IllegalStateException("You cannot auto lock an already locked options object, try clone() first")
            }
            lockedOptions.r = true
            lockedOptions.q = true
            requestManager.requestOptions = lockedOptions
        }
        RequestBuilder(requestManager.glide, requestManager, Drawable::class.java, requestManager.context)
            .load(placeholder)
            .f(R.drawable.app_category_miscellaneous)
            .into(getBinding().collapsingHero.ivIgniteHeroImageBlur)

        getBinding().globalDetailLayout.toolbarTitle.apply{
            contentDescription = getString(R.string.title_description, category.name ?: "")
            text = category.name
        }


        getBinding().collapsingHero.tvHeroTitle.apply{
            contentDescription = getString(R.string.hero_title_description, category.name ?: "")
            text = category.name ?: ""
        }

        getBinding().setScrollBehavior(true)
        setWebViewTopMargin(0)
    }

    private fun setUpCategoryHeroTarget(category: Category) {
        heroTarget = object : BitmapImageViewTarget(getBinding().collapsingHero.ivIgniteHeroImage) {
            // The content description is set only once a bitmap has loaded.
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                setResource(resource)
                with(getBinding().collapsingHero.ivIgniteHeroImage) {
                    contentDescription = getString(R.string.image_description, category.name ?: "")
                    setImageBitmap(resource)
                }
            }
        }
    }

    private fun setUpMenu() {
        with(requireActivity()) {
            // Tied to the view lifecycle at CREATED, so the menu items are removed when the view
            // is destroyed and added again for a new view.
            invalidateMenu()
            addMenuProvider(
                this@PrePurchaseBaseFragment,
                viewLifecycleOwner,
                Lifecycle.State.CREATED
            )
        }
    }



    private fun setWebViewTopMargin(topMargin: Int) {
        // The parent must give this view MarginLayoutParams, or the cast throws
        // ClassCastException. Reassigning layoutParams requests a new layout so the margin takes
        // effect.
        val layoutParams = getBinding().discoveryLayout.root.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = topMargin
        getBinding().discoveryLayout.root.layoutParams = layoutParams
    }

    internal fun setWebViewVisibility(isVisible: Boolean) {
        getBinding().discoveryLayout.discoveryWebView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }



    private fun setupBaseToolbar() {
        (activity as? AppCompatActivity)?.run {
            // homeActionDrawable overrides the default menu icon; when it is null, tm_menu is
            // used.
            mBrandHomeAsUpIndicator =
                ResourcesCompat.getDrawable(
                    resources,
                    homeActionDrawable ?: R.drawable.tm_menu,
                    activity?.theme
                )
            // In non-discovery home launch mode only the custom icon is used; if
            // homeActionDrawable is null there, the indicator is null rather than the tm_menu
            // default.
            val homeAsUpIndicator = if (PrePurchaseSDK.launchingNonDiscoveryHomeScreen)
            {
                homeActionDrawable?.let { iconId ->
                    ResourcesCompat.getDrawable(
                        resources,
                        iconId,
                        activity?.theme
                    )
                }
            } else {
                mBrandHomeAsUpIndicator
            }

            setSupportActionBar(getBinding().toolbarPrepurchase)

            supportActionBar?.u(homeAsUpIndicator)
            supportActionBar?.p(true)
            supportActionBar?.s(true)
            supportActionBar?.t(false)
        }
    }

    private fun setupCountrySelector() {
        // Outside the app or off the home screen, the listener, drop-down and bottom sheet
        // behavior keep their previous values, which may be null.
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            val selectedCountry = PrePurchaseSDK.currentMarketDomain

            getBinding().countryPickerLayout.ivCountrySelector.apply {
                background = CountrySelectorUtils.getCountryFlag(selectedCountry, requireContext())
                visibility = View.VISIBLE
                // Created before the drop-down because the drop-down's constructor takes it.
                this@PrePurchaseBaseFragment.countryDropDownListener =
                    CountrySelectorListener(this, this@PrePurchaseBaseFragment)
                dropDown = TMPrePurchaseDropDown(
                    this.context,
                    countryDropDownListener
                )
                setOnClickListener {
                    dropDown?.showAsDropDown(this)
                }
            }

            countrySwitchBottomSheetBehavior =
                BottomSheetBehavior.from(getBinding().persistentBottomSheetLayout.bottomSheet)
        }
    }


}
