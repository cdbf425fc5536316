/*
 * Wraps a metadata option item as a filter tag that exposes the item's label, values and ids. A
 * tag whose ids are null or empty is not applicable. The tracking id joins the ids with dots, so
 * ids ["3", "7"] give "3.7".
 */
package com.esprit.espritapp.domain.model

import android.text.TextUtils
import com.esprit.espritapp.domain.util.isNullOrEmpty

data class FilterTag @JvmOverloads constructor(
    val type: MetadataType,
    val item: MetadataOptionItem,
    val tagLongLabel: String? = ""
) {

    val tagLabel = item.label

    val tagValues: List<String>
        get() = item.values

    val isApplicable: Boolean
        get() = !item.ids.isNullOrEmpty()

    val trackingId: String
        get() = TextUtils.join(".", item.ids)

    fun isOfType(toCompare: MetadataType): Boolean {
        return type == toCompare
    }

    /**
     * Equality and hashCode compare only the label and the item, so tags that differ only in type
     * or long label count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is FilterTag) {
            false
        } else {
            tagLabel == other.tagLabel && item == other.item
        }
    }

    override fun hashCode(): Int {
        return 31 * tagLabel.hashCode() + item.hashCode()
    }

    override fun toString(): String {
        return tagLabel
    }
}
