/*
 * Items a SearchResult can hold; each supplies a title string.
 */
package org.zalvelix.common.model

interface SearchableModel {
    fun title(): String
}
