package com.dranotix.authenticationsdk.loginstate

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class LoginStateManager {

    private val _loginStateLiveData = MutableLiveData<ServiceLoginState>()

    val loginStateLiveData: LiveData<ServiceLoginState> = _loginStateLiveData

    internal fun setCurrentState(newState: ServiceLoginState) {
        // .value may be assigned on the main thread only: a token refresh runs on an IO thread,
        // so from there the state is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) _loginStateLiveData.value = newState else _loginStateLiveData.postValue(newState)
    }
}
