/*
 * Draws a clickable row for a country field: the selected country's image, its code text and a
 * fixed arrow icon, laid out left to right and centred vertically. The image and text come from
 * resource IDs held on the CountryOption. A tap anywhere on the row calls the onClick lambda
 * supplied by the caller.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption

@Composable
fun CountryLeadingView(selectedCountry: CountryOption, onClick: () -> Unit) {
    // clickable comes before padding, so the 8dp horizontal padding lies inside the touch area and
    // taps on it also fire onClick.
    Row(modifier = Modifier
        .clickable { onClick() }
        .padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(id = selectedCountry.imageRes),
            contentDescription = "",
            modifier = Modifier.size(20.dp)
        )

        // Fixed 8dp gaps and 20dp icons mean the row's width changes only with the length of the
        // code text.
        Spacer(modifier = Modifier.width(8.dp))

        // countryCode holds a string resource ID, not the code itself, so the shown text is
        // resolved from the app's resources.
        Text(
            text = stringResource(id = selectedCountry.countryCode),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.body1
        )

        Spacer(modifier = Modifier.width(8.dp))

        Image(
            painter = painterResource(id = R.drawable.ic_country_arrow),
            contentDescription = "",
            modifier = Modifier.size(20.dp)
        )
    }
}
