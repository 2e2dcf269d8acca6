/*
 * Holds the string keys for product-listing filters and each brand's ordered list of those keys.
 * Each constant carries its key in id. filterKeysFor matches on the Brand value and returns the
 * ids rather than the enum constants, so callers work with plain strings.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import app.core.Brand

enum class FilterKey2(val id: String) {
    DEPARTMENT("department"),
    CATEGORY("category"),
    STYLE("style"),
    /**
     * SIZE's key is "fit-", with a trailing hyphen, which keeps it distinct from FIT's "fit"; a
     * prefix match on "fit" would still hit both.
     */
    SIZE("fit-"),
    COLOR("color"),
    PRICE("price"),
    REVIEW_SCORE("reviewScore"),
    FABRIC_MATERIAL("fabricMaterial"),
    FIT("fit"),
    LEG_SHAPE("legShape"),
    LENGTH("length"),
    NECKLINE("neckline"),
    PANEL_TYPE("panelType"),
    PERFORMANCE_TECHNOLOGY("performanceTechnology"),
    RISE("rise"),
    SLEEVE_LENGTH("sleeveLength"),
    SUSTAINABILITY("sustainability"),
    WASH("wash"),
    ACTIVITY("activity"),
    COLLAR("collar"),
    COLLECTION("collection"),
    COVERAGE("coverage"),
    DESTRUCTION("destruction"),
    DETAILS("details"),
    GENDER("gender"),
    HEEL_HEIGHT("heelHeight"),
    JEWELRY_MATERIAL("jewelryMaterial"),
    NEW_STYLE("newStyle"),
    OCCASION("occasion"),
    PACKAGE_QUANTITY("packageQuantity"),
    PARTNER_BRAND("partnerBrand"),
    PREGNANCY_STAGE("pregnancyStage"),
    STRETCH("stretch"),
    STYLE_SIZE("styleSize"),
    SUPPORT_TYPE("supportType"),
    SWEATER_WEIGHT("sweaterWeight"),
    TYPE("type"),
    WARMTH_RATING("warmthRating");

    companion object {
        /**
         * Builds a new read-only list of ids on each call; nothing is cached.
         */
        fun filterKeysFor(brand: Brand): List<String> = when (brand) {
            // GAP lists all 38 constants in declaration order, so a constant added to the enum is
            // offered to no brand until it is also added to these lists.
            Brand.GAP -> listOf(
                DEPARTMENT.id,
                CATEGORY.id,
                STYLE.id,
                SIZE.id,
                COLOR.id,
                PRICE.id,
                REVIEW_SCORE.id,
                FABRIC_MATERIAL.id,
                FIT.id,
                LEG_SHAPE.id,
                LENGTH.id,
                NECKLINE.id,
                PANEL_TYPE.id,
                PERFORMANCE_TECHNOLOGY.id,
                RISE.id,
                SLEEVE_LENGTH.id,
                SUSTAINABILITY.id,
                WASH.id,
                ACTIVITY.id,
                COLLAR.id,
                COLLECTION.id,
                COVERAGE.id,
                DESTRUCTION.id,
                DETAILS.id,
                GENDER.id,
                HEEL_HEIGHT.id,
                JEWELRY_MATERIAL.id,
                NEW_STYLE.id,
                OCCASION.id,
                PACKAGE_QUANTITY.id,
                PARTNER_BRAND.id,
                PREGNANCY_STAGE.id,
                STRETCH.id,
                STYLE_SIZE.id,
                SUPPORT_TYPE.id,
                SWEATER_WEIGHT.id,
                TYPE.id,
                WARMTH_RATING.id,
            )
            // Athleta uses the same 38 keys as GAP, but in its own order: for example, COLOR comes
            // before SIZE and ACTIVITY is sixth.
            Brand.Athleta -> listOf(
                DEPARTMENT.id,
                CATEGORY.id,
                STYLE.id,
                COLOR.id,
                SIZE.id,
                ACTIVITY.id,
                PRICE.id,
                REVIEW_SCORE.id,
                LENGTH.id,
                LEG_SHAPE.id,
                RISE.id,
                SLEEVE_LENGTH.id,
                SUPPORT_TYPE.id,
                COVERAGE.id,
                FIT.id,
                FABRIC_MATERIAL.id,
                COLLECTION.id,
                DETAILS.id,
                PERFORMANCE_TECHNOLOGY.id,
                WARMTH_RATING.id,
                NECKLINE.id,
                COLLAR.id,
                DESTRUCTION.id,
                GENDER.id,
                HEEL_HEIGHT.id,
                JEWELRY_MATERIAL.id,
                NEW_STYLE.id,
                OCCASION.id,
                PACKAGE_QUANTITY.id,
                PANEL_TYPE.id,
                PARTNER_BRAND.id,
                PREGNANCY_STAGE.id,
                STRETCH.id,
                STYLE_SIZE.id,
                SUSTAINABILITY.id,
                SWEATER_WEIGHT.id,
                TYPE.id,
                WASH.id,
            )
            else -> {
                // Every other brand, such as OldNavy or BananaRepublic, gets an empty list,
                // whereas BrandId.idForBrandName throws on a name it does not know.
                emptyList()
            }
        }
    }
}
