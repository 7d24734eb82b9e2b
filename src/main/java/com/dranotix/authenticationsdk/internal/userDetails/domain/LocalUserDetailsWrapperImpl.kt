/*
 * Reads the BID and SID stored through UserDetailsLocalRepository.Impl under fixed keys; each
 * getter returns whatever getString gives, which may be null.
 */
package com.dranotix.authenticationsdk.internal.userDetails.domain

import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository

import javax.inject.Inject

class LocalUserDetailsWrapperImpl @Inject constructor(
    private val repository: UserDetailsLocalRepository.Impl
):LocalUserDetailsWrapper {


    override fun getBID(): String? = repository.getString("USER_DETAILS_BID")


    override fun getSID(): String? = repository.getString("USER_DETAILS_SID")
}
