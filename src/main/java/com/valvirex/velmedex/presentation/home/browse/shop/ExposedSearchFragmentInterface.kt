package com.valvirex.velmedex.presentation.home.browse.shop

import android.os.Bundle

/**
 * The exposed search bar as a product list hosts it: a keyword list's bar shows the keyword the
 * list was searched with (its search arguments).
 */
interface ExposedSearchFragmentInterface {
    var isKeywordSearch: Boolean

    fun setSearchArguments(arguments: Bundle)
}
