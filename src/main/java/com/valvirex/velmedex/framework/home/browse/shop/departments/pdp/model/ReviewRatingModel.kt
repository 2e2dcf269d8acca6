/*
 * Gson reads the answers through the SerializedName keys. Every field is nullable and defaults to
 * null, so a missing key leaves null instead of failing, and readers must check each level.
 * RollupModel is shared by the review answer and the snippet answer.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

import com.google.gson.annotations.SerializedName

/**
 * The reviews service's answers as sent (display API: reviews of a product page and its rating
 * snippet). ReviewRatingDataMapper / ReviewSnippetDataMapper turn them into the domain models.
 */
data class ReviewRatingModel(
    val results: List<ReviewResultModel>? = null,
    val paging: PagingModel? = null,
) {
    /**
     * One result: its reviews plus the rollup that summarizes them.
     */
    data class ReviewResultModel(
        val reviews: List<ReviewModel>? = null,
        val rollup: RollupModel? = null,
    )

    /**
     * The address of the next page of reviews. It is null when the answer carries none.
     */
    data class PagingModel(@SerializedName("next_page_url") val nextPageUrl: String? = null)
}

/**
 * The snippet answer: for each page id, only the rollup, with no reviews.
 */
data class ReviewSnippetModel(val results: List<SnippetResultModel>? = null) {
    data class SnippetResultModel(
        @SerializedName("page_id") val pageId: String? = null,
        val rollup: RollupModel? = null,
    )
}

data class ReviewModel(
    @SerializedName("review_id") val reviewId: Long? = null,
    val details: DetailsModel? = null,
    val badges: BadgesModel? = null,
    val metrics: MetricsModel? = null,
    val media: List<MediaModel>? = null,
) {
    /**
     * createdDate is a number, as sent in created_date.
     */
    data class DetailsModel(
        val headline: String? = null,
        val nickname: String? = null,
        val comments: String? = null,
        @SerializedName("created_date") val createdDate: Long? = null,
        val properties: List<DetailPropertyModel>? = null,
    )

    /**
     * value is a list, because one property may hold several answers.
     */
    data class DetailPropertyModel(
        val key: String? = null,
        val type: String? = null,
        val label: String? = null,
        val value: List<String>? = null,
    )

    /**
     * Both badges are nullable, so an absent badge reads as null, not false.
     */
    data class BadgesModel(
        @SerializedName("is_verified_buyer") val isVerifiedBuyer: Boolean? = null,
        @SerializedName("is_staff_reviewer") val isStaffReviewer: Boolean? = null,
    )

    data class MetricsModel(val rating: Int? = null)

    data class MediaModel(val uri: String? = null)
}

/**
 * The rating summary: the average, the count, the rated properties and the histogram of ratings.
 */
data class RollupModel(
    @SerializedName("average_rating") val averageRating: Double? = null,
    @SerializedName("rating_count") val ratingCount: Int? = null,
    val properties: List<RollupPropertyModel>? = null,
    @SerializedName("rating_histogram") val ratingHistogram: List<Int>? = null,
) {
    /**
     * display_values lists the values a rolled-up property shows.
     */
    data class RollupPropertyModel(
        val key: String? = null,
        @SerializedName("display_type") val displayType: String? = null,
        @SerializedName("display_values") val displayValues: List<String>? = null,
    )
}
