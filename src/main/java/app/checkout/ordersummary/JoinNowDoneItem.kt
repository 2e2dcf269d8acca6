/*
 * Shows a card confirming that joining is done: a rounded, padded box holding a row with a check
 * icon and a header, followed by a description line. The corner radius, typography, font weights,
 * line heights, letter spacing and body color all come from composition locals read through
 * current, so the card follows whatever values the surrounding composition provides. Text content
 * comes from string resources, so it follows the device locale.
 */
package app.checkout.ordersummary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.valvirex.mobile.gap.R
import config.Colors
import app.config.getDp8
import app.config.getDp16
import config.localColors
import config.localCornerRadii
import config.localFontWeights
import config.localLetterSpacings
import config.localLineHeights
import config.localTypography

@Composable
fun JoinNowDoneItem() {
    // The background is drawn with the rounded shape and the content is clipped to the same shape.
    // Padding comes last, so it insets the content inside the colored area instead of shrinking
    // the background.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Colors.cardBackground, RoundedCornerShape(localCornerRadii.current.base))
            .clip(RoundedCornerShape(localCornerRadii.current.base))
            .padding(getDp16),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null content description marks the icon as decorative, so accessibility services
            // skip it and rely on the header text.
            Icon(
                painter = painterResource(R.drawable.ic_check),
                contentDescription = null,
            )
            Spacer(Modifier.width(getDp8))
            // The header color is fixed to black, while the description below takes its color from
            // the local body text color.
            Text(
                text = stringResource(R.string.text_order_confirmation_join_now_done_header),
                style = localTypography.current.base,
                fontWeight = localFontWeights.current.header,
                lineHeight = localLineHeights.current.header,
                letterSpacing = localLetterSpacings.current.base,
                color = Color.Black,
            )
        }
        // This spacer separates the header row from the description.
        Spacer(Modifier.height(getDp8))
        // The description fills the width, so its text wraps and aligns across the whole card
        // rather than being centered by the column.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.text_order_confirmation_join_now_done_description),
            style = localTypography.current.base,
            lineHeight = localLineHeights.current.body,
            fontWeight = localFontWeights.current.body,
            color = localColors.current.bodyText,
            letterSpacing = localLetterSpacings.current.base,
        )
    }
}
