package com.valvirex.velmedex.framework.home.browse.search.colors

/** One entry of res/raw/colors.json. */
data class ColorsMapping(val label: String, val hex: String)
