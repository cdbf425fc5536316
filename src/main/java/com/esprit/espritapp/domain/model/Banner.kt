/*
 * Describes a banner: navigation ID, title and type are required, while image, text and colours
 * may be null.
 */
package com.esprit.espritapp.domain.model

data class Banner(val imageUrl: String?, val navigationId: String, val text: String?, val textColor: String?, val title: String, val titleColor: String?, val type: String)
