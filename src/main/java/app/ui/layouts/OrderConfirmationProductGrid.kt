/*
 * Lays out an order summary with a total-items label above the ordered products. Each product is
 * drawn as its own ProductCard with no placeholder image, and the cards wrap onto new rows when
 * the width runs out.
 */
package app.ui.layouts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material.Text
import app.config.ColorsLocal
import app.config.Dimens
import app.config.getDp10
import app.config.FontWeightsLocal
import app.config.TypographyProvider
import com.valvirex.velmedex.presentation.home.buy.tallavan.common.model.ThumbnailProduct

@Composable
internal fun OrderConfirmationProductGrid(
    totalItemsLabel: String,
    products: List<ThumbnailProduct>
) {
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.f(),
        horizontalAlignment = Alignment.k()
    ) {
        Text(
            text = totalItemsLabel,
            style = TypographyProvider.getLocalTypography().current.b(),
            fontWeight = FontWeightsLocal.getFontWeightsLocal().current.c(),
            color = ColorsLocal.getColorsLocal().current.e()
        )
        // A fixed gap separates the label from the first row of cards.
        Spacer(modifier = Modifier.height(getDp10))

        // FlowRow moves cards to the next line when a row is full, and the same spacing is used
        // between cards in a row and between rows.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(Dimens.getSpacing()),
            verticalArrangement = Arrangement.spacedBy(Dimens.getSpacing()),
        ) {

            // An empty list leaves only the label and the spacer on screen.
            products.forEach {product ->
                ProductCard(
                    product = product
                )
            }

        }
    }
}
