package com.valvirex.velmedex.data.home.mybag.model

/**
 * One image of a product, as listed under the key "0" of its image resources.
 */
data class X0DTO(val url: String, val usage: String)
