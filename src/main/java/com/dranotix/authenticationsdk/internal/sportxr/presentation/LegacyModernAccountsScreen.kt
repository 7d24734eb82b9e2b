/*
 * Draws one sign-in prompt: a grey full-width backdrop holds a rounded card with a centered
 * message, a spacer and one button. The caller passes a flag that picks the button colors and a
 * callback the button calls on tap. The screen keeps no state of its own.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.authenticationsdk.R
import com.dranotix.authenticationsdk.internal.ui.theme.AuthenticationTheme
import com.dranotix.authenticationsdk.internal.ui.theme.Blue700
import com.dranotix.authenticationsdk.internal.ui.theme.Grey200

/**
 * Both parameters have defaults, so a call with no arguments, as in the preview, gets the theme's
 * default button colors and a tap that does nothing.
 */
@Composable
fun LegacyModernAccountsScreen(
    isCustomColor: Boolean = true,
    onClick: () -> Unit = {}
) {
    // Zero elevation leaves the surface flat, with no shadow around the grey backdrop.
    Surface(elevation = 0.dp) {
        // Padding comes after background in the chain, so the grey also fills the padding, and the
        // card sits 32dp in from each side and 48dp from top and bottom.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Grey200)
                .padding(horizontal = 32.dp, vertical = 48.dp)
        ) {
            Card(
                shape = RoundedCornerShape(8.dp)
            ) {
                Column(
                    modifier = Modifier.padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.sign_in_host_modern_accounts),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1
                    )
                    Spacer(modifier = Modifier.height(32.dp))
                    // Custom color mode keeps the theme's default button colors
                    val buttonColors = if (isCustomColor
                    ) {
                        ButtonDefaults.buttonColors()
                    } else {
                        // When the flag is false, the button uses fixed Blue700 with white
                        // content, whatever the theme's colors are.
                        ButtonDefaults.buttonColors(
                            backgroundColor = Blue700,
                            contentColor = Color.White
                        )
                    }

                    Button(
                        onClick = { onClick() },
                        colors = buttonColors
                    ) {
                        // The label fills the sign_in_to_x string resource with a fixed name as
                        // its format argument.
                        Text(
                            text = stringResource(R.string.sign_in_to_x, "Ticketmaster")
                        )
                    }
                }
            }
        }

    }
}



/**
 * Renders the screen with its defaults at 480 by 680 dp on a white background, with the system UI
 * shown.
 */
@Composable
@Preview(showBackground = true,
    backgroundColor = 0xFFFFFF, showSystemUi = true,
    widthDp = 480, heightDp = 680)
fun PreviewScreen() {
    AuthenticationTheme {
        LegacyModernAccountsScreen()
    }
}
