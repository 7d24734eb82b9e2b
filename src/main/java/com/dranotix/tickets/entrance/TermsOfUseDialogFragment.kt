/*
 * Shows a modal terms-of-use dialog whose HTML text a presenter loads, and which the user answers
 * with agree or disagree buttons. The fragment builds its presenter lazily from a network API
 * wrapper, a model and config. It attaches itself as the presenter's view in onViewCreated and
 * then starts it, so the presenter controls the loading state and the text display. Button taps
 * and presenter outcomes go to an optional listener, which onDestroyView clears.
 */
package com.dranotix.tickets.entrance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.fullstory.FS
import com.dranotix.tickets.databinding.TicketsFragmentTermsAndConditionsBinding
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequestQueue

class TermsOfUseDialogFragment : DialogFragment(), TermsOfUseContract.View {

    companion object {
        private const val MIME_TYPE = "text/html"
        private const val ENCODING = "UTF-8"

        // Set when the user taps the agree button.
        var justAccepted = false

        fun clearJustAcceptedFlag() {
            justAccepted = false
        }

        fun newInstance(): TermsOfUseDialogFragment {
            return TermsOfUseDialogFragment()
        }
    }

    private lateinit var binding: TicketsFragmentTermsAndConditionsBinding

    private var mListener: TermsOfUseListener? = null

    /**
     * Built on first access, which is the setView call in onViewCreated; requireActivity and
     * requireContext throw if the fragment is not attached by then.
     */
    private val mPresenter: TermsOfUsePresenter by lazy { createPresenter() }

    private fun createPresenter(): TermsOfUsePresenter {
        val webService = TermsOfUseApi(
            requireActivity(),
            TmxNetworkRequestQueue.getInstance(
                requireActivity()
            )
        )

        val model = TermsOfUseModel(
            webService,
            UserInfoManager.getInstance(requireContext())
        )

        return TermsOfUsePresenter(model, ConfigManager.getInstance(requireContext()))
    }

    override fun dismissView() {
        this.dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TicketsFragmentTermsAndConditionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With the listener dropped here, presenter callbacks that arrive after the view is gone
        // reach nobody.
        mListener = null
    }

    override fun onStart() {
        super.onStart()
        // Together with isCancelable = false below, this means the dialog closes only through its
        // buttons or the presenter's dismissView.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onTermsAccepted() {
        mListener?.onTermsAccepted()
    }

    override fun onTermsRejected() {
        mListener?.onTermsRejected()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is told at once and the dialog is dismissed without waiting for the
        // presenter's accept request, whose own outcome comes back later through onTermsAccepted
        // or onTermsRejected.
        binding.ticketsAgreeBtn.setOnClickListener {
            justAccepted = true
            mPresenter.acceptTerms()
            mListener?.onTermsAccepted()

            dismiss()
        }
        binding.ticketsDisagreeBtn.setOnClickListener {
            mPresenter.declineTerms()
            mListener?.onTermsRejected()
            dismiss()
        }
        mPresenter.setView(this)
        mPresenter.start()

        isCancelable = false
    }

    fun setListener(listener: TermsOfUseListener?) {
        mListener = listener
    }

    override fun setLoading(isLoading: Boolean) {
        // While loading, the spinner replaces the WebView and both buttons are disabled, so no
        // answer can be given before the text arrives.
        binding.ticketsTermsProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.ticketsTermsTextWV.visibility = if (isLoading) View.GONE else View.VISIBLE

        binding.ticketsAgreeBtn.isEnabled = !isLoading
        binding.ticketsDisagreeBtn.isEnabled = !isLoading
    }

    override fun showTermsText(text: String) {
        val wv = binding.ticketsTermsTextWV
        FS.trackWebView(wv)
        // Renders the string as UTF-8 HTML with empty base and history URLs, after registering the
        // WebView with FullStory.
        wv.loadDataWithBaseURL("", text, MIME_TYPE, ENCODING, "")
    }

    interface TermsOfUseListener {
        fun onTermsAccepted()
        fun onTermsRejected()
    }
}
