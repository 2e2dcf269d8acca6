/*
 * Holds the write-review destination's arguments and converts them to and from a Bundle. Each key
 * equals the property's name, and toBundle and fromBundle must stay in step with each other.
 */
package navargs

import android.graphics.Color
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

/**
 * The write-review sheet's arguments (write_review_dest): the reviewed product and the look of the
 * steps' submit button.
 */
data class WriteReviewArgs(
    val productId: String,
    val styleColorCode: String = "",
    val productTitle: String = "",
    val submitButton: String = "Submit",
    val submitButtonEnableColor: Int = Color.BLACK,
    val submitButtonDisableColor: Int = Color.LTGRAY,
    val textColor: Int = Color.WHITE,
) : NavArgs {

    fun toBundle(): Bundle = bundleOf(
        "productId" to productId,
        "styleColorCode" to styleColorCode,
        "productTitle" to productTitle,
        "submitButton" to submitButton,
        "submitButtonEnableColor" to submitButtonEnableColor,
        "submitButtonDisableColor" to submitButtonDisableColor,
        "textColor" to textColor,
    )

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WriteReviewArgs {
            // This default instance supplies the fallback for every missing key, keeping
            // fromBundle aligned with the constructor defaults. productId has no default, so a
            // missing id becomes an empty string.
            val defaults = WriteReviewArgs(productId = "")
            // Colors are read with getInt and a default, so a bundle without textColor gives
            // Color.WHITE.
            return WriteReviewArgs(
                productId = bundle.getString("productId").orEmpty(),
                styleColorCode = bundle.getString("styleColorCode") ?: defaults.styleColorCode,
                productTitle = bundle.getString("productTitle") ?: defaults.productTitle,
                submitButton = bundle.getString("submitButton") ?: defaults.submitButton,
                submitButtonEnableColor = bundle.getInt("submitButtonEnableColor", defaults.submitButtonEnableColor),
                submitButtonDisableColor = bundle.getInt("submitButtonDisableColor", defaults.submitButtonDisableColor),
                textColor = bundle.getInt("textColor", defaults.textColor),
            )
        }
    }
}
