/*
 * Three states; the tickets content shows a spinner, events list or login screen for each.
 */
package app.ticketmaster

/** Sign-in state of the tickets tab: LOADING until the SDK initializer has checked the tokens. */
enum class LoginState {
    LOADING,
    LOGGED_IN,
    LOGGED_OUT,
}
