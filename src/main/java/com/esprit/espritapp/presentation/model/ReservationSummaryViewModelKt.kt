/*
 * Maps a domain reservation summary onto its view model, copying every field straight across
 * except the store hours, which become one text block with one line per run of adjacent days
 * sharing the same hours.
 */
@file:JvmName("ReservationSummaryViewModelKt")

package com.esprit.espritapp.presentation.model

import com.esprit.espritapp.domain.model.OpeningHours
import com.esprit.espritapp.domain.model.SMACReservationSummary
import com.esprit.espritapp.presentation.model.mapper.ViewModelMapper
import java.lang.StringBuffer

fun ViewModelMapper.transform(data: SMACReservationSummary): ReservationSummaryViewModel {

    return with (data) {
        ReservationSummaryViewModel(
            storeName = storeName,
            storeAddress = storeAddress,
            storeZipCode = storeZipCode,
            storeCity = storeCity,
            openingHoursToPresent = parseOpeningHours(storeHours),
            imagePath = imagePath,
            fit = fit,
            styleName = styleName,
            colorName = colorName,
            size = size,
            price = price
        )
    }
}

/**
 * An empty list gives an empty string. Entries are compared only in list order, so equal hours
 * that are not adjacent stay on separate lines.
 */
private fun parseOpeningHours(hours: List<OpeningHours>) =
    if (hours.isEmpty()) {
        ""
    } else {
        // Group consecutive days that share the same opening and closing hours
        val listOfHours = mutableListOf<MutableList<OpeningHours>>()
        var previousHours = hours[0]
        // Seed the first group; the first entry always matches previousHours, so no group is left
        // empty.
        listOfHours.add(mutableListOf())
        hours.forEach {
            if (it.hourFrom != previousHours.hourFrom || it.hourTo != previousHours.hourTo) {
                listOfHours.add(mutableListOf())
                previousHours = it
            }

            listOfHours.last().add(it)
        }

        val builder = StringBuffer()
        listOfHours.forEach {
            // Several days print as a first-to-last range; each line ends with a space and a
            // newline.
            if (it.size > 1) {
                builder.append(
                    "${parseDayName(it[0])}. - ${parseDayName(it.last())}.  ${it[0].hourFrom} - ${it[0].hourTo} \n"
                )
            } else {
                builder.append("${parseDayName(it[0])}.  ${it[0].hourFrom} - ${it[0].hourTo} \n")
            }
        }

        builder.toString()
    }

private fun parseDayName(openingDay: OpeningHours): String {
    // A day printing as MONDAY gives Mo; text under two characters would throw.
    return openingDay.dayOfWeek.toString().substring(0, 2).lowercase().capitalize()
}
