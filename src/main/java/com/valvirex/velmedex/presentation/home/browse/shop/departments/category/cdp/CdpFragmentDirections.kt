package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.valvirex.mobile.gap.R

class CdpFragmentDirections private constructor() {

    /** To a web page in the in-app web view (web_view_dest, arguments url and title). */
    private data class ActionToWebPage(val url: String, val title: String) : NavDirections {
        override val actionId: Int get() = R.id.web_view_dest
        override val arguments: Bundle get() = bundleOf("url" to url, "title" to title)
    }

    companion object {
        fun actionToWebPage(url: String, title: String): NavDirections = ActionToWebPage(url, title)
    }
}
