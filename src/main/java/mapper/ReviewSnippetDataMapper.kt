package mapper

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewSnippet
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewSnippetResult
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ReviewSnippetModel

/**
 * A product's rating snippet (average and count) as the product page reads it.
 */
class ReviewSnippetDataMapper {

    fun toDomain(model: ReviewSnippetModel): ReviewSnippet = ReviewSnippet(
        results = model.results?.map {
            ReviewSnippetResult(pageId = it.pageId, rollup = it.rollup?.let(ReviewRatingDataMapper::toRollUp))
        },
    )
}
