/*
 * Draws a Material 3 dropdown that lists each country option with its flag, name and code, and
 * puts a tick beside the selected one. The caller owns all state: expanded, the options and the
 * selected option come in as parameters. A tap or an outside dismissal is only reported back
 * through the callbacks, so the menu neither closes nor changes its selection by itself.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption

import androidx.compose.ui.graphics.Color

import androidx.compose.ui.text.font.FontWeight

import androidx.compose.ui.layout.ContentScale

/**
 * Stateless: callers must hold expanded and selectedOption and update them in onOptionSelected and
 * onDismissRequest, or the menu stays open after a choice.
 */
@Composable
internal fun CountriesDropdown(
    expanded: Boolean,
    options: List<CountryOption>,
    onOptionSelected: (CountryOption) -> Unit,
    onDismissRequest: () -> Unit,
    selectedOption: CountryOption,
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier =
            Modifier
                .background(Color.White, RoundedCornerShape(8.dp)),
    ) {
        // Rows follow list order; an empty list gives an empty menu, and duplicate options each
        // get their own row.
        options.forEach { option ->
            DropdownMenuItem(
                text = {
                    Row {
                        Text(
                            text = stringResource(option.countryName),
                        )

                        // A Spacer with no size of its own plus 8dp padding on every side gives a
                        // 16dp horizontal gap between the name and the code.
                        Spacer(Modifier.padding(8.dp))

                        Text(
                            text = stringResource(option.countryCode),
                            fontWeight = FontWeight.Medium,
                        )
                    }
                },
                onClick = { onOptionSelected(option) },
                modifier = Modifier.fillMaxWidth(1f),
                leadingIcon = {
                    Image(
                        painter = painterResource(option.imageRes),
                        contentDescription = "",
                        modifier =
                            Modifier.size(20.dp),
                        contentScale = ContentScale.Fit,
                    )
                },
                trailingIcon = {
                    // Tick marks the currently selected country
                    if (option.countryName == selectedOption.countryName) {
                        // Selection is matched on the countryName resource id alone, so two
                        // options sharing a name id would both show the tick even if their codes
                        // differ.
                        Image(
                            painter = painterResource(R.drawable.ic_country_tick),
                            contentDescription = "",
                            modifier =
                                Modifier.size(20.dp),
                            contentScale = ContentScale.Fit,
                        )
                    }
                },
            )
        }
    }
}
