package com.valvirex.common.ui.view.swatches

/**
 * What the swatch carousels show. Middle.start is the index of the first swatch shown; LastPage.start
 * is how many trailing swatches are shown.
 */
sealed class SwatchState {
    object Idle : SwatchState()
    object Refresh : SwatchState()
    object AllVisible : SwatchState()
    object FirstPage : SwatchState()
    data class Middle(val start: Int) : SwatchState()
    data class LastPage(val start: Int) : SwatchState()
}
