/*
 * Pairs a non-null item type with its non-null data; map() converts both into the item model by
 * calling each part's own map().
 */
package com.esprit.espritapp.data.model.entity

import M1.MyAccountItemModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import v1.MyAccountItemType
import com.esprit.espritapp.data.model.mapper.Mappable

@JsonClass(generateAdapter = true)
data class MyAccountItemEntity(
    @Json(name = "type") val type: MyAccountItemType,
    @Json(name = "itemData") val itemData: MyAccountItemDataEntity,
) : Mappable<MyAccountItemModel> {
    override fun map(): MyAccountItemModel = MyAccountItemModel(
        type = type.map(),
        itemData = itemData.map(),
    )
}
