/*
 * Copies the reviews service's page models into the product page's domain models field for field,
 * keeping every missing block as null rather than filling in a default. Each result holds its
 * reviews and rollup, and paging keeps only the next page's URL. The rollup mapping sits in the
 * companion, where the snippet mapper also calls it.
 */
package mapper

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Review
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewDetailProperty
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewMedia
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewProperty
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewRating
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewRollUp
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ReviewModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ReviewRatingModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.RollupModel

/**
 * A page of reviews as the reviews service sends it, as the product page reads it.
 */
class ReviewRatingDataMapper {

    /**
     * A null results list or paging block stays null, and a result without reviews or rollup keeps
     * that field null; an empty list maps to an empty list.
     */
    fun toDomain(model: ReviewRatingModel): ReviewRating = ReviewRating(
        results = model.results?.map { result ->
            ReviewRating.ReviewResult(
                reviews = result.reviews?.map(::toReview),
                rollup = result.rollup?.let(::toRollUp),
            )
        },
        paging = model.paging?.let { ReviewRating.Paging(nextPageUrl = it.nextPageUrl) },
    )

    /**
     * Details, badges, metrics and media are each mapped only when present; of the metrics, only
     * the rating is kept.
     */
    private fun toReview(review: ReviewModel): Review = Review(
        reviewId = review.reviewId,
        details = review.details?.let { details ->
            Review.Details(
                headline = details.headline,
                nickname = details.nickname,
                comments = details.comments,
                createdDate = details.createdDate,
                properties = details.properties?.map {
                    ReviewDetailProperty(key = it.key, type = it.type, label = it.label, value = it.value)
                },
            )
        },
        badges = review.badges?.let { Review.Badges(isVerifiedBuyer = it.isVerifiedBuyer, isStaffReviewer = it.isStaffReviewer) },
        metrics = review.metrics?.let { Review.Metrics(rating = it.rating) },
        media = review.media?.map { ReviewMedia(uri = it.uri) },
    )

    companion object {
        // Needs no mapper instance; the rating histogram is passed through as it came.
        fun toRollUp(rollup: RollupModel): ReviewRollUp = ReviewRollUp(
            averageRating = rollup.averageRating,
            ratingCount = rollup.ratingCount,
            properties = rollup.properties?.map {
                ReviewProperty(key = it.key, displayType = it.displayType, displayValues = it.displayValues)
            },
            ratingHistogram = rollup.ratingHistogram,
        )
    }
}
