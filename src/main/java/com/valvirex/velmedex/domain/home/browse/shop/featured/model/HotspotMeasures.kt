package com.valvirex.velmedex.domain.home.browse.shop.featured.model

/** A hotspot's size and its offset from the image's start and top edges, in pixels. */
data class HotspotMeasures(val width: Int, val height: Int, val startMargin: Int, val bottomMargin: Int)
