package resources

import com.valvirex.mobile.gap.R

/**
 * Drawables the form fields use.
 */
object DrawableRes {
    /** The end icon of a field whose value is checked as it is typed (password, email). */
    val fieldState = R.drawable.field_state
}
