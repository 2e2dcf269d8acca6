/*
 * Renders a fixed-width product card with an image, a favourite toggle over the image, a two-line
 * title and a price row. Its size comes from the product's own card width and image height. Prices
 * are formatted first and built into a spoken description that accessibility services read for the
 * price row. Tapping anywhere on the card reports the item id and source. The heart flips both the
 * item's stored favourite flag and a local state that picks which icon is drawn.
 */
package app.ui.layouts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import app.accessibility.PriceDescriptionBuilder
import app.certona.CertonaPageType
import app.certona.CertonaProduct
import app.certona.CertonaProductPrice
import app.config.CardTitleColor
import app.config.Dimens
import app.config.FontFamiliesLocal
import app.config.FontSizesLocal
import app.config.FontWeightsLocal
import app.config.LetterSpacingsLocal
import app.config.LineHeightsLocal
import app.config.ShapesLocal
import app.price.priceRangeText
import app.ui.forms.PriceFormatter

@Composable
fun CertonaProductCard(
    certonaProduct: CertonaProduct,
    onProductClick: (String, String?) -> Unit,
    onFavoriteClick: (Item, String) -> Unit,
) {
    // The formatted current price feeds the description builder and the comparison just below.
    val price =
        PriceFormatter.format(certonaProduct.item.currentPrice)
    // The raw original price is kept only when it is non-empty and differs from the formatted
    // current price. An empty string or an equal value gives null, so the builder then receives no
    // original price.
    val originalPrice =
        certonaProduct.item.originalPrice
            .takeIf { it.isNotEmpty() && it != price }
    val priceDescription =
        PriceDescriptionBuilder().buildDescription(
            originalPrice = originalPrice?.let { PriceFormatter.format(it) },
            currentPrice = price,
            context = LocalContext.current,
        )
    // Seeded once from the item, with a null flag counting as not favourite. After that, this
    // state rather than the item decides which icon is drawn, so flipping it recomposes the Box.
    val isFavorite = remember {
        mutableStateOf(certonaProduct.item.isFavorite == true)
    }

    Column(
        modifier = Modifier.wrapContentHeight()
            .width(certonaProduct.cardWidth)
            .clickable {
                // source may be null and is passed on unchanged.
                onProductClick(certonaProduct.item.id, certonaProduct.source)
            },
    ) {
        Box(
            modifier = Modifier.wrapContentSize(),
        ) {
            AsyncImage(
                model = "${certonaProduct.item.imageURL}",
                contentDescription = "",
                modifier =
                    Modifier.height(certonaProduct.imageHeight)
                        .clip(RoundedCornerShape(ShapesLocal.current.cornerRadius)),
            )
            // Both branches run the same toggle steps; only the icon and the order of modifiers
            // differ.
            if (isFavorite.value) {
                // Padding comes before clickable here, so the tap area is the icon without its
                // padding.
                FavoritesSelected(
                    modifier = Modifier.padding(Dimens.cardSpacing)
                        .clickable {
                            // The item is flipped in place before the callback runs, so
                            // onFavoriteClick sees the new value. A null flag becomes true.
                            certonaProduct.item.isFavorite = certonaProduct.item.isFavorite != true
                            isFavorite.value = !isFavorite.value
                            onFavoriteClick(certonaProduct.item, certonaProduct.source)
                        }
                        .align(Alignment.TopEnd),
                )
            } else {
                // Clickable comes before padding here, so the padded area around the icon also
                // takes taps.
                FavoritesUnselected(
                    modifier = Modifier.clickable {
                            certonaProduct.item.isFavorite = certonaProduct.item.isFavorite != true
                            isFavorite.value = !isFavorite.value
                            onFavoriteClick(certonaProduct.item, certonaProduct.source)
                        }
                        .padding(Dimens.cardSpacing)
                        .align(Alignment.TopEnd),
                )
            }
        }
        // Long product names are cut at two lines with an ellipsis.
        Text(
            text = certonaProduct.item.productName,
            modifier =
                Modifier.fillMaxWidth()
                    .padding(
                        start = Dimens.cardHorizontalPadding,
                        top = Dimens.cardSpacing,
                        end = Dimens.cardHorizontalPadding,
                    ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style =
                TextStyle(
                    color = CardTitleColor,
                    fontSize = FontSizesLocal.current.card,
                    fontWeight = FontWeightsLocal.current.card,
                    fontFamily = FontFamiliesLocal.current.cardTitle,
                    letterSpacing = LetterSpacingsLocal.current.cardTitle,
                    lineHeight = LineHeightsLocal.current.cardTitle,
                ),
        )
        Spacer(modifier = Modifier.height(Dimens.thinSpacing))
        // The visible text depends on the page type. The semantics block sets priceDescription as
        // this row's content description, and accessibility services announce that.
        Text(
            text = getPriceRangeByPageType(certonaProduct.price),
            modifier =
                Modifier.fillMaxWidth()
                    .padding(
                        start = Dimens.cardHorizontalPadding,
                        top = Dimens.priceTopPadding,
                        end = Dimens.cardHorizontalPadding,
                        bottom = Dimens.cardSpacing,
                    )
                    .semantics { this.contentDescription = priceDescription },
            style =
                TextStyle(
                    fontSize = FontSizesLocal.current.card,
                    fontWeight = FontWeightsLocal.current.card,
                    fontFamily = FontFamiliesLocal.current.cardPrice,
                ),
        )
    }
}

/**
 * Only the order confirmation page type yields a price range. Every other page type gets an empty
 * AnnotatedString, so the price row keeps its padding and spoken description but shows no text.
 */
@Composable
fun getPriceRangeByPageType(certonaProductPrice: CertonaProductPrice): AnnotatedString =
    when (certonaProductPrice.pageType) {
        CertonaPageType.ORDER_CONFIRMATION -> {
            priceRangeText(certonaProductPrice.priceRange)
        }

        else -> AnnotatedString.Builder().toAnnotatedString()
    }
