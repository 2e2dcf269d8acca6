package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

/**
 * A colour's search colour family as the catalog sends it; nothing reads its fields.
 */
class SearchColor
