package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

/**
 * A style's review rating as the catalog sends it; nothing reads its fields.
 */
class Rating
