package com.dranotix.prepurchase.base

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorFilter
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
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.dranotix.discoveryapi.enums.TMMarketDomain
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
import dy.Transformation
import timber.log.Timber

class PrePurchaseDeepLinkFragment : BaseFragment(), LocationUpdate, MenuProvider {
    private var brandColor: Int = Color.parseColor("#121212")
    private var mBrandHomeAsUpIndicator: Drawable? = null
    private var mActionBarBackgroundDrawable: Drawable? = null
    private var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null
    private var countryDropDownListener: TMPrePurchaseDropDownClickListener? = null
    private var dropDown: TMPrePurchaseDropDown? = null
    private var heroTarget: BitmapImageViewTarget? = null
    private var countrySwitchBottomSheetBehavior: BottomSheetBehavior<View>? = null

    internal var isHome: Boolean = false

    private var isSearch: Boolean = false

    private fun setOnBackPressedDispatcher() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }
        // Passing the fragment as owner removes the callback when the fragment is destroyed; while
        // it exists and is enabled, every back press goes to onBackPressed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    private fun setupBaseToolbar() {
        (activity as? AppCompatActivity)?.let { appCompatActivity ->
            mBrandHomeAsUpIndicator = ResourcesCompat.getDrawable(appCompatActivity.resources,
                R.drawable.ignite_back_button, activity?.theme)
            appCompatActivity.setSupportActionBar(binding.toolbarPrepurchase)
            appCompatActivity.supportActionBar?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)
            appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            appCompatActivity.supportActionBar?.setDisplayShowHomeEnabled(true)
            appCompatActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
        }
    }

    private fun setToolbarNavigation() {
        binding.toolbarPrepurchase.setNavigationOnClickListener {
            onActionPressed()
        }
    }

    private fun setProgressColor() {
        val filter: ColorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(brandColor, BlendModeCompat.SRC_IN) ?: return
        // Only the drawable for the current mode is tinted, so switching the bar between
        // indeterminate and determinate later needs this to run again.
        val drawable = if (binding.progressBar.isIndeterminate) {
            binding.progressBar.indeterminateDrawable
        } else {
            binding.progressBar.progressDrawable
        }
        drawable?.colorFilter = filter
    }

    private fun setToolbarNotHome(shouldShowMenu: Boolean) {
        // Stops when there is no activity or it is finishing. The elvis only fires for a null
        // activity, since the inner block returns Unit otherwise.
        activity?.let {
            if (it.isFinishing) return
        } ?: return
        tmPrePurchaseDrawerHandlerListener?.isBrowsingHome(false)
        PrePurchaseSDK.setDiscoveryHomeScreen(false)
        isHome = false
        // isSearch is true only on the BrowsingSearch page.
        isSearch = viewModel.currentPage == TMDiscoveryState.BrowsingSearch
        // With the menu shown, the toolbar and status bar are transparent. Otherwise both use the
        // brand colour.
        val notHomeBackgroundColor = if (shouldShowMenu) Color.TRANSPARENT else brandColor

        binding.appbar.visibility = View.VISIBLE
        updateToolbarVisibility(true)
        // the country picker is hidden while the menu is shown
        binding.countryPickerLayout.layout.visibility = if (shouldShowMenu) View.GONE else View.VISIBLE
        binding.globalDetailLayout.root.visibility = if (shouldShowMenu) View.VISIBLE else View.GONE
        (activity as? AppCompatActivity?)?.let { activity ->
            mBrandHomeAsUpIndicator = ResourcesCompat.getDrawable(activity.resources,
                R.drawable.ignite_back_button,
                activity.theme)
            mActionBarBackgroundDrawable = ColorDrawable(notHomeBackgroundColor)
            // The toolbar must be installed before supportActionBar is used, so the calls below
            // act on it.
            activity.setSupportActionBar(binding.toolbarPrepurchase)
            activity.supportActionBar?.setBackgroundDrawable(mActionBarBackgroundDrawable)
            activity.supportActionBar?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)
            viewModel.updateMenuVisibility(shouldShowMenu)
            requireActivity().window.statusBarColor = notHomeBackgroundColor
            Timber.i("Setting ToolBarNot Home with Activity: ${requireActivity().javaClass.name}")
        }
    }

    private fun setupCountrySelector() {
        val tmPrePurchaseSDK = PrePurchaseSDK
        // Shown only in the TM app on the home screen, so isHome must be set before this runs.
        if (tmPrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            val marketDomain: TMMarketDomain = tmPrePurchaseSDK.currentMarketDomain
            binding.countryPickerLayout.ivCountrySelector.apply {
                background = CountrySelectorUtils.getCountryFlag(marketDomain, requireContext())
                visibility = View.VISIBLE
                countryDropDownListener = CountrySelectorListener(this, this@PrePurchaseDeepLinkFragment)
                dropDown = TMPrePurchaseDropDown(context, countryDropDownListener)
                setOnClickListener { dropDown?.show(context, this) }
            }
            countrySwitchBottomSheetBehavior =
                BottomSheetBehavior.from(binding.persistentBottomSheetLayout.bottomSheet)
        }
    }

    private fun setUpAbstractHero(abstractEntity: DiscoveryAbstractEntity) {
        // An attraction prefers prismicImage, then the first image metadata URL. When both are
        // null, Glide shows the placeholder.
        val imgUrl = if (abstractEntity is DiscoveryAttraction) {
            abstractEntity.prismicImage ?: abstractEntity.imageMetadataList?.firstOrNull()?.url
        } else {
            viewModel.getVenueImgSrcURL(requireContext())
        }
        adjustTitleMargin(abstractEntity.name)
        // This must set heroTarget before the cast below, which throws if heroTarget is null.
        setHeroGlideTarget(abstractEntity)

        glide.asBitmap()
            .load(imgUrl)
            .placeholder(R.drawable.venue_img)
            .apply(RequestOptions.centerCropTransform()).into(heroTarget as BitmapImageViewTarget)
        // The same URL is loaded a second time with Transformation into ivIgniteHeroImageBlur,
        // while the first load feeds heroTarget.
        glide.setDefaultRequestOptions(RequestOptions().transform(Transformation()))
            .asDrawable()
            .load(imgUrl)
            .placeholder(R.drawable.venue_img)
            .into(binding.collapsingHero.ivIgniteHeroImageBlur)
        binding.globalDetailLayout.toolbarTitle.run {
            // A null name gives an empty description, while the text itself may be set to null.
            contentDescription = getString(R.string.title_description, abstractEntity.name ?: "")
            text = abstractEntity.name
        }
        binding.collapsingHero.tvHeroTitle.run {
            contentDescription = getString(R.string.hero_title_description, abstractEntity.name ?: "")
            text = abstractEntity.name ?: ""
        }
        // With a hero shown, the header collapses on scroll and the web content starts at the top
        // with no margin.
        binding.setScrollBehavior(true)
        setWebViewTopMargin(0)
    }

    private fun setUpCategoryHero(category: Category) {
        // heroTarget must already be set by setUpCategoryHeroTarget, or this cast throws.
        glide.asBitmap()
            .load(viewModel.getCategoryDrawable(category.id ?: ""))
            .placeholder(R.drawable.app_category_miscellaneous)
            .apply(RequestOptions.centerCropTransform())
            .into(heroTarget as BitmapImageViewTarget)
        glide.setDefaultRequestOptions(RequestOptions().transform(Transformation()))
            .asDrawable()
            .load(viewModel.getCategoryDrawable(category.id ?: ""))
            .placeholder(R.drawable.app_category_miscellaneous)
            .into(binding.collapsingHero.ivIgniteHeroImageBlur)
        binding.globalDetailLayout.toolbarTitle.run {
            contentDescription = getString(R.string.title_description, category.name ?: "")
            text = category.name
        }
        binding.collapsingHero.tvHeroTitle.run {
            contentDescription = getString(R.string.hero_title_description, category.name ?: "")
            text = category.name ?: ""
        }
        binding.setScrollBehavior(true)
        setWebViewTopMargin(0)
    }

    private fun setUpCategoryHeroTarget(category: Category) {
        heroTarget = object : BitmapImageViewTarget(binding.collapsingHero.ivIgniteHeroImage) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                setResource(resource)
                // The description is set only once the bitmap arrives, so it stays unset if the
                // load fails.
                binding.collapsingHero.ivIgniteHeroImage.contentDescription = getString(
                    R.string.image_description,
                    category.name ?: ""
                )
                binding.collapsingHero.ivIgniteHeroImage.setImageBitmap(resource)
            }
        }
    }

    private fun setTMLogoVisibility() {
        // The logo is shown only on the home screen.
        if (isHome.not()) {
            binding.countryPickerLayout.ivTmLogo.visibility = View.GONE
        } else {
            binding.countryPickerLayout.ivTmLogo.visibility = View.VISIBLE
        }
    }

    private fun setUpMenu() {
        (requireActivity())?.let {
            it.invalidateMenu()
            // The provider is tied to the view lifecycle, so it is removed when the view is
            // destroyed and is active from CREATED.
            it.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)
        }
    }

    private fun setSupportedUrls() {
        val inputStream = resources.openRawResource(R.raw.supported_urls)
        // use closes the reader and the raw stream. Malformed JSON throws, and an empty file
        // yields null.
        val arraySupportedUrl = inputStream.bufferedReader().use {
            Gson().fromJson(it.readText(), ArraySupportedUrl::class.java)
        }
        viewModel.didSetSupportedUrls(arraySupportedUrl)
    }

    internal fun setWebViewVisibility(isVisible: Boolean) {
        binding.discoveryLayout.discoveryWebView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setWebViewTopMargin(topMargin: Int) {
        // The cast throws unless the parent gives margin layout params. Reassigning the params
        // requests a new layout so the margin takes effect.
        val layoutParams = binding.discoveryLayout.root.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = topMargin
        binding.discoveryLayout.root.layoutParams = layoutParams
    }

}
