/*
 * Enumerates two image usages, a grid image and a hero image.
 */
package com.valvirex.velmedex.domain.home.browse.shop.departments.model

enum class Usage {
    GRID_IMAGE, HERO_IMAGE
}
