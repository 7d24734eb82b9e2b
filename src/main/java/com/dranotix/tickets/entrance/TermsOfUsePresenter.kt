/*
 * Drives the terms dialog. start shows a spinner, then either shows the cached text in
 * archtics-only configurations or loads the text through the model; any load error rejects and
 * dismisses. The loaded response is kept so that acceptTerms can send its version. Every view call
 * goes through getView()?, so outcomes that arrive with no attached view are dropped.
 */
package com.dranotix.tickets.entrance

import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.entrance.TermsOfUseModel.TermsOfUseTextResponse
import com.dranotix.tickets.login.ConfigManager

class TermsOfUsePresenter(

    private val mModel: TermsOfUseModel,
    private val mConfigManager: ConfigManager

) : BasePresenter<TermsOfUseContract.View>(), TermsOfUseContract.Presenter {

    private var textResponse: TermsOfUseTextResponse? = null

    private fun onTextLoaded(termsOfUse: String) {
        getView()?.let {
            it.setLoading(false)
            it.showTermsText(termsOfUse)
        }
    }

    private fun onTextLoaded(response: TermsOfUseTextResponse) {
        textResponse = response

        getView()?.let {
            it.setLoading(false)
            it.showTermsText(response.text)
        }
    }

    private fun isArchticsOnly(): Boolean {
        return mConfigManager.isArchticsOnly()
    }

    /**
     * A failed load or accept is treated as a rejection, and the dialog is closed.
     */
    private fun onError() {
        getView()?.let {
            it.setLoading(false)
            it.onTermsRejected()
            it.dismissView()
        }
    }

    private fun onTermsAcceptedSuccessfully() {
        getView()?.let {
            it.onTermsAccepted()
            it.dismissView()
        }
    }

    private fun onTermsDeclined() {
        getView()?.let {
            it.onTermsRejected()
            it.dismissView()
        }
    }

    override fun acceptTerms() {
        // The stored version is used only when the configuration is archtics-only and that version
        // is non-empty; otherwise the loaded response's version is used, or "" if there is none.
        // For example, when not archtics-only with a loaded version "3", this sends "3". After
        // start's cached-text path, textResponse is null, so an empty stored version sends "".
        val termsOfUseVersion = if (isArchticsOnly() && !mModel.termsOfUseVersion.isNullOrEmpty()) mModel.termsOfUseVersion else textResponse?.version ?: ""
        mModel.acceptTermsOfUse(termsOfUseVersion) { error ->
            if (error == null) {
                onTermsAcceptedSuccessfully()
            } else {
                onError()
            }
        }
    }

    override fun declineTerms() {
        onTermsDeclined()
    }

    override fun start() {
        getView()?.setLoading(true)
        if (isArchticsOnly()) {
            val termsOfUse = mModel.termsOfUse
            if (!termsOfUse.isNullOrEmpty()) {
                onTextLoaded(mModel.termsOfUse!!)
                return
            }
        }

        mModel.loadTermsOfUse { textResponse ->
            if (textResponse.error != null) {
                onError()
            } else {
                onTextLoaded(textResponse)
            }
        }
    }
}
