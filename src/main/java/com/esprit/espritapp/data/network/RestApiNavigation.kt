/*
 * Declares two Retrofit calls for the same category tree path, one suspending and one returning
 * SingleRequest, both sending the isGuest query flag.
 */
package com.esprit.espritapp.data.network

import E8.SingleRequest
import com.esprit.espritapp.data.model.entity.CategoryEntity
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import z1.ApiMarker

interface RestApiNavigation {

  @GET("aml/navigation/v6/tree/{iso_code}")
  @ApiMarker
  fun getCategoriesOld(@Path("iso_code") isoCode: String,
                    @Query("isGuest") isGuest: Boolean): SingleRequest<CategoryEntity>

  /**
   * Returns the entity itself, so a failed HTTP status is thrown rather than returned.
   */
  @GET("aml/navigation/v6/tree/{iso_code}")
  @ApiMarker
  suspend fun getCategories(@Path("iso_code") isoCode: String,
                                @Query("isGuest") isGuest: Boolean
  ): CategoryEntity
}
