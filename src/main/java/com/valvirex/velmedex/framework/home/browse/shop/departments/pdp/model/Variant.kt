package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

/**
 * The first size dimension is required but the second, its label, the price, marketing flags and
 * dralatix exclusion dates may be null. All dates are kept as unparsed strings.
 */
data class Variant(
    val variantId: String,
    val variantNumber: String,
    val variantSortOrder: Int,
    val variantName: String,
    val defaultCustomerChoiceId: String,
    val inventoryStatus: String,
    val sizeLabel: String?,
    val nonSizeSelectorLabelName: String,
    val sizeDimension1LabelName: String,
    val sizeDimension2LabelName: String?,
    val sizeDimension1List: List<SizeDimensionList>,
    val sizeDimension2List: List<SizeDimensionList>?,
    val isOnlineExclusive: Boolean,
    val styleNumber: String,
    val styleDescription: String,
    val dralatixExclusionStartDate: String?,
    val dralatixExclusionEndDate: String?,
    val lifeCycleStatus: String,
    val effectiveStartDate: String,
    val effectiveEndDate: String,
    val copyHeaders: List<CopyHeader>,
    val marketingFlags: List<MarketingFlags>?,
    val rating: Rating,
    val price: Price?,
    val customerChoices: List<CustomerChoice>
)
