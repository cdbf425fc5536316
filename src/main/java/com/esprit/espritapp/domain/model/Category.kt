/*
 * Models a node in a category tree whose identity rests only on navigationId, so categories with
 * equal ids are treated as equal.
 */
package com.esprit.espritapp.domain.model

data class Category(
    val navigationId: Long = UNDEFINED,
    val redirectNavigationId: Long,
    val name: String,
    val trackingPath: String,
    val subCategories: List<Category>,
    val url: String?
) {


    fun hasDefinedNavigationId(): Boolean = UNDEFINED != navigationId

    override fun equals(other: Any?): Boolean =
        this === other || (other is Category && navigationId == other.navigationId)

    /**
     * Folds the 64-bit id into an Int by xoring its high and low halves, which keeps it consistent
     * with equals.
     */
    override fun hashCode(): Int = (navigationId xor (navigationId ushr 32)).toInt()

    fun hasValidUrl() = !url.isNullOrEmpty()

    fun hasSubcategories() = subCategories.isNotEmpty()

    companion object {
        // Default marker that makes hasDefinedNavigationId return false.
        private const val UNDEFINED = Long.MIN_VALUE
    }
}
