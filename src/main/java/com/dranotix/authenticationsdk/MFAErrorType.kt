/*
 * Lists the kinds of MFA error outcome, including user cancellation and exceeded attempts.
 */
package com.dranotix.authenticationsdk

enum class MFAErrorType {
    Generic,
    UserCancelled,
    MaxAttemptsError,
    UnauthorizedUserError
}
