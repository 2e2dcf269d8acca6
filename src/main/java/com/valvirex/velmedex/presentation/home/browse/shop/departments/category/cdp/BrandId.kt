/*
 * Maps a brand's display name to the fixed string id of one of four brands by comparing it with
 * each Brand object's brandName.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import app.core.Brand

enum class BrandId(val id: String) {
    GAP("62e29327df4e8b10ad3fa248"),
    ATHLETA("62f20315328deb8e90652207"),
    OLD_NAVY("62f202f8328deb8e90652202"),
    BANANA_REPUBLIC("62f20285328deb8e906521fd");

    companion object {
        /**
         * A name that matches none of the four, including one that differs only in case, throws
         * IllegalStateException with no message.
         */
        fun idForBrandName(brandName: String): String = when (brandName) {
            Brand.OldNavy.brandName -> OLD_NAVY.id
            Brand.Athleta.brandName -> ATHLETA.id
            Brand.BananaRepublic.brandName -> BANANA_REPUBLIC.id
            Brand.GAP.brandName -> GAP.id
            else -> throw IllegalStateException()
        }
    }
}
