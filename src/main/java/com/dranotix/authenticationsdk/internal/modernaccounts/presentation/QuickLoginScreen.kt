/*
 * Draws a full-screen sign-in prompt in Compose. It stacks a dimmed background image, a heading,
 * an optional info card, and a footer with branding, version lines and the sign-in button.
 * QuickLoginScreen holds no state of its own: the caller supplies clientName, the loading flag and
 * two callbacks, and taps are only reported back through those callbacks. bodyWithSpannableText
 * builds the info card's rich text and attaches a string annotation tagged "Learn More". The
 * card's ClickableText maps a tap offset back to that annotation and hands its URL to
 * openLearnMore. The tag literal is written in both functions and must match for the link to
 * respond.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.authenticationsdk.R
import com.dranotix.authenticationsdk.internal.ui.theme.AuthenticationTheme

/**
 * hasArchtics is left at its default of true, so the info card is shown. The empty
 * landingPageNameAndVersion hides the footer's landing-page line.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun PreviewQuickLoginScreen() {
    // The screen reads MaterialTheme colors and typography, including primary for the card's
    // background and border, so the preview must be wrapped in the SDK theme to look as it does in
    // the app.
    AuthenticationTheme {
        // The trailing empty lambda is onClick, so tapping the button in the preview does nothing.
        QuickLoginScreen(
            clientName = stringResource(R.string.client_name_tm),
            isLoading = false,
            landingPageNameAndVersion = "",
            openLearnMore = {},
        ) {}
    }
}

/**
 * Full-screen sign-in prompt. onClick fires the sign-in action; openLearnMore receives the URL
 * from the body text's link annotation. When hasArchtics is false the info card is left out
 * entirely, and the footer's landing-page line appears only for a non-empty
 * landingPageNameAndVersion.
 */
@Composable
fun QuickLoginScreen(
    clientName: String,
    hasArchtics: Boolean = true,
    isLoading: Boolean = false,
    landingPageNameAndVersion: String,
    openLearnMore: (String) -> Unit,
    onClick: () -> Unit,
) {
    // Surface paints the theme background behind everything. The Box draws its children in order,
    // so the image, then the dark overlay, then the content column are layered on top of one
    // another.
    Surface(color = MaterialTheme.colors.background) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // matchParentSize sizes the image to the Box after the Box is measured, so the image
            // never enlarges it. Crop fills the area and clips the overflow, and the low alpha
            // plus the overlay above keep the white text readable.
            Image(
                painter = painterResource(id = R.drawable.quick_login_background),
                contentDescription = "Background image",
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
                alpha = 0.25f
            )
            // Semi-transparent overlay that darkens the background image
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0x80000000))
            )
            // verticalScroll lets the whole content column scroll when it is taller than the
            // screen, for example on a small device or with a large font scale.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .verticalScroll(rememberScrollState())
            ) {
                Spacer(modifier = Modifier.height(48.dp))
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.padding(horizontal = 24.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.sign_in),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h5.copy(
                            color = Color.White,
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // clientName is substituted into the placeholder of the string resource, as it
                    // also is for the button label.
                    Text(
                        text = stringResource(R.string.sign_in_team_modern_accounts, clientName),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1.copy(
                            color = Color.White,
                            fontSize = 17.sp
                        ),
                    )
                }
                Spacer(modifier = Modifier.height(32.dp))
                // When hasArchtics is false the Card is not composed at all, so its Learn More
                // link is gone and openLearnMore can never be invoked.
                if (hasArchtics) {
                    // The background is the theme primary color at 85% opacity. For the border,
                    // takeUnless returns null only when primary equals one of the two listed
                    // colors exactly, and the elvis then picks the gray. Any other primary, even
                    // one very close to black, is used unchanged.
                    Card(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        shape = RoundedCornerShape(4.dp),
                        backgroundColor = MaterialTheme.colors.primary.copy(
                            alpha = 0.85f
                        ),
                        border = BorderStroke(
                            width = 1.dp,
                            // Black or near-black colors would not stand out, so a gray border is used instead
                            color = MaterialTheme.colors.primary.takeUnless { it == Color.Black || it == Color(0xFF1F262D) } ?: Color(
                                0xFF404040
                            ),
                        ),
                    ) {
                        Column(modifier = Modifier.padding(16.dp)) {
                            Row {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_info),
                                    contentDescription = "Info icon",
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                Text(
                                    text = stringResource(id = R.string.important_account_update),
                                    modifier = Modifier,
                                    style = MaterialTheme.typography.h3.copy(
                                        color = Color.White,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.SemiBold
                                    )
                                )
                            }
                            Spacer(modifier = Modifier.height(8.dp))
                            // The same AnnotatedString instance is both rendered and queried in
                            // onClick. This keeps tap offsets aligned with the annotation ranges.
                            val annotatedString = bodyWithSpannableText(clientName)
                            // getStringAnnotations with start equal to end returns the annotations
                            // whose range covers the tapped character. A tap on the bold
                            // underlined run yields the URL item. A tap anywhere else returns an
                            // empty list, so firstOrNull is null and nothing is called.
                            ClickableText(
                                text = annotatedString,
                                style = MaterialTheme.typography.body2.copy(
                                    color = Color.White,
                                    fontSize = 14.sp
                                ),
                                onClick = { offset ->
                                    annotatedString.getStringAnnotations(tag = "Learn More", start = offset, end = offset)
                                        .firstOrNull()
                                        ?.let { openLearnMore(it.item) }
                                }
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.weight(1f))
                Column(
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Centering vertically lines the text up with the logo. The tint forces the
                    // logo to white whatever colors the drawable itself uses.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = stringResource(id = R.string.powered_by_ticketmaster),
                            color = Color.White,
                            fontSize = 16.sp,
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Image(
                            painter = painterResource(id = R.drawable.ic_tm_logo),
                            contentDescription = "TM icon",
                            colorFilter = ColorFilter.tint(Color.White),
                        )
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    // The version is a literal formatted into the version_x resource, not a
                    // parameter, so changing it means editing this line.
                    Text(
                        text = stringResource(R.string.version_x, "3.10.0"),
                        modifier = Modifier.alpha(0.65f),
                        color = Color.White,
                        fontSize = 14.sp,
                    )
                    // Only an exactly empty string hides this line; whitespace-only text still
                    // renders as a blank-looking row.
                    if (landingPageNameAndVersion.isNotEmpty()) {
                        Text(
                            text = landingPageNameAndVersion,
                            modifier = Modifier.alpha(0.65f),
                            color = Color.White,
                            fontSize = 14.sp,
                        )
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    // The Button is never disabled here, so onClick still reaches the caller while
                    // isLoading is true.
                    Button(
                        onClick = { onClick() },
                        modifier = Modifier
                            .padding(horizontal = 24.dp)
                            .fillMaxWidth()
                            .defaultMinSize(minWidth = 56.dp),
                    ) {
                        // While loading, a white spinner with the same vertical padding as the
                        // label replaces the label inside the button.
                        if (isLoading) {
                            CircularProgressIndicator(modifier = Modifier.padding(vertical = 8.dp), color = Color.White)
                        } else {
                            Text(
                                text = stringResource(R.string.sign_in_to_x, clientName),
                                modifier = Modifier.padding(vertical = 8.dp),
                                color = Color.White,
                                fontSize = 15.sp,
                            )
                        }
                    }
                }
                // Keeps the button off the bottom edge when the column is scrolled to its end.
                Spacer(modifier = Modifier.height(36.dp))
            }
        }
    }
}

/**
 * This is a composable only because stringResource must be called from composition. The result is
 * six runs in order: part 1 plain, part 2 bold, underlined and annotated, part 3 bold, part 4
 * plain, part 5 bold, and part 6 plain. clientName fills the placeholders in parts 1, 3 and 5.
 */
@Composable
fun bodyWithSpannableText(clientName: String): AnnotatedString =
    buildAnnotatedString {
        append(
            stringResource(
                R.string.quick_login_body_text_1,
                clientName
            )
        )
        // Only the text appended between this push and the matching pop() carries the "Learn More"
        // annotation, so only that run triggers openLearnMore; the annotation's item is the URL
        // string, which the click handler passes on unchanged.
        pushStringAnnotation(
            tag = "Learn More",
            annotation = stringResource(id = R.string.quick_login_body_url)
        )
        // withStyle pushes the span style, runs its block and pops the style again, so only part 2
        // is bold and underlined. The annotation pushed above it stays open.
        withStyle(
            SpanStyle(
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(stringResource(R.string.quick_login_body_text_2))
        }
        // This pop closes the "Learn More" annotation, since the style was already popped by
        // withStyle. Without it, every later run would also carry the URL and trigger
        // openLearnMore when tapped.
        pop()
        // Part 3 is bold but sits outside the annotation, so tapping it does nothing even though
        // it looks like part 2 apart from the underline.
        withStyle(
            SpanStyle(
                fontWeight = FontWeight.Bold
            )
        ) {
            append(stringResource(R.string.quick_login_body_text_3, clientName))
        }
        // Part 4 gets neither the style nor the annotation. Ordinary text therefore separates the
        // two bold client-name runs.
        append(stringResource(id = R.string.quick_login_body_text_4))
        withStyle(
            SpanStyle(
                fontWeight = FontWeight.Bold
            )
        ) {
            append(stringResource(R.string.quick_login_body_text_5, clientName))
        }
        // Part 6 is the plain closing text of the card body.
        append(stringResource(id = R.string.quick_login_body_text_6))
    }
