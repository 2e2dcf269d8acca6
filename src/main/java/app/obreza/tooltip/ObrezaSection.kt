/*
 * Draws a titled section of cards, or nothing at all when the list is empty. A header and a spacer
 * come first. Then the code shows either a horizontally scrolling LazyRow of cards or, for a
 * one-element list, a single card. The click and tooltip-load callbacks pass through unchanged to
 * every ObrezaCard, so the section holds no state of its own.
 */
package app.obreza.tooltip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import com.valvirex.mobile.gap.R
import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import obreza.ObrezaCardModel
import obreza.ObrezaTooltipModel

@Composable
internal fun ObrezaSection(
    itemList: List<ObrezaCardModel>,
    tooltipMap: Map<Int, Pair<Int, ObrezaTooltipModel>> = emptyMap<Int, Pair<Int, ObrezaTooltipModel>>(),
    onTextClick: (String) -> Unit = {},
    onTooltipLoad: (skuId: Int, productId: Int, productCode: String) -> Flow<Result2<ProductDetailModel, ApiError>>,
) {

    // An empty list emits nothing, not even the header or the spacers.
    if (itemList.isNotEmpty()) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = stringResource(id = R.string.obreza_header),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 20.dp),
                style = MaterialTheme.typography.h6
            )
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(20.dp))

            // Two or more cards scroll horizontally. A single card is drawn directly with
            // showTooltipsOnGrid = true and gets its own 16 dp bottom spacer in place of the row's
            // bottom padding.
            if (itemList.size > 1) {
                // Cards sit 13 dp apart, and the row adds 16 dp of padding below itself.
                LazyRow(
                    modifier = Modifier
                        .padding(bottom = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(13.dp)) {
                    LazyRowContent(itemList, onTextClick, onTooltipLoad)
                }
            } else {
                // Here itemList has exactly one element, since it is non-empty and not larger than
                // one.
                ObrezaCard(
                    model = itemList.first(),
                    showTooltipsOnGrid = true,
                    onTooltipClickListener = {
                        onTextClick(it)
                    },
                    onTooltipLoad = onTooltipLoad,
                )

                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp))
            }

        }
    }
}

/**
 * Adds a zero-width leading item, one item per card and a zero-width trailing item. Because
 * spacedBy puts 13 dp between neighbouring items, the edge spacers leave a 13 dp gap before the
 * first card and after the last. Example: 3 cards give 5 items and 4 gaps of 13 dp.
 */
private fun LazyListScope.LazyRowContent(itemList: List<ObrezaCardModel>, onTextClick: (String) -> Unit, onTooltipLoad: (skuId: Int, productId: Int, productCode: String) -> Flow<Result2<ProductDetailModel, ApiError>>) {
    item {
        Spacer(modifier = Modifier
            .fillMaxHeight()
            .width(0.dp))
    }
    // Items are added by index and given no key, so Compose identifies each card only by its
    // position in the list.
    items(itemList.size) { index ->
        val item = itemList[index]
        // Unlike the single-card path, this call does not set showTooltipsOnGrid, so ObrezaCard's
        // default value applies.
        ObrezaCard(
            model = item,
            onTooltipClickListener = { text ->
                onTextClick(text)
            },
            onTooltipLoad = onTooltipLoad,
        )
    }
    item {
        Spacer(modifier = Modifier
            .fillMaxHeight()
            .width(0.dp))
    }
}
