package extensions

import android.content.res.ColorStateList
import android.view.ViewParent
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.valvirex.mobile.gap.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import option.Option

/**
 * Styles the hint of this field: [Option.Primary] with the styled hint colour, [Option.Secondary]
 * with the plain one. The floating hint of an enclosing TextInputLayout gets the same colour.
 */
fun TextView.applyTextCase(option: Option) {
  val color = context.getColor(
    when (option) {
      Option.Primary -> R.color.hintTextStyled
      Option.Secondary -> R.color.hintText
    }
  )
  setHintTextColor(color)
  findTextInputLayout()?.let {
    it.defaultHintTextColor = ColorStateList.valueOf(color)
    it.hintTextColor = ColorStateList.valueOf(color)
  }
}

/**
 * A focused or filled field shows its hint in [hintCase]; an empty field without focus shows it
 * plain.
 */
fun TextView.applyHint(hintCase: Option = Option.Primary) {
  applyTextCase(if (hasFocus() || !text.isNullOrEmpty()) hintCase else Option.Secondary)
}

/**
 * Restyles the hint once the focus change has settled, in [scope], so cancelling the scope stops it.
 */
fun TextView.handleFocusChange(scope: CoroutineScope, hintCase: Option = Option.Primary) {
  scope.launch { applyHint(hintCase) }
}

private fun TextView.findTextInputLayout(): TextInputLayout? {
  var p: ViewParent? = parent
  while (p != null) {
    if (p is TextInputLayout) return p
    p = p.parent
  }
  return null
}
