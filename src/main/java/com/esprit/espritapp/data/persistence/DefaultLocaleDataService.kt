/*
 * Loads default locale data from the bundled localeData.json asset with Gson and hands it out as a
 * Single.
 */
package com.esprit.espritapp.data.persistence

import android.content.Context

import com.esprit.espritapp.domain.model.LocaleData
import com.google.gson.Gson

import io.reactivex.Single

import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

class DefaultLocaleDataService(private val mContext : Context) {

    fun getDefaultLocaleData() : Single<LocaleData> {
        // defer postpones reading the asset until subscription, and a null result thrown by !!
        // reaches subscribers as an error.
        return Single.defer<LocaleData> {
            Single.just<LocaleData>(this.localeDataFromFile!!)
        }
    }

    private val localeDataFromFile: LocaleData?
        get() {
            val inputStream: InputStream
            try {
                inputStream = mContext.assets.open("localeData.json")

                val gson = Gson()
                return InputStreamReader(inputStream).use { reader -> gson.fromJson(reader, LocaleData::class.java) }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // Reached only after an IOException, which is printed and swallowed.
            return null
        }

}
