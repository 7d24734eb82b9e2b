/*
 * Declares the preferences DataStore named device_key; the delegate creates it once and returns
 * that instance on every access.
 */
@file:JvmName("SafetixDeviceLocalDataManagerModuleKt")

package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.deviceKeyDataStore: DataStore<Preferences> by preferencesDataStore(name = "device_key")
