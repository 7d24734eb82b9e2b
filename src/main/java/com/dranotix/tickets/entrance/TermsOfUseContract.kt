/*
 * The presenter's start, acceptTerms and declineTerms pair with the view's showTermsText,
 * onTermsAccepted and onTermsRejected; setLoading and dismissView let the presenter drive progress
 * and closing.
 */
package com.dranotix.tickets.entrance

/**
 * The terms of use gate: the dialog shows the terms the presenter loads and reports the fan's
 * answer.
 */
interface TermsOfUseContract {
    interface View {
        fun setLoading(isLoading: Boolean)
        fun showTermsText(text: String)
        fun onTermsAccepted()
        fun onTermsRejected()
        fun dismissView()
    }

    interface Presenter {
        fun acceptTerms()
        fun declineTerms()
        fun start()
    }
}
