/*
 * Names the screen a navigation came from; id() returns the constant's name.
 */
package com.valvirex.velmedex.presentation.home.shared.model

enum class ScreenDirections {
    COMES_FROM_HOME,
    COMES_FROM_PLP,
    COMES_FROM_FAVORITES,
    COMES_FROM_SHOP_RECOMMENDATIONS;

    fun id() = name
}
