/*
 * Type checks telling whether a Resource is a Success or an Error.
 */
@file:JvmName("ResourceKt")

package com.dranotix.purchase.internal.util

fun <T> Resource<T>.isSuccess() = this is Resource.Success

fun <T> Resource<T>.isError() = this is Resource.Error
