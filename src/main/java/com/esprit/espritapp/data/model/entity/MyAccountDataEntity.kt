/*
 * Holds the JSON keys subnavigation and promotionHeader as two required lists and maps them into a
 * MyAccountUi.
 */
package com.esprit.espritapp.data.model.entity

import model.MyAccountUi
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import mapper.ArticleMapper
import com.esprit.espritapp.data.model.mapper.Mappable

@JsonClass(generateAdapter = true)
data class MyAccountDataEntity(
  @Json(name = "subnavigation") val navigationItems: List<MyAccountItemEntity>,
  @Json(name = "promotionHeader") val promotionHeaders: List<PromotionHeaderEntity>
) : Mappable<MyAccountUi> {

  /**
   * Both lists go through ArticleMapper.mapList, filling the menu list and the headers
   * respectively.
   */
  override fun map() = MyAccountUi(
      myAccountMenuList = ArticleMapper.mapList(navigationItems),
      headers = ArticleMapper.mapList(promotionHeaders))
}
