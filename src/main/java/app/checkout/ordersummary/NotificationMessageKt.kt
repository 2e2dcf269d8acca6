/*
 * Renders a push-notification item on the order-confirmation screen as a horizontal row: a header
 * and a description sit on the left and a custom checkbox on the right. Both the row and the
 * checkbox call the same onPushNotificationsMessageClick callback. Flags from the caller's changed
 * mask are merged with per-parameter checks into changed2. That value decides whether the body is
 * skipped and whether the remembered click lambdas are rebuilt. The row and the inner column are
 * each emitted by one sequence: G(), then J or r, then the property writes, closed by a later u()
 * after their children.
 */
package app.checkout.ordersummary

import androidx.compose.foundation.layout.n_2
import androidx.compose.ui.c_2
import app.config.CustomTextStyles
import app.config.Dimens
import app.config.ExtrasLocal
import app.config.ThemeColors
import i0.l0_2
import androidx.compose.ui.Alignment
import orderconfirmation.OrderConfirmationItem
import ui.checkbox.CustomCheckbox

fun NotificationMessageComposable(
    item: OrderConfirmationItem.PushNotificationMessageItem,
    onPushNotificationsMessageClick: () -> Unit,
    composer: x0.m_2,
    changed: Int
) {
    var changed2 = changed
    val startedComposer = composer.i(1545752039)
    // Track which parameters changed since the last composition
    if ((changed and 6) == 0) {
        // The low slot (mask 6) belongs to item: if the caller left it at 0, V(item) decides,
        // giving 4 when true and 2 otherwise, and or-ing changed back in keeps the caller's other
        // bits.
        changed2 = (if (startedComposer.V(item)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        // Slot 0x30 does the same for the callback with 32 and 16; a 32 here later forces both
        // click lambdas to be rebuilt.
        changed2 = changed2 or (if (startedComposer.D(onPushNotificationsMessageClick)) 32 else 16)
    }
    // 0x13 is bit 1 plus the low bit of each slot, so 18 (2 + 16) means item gave 2, the callback
    // gave 16 and bit 1 is clear; only then, and with j() true, is the body skipped through K().
    if ((changed2 and 0x13) == 18 && startedComposer.j()) {
        startedComposer.K()
    } else {
        if (x0.p_2.J()) {
            x0.p_2.S(1545752039, changed2, -1, "com.example.shop.presentation.home.buy.checkout.neworder.compose.sections.NotificationMessageComposable (NotificationMessageComposable.kt:35)")
        }
        val modifierCompanion = androidx.compose.ui.e_2.a_6
        // The row's base modifier combines the cornerRadius read from ExtrasLocal.extrasLocal with
        // ThemeColors.colorMist.
        val background = androidx.compose.foundation.b_2.b(
            o1.g_2.a(modifierCompanion, m0.g_2.c(startedComposer.L(ExtrasLocal.extrasLocal).cornerRadius)),
            ThemeColors.colorMist, null, 2, null
        )
        val isViewClickable = item.isViewClickable
        startedComposer.W(-368314267)
        // callbackFlags keeps only the callback's slot; both remembered lambdas below test it for
        // 32.
        val callbackFlags = changed2 and 0x70
        var rRememberedValue = startedComposer.B()
        // The lambda is rebuilt when callbackFlags is 32 or B() returns the m_2.a.a() value;
        // otherwise the instance stored by s() on an earlier pass is reused.
        if (callbackFlags == 32 || rRememberedValue == x0.m_2.a.a()) {
            rRememberedValue = { onPushNotificationsMessageClick() }
            startedComposer.s(rRememberedValue)
        }
        @Suppress("UNCHECKED_CAST")
        val onRowClick = rRememberedValue as () -> Unit
        startedComposer.P()
        // Mask 6 defaults only the second and third arguments, so the row modifier receives
        // item.isViewClickable together with onRowClick.
        val clickableRow = androidx.compose.foundation.d_2.d(background, isViewClickable, null, null, onRowClick, 6, null)
        val arrangement = i0.a_2.a
        val rowArrangement = arrangement.m(Dimens.rowSpacing)
        val alignment = Alignment.a
        val rowMeasurePolicy = i0.j0_2.b(rowArrangement, alignment.i(), startedComposer, 54)
        val currentCompositeKeyHash = x0.j_2.a(startedComposer, 0)
        val off = startedComposer.q()
        val dVar = c_2.f(startedComposer, clickableRow)
        val nodeCompanion = i2.g_2.b3
        val rowFactory = nodeCompanion.a()
        if (startedComposer.k() !is x0.f_2<*>) {
            x0.j_2.b()
        }
        // Starts the row node; g() chooses J(rowFactory) over r(), and this G() is matched by the
        // u() after the checkbox.
        startedComposer.G()
        if (startedComposer.g()) {
            startedComposer.J(rowFactory)
        } else {
            startedComposer.r()
        }
        val obj19 = x0.v3_2.a(startedComposer)
        x0.v3_2.b(obj19, rowMeasurePolicy, nodeCompanion.e())
        x0.v3_2.b(obj19, off, nodeCompanion.g())
        val setRowKeyHash = nodeCompanion.b()
        // The key hash is written only when g() is true or the stored B() value differs from the
        // current hash.
        if (obj19.g() || obj19.B() != currentCompositeKeyHash) {
            obj19.s(currentCompositeKeyHash)
            obj19.n(currentCompositeKeyHash, setRowKeyHash)
        }
        x0.v3_2.b(obj19, dVar, nodeCompanion.f())
        // Mask 4 defaults only the third padding value, so contentPadding applies in the first,
        // second and fourth positions while the third stays 0.
        val textsModifier = n_2.m(
            l0_2.c(i0.m0_2.a, modifierCompanion, 1.0f, false, 2, null),
            Dimens.contentPadding, Dimens.contentPadding, 0.0f, Dimens.contentPadding, 4, null
        )
        // The text column spaces its children by Dimens.textSpacing.
        val columnMeasurePolicy = i0.f_2.a(arrangement.o(Dimens.textSpacing, alignment.l()), alignment.k(), startedComposer, 54)
        val iCurrentCompositeKeyHash = x0.j_2.a(startedComposer, 0)
        val gOff = startedComposer.q()
        val dVar3 = c_2.f(startedComposer, textsModifier)
        val columnFactory = nodeCompanion.a()
        if (startedComposer.k() !is x0.f_2<*>) {
            x0.j_2.b()
        }
        startedComposer.G()
        if (startedComposer.g()) {
            startedComposer.J(columnFactory)
        } else {
            startedComposer.r()
        }
        val obj22 = x0.v3_2.a(startedComposer)
        x0.v3_2.b(obj22, columnMeasurePolicy, nodeCompanion.e())
        x0.v3_2.b(obj22, gOff, nodeCompanion.g())
        val setColumnKeyHash = nodeCompanion.b()
        if (obj22.g() || obj22.B() != iCurrentCompositeKeyHash) {
            obj22.s(iCurrentCompositeKeyHash)
            obj22.n(iCurrentCompositeKeyHash, setColumnKeyHash)
        }
        x0.v3_2.b(obj22, dVar3, nodeCompanion.f())
        val columnScope = i0.i_2.a
        // Header and description differ only in the item field read and the CustomTextStyles entry
        // used.
        u0.b0_2.b(l2.j_2.a(item.header, startedComposer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, CustomTextStyles.headerTextStyle(startedComposer, 0), startedComposer, 0, 0, 65534)
        u0.b0_2.b(l2.j_2.a(item.description, startedComposer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, CustomTextStyles.descriptionTextStyle(startedComposer, 0), startedComposer, 0, 0, 65534)
        // Closes the text column; the row stays open so the checkbox lands beside it.
        startedComposer.u()
        val isCheckBoxChecked = item.isCheckBoxChecked
        val isViewClickable_ = item.isViewClickable
        // Mask 11 defaults the first, second and fourth values, leaving only the third,
        // Dimens.contentPadding, applied.
        val checkboxModifier = n_2.m(
            androidx.compose.foundation.layout.q_2.t(modifierCompanion, null, false, 3, null),
            0.0f, 0.0f, Dimens.contentPadding, 0.0f, 11, null
        )
        val isViewClickable2 = item.isViewClickable
        startedComposer.W(-1656760700)
        var rRememberedValue_ = startedComposer.B()
        // Same rebuild rule as the row lambda but in its own group, so tapping the checkbox fires
        // onPushNotificationsMessageClick just as tapping the row does.
        if (callbackFlags == 32 || rRememberedValue_ == x0.m_2.a.a()) {
            rRememberedValue_ = { onPushNotificationsMessageClick() }
            startedComposer.s(rRememberedValue_)
        }
        @Suppress("UNCHECKED_CAST")
        val onCheckboxClick = rRememberedValue_ as () -> Unit
        startedComposer.P()
        // The checkbox gets isCheckBoxChecked, plus isViewClickable both directly and inside its
        // own click modifier.
        CustomCheckbox.render(isCheckBoxChecked, isViewClickable_, androidx.compose.foundation.d_2.d(checkboxModifier, isViewClickable2, null, null, onCheckboxClick, 6, null), startedComposer, 0)
        // Closes the row.
        startedComposer.u()
        if (x0.p_2.J()) {
            x0.p_2.R()
        }
    }
    // Re-run this composable when its scope is invalidated
    startedComposer.l()?.a { nextComposer: x0.m_2, _: Int ->
        NotificationMessageComposable(item, onPushNotificationsMessageClick, nextComposer, x0.h2_2.a(changed or 1))
    }
}
