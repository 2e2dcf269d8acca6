/*
 * Draws one card from a ColumnUiModel: a bordered box with a centered title, an optional lock or
 * unlock icon before it, then an optional full-width button and an optional tappable apply-card
 * line. Every size, color and visibility choice comes from the model's query methods each time the
 * function composes, and the composable keeps no state of its own. Taps leave through the two
 * callbacks, which default to doing nothing.
 */
package gate

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvirex.mobile.gap.R
import components.StyledText

@Composable
fun GateSection(
    model: ColumnUiModel,
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {}
) {
    // Compact mode sets the outer vertical padding here and the inner vertical padding below to
    // zero, but keeps horizontal padding.
    val verticalPad = if (model.isCompact()) 0.dp else 8.dp
    // When the card is not highlighted, the border is still drawn but in a transparent color, so
    // only its color changes with the flag.
    val borderColor = if (model.isHighlighted()) Color.Black else Color.Transparent

    Box(
        modifier = Modifier
            .padding(horizontal = 6.dp, vertical = verticalPad)
            .border(1.dp, borderColor, RoundedCornerShape(model.cornerRadius().dp))
    ) {
        Column(
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = if (model.isCompact()) 0.dp else 16.dp
            )
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This inner row fits its content, so the outer full-width row centers the icon
                // and the title as one group.
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (model.showLock()) {
                        // Aligning to Top pins the 16dp icon to the first line of a two-line title
                        // instead of centering it between both lines.
                        Box(
                            modifier = Modifier.size(16.dp).align(Alignment.Top),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                painterResource(
                                    if (model.isUnlocked()) R.drawable.ic_unlock
                                    else R.drawable.ic_lock
                                ),
                                contentDescription = "Lock"
                            )
                        }
                        Spacer(Modifier.width(2.dp))
                    }
                    // A longer title is cut to two lines and ends in an ellipsis.
                    StyledText(
                        text = model.title(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 17.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }

            // The spacer lives inside this check, so no gap is left when the button is hidden.
            if (model.showButton()) {
                Spacer(Modifier.height(16.dp))
                Button(
                    onClick = {
                        if (model.isSelected()) onPrimaryClick() else onSecondaryClick()
                    },
                    modifier = Modifier.fillMaxWidth().height(40.dp),
                    shape = RoundedCornerShape(model.cornerRadius().dp),
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
                ) {
                    Text(
                        text = model.buttonLabel(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }

            // This text spans the full width and always calls onSecondaryClick, whatever
            // isSelected returns.
            if (model.showApplyCard()) {
                Spacer(Modifier.height(12.dp))
                Text(
                    text = stringResource(R.string.gated_apply_card),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth().clickable { onSecondaryClick() }
                )
            }
        }
    }
}
