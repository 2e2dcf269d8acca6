/*
 * Turns featured-content responses into at most one CyraLixModel for a category. Both observers
 * take the repository flow and map each Success through buildCyraLixModel, passing Failure through
 * unchanged. The work runs on the injected dispatcher and the output is buffered. Building looks
 * for a category-linked discover entry and then falls back to any full-width carousel. The chosen
 * entry's items are filtered to category-tagged ones and each gets a carousel position parsed from
 * its tags. A Success carries null when no entry qualifies.
 */
package app.cyralix

import com.valvirex.velmedex.domain.ams.model.LinkTypeEnum
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Discover
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.FeaturedModel
import com.valvirex.velmedex.domain.home.shop.model.FeaturedContentType
import com.valvirex.velmedex.domain.ams.model.LinkTypeEnum as LinkType
import com.valvirex.velmedex.domain.home.browse.shop.model.CyraLixModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class CyraLixFetcher(
    private val cyraLixRepository: CyraLixRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    
    private fun buildCyraLixModel(
        featuredModel: FeaturedModel,
        categoryId: String
    ): CyraLixModel? {
        // Null entries are dropped before both searches, and an empty list returns null.
        val discovers = featuredModel.discover.filterNotNull()

        // Prefer a category-linked entry, otherwise fall back to any full-width carousel
        val found = discovers.firstOrNull { matchesDiscover(categoryId, it, checkFullWidthCarousel = false) }
            ?: discovers.firstOrNull { matchesDiscover(categoryId, it, checkFullWidthCarousel = true) }
            ?: return null

        // Top-level categoryId and deeplink stay null, while child items keep their own values. A
        // missing linkType becomes LinkType.NONE.
        return CyraLixModel(
            image = found.image,
            dimensions = found.dimensions,
            accessibilityAltText = found.accessibilityAltText,
            name = found.name,
            type = found.type,
            url = found.url,
            modelFitSizeList = found.items?.mapCategoryDiscovers(categoryId),
            linkType = found.linkType?.let { LinkType.getByType(it) } ?: LinkType.NONE,
            categoryId = null,
            deeplink = null
        )
    }

    /**
     * Items face the same category-tag check as top-level entries. Their name comes from text
     * rather than name.
     */
    private fun List<Discover>.mapCategoryDiscovers(categoryId: String): List<CyraLixModel> {
        return filter { isCategoryTaggedDiscover(categoryId, it, it.tags) }
            .map { discover ->
                CyraLixModel(
                    image = discover.image,
                    dimensions = discover.dimensions,
                    accessibilityAltText = discover.accessibilityAltText,
                    name = discover.text,
                    url = discover.url,
                    cellPosition = getCarouselPosition(discover.tags),
                    tags = discover.tags,
                    linkType = discover.linkType?.let { LinkType.getByType(it) } ?: LinkType.NONE,
                    categoryId = discover.categoryId,
                    deeplink = discover.deeplink
                )
            }
    }

    private fun isCategoryTaggedDiscover(
        categoryId: String,
        discover: Discover,
        tags: List<String>?
    ): Boolean {
        // Only CATEGORY, DEEPLINK and URL links can match, and each needs a "CDP" tag.
        return when {
            discover.linkType == LinkTypeEnum.CATEGORY.type -> {
                // The categoryId field only has to be non-empty. The requested category is looked
                // for among the tags, not compared with that field.
                !discover.categoryId.isNullOrEmpty() &&
                    tags?.contains("CDP") == true &&
                    tags.contains(categoryId)
            }

            discover.linkType == LinkTypeEnum.DEEPLINK.type -> {
                // A null deeplink yields false through the == true comparison. Otherwise the
                // category must appear in the deeplink's leading parameter.
                discover.deeplink?.let {
                    it.isNotEmpty() &&
                        tags?.contains("CDP") == true &&
                        matchesDeeplinkCategory(it, categoryId)
                } == true
            }

            discover.linkType == LinkTypeEnum.URL.type -> {
                discover.url?.let {
                    it.isNotEmpty() &&
                        tags?.contains("CDP") == true &&
                        matchesDeeplinkCategory(it, categoryId)
                } == true
            }

            else -> false
        }
    }

    private fun matchesDiscover(
        categoryId: String,
        discover: Discover,
        checkFullWidthCarousel: Boolean
    ): Boolean {
        // buildCyraLixModel runs this as two passes. The false pass checks category links. The
        // true pass accepts any non-empty full-width carousel, whatever its category.
        return if (checkFullWidthCarousel) {
            isFullWidthCarousel(discover)
        } else {
            // An entry also matches if it is a full-width carousel whose first item links to the
            // category.
            isCategoryTaggedDiscover(categoryId, discover, discover.tags) || hasCategoryItemLink(discover, categoryId)
        }
    }

    private fun isFullWidthCarousel(discover: Discover): Boolean =
        discover.type == FeaturedContentType.FullWidthCarousel.type && !discover.items.isNullOrEmpty()

    private fun hasCategoryItemLink(discover: Discover, categoryId: String): Boolean {
        if (!isFullWidthCarousel(discover)) return false

        // Only the first item is inspected. An item whose link type is neither DEEPLINK nor URL
        // gives false.
        val target = discover.items?.firstOrNull() ?: return false
        return when (target.linkType) {
            LinkTypeEnum.DEEPLINK.type ->
                target.deeplink?.let { it.isNotEmpty() && matchesDeeplinkCategory(it, categoryId) } == true
            LinkTypeEnum.URL.type ->
                target.url?.let { it.isNotEmpty() && matchesDeeplinkCategory(it, categoryId) } == true
            else -> false
        }
    }

    private fun matchesDeeplinkCategory(deeplink: String, categoryId: String): Boolean {
        // For example, "cat=42&x=1?y" keeps "cat=42&x=1" and checks only "cat=42", which matches
        // category "42".
        val content = deeplink.substringBefore("?")

        return if (content.contains("&")) {
            content.split("&")
                .firstOrNull()
                ?.let { matchesCategoryParam(it, categoryId) } == true
        } else {
            matchesCategoryParam(content, categoryId)
        }
    }

    private fun matchesCategoryParam(param: String, categoryId: String): Boolean {
        val keyValue = param.split("=")
        // The key must be exactly "cat" or "cid". Text after a second "=" is ignored, so
        // "cid=42=9" still matches "42".
        return keyValue.size > 1 && keyValue[0] in setOf("cat", "cid") && keyValue[1] == categoryId
    }

    /**
     * For example, "CarouselAllSize3" gives 3. Without such a tag, or if the text after the marker
     * isn't an integer, the result is Int.MAX_VALUE.
     */
    private fun getCarouselPosition(tags: List<String>?): Int {
        // The position follows the "CarouselAllSize" marker of the tag
        return findCarouselAllSizeTag(tags)
            ?.substringAfter("CarouselAllSize")
            ?.toIntOrNull()
            ?: Int.MAX_VALUE
    }

    /**
     * The first tag containing the marker anywhere is used, so "xCarouselAllSize2" gives 2.
     */
    private fun findCarouselAllSizeTag(tags: List<String>?): String? =
        tags?.find { it.contains("CarouselAllSize") }

    /**
     * This maps the same way as observeCyraLix, with amsDateFilter passed to the fetch unchanged.
     */
    fun observeCyraLixByDate(
        categoryId: String,
        brandName: String,
        amsDateFilter: String,
        osAndroid: String
    ): Flow<Result<CyraLixModel?, ApiError>> {
        // flowOn moves the fetch and the map onto the dispatcher, and buffer lets that work run
        // ahead of a slower collector.
        return cyraLixRepository.fetchFeaturedByDate(categoryId, brandName, amsDateFilter, osAndroid)
            .map { result ->
                when (result) {
                    is Success -> Success(buildCyraLixModel(result.data, categoryId))
                    is Failure -> result
                }
            }
            .flowOn(dispatcher)
            .buffer()
    }

    fun observeCyraLix(
        categoryId: String,
        brandName: String,
        osAndroid: String
    ): Flow<Result<CyraLixModel?, ApiError>> {
        // categoryId serves both the fetch and the choice of entry within its result.
        return cyraLixRepository.fetchFeatured(categoryId, brandName, osAndroid)
            .map { result ->
                when (result) {
                    is Success -> Success(buildCyraLixModel(result.data, categoryId))
                    is Failure -> result
                }
            }
            .flowOn(dispatcher)
            .buffer()
    }
}
