package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ImageURLModel
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.PersonalizationOptionsModel
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.SkuModel
import java.io.Serializable

/**
 * One product page: the style (id, name, price range, description), its images and videos keyed by
 * customer choice, its SKUs, colour/size options, marketing tags, size chart, info tabs and the
 * gift card / drop ship / quantity rules. Built by mapper.ProductDetailMapper or read as the
 * product detail answer.
 */
data class ProductDetailModel(
    val id: String,
    val name: String,
    val currentMinPrice: Double?,
    val currentMaxPrice: Double?,
    val regularMinPrice: Double?,
    val regularMaxPrice: Double?,
    val description: String?,
    val brand: String?,
    val imageResources: Map<String, List<ImageURLModel>>?,
    val imageIds: List<String>?,
    val videoResources: Map<String, List<ImageURLModel>>?,
    val longVideoIds: List<String>?,
    val reviewScore: Double?,
    val skus: List<SkuModel>?,
    val personalizationOptions: List<PersonalizationOptionsModel>?,
    val tags: List<String>?,
    val styleId: String,
    val sizeChartId: String?,
    val infoTabs: List<InfoTabsModel>?,
    val isGiftCard: Boolean,
    val isDropShip: Boolean,
    val productPageMaxQuantity: Int,
    val mergeType: String?
) : Serializable
