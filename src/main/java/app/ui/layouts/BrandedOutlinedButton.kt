/*
 * Draws a text button with a transparent fill and an accent-coloured outline. Its corner radius
 * and colour come from composition locals, so it follows the current theme. The caller's modifier
 * comes first in the chain, and the border and a fixed height are added after it. Taps go straight
 * to onClick.
 */
package app.ui.layouts

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.config.ColorsLocal
import app.config.CustomTextStyles
import app.config.Dimens
import app.config.ShapesLocal

@Composable
fun BrandedOutlinedButton(
    modifier: Modifier = Modifier,
    buttonText: String,
    onClick: () -> Unit
) {
    Button(
        shape = RoundedCornerShape(ShapesLocal.current.cornerRadius),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = Dimens.buttonInset
        ),
        contentPadding = PaddingValues(Dimens.buttonInset),
        modifier = modifier
            .border(
                width = Dimens.thinSpacing,
                color = ColorsLocal.current.accent,
                shape = RoundedCornerShape(ShapesLocal.current.cornerRadius)
            )
            .height(Dimens.buttonHeight),
        onClick = onClick
    ) {
        // This horizontal padding is added on top of the button's content padding, so the label
        // sits further in from the outline.
        Text(
            modifier = Modifier.padding(
                horizontal = Dimens.buttonTextPadding
            ),
            text = buttonText,
            style = CustomTextStyles.brandedOutlineButtonTextStyle()
        )
    }
}
