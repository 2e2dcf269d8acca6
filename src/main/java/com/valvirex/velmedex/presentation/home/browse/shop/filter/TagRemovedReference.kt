/*
 * Function object taking an index and a tag, which forwards both to the tag removal handler of the
 * captured FilterBottomFragment.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.filter

import app.search.filter.HorizontalFilterTag

// Forwards tag removal to FilterBottomFragment.onTagRemoved.
internal class TagRemovedReference(private val receiver: Any?) : (Int, HorizontalFilterTag) -> Unit {

    fun removeTag(index: Int, p1: HorizontalFilterTag) {
        // The receiver is cast on every call, so a receiver that is not a FilterBottomFragment
        // throws ClassCastException.
        FilterBottomFragment.`access$onTagRemoved`(receiver as FilterBottomFragment, index, p1)
    }

    override fun invoke(num: Int, horizontalFilterTag: HorizontalFilterTag) {
        // Invoking the function and calling removeTag directly have the same effect.
        removeTag(num, horizontalFilterTag)
    }
}
