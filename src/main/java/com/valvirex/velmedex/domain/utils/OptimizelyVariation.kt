/*
 * Pairs a variation's id with its key, nothing more.
 */
package com.valvirex.velmedex.domain.utils

data class OptimizelyVariation(val id: String, val key: String)
