package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.AppDefaultsModel
import com.google.gson.annotations.SerializedName

/**
 * Reply of the legacy "getAppDefaults" request. The JSON key is not known from the app's callers;
 * "splashscreenurl" follows the name AppDefaults.setSplashScreenUrl gives the value.
 */
data class AppDefaultsEntity(
    @SerializedName("splashscreenurl")
    val splashScreenUrl: String?
) : Mappable<AppDefaultsModel> {

    /**
     * A missing URL becomes an empty string.
     */
    override fun map(): AppDefaultsModel {
        return AppDefaultsModel(splashScreenUrl.orEmpty())
    }
}
