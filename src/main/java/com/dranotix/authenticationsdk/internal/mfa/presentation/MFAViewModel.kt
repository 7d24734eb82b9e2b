/*
 * Holds the MFA screen's state and turns widget and network events into LiveData that the screen
 * observes. getMFAToken either publishes a client-supplied token or fetches one through
 * MFATokenFetcher. It also sets the flag that setDeviceVerificationToken later reads to decide
 * whether a verified token goes through DeviceVerificationInteractor or is published as it is.
 * WebView callbacks reach the remaining methods, which post errors, close requests and loading
 * status. Factory builds the view model from its four collaborators.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceVerificationInteractor
import com.dranotix.authenticationsdk.internal.mfa.domain.MFATokenFetcher
import com.dranotix.authenticationsdk.internal.mfa.domain.WebViewClientErrorHandler
import kotlinx.coroutines.launch

internal class MFAViewModel(
    private val cookieResolver: CookieResolver,
    private val tokenFetcher: MFATokenFetcher,
    private val deviceVerificationInteractor: DeviceVerificationInteractor,
    private val webViewClientErrorHandler: WebViewClientErrorHandler
) : ViewModel() {

    /**
     * Compose state rather than LiveData, so a composable reading getUiState is recomposed when
     * the value is replaced.
     */
    private val _uiState = mutableStateOf(MFAUIStates.UiState())

    private fun setUiState(uiState: MFAUIStates.UiState) { _uiState.value = uiState }

    fun getUiState(): MFAUIStates.UiState {
        return _uiState.value
    }

    private val _mfaTokenLiveData = MutableLiveData("")
    private val _dvtLiveData = MutableLiveData("")
    /**
     * Null means no error so far; failures replace it with a MFAErrorType.
     */
    private val _mfaErrorState = MutableLiveData<MFAErrorType?>(null)
    private val _closeMfaLiveData = MutableLiveData(false)
    /**
     * Null until the widget reports it has loaded; only onHideProgressBar writes it, always with
     * false.
     */
    private val _loadingStatus = MutableLiveData<Boolean?>(null)

    val mfaTokenLiveData: LiveData<String> get() = _mfaTokenLiveData
    val mfaErrorStateLiveData: LiveData<MFAErrorType?> get() = _mfaErrorState
    val closeMfaLiveData: LiveData<Boolean> get() = _closeMfaLiveData
    val deviceVerificationTokenLiveData: LiveData<String> get() = _dvtLiveData
    val loadingStatusLiveData: LiveData<Boolean?> get() = _loadingStatus

    // region Cookies

    fun setCookies(host: String) {
        cookieResolver.setCookies(host)
    }

    // endregion

    private var saveDeviceToken: Boolean = true // To know if use custom client token
    /**
     * A "clientToken" entry wins: it is published at once, must be a String, and clears
     * saveDeviceToken. Without it, a coroutine fetches a token for the language and member and
     * publishes it, or publishes a Generic error when the fetch returns null. Because the flag is
     * set here, this call must come before setDeviceVerificationToken for the client-token path to
     * take effect.
     */
    fun getMFAToken(language: String, memberId: String, additionalProperties: Map<String, Any>) {
        val clientToken = additionalProperties.get("clientToken")
        if (clientToken != null) {
            saveDeviceToken = false
            this._mfaTokenLiveData.value = clientToken as String?
        } else {
            saveDeviceToken = true
            viewModelScope.launch {
                val mfaToken = tokenFetcher.fetchToken(language, memberId)
                if (mfaToken != null) {
                    _mfaTokenLiveData.value = mfaToken
                } else {
                    _mfaErrorState.value = MFAErrorType.Generic
                }
            }
        }
    }

    // region Device Verification Token

    fun setDeviceVerificationToken(token : String?, isSmartQueue: Boolean){
        // Example: after getMFAToken received a clientToken, a verified token "abc" is posted
        // unchanged and null becomes "". Otherwise the interactor decides, and a null result from
        // it yields a Generic error instead of a token.
        if(saveDeviceToken) {
            viewModelScope.launch {
                val verifiedToken = deviceVerificationInteractor.tryToSaveDeviceVerifiedToken(token, isSmartQueue)
                if (verifiedToken != null) {
                    _dvtLiveData.value = verifiedToken
                } else {
                    _mfaErrorState.value = MFAErrorType.Generic
                }
            }
        }else{
            _dvtLiveData.postValue(token ?: "")
        }
    }

    // endregion

    // region MFA Error State

    fun onWebViewClientError(errorData: String?) {
        val errorType = webViewClientErrorHandler
            .onHandleError(errorData)
        // postValue is used because this method and the ones below are reached from
        // JavascriptInterface callbacks, which run on the WebView's JavaScript thread rather than
        // the main thread.
        _mfaErrorState.postValue(errorType)
    }

    fun onWebViewClientCancel() {
        _mfaErrorState.postValue(MFAErrorType.UserCancelled)
    }

    fun onWebViewClientClose() {
        _closeMfaLiveData.postValue(true)
    }

    fun onHideProgressBar() {
        _loadingStatus.postValue(false)
    }

    // endregion

    class Factory(
        private val cookieResolver: CookieResolver,
        private val tokenFetcher: MFATokenFetcher,
        private val deviceVerificationInteractor: DeviceVerificationInteractor,
        private val webViewClientErrorHandler: WebViewClientErrorHandler
    ) : ViewModelProvider.Factory {
        /**
         * Returns an MFAViewModel whatever modelClass asks for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            MFAViewModel(
                cookieResolver = cookieResolver,
                tokenFetcher = tokenFetcher,
                deviceVerificationInteractor = deviceVerificationInteractor,
                webViewClientErrorHandler = webViewClientErrorHandler
            ) as T
    }
}
