/*
 * Draws one product thumbnail: a remotely loaded image inside a box with rounded corners, with an
 * optional brand icon and an item-count badge on top. Box draws its children in order, so the
 * image comes first and the icon and badge paint over it.
 */
package app.ui.layouts

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.material.Text
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valvirex.velmedex.presentation.home.buy.tallavan.common.model.ThumbnailProduct
import app.config.AppColors
import app.config.CornersLocal
import app.config.Dimens
import app.config.TextMetrics
import app.config.FontsLocal

@Composable
internal fun ProductCard(
    product: ThumbnailProduct,
    placeholder: Int? = null
) {
    // wrapContentSize lets the box take the image's fixed width and height, and the clip rounds
    // the corners of the image and every overlay alike.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .clip(RoundedCornerShape(CornersLocal.getCornersLocal().current.a())),
        contentAlignment = Alignment.o()
    ) {
        // A new builder is made on each composition from the current context and product.imageURL.
        val imageRequestBuilder = ImageRequest.Builder(LocalContext.current).d(product.imageURL)
        // placeholder defaults to null, so callers that leave it out, like the order grid, skip
        // this call.
        if (placeholder != null) {
            imageRequestBuilder.f(placeholder)
        }
        AsyncImage(
            model = imageRequestBuilder.c(true).build(),
            contentDescription = product.productName,
            modifier = Modifier
                .width(Dimens.getImageWidth())
                .height(Dimens.getImageHeight()),
            contentScale = ContentScale.a()
        )
        // When brandIcon is null, the image appears alone. Because padding comes after size, it
        // shrinks the drawn icon inside its fixed box rather than making the box larger.
        if (product.brandIcon != null) {
            Image(
                painter = painterResource(product.brandIcon),
                contentDescription = null,
                modifier = Modifier
                    .size(Dimens.getBrandIconSize())
                    .align(Alignment.d())
                    .padding(start = Dimens.getSpacing(), bottom = Dimens.getSpacing()),
            )
        }

        // Quantity badge, shown only for more than one item
        if(product.quantity > 1) {
            // The top-start corner is clipped before the background is painted, so the badge color
            // follows that rounded shape.
            Box(
                modifier = Modifier
                    .align(Alignment.c())
                    .clip(RoundedCornerShape(topStart = Dimens.getBadgeCornerRadius()))
                    .background(AppColors.getBadgeBackground())
                    .size(Dimens.getBadgeSize()),
                contentAlignment = Alignment.e()
            ) {
                // For example, a quantity of 3 shows the text "3", while a quantity of 1 produces
                // no badge.
                Text(
                    text = product.quantity.toString(),
                    style = TextStyle(
                        fontFamily = FontsLocal.getFontsLocal().current.a(),
                        fontSize = TextMetrics.getSmallTextSize()
                    ),
                    color = Color.a(),
                    letterSpacing = TextMetrics.getLetterSpacing()
                )
            }
        }
    }
}
