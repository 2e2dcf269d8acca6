/*
 * Turns search or shop response objects into ColorModel values in which every missing field
 * becomes an empty string, zero, false or an empty list. One constructor builds the model from a
 * ColorsResult and another from a SwatchesResult. The SwatchesResult constructor also sorts two
 * image lists by a caller-given placement order, and it fills pictureIds through the
 * groupByPicture extension at the end of the file. fileNameFromPath feeds that grouping by
 * reducing each image path to a bare file name.
 */
package com.valvirex.velmedex.domain.home.browse.search.model

import com.valvirex.velmedex.domain.home.browse.search.model.responses.ColorsResult
import com.valvirex.velmedex.domain.home.browse.search.model.responses.ImagesResponse
import com.valvirex.velmedex.domain.home.browse.shop.model.responses.CCLevelBadge
import com.valvirex.velmedex.domain.home.browse.shop.model.responses.CCLevelMarketingFlag
import com.valvirex.velmedex.domain.home.browse.shop.model.responses.SwatchesResult
import com.valvirex.velmedex.config.VelmedexConfig

/**
 * Every property except isSelected is fixed at construction, so a different field value needs a
 * new instance.
 */
class ColorModel {
    val id: String
    val shortDescription: String
    val name: String
    val effectivePrice: Double
    val regularPrice: Double
    val priceType: String
    val percentageOff: Double
    val productImageUrl: List<ImagesModel>
    val swatchImageUrl: String
    val inventoryCount: String
    val backOrderInventoryCount: String
    val defaultSizeVariantId: SizeVariantOptions
    val skuSizes: List<String>
    val subCategoryIds: List<String>
    val marketingFlags: List<String>
    val vendorName: String
    val madeToOrder: Boolean
    val eligibleReturnLocationType: String
    val estimatedDaysToShip: String
    val productLargeImageUrl: List<ImagesModel>
    val pictureIds: List<List<String>>
    val nameFromColors: String
    val marketingFlagsFromColors: List<String>
    val badges: List<CCLevelBadge>
    val ccMarketingFlagsDetails: List<CCMarketingFlagDetail>
    val ccLevelMarketingFlags: List<CCLevelMarketingFlag>

    /**
     * No constructor sets this. It starts false and only changes when outside code assigns it.
     */
    var isSelected: Boolean = false

    /**
     * Placeholder instance in which every field holds its empty or zero default.
     */
    constructor() {
        this.id = ""
        this.shortDescription = ""
        this.name = ""
        this.effectivePrice = 0.0
        this.regularPrice = 0.0
        this.priceType = ""
        this.percentageOff = 0.0
        this.productImageUrl = emptyList()
        this.swatchImageUrl = ""
        this.inventoryCount = ""
        this.backOrderInventoryCount = ""
        this.defaultSizeVariantId = SizeVariantOptions.NONE
        this.skuSizes = emptyList()
        this.subCategoryIds = emptyList()
        this.marketingFlags = emptyList()
        this.vendorName = ""
        this.madeToOrder = false
        this.eligibleReturnLocationType = ""
        this.estimatedDaysToShip = ""
        this.productLargeImageUrl = emptyList()
        this.pictureIds = emptyList()
        this.nameFromColors = ""
        this.marketingFlagsFromColors = emptyList()
        this.badges = emptyList()
        this.ccMarketingFlagsDetails = emptyList()
        this.ccLevelMarketingFlags = emptyList()
    }

    /**
     * In this constructor productLargeImageUrl, pictureIds and ccLevelMarketingFlags are always
     * empty, whatever the response holds.
     */
    constructor(response: ColorsResult) {
        this.id = response.id ?: ""
        this.shortDescription = response.shortDescription ?: ""
        this.name = response.name ?: ""
        this.effectivePrice = response.effectivePrice?.toDouble() ?: 0.0
        this.regularPrice = response.regularPrice?.toDouble() ?: 0.0
        this.priceType = response.priceType ?: ""
        this.percentageOff = response.percentageOff?.toDoubleOrNull() ?: 0.0
        this.productImageUrl = imagesResponseToModel(response.images)
        // Uses the first image typed exactly "swatchImage". When there is none, imageUrl is still
        // called, with an empty path.
        this.swatchImageUrl =
            VelmedexConfig.imageUrl(response.images?.firstOrNull { it.type == "swatchImage" }?.path ?: "")
        this.inventoryCount = response.inventoryCount ?: ""
        this.backOrderInventoryCount = response.backOrderInventoryCount ?: ""
        // A missing id is looked up as an empty value rather than defaulting straight to NONE.
        this.defaultSizeVariantId =
            SizeVariantOptions.getSizeVariantByValue(response.defaultSizeVariantId ?: "")
        this.skuSizes = response.skuSizes ?: emptyList()
        this.subCategoryIds = response.subCategoryIds ?: emptyList()
        this.marketingFlags = response.marketingFlags ?: emptyList()
        this.vendorName = response.vendorName ?: ""
        this.madeToOrder = response.madeToOrder ?: false
        this.eligibleReturnLocationType = response.eligibleReturnLocationType ?: ""
        this.estimatedDaysToShip = response.estimatedDaysToShip ?: ""
        this.productLargeImageUrl = emptyList()
        this.pictureIds = emptyList()
        this.nameFromColors = response.originalStyleTitle ?: ""
        this.marketingFlagsFromColors = response.originalStyleMarketingFlags ?: emptyList()
        this.badges = response.ccLevelBadges ?: emptyList()
        this.ccMarketingFlagsDetails = response.ccMarketingFlagsDetails ?: emptyList()
        this.ccLevelMarketingFlags = emptyList()
    }

    /**
     * modelSizePlacement gives the preferred order of lowercase image types. It is copied before
     * the inserts below, so the caller's list is never changed.
     */
    constructor(swatchesResult: SwatchesResult, modelSizePlacement: List<String>) {
        this.priceType = ""
        this.inventoryCount = ""
        this.backOrderInventoryCount = ""
        this.defaultSizeVariantId = SizeVariantOptions.NONE
        this.skuSizes = emptyList()
        this.subCategoryIds = emptyList()
        this.vendorName = ""
        this.madeToOrder = false
        this.eligibleReturnLocationType = ""
        this.estimatedDaysToShip = ""
        this.id = swatchesResult.ccId ?: ""
        this.shortDescription = swatchesResult.ccShortDescription ?: ""
        this.name = swatchesResult.name ?: ""
        // Images whose type appears in the order list come first, in the list's order
        this.productImageUrl = swatchesResult.imageResources?.let {
            // Puts "p01" just before "p1", or at the end if "p1" is absent, so ["av1","p1"]
            // becomes ["av1","p01","p1"].
            modelSizePlacement.toMutableList().apply {
                if (this.indexOf("p1") != -1) this.add(
                    this.indexOf("p1"),
                    "p01"
                ) else this.add("p01")
            }.let { orderList ->
                it.filter { image ->
                    (image.type?.contains("_") == false && (image.type!!.lowercase().contains("av") || image.type!!.lowercase() == "p01"))
                }
                    .sortedWith(
                        compareBy(
                            { !orderList.contains(it.type?.lowercase()) },
                            { orderList.indexOf(it.type?.lowercase()) })
                    ).map { image -> ImagesModel(image.type ?: "", image.path ?: "") }.toList()
            }
        } ?: emptyList()
        // Image paths here stay raw and are not passed through VelmedexConfig.imageUrl, unlike in
        // the ColorsResult constructor. For the sort above, listed types sort first, since false
        // orders before true, and then by list index. Unlisted types keep their input order
        // because sortedWith is stable. With order ["av1","p01","p1"], the types AV9, p01 and AV1
        // come out as p01, AV1, AV9.
        this.pictureIds = swatchesResult.imageResources?.groupByPicture() ?: emptyList()
        this.effectivePrice = swatchesResult.effectivePrice?.toDouble() ?: 0.0
        this.regularPrice = swatchesResult.regularPrice?.toDouble() ?: 0.0
        this.percentageOff = swatchesResult.percentageOff?.toDoubleOrNull() ?: 0.0
        this.marketingFlags = swatchesResult.ccMarketingFlags ?: emptyList()
        // The match on "S" ignores case, so "s" also counts as the swatch.
        this.swatchImageUrl = swatchesResult.imageResources?.firstOrNull {
            it.type.equals("S", true)
        }?.path ?: ""
        // Order list after both inserts: ["av4","p1"] becomes ["av4","vli","p1"] and then
        // ["av4_vli","av4","vli","p1"]. The filter keeps only types whose lowercase form ends in
        // "vli", so av4_vli sorts ahead of vli.
        this.productLargeImageUrl = swatchesResult.imageResources?.let {
            modelSizePlacement.toMutableList().apply {
                if (this.indexOf("p1") != -1) this.add(this.indexOf("p1"), "vli") else this.add(
                    "vli"
                )
            }.toMutableList().apply {
                if (this.indexOf("av4") != -1) this.add(
                    this.indexOf("av4"),
                    "av4_vli"
                ) else this.add("av4_vli")
            }.let { orderList ->
                it.filter {
                    ((it.type?.lowercase()?.endsWith("vli")
                        ?: it.type?.lowercase()?.endsWith("av4_vli")) == true)
                }
                    .sortedWith(
                        compareBy(
                            { !orderList.contains(it.type?.lowercase()) },
                            { orderList.indexOf(it.type?.lowercase()) })
                    ).map { image -> ImagesModel(image.type ?: "", image.path ?: "") }.toList()
            }
        } ?: emptyList()
        this.nameFromColors = swatchesResult.styleName ?: ""
        this.marketingFlagsFromColors = swatchesResult.styleMarketingFlagsDetails ?: emptyList()
        this.badges = swatchesResult.badges ?: emptyList()
        this.ccMarketingFlagsDetails = emptyList()
        this.ccLevelMarketingFlags = swatchesResult.ccLevelMarketingFlags ?: emptyList()
    }

    /**
     * Returns at most one image, preferring the first "pristineImage" and falling back to the
     * first "thumbImage". It returns an empty list when images is null or neither type is present.
     */
    private fun imagesResponseToModel(images: List<ImagesResponse>?): List<ImagesModel> {
        val list = mutableListOf<ImagesModel>()
        if (images == null) return list
        images.find { it.type == "pristineImage" }
            ?.let {
                list.add(
                    ImagesModel(
                        it.type ?: "",
                        VelmedexConfig.imageUrl(it.path ?: "")
                    )
                )
                return list
            }

        images.find { it.type == "thumbImage" }
            ?.let {
                list.add(
                    ImagesModel(
                        it.type ?: "",
                        VelmedexConfig.imageUrl(it.path ?: "")
                    )
                )
                return list
            }

        listOf(ImagesModel())

        return list
    }
}

private const val SWATCH_IMAGE = "swatchImage"
private const val BASE_URL = "https://www.store.example/"

private const val AV = "av"
private const val AV4 = "av4"
private const val AV4_VLI = "av4_vli"
private const val P1 = "p1"
private const val PRISTINE_IMAGE = "pristineImage"
private const val THUMB_IMAGE = "thumbImage"
private const val UNDERSCORE = "_"

private const val NO_INDEX = -1
private const val SWATCH_TYPE = "S"
private const val SWATCH_TYPE_P01 = "p01"
private const val SWATCH_TYPE_VLI = "vli"

/**
 * Keeps the text after the last "/" and cuts it at the first ".". So "a/b/c.v2.jpg" gives "c", and
 * a path ending in "/" gives an empty string.
 */
fun String.fileNameFromPath(): String = this.split("/").last().split(".").first()

/**
 * Groups images whose type starts with "av" (ignoring case) by the text before the first
 * underscore, in first-seen key order. The list of all other image names is appended last. For
 * types av1, av1_vli, av2 and p1, the result is [[av1, av1_vli names], [av2 name], [p1 name]]. The
 * result always holds at least that final list, even for empty input. Keys are not lowercased, so
 * "AV1" and "av1" form separate groups.
 */
fun List<ImagesResponse>.groupByPicture(): List<List<String>> {
    val pictures = this.filter { !(it.type ?: "").lowercase().startsWith(AV) }.map { (it.path ?: "").fileNameFromPath() }
    return this.filter { (it.type ?: "").lowercase().startsWith(AV) }
        .groupBy { (it.type ?: "").split(UNDERSCORE).first() }
        .mapValues { it.value.map { img -> (img.path ?: "").fileNameFromPath() } }
        .values.toMutableList().apply { add(pictures) }
}
