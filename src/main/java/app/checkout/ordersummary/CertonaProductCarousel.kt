/*
 * Renders a recommendation carousel: a header text with bottom padding above a LazyRow of product
 * cards, each followed by a getDp8-wide spacer. Both click callbacks are passed unchanged to every
 * card. Each item is keyed by its product id, so Compose keeps item identity when the list
 * changes.
 */
package app.checkout.ordersummary

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import app.config.getDp8
import app.config.headerTextStyle
import app.ui.layouts.CertonaProductCard
import orderconfirmation.OrderConfirmationItem
import products.ProductItem2

@Composable
fun CertonaProductCarousel(
    carousel: OrderConfirmationItem.CarouselItem,
    onProductClick: (String, String) -> Unit,
    onFavoriteClick: (Item, String) -> Unit,
) {
    Text(
        modifier = Modifier
            .wrapContentSize()
            .padding(bottom = getDp8),
        text = carousel.header,
        style = headerTextStyle(),
    )
    LazyRow(modifier = Modifier.wrapContentSize()) {
        addCarouselItems(carousel, onProductClick, onFavoriteClick, this)
    }
}

private fun addCarouselItems(
    carousel: OrderConfirmationItem.CarouselItem,
    onProductClick: (String, String) -> Unit,
    onFavoriteClick: (Item, String) -> Unit,
    lazyRow: LazyListScope,
) = with(lazyRow) {
    val items = carousel.items
    // LazyRow rejects duplicate keys, so product ids must be unique within one carousel; every
    // item also gets the same null content type.
    items(
        count = items.size,
        key = { carouselItemKey(items[it]) },
        contentType = { null },
    ) { index ->
        CertonaProductCard(items[index], onProductClick, onFavoriteClick)
        Spacer(modifier = Modifier.width(getDp8))
    }
}

/**
 * The product id is returned as Any because that is the key type LazyRow expects.
 */
private fun carouselItemKey(carouselItem: ProductItem2): Any {
    val product = carouselItem.product
    return product.id
}
