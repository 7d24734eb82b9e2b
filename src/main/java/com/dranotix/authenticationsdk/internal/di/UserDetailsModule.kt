package com.dranotix.authenticationsdk.internal.di

import com.dranotix.authenticationsdk.internal.userDetails.di.LocalUserDetailsModule
import com.dranotix.authenticationsdk.internal.userDetails.di.UserDetailsRepositoryModule
import dagger.Module

/**
 * The remote and local user details bindings together.
 */
@Module(includes = [UserDetailsRepositoryModule::class, LocalUserDetailsModule::class])
interface UserDetailsModule
