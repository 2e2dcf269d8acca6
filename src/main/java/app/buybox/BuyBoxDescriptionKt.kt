/*
 * Draws a product buy box in Compose: a header with an optional tappable star rating and review
 * count above the product title, an optional brand-specific share icon, and below them a price
 * label and a promotional flag. BuyBoxDescription builds the layout and hands the model's rating
 * to RatingStars and its prices to priceRangeLabel, and it draws the rating underline through
 * drawBottomLine. The stars and the underline take their color from a theme attribute read by
 * colorAttribute. Star size follows the system font scale through getScaledSize, and title and
 * price typography come from ThemeSelector.
 */
package app.buybox

import androidx.annotation.AttrRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material.icons.filled.StarHalf
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.AmsFlagOverride
import com.valvirex.mobile.gap.R
import app.core.Brand
import app.price.ColorParser
import app.theme.ThemeSelector

/**
 * Used only as the sp size of the flag text shown under the price.
 */
const val PRICE_TEXT_SIZE = 14

/**
 * onRatingClicked fires on a tap anywhere in the rating row, and onShareClicked fires from the
 * share icon, which shows only when model.showShare is true. hideRating removes both the rating
 * row and the whole price and flag block, not just the stars. An amsFlagOverrides entry applies
 * when its originalFlag equals model.amsFlag.
 */
@Composable
fun BuyBoxDescription(
    model: BuyBoxModel,
    onRatingClicked: () -> Unit,
    hideRating: Boolean,
    brand: Brand,
    amsFlagOverrides: List<AmsFlagOverride> = listOf(),
    onShareClicked: () -> Unit = { }
) {
    Column(modifier = Modifier.padding(16.dp).fillMaxWidth()) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // With weight(1f) this column takes the width left after the share icon is measured,
            // so a long title wraps instead of pushing the icon out of the row.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                if (!hideRating) {
                    Row(
                        modifier = Modifier.clickable { onRatingClicked() },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RatingStars(rating = model.rating)
                        Spacer(modifier = Modifier.width(8.dp))
                        // The color is resolved here because the drawBehind lambda runs in a
                        // DrawScope, where composable calls such as colorAttribute are not
                        // allowed.
                        val ratingBarColor = colorAttribute(R.attr.pdpRatingBarColor)
                        // For example, rating 4.5 and reviewCount 120 render as "4.5 (120)".
                        Text(
                            text = "${model.rating} (${model.reviewCount})",
                            modifier = Modifier
                                .drawBehind {
                                    drawBottomLine(ratingBarColor)
                                },
                            fontSize = 14.sp,
                            lineHeight = 20.sp
                        )
                    }
                }

                Text(
                    text = model.name,
                    fontSize = ThemeSelector.productTitleTextSize(),
                    fontWeight = ThemeSelector.productTitleWeight(),
                    lineHeight = 28.sp,
                    modifier = Modifier,
                    style = ThemeSelector.productTitleFont()
                )
            }
            if (model.showShare) {
                Spacer(modifier = Modifier.width(16.dp))

                // Athleta gets its own share drawable and every other brand uses the gap one;
                // Color.Unspecified keeps the drawable's own colors.
                val shareDrawable = if (brand == Brand.Athleta) {
                    R.drawable.ic_buy_box_share_at
                } else {
                    R.drawable.ic_buy_box_share_gap
                }

                Icon(
                    imageVector = ImageVector.vectorResource(id = shareDrawable),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .clickable {
                            onShareClicked()
                        },
                    tint = Color.Unspecified
                )
            }
        }
        if (!hideRating) {
            Spacer(modifier = Modifier.height(16.dp))
            Column {
                Text(
                    text = priceRangeLabel(model.listPrice, model.salePrice),
                    fontSize = ThemeSelector.productPriceTextSize(),
                    fontWeight = ThemeSelector.productPriceWeight(),
                    modifier = Modifier,
                    style = ThemeSelector.productPriceFont()
                )
                // The first override whose originalFlag matches supplies the text. If none matches
                // or its overrideFlag is null, the model's own flag is used, and an empty result
                // shows no flag at all.
                val amsFlag =
                    amsFlagOverrides.firstOrNull { it.originalFlag == model.amsFlag }?.overrideFlag
                        ?: model.amsFlag
                if (amsFlag.isNotEmpty()) {
                    // The color starts as black, is replaced by model.amsFlagColor when that is
                    // non-empty, and then by a matching override's overrideColor, so the override
                    // wins. The override string goes through android.graphics.Color.parseColor and
                    // its Int result is wrapped in a Compose Color.
                    var flagColor = Color.Black
                    if (model.amsFlagColor.isNotEmpty()) {
                        flagColor = ColorParser.parseColor(model.amsFlagColor)
                    }
                    amsFlagOverrides.firstOrNull { it.originalFlag == model.amsFlag }?.overrideColor?.let {
                        flagColor = Color(android.graphics.Color.parseColor(it))
                    }
                    Text(
                        text = amsFlag,
                        color = flagColor,
                        fontSize = PRICE_TEXT_SIZE.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier,
                        style = ThemeSelector.productPriceFont()
                    )
                }
            }
        }
    }
}

// Underlines the rating text slightly above its bottom edge.
private fun DrawScope.drawBottomLine(color: Color) {
    val strokeWidth = 1.dp.toPx()
    // The offset is in sp and the stroke is in dp, so the gap above the bottom edge grows with the
    // font scale while the line's thickness does not.
    val y = size.height - 2.sp.toPx()
    drawLine(
        color = color,
        start = Offset(0f, y),
        end = Offset(size.width, y),
        strokeWidth = strokeWidth
    )
}

@Composable
fun RatingStars(count: Int = 5, rating: Double = 0.0) {
    val starColor = colorAttribute(R.attr.pdpRatingBarColor)
    // Only the first star past a fractional rating is drawn half-filled.
    var halfStar = rating % 1 != 0.0

    // Stars are 19dp when the font scale is above 1.3 and 13dp otherwise, including at exactly
    // 1.3.
    val starSize = getScaledSize(19f, 13f, LocalConfiguration.current.fontScale)
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        for (i in 1..count) {
            // Worked case with count 5 and rating 3.5: stars 1 to 3 are filled because each index
            // is at most 3.5, star 4 is half and clears halfStar, and star 5 is outlined. Any
            // fraction counts, so 3.1 and 3.9 give the same stars. A rating above count still
            // draws only count stars.
            val icon: ImageVector = when {
                i <= rating -> Icons.Filled.Star
                halfStar -> {
                    halfStar = false
                    Icons.Filled.StarHalf
                }

                else -> Icons.Filled.StarBorder
            }
            Icon(
                imageVector = icon,
                contentDescription = null,
                tint = starColor,
                modifier = Modifier.size(starSize),
            )
        }
    }
}

/**
 * The attribute is resolved with references followed, and only typedValue.resourceId is read, so
 * the attribute must point at a color resource.
 */
@Composable
fun colorAttribute(@AttrRes id: Int): Color {
    val typedValue = android.util.TypedValue()
    val theme = LocalContext.current.theme
    theme.resolveAttribute(id, typedValue, true)
    return colorResource(id = typedValue.resourceId)
}

/**
 * Returns defaultSize when fontScale exceeds 1.3 and maxFontSize otherwise, and uses either value
 * directly as dp.
 */
@Composable
fun getScaledSize(defaultSize: Float, maxFontSize: Float, fontScale: Float): Dp {
    return if (fontScale > 1.3f) {
        defaultSize.dp
    } else {
        maxFontSize.dp
    }
}

/**
 * When both prices are non-empty, salePrice is struck through in productPriceTextColor(false),
 * followed by a space and then listPrice in productPriceTextColor(true). For example, salePrice
 * "$50.00" and listPrice "$30.00" give "$50.00 $30.00" with the first price struck. When only
 * salePrice is present it is shown plain.
 */
@Composable
fun priceRangeLabel(listPrice: String?, salePrice: String?): AnnotatedString {
    return if (!listPrice.isNullOrEmpty() && !salePrice.isNullOrEmpty()) {
        val annotatedString = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = ThemeSelector.productPriceTextColor(false),
                    textDecoration = TextDecoration.LineThrough
                )
            ) {
                append(salePrice)
            }
            append(" ")
            withStyle(style = SpanStyle(color = ThemeSelector.productPriceTextColor(true))) {
                append(listPrice)
            }
        }
        annotatedString
    } else if (!salePrice.isNullOrEmpty()) {
        val annotatedString = buildAnnotatedString {
            append(salePrice)
        }
        annotatedString
    } else {
        // This branch is reached whenever salePrice is null or empty, whatever listPrice holds,
        // and it adds listPrice with no styling.
        val annotatedString = buildAnnotatedString {
            append(listPrice)
        }
        annotatedString
    }
}
