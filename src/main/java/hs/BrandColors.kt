package hs

import r1.w1_2

object BrandColors {
    private const val H_COLOR = 0xFF757575

    /**
     * Computed once, when BrandColors is first accessed.
     */
    val color: Long = w1_2.d(H_COLOR)
}
