/*
 * Turns product overview metadata into a FilterViewModel in two passes. The first pass groups
 * filter tags by a label key. The second pass collects sorter tags of the BRAND and OTHER types
 * into separate lists, along with their titles. The sorter's group label becomes the overall
 * title, and only the brand title, other title and tag lists depend on the sorter's contents.
 */
@file:JvmName("FilterViewModelKt")

package com.esprit.espritapp.presentation.model

import com.esprit.espritapp.domain.model.FilterTag
import com.esprit.espritapp.domain.model.MetadataType
import com.esprit.espritapp.domain.model.ProductOverviewMetadata
import com.esprit.espritapp.presentation.model.mapper.ViewModelMapper
import java.util.LinkedList

/**
 * Transform [ProductOverviewMetadata] from domain into [FilterViewModel] for view layer.
 *
 * Filter tags are grouped by their label; brand and other tags of the sorter are collected separately.
 */
fun ViewModelMapper.transform(data: ProductOverviewMetadata): FilterViewModel {
    // mutableMapOf keeps insertion order, so label keys stay in the order they first appear, and
    // each LinkedList keeps its tags in option order.
    val filterMap = mutableMapOf<String, LinkedList<FilterTag>>()
    data.filter.groupItems
        .map { metadata ->
            metadata.itemOptions
                ?.run {
                    map { metadataItem ->
                        metadataItem.options.map { option ->
                            val tagName =
                                if (metadata.hasMultipleOptions()) metadataItem.label else metadata.label
                            // Equal labels from different groups or items share one list. When
                            // hasMultipleOptions() is true the key is the item label; otherwise it
                            // is the group label.
                            filterMap.getOrPut(tagName) { LinkedList() }
                                .run {
                                    // Size tags also carry a combined text. For example, item
                                    // label "EU" with option label "38" gives "EU 38".
                                    if (metadata.type == MetadataType.SIZE) {
                                        add(
                                            FilterTag(
                                                metadata.type,
                                                option,
                                                "${metadataItem.label} ${option.label}"
                                            )
                                        )
                                    } else {
                                        add(FilterTag(metadata.type, option))
                                    }
                                }
                        }
                    }
                }
        }

    var brandTitle: String? = null
    val brands = ArrayList<FilterTag>()

    var otherTitle: String? = null
    val others = ArrayList<FilterTag>()

    data.sorter.groupItems.map { metadata ->
        metadata.itemOptions?.map { metadataItem ->
            metadataItem.options.map { option ->
                when (metadata.type) {
                    MetadataType.BRAND -> {
                        // The title is taken from the first BRAND group whose label is non-empty;
                        // later labels are ignored. The OTHER branch below works the same way.
                        if (brandTitle.isNullOrEmpty()) {
                            brandTitle = metadata.label
                        }
                        brands.add(FilterTag(metadata.type, option))
                    }
                    MetadataType.OTHER -> {
                        if (otherTitle.isNullOrEmpty()) {
                            otherTitle = metadata.label
                        }
                        others.add(FilterTag(metadata.type, option))
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }

    // If no sorter group of a type has options, its title stays null and its list stays empty.
    return FilterViewModel(
        data.sorter.groupLabel,
        brandTitle,
        otherTitle,
        brands,
        others,
        filterMap
    )
}
