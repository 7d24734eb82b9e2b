package com.dranotix.authenticationsdk.loginstate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class LoginStateManager {

    private val _loginStateLiveData = MutableLiveData<ServiceLoginState>()

    val loginStateLiveData: LiveData<ServiceLoginState> = _loginStateLiveData

    internal fun setCurrentState(newState: ServiceLoginState) {
        // Assigning .value must happen on the main thread; calling this from a background thread
        // throws.
        _loginStateLiveData.value = newState
    }
}
