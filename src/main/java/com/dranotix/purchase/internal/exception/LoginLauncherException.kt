/*
 * Exception that only carries a LoginLauncherError code and sets no message or cause.
 */
package com.dranotix.purchase.internal.exception

internal class LoginLauncherException(val errorCode: LoginLauncherError) : Exception()
