package com.valvirex.velmedex.presentation.home.profile.account.myorders.details

import app.core.Brand
import com.valvirex.mobile.gap.R

/** The toolbar title color of the order sheets: the toolbar's foreground color, the same for every brand. */
internal val Brand.toolbarTitleTextColorByBrand: Int
    get() = R.color.toolbarIcon
