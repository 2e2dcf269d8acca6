package buyagain

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Scheme
import com.valvirex.velmedex.presentation.home.shared.model.ProductRecommendationCarouselUiModel
import com.valvirex.velmedex.presentation.home.shared.model.ProductRecommendationUiModel

/**
 * Turns recommendation schemes into Buy it again's carousels: one carousel per scheme, titled by its box title,
 * with a card per item.
 */
class BuyItAgainUiMapper {

    fun map(schemes: List<Scheme>): List<ProductRecommendationCarouselUiModel> = schemes.map { scheme ->
        ProductRecommendationCarouselUiModel(
            carouselTitle = scheme.boxTitle,
            carouselButtonText = null,
            carouselDataList = scheme.items.map { item ->
                ProductRecommendationUiModel.ProductRecommendationContentsUiModel(
                    item = item,
                    withRemarginedContent = false,
                    multipleItemLayout = true,
                    carouselTitle = scheme.title,
                )
            },
            carouselItemSpacing = null,
        )
    }
}
