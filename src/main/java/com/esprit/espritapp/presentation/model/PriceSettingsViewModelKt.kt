/*
 * Chooses price notes by country. Country.DE gets tax plus two shipping-cost notes, and the second
 * note is clickable.
 */
@file:JvmName("PriceSettingsViewModelKt")

package com.esprit.espritapp.presentation.model

import com.esprit.espritapp.R
import com.esprit.espritapp.presentation.model.enums.Country
import com.esprit.espritapp.presentation.model.mapper.ViewModelMapper

fun ViewModelMapper.transform(country: Country) =
    if (country == Country.DE) {
        PriceSettingsViewModel(
            true,
            R.string.shipping_cost,
            R.string.shipping_cost_highlight,
            true
        )
    } else {
        // The second note stays -1, so only the price-tax note shows.
        PriceSettingsViewModel(false, R.string.price_tax)
    }
