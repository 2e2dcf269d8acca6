/*
 * Renders a rounded grey card that invites the user to join: a bold header with a button beside
 * it, then a secondary description underneath. The composable keeps no state of its own, and a tap
 * on the button only invokes the caller's callback.
 */
package app.checkout.ordersummary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.valvirex.mobile.gap.R

import designsystem.GapTheme
import designsystem.backgroundGreyNew
import designsystem.dimenButtonHeight
import designsystem.dimenPaddingSmall
import designsystem.dimenSpaceSmall
import designsystem.radiusDropdown

/**
 * The caller decides what joining does through onJoinNow, which is passed straight to the button's
 * onClick.
 */
@Composable
fun JoinNowItemComposable(onJoinNow: () -> Unit) {

    // Background is drawn before padding, so the grey rounded fill also covers the padded inset.
    // The clip uses the same radius, so the corners of the content match the corners of the fill.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = backgroundGreyNew, shape = RoundedCornerShape(radiusDropdown))
            .clip(RoundedCornerShape(radiusDropdown))
            .padding(dimenSpaceSmall),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Lays out the header and the button side by side, vertically centred against each other.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Weight 1f gives the header all the width the button does not use, so a long header
            // wraps instead of pushing the button out of the row.
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.text_order_confirmation_join_now_header),
                color = Color.Black,
                fontWeight = GapTheme.fontWeights.bold,
                letterSpacing = GapTheme.letterSpacings.regular,
                lineHeight = GapTheme.lineHeights.large,
                style = GapTheme.typography.body,
            )

            // The start padding is applied outside the button's filled shape, which leaves a gap
            // between the header and the button.
            Button(
                onClick = onJoinNow,
                colors = ButtonDefaults.buttonColors(
                    containerColor = GapTheme.colors.textPrimary
                ),
                shape = RoundedCornerShape(radiusDropdown),
                modifier = Modifier
                    .height(dimenButtonHeight)
                    .padding(start = dimenSpaceSmall),
                contentPadding = PaddingValues(horizontal = dimenSpaceSmall)
            ) {
                Text(
                    text = stringResource(R.string.text_order_confirmation_join_now_cta)
                )
            }
        }

        // Separates the header row from the description below it.
        Spacer(modifier = Modifier.height(dimenPaddingSmall))

        // Fills the card's width and uses the secondary text colour, so it reads as supporting
        // text under the header.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.text_order_confirmation_join_now_description),
            color = GapTheme.colors.textSecondary,
            fontWeight = GapTheme.fontWeights.medium,
            letterSpacing = GapTheme.letterSpacings.regular,
            lineHeight = GapTheme.lineHeights.small,
            style = GapTheme.typography.body,
        )
    }

}
