/*
 * Shows an external web page inside a fragment, branded with the color and name from the
 * ExternalWebParams in its arguments. newInstance stores the params in the argument bundle, and
 * onCreate reads them back. onCreateView inflates the binding and configures the WebView;
 * onViewCreated then sets up the toolbar, back handling, progress tint and status bar before
 * loading the URL. A page-start/finish client toggles the progress bar, and Google Maps short
 * links go to an external app when one resolves. onDestroyView tears down the WebView, restores
 * the saved status bar color and drops the binding, so binding must not be touched after that.
 */
package com.dranotix.prepurchase

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment

import com.fullstory.FS
import com.dranotix.prepurchase.base.ExternalWebParams
import com.dranotix.prepurchase.databinding.FragmentWebViewBinding

internal class WebViewFragment : Fragment() {
    private var _binding: FragmentWebViewBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView. It throws if
     * used outside that window, for example from a WebViewClient callback that arrives late.
     */
    private val binding get() = _binding!!
    private var externalParams: ExternalWebParams? = null
    /**
     * Holds the status bar color captured in onViewCreated before it is replaced, so onDestroyView
     * can write it back.
     */
    private var originalStatusBarColor: Int = 0

    /**
     * Stops any load, clears the cache (disk files included, via true) and history, then destroys
     * the WebView. destroy comes last because the view cannot be used after it.
     */
    private fun destroyWebView() {
        binding.webView.apply {
            stopLoading()
            clearCache(true)
            clearHistory()
            destroy()
        }
    }

    /**
     * Walks back through the WebView's history first and pops the fragment back stack only when
     * there is none, so a back press never skips an in-page navigation.
     */
    private fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    private fun setOnBackPressedDispatcher() {
        val onBackPressedCallback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            }
        // Tied to viewLifecycleOwner, so the callback is removed with the view and a recreated
        // view does not leave an earlier callback registered.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
    }

    /**
     * Tints whichever drawable the progress bar currently uses with SRC_IN, so the drawable keeps
     * its shape and alpha but takes the single given color. If the compat helper returns null,
     * nothing is tinted.
     */
    private fun setProgressColor() {
        val colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            externalParams?.brandColor ?: R.color.black,
            BlendModeCompat.SRC_IN
        ) ?: return
        if (binding.progressBar.isIndeterminate) {
            binding.progressBar.indeterminateDrawable?.colorFilter = colorFilter
        } else {
            binding.progressBar.progressDrawable?.colorFilter = colorFilter
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView() {
        binding.webView.apply {
            settings.domStorageEnabled = true
            settings.javaScriptEnabled = true
            settings.allowFileAccess = true
            // The app marker is prepended to the default agent string with no separator between
            // them.
            settings.userAgentString = "Android-TM-Mobile-App/1.0" + settings.userAgentString
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            FS.setWebViewClient(this, object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    updateProgressBarVisibility(false)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    updateProgressBarVisibility(true)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // A null request turns into the string "null", which matches no prefix and
                    // falls through to the default handling.
                    val urlString = request?.url.toString()
                    // Google Maps links are handed to an external app when one can open them
                    return if (urlString.startsWith("https://maps.app.goo.gl")) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
                        // Launches the external app only when some activity resolves the intent.
                        // Otherwise it returns false, so the WebView loads the link itself.
                        if (view?.context?.packageManager?.let { intent.resolveActivity(it) } != null) {
                            view.context?.startActivity(intent)
                            true
                        } else {
                            false
                        }
                    } else {
                        super.shouldOverrideUrlLoading(view, request)
                    }
                }
            })
            webChromeClient = object : WebChromeClient() {}
        }
    }

    private fun updateProgressBarVisibility(visibility: Boolean) {
        binding.progressBar.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Reads the params under the same key that newInstance writes. If arguments are
            // missing, externalParams stays null and the fallbacks in onViewCreated apply.
            externalParams = getParcelable(ExternalWebParams::class.java.name)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWebViewBinding.inflate(inflater, container, false)
        setUpWebView()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before _binding is cleared, because destroyWebView reaches the WebView through
        // binding.
        destroyWebView()
        requireActivity().window.statusBarColor = originalStatusBarColor
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity() as AppCompatActivity

        binding.toolbarLayout.toolbarPrepurchase.apply {
            // Makes this layout's toolbar the activity's action bar while this view exists.
            activity.setSupportActionBar(this)
        }
        activity.supportActionBar?.setDisplayShowHomeEnabled(true)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setHomeAsUpIndicator(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.tm_ic_arrow_back, activity.theme
            )
        )

        binding.toolbarLayout.toolbarPrepurchase.setNavigationOnClickListener {
            onBackPressed()
        }

        setOnBackPressedDispatcher()

        setProgressColor()

        originalStatusBarColor = requireActivity().window.statusBarColor
        requireActivity().window.statusBarColor = externalParams?.brandColor ?: R.color.black
        binding.toolbarLayout.toolbarPrepurchase.setBackgroundColor(
            externalParams?.brandColor ?: R.color.black
        )
        binding.toolbarLayout.toolbarPrepurchase.title = externalParams?.brandName
        binding.webView.apply {
            FS.trackWebView(this)
            // Without params, an empty URL is loaded.
            loadUrl(externalParams?.externalURL ?: "")
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(webParams: ExternalWebParams): WebViewFragment =
            WebViewFragment().apply {
                // The key is the params class's fully qualified name, the same key onCreate reads.
                arguments = Bundle().apply { putParcelable(ExternalWebParams::class.java.name, webParams) }
            }
    }
}
