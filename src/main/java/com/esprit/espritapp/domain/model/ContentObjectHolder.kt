package com.esprit.espritapp.domain.model

/**
 * Simple class to keep ContentObjects in a map by id, with the ids in a list to memorize
 * the order the objects were added.
 * adds several convenience methods on top..
 */
data class ContentObjectHolder(
        val idList: MutableList<String> = ArrayList(),
        private val objectMap: MutableMap<String, ContentObject> = HashMap()
) {
    fun size(): Int = idList.size

    private fun getIdByPosition(position: Int): String = idList[position]

    /**
     * A repeated id is listed twice but maps to the last object, so size() counts both.
     */
    fun add(id: String, contentObject: ContentObject) {
        idList.add(id)
        objectMap[id] = contentObject
    }

    fun getById(id: String): ContentObject? = objectMap[id]

    /**
     * Position outside 0 until size() throws IndexOutOfBoundsException.
     */
    fun getByPosition(position: Int): ContentObject? = getById( getIdByPosition(position) )

    /**
     * Convenience method to check if any objects were added.
     */
    fun hasObjects(): Boolean = idList.isNotEmpty()

    fun clear() {
        idList.clear();
        objectMap.clear();
    }
}
