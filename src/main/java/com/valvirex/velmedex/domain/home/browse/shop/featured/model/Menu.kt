package com.valvirex.velmedex.domain.home.browse.shop.featured.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One entry of a menu hotspot's list: a category to open, under its name. */
@Parcelize
data class Menu(
    val categoryId: String = "",
    val name: String = ""
) : Parcelable
