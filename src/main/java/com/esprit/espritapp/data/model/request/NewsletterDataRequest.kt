/*
 * Gson request body carrying one email, which may be null.
 */
package com.esprit.espritapp.data.model.request

import com.google.gson.annotations.SerializedName

data class NewsletterDataRequest(
  @SerializedName("email")
  val email: String?
)
