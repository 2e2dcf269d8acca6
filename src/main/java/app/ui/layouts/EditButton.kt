/*
 * Draws a text button with a transparent fill and no outline. Its label takes the theme's accent
 * colour, button typography and button weight from composition locals. It shares its shape,
 * elevation and content padding with the outlined button, has no fixed height, and taps go to
 * onEditClick.
 */
package app.ui.layouts

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.config.ColorsLocal
import app.config.Dimens
import app.config.FontWeightsLocal
import app.config.ShapesLocal
import app.config.TypographyLocal

@Composable
fun EditButton(
    modifier: Modifier = Modifier,
    buttonText: String,
    onEditClick: () -> Unit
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
        modifier = modifier,
        onClick = onEditClick
    ) {
        // The colour and weight passed here override those in the button text style.
        Text(
            text = buttonText,
            style = TypographyLocal.current.button,
            color = ColorsLocal.current.accent,
            fontWeight = FontWeightsLocal.current.button
        )
    }
}
