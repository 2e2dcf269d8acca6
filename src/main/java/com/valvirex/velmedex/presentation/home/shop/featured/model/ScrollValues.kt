/*
 * Holds a scroll position as an index and a topView value, both var so they can be updated in
 * place.
 */
package com.valvirex.velmedex.presentation.home.shop.featured.model

data class ScrollValues(var index: Int, var topView: Int)
