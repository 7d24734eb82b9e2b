/*
 * Draws the federated sign-in form in Compose and keeps only the typed email, the password and the
 * password visibility as its own state. Everything else comes in as parameters: the parent decides
 * when to show errors or loading, and handles every click through the lambdas, which do nothing by
 * default. The screen neither validates nor trims the fields; it passes them on exactly as typed.
 */
package com.dranotix.authenticationsdk.internal.federated.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.dranotix.authenticationsdk.R

/**
 * Email/password sign-in form of the federated flow. The sign-in button hands both fields to
 * onSignInClick; isInputError marks the fields as wrong and isLoading replaces the button with a
 * progress indicator. The footer shows landingPageNameAndVersion when it is not empty.
 */
@Composable
fun FederatedScreen(
    loginScreenName: String,
    isInputError: Boolean,
    isLoading: Boolean,
    landingPageNameAndVersion: String,
    onSignInClick: (FederatedLoginScreen.SignInData) -> Unit = {},
    onSignUpClick: () -> Unit = {},
    onForgotPasswordClick: () -> Unit = {},
    onTermsAndConditionsClick: () -> Unit = {},
) {
    // Held with remember, not rememberSaveable, so the typed text survives recomposition but
    // resets when the activity is recreated.
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    // Starts false, so the password stays masked until the trailing button is tapped.
    var showPassword by remember { mutableStateOf(false) }
    Surface(color = MaterialTheme.colors.background, modifier = Modifier.fillMaxSize()) {
        // The scroll is applied before the padding, so the 24 dp padding sits inside the scrolling
        // content and scrolls with it.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title string is formatted with loginScreenName as its argument.
            Text(
                text = stringResource(R.string.sign_in_with_your_x_account, loginScreenName),
                style = MaterialTheme.typography.h6,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Both fields take the same isInputError flag, so an error marks the email and the
            // password together.
            OutlinedTextField(
                value = email,
                onValueChange = { email = it },
                label = ComposableSingletonsFederatedScreenKt.emailLabel,
                isError = isInputError,
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The trailing button flips showPassword. When it is true the text shows plainly;
            // otherwise PasswordVisualTransformation masks each character.
            OutlinedTextField(
                value = password,
                onValueChange = { password = it },
                label = ComposableSingletonsFederatedScreenKt.passwordLabel,
                isError = isInputError,
                singleLine = true,
                visualTransformation = if (showPassword) VisualTransformation.None else PasswordVisualTransformation(),
                trailingIcon = {
                    TextButton(onClick = { showPassword = !showPassword }) {
                        // The label follows the state: the hide string while the password is
                        // shown, the show string while it is masked.
                        Text(stringResource(if (showPassword) R.string.hide_password else R.string.show_password))
                    }
                },
                modifier = Modifier.fillMaxWidth(),
            )
            TextButton(onClick = onForgotPasswordClick) { Text(stringResource(R.string.forgot_password)) }
            Spacer(modifier = Modifier.height(16.dp))
            // While loading, a spinner replaces the button, so a second sign-in cannot be sent;
            // the typed values stay in place for the next attempt.
            if (isLoading) {
                CircularProgressIndicator()
            } else {
                // Reads email and password at click time, so SignInData holds the current text as
                // typed, blank values included.
                Button(
                    onClick = { onSignInClick(FederatedLoginScreen.SignInData(email, password)) },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(stringResource(R.string.sign_in))
                }
            }
            TextButton(onClick = onSignUpClick) { Text(stringResource(R.string.create_new_account)) }
            TextButton(onClick = onTermsAndConditionsClick) { Text(stringResource(R.string.terms_and_conditions)) }
            // An empty string leaves out the footer entirely rather than showing an empty caption.
            if (landingPageNameAndVersion.isNotEmpty()) {
                Text(text = landingPageNameAndVersion, style = MaterialTheme.typography.caption)
            }
        }
    }
}
