/*
 * Delegates all AuthRepository calls to an AuthRepositoryImpl created from the given context and
 * shared-preferences file name.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import android.content.Context
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository

class ModernAccountsAuthRepository(
    applicationContext: Context,
    private val sharedPrefFileName: String
) : AuthRepository by AuthRepository.AuthRepositoryImpl(applicationContext, sharedPrefFileName)
