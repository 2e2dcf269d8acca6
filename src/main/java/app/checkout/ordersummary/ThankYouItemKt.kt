/*
 * Renders the thank-you block of the order confirmation as a column. The column holds a box with
 * an optional icon and a close button, then the order ID, the message, an email label and the
 * email address, with Dimens-sized gaps between them. The changed mask is extended for three
 * parameters, and the resulting changed2 decides whether the body is skipped and whether the close
 * and order-ID lambdas are rebuilt. Text styling is read from the TypographyLocal,
 * FontWeightLocal, LetterSpacingLocal, LineHeightLocal and TextColorLocal composition locals. The
 * box must be closed with u() before the texts are emitted so that they sit in the column rather
 * than the box.
 */
package app.checkout.ordersummary

import androidx.compose.ui.c_2
import app.config.Dimens
import app.config.FontWeightLocal
import app.config.LetterSpacingLocal
import app.config.LineHeightLocal
import app.config.TextColorLocal
import app.config.TypographyLocal
import app.ui.layouts.CloseButton
import com.valvirex.mobile.gap.R
import focus.e0_2
import androidx.compose.ui.Alignment
import n2.v_2
import n2.y_2
import orderconfirmation.OrderConfirmationItem
import r1.u1_2

fun ThankYouItemComposable(
    model: OrderConfirmationItem.ThankYouItem,
    onCloseButtonClick: () -> Unit,
    onOrderIdClick: () -> Unit,
    composer: x0.m_2,
    changed: Int
) {
    var changed2 = changed
    val startedComposer = composer.i(69453724)
    // Track which parameters changed since the last composition
    if ((changed and 6) == 0) {
        // Slot mask 6 belongs to model: V(model) gives 4 when true and 2 otherwise, applied only
        // when the caller left the slot at 0.
        changed2 = (if (startedComposer.V(model)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        // Slot 0x30 belongs to onCloseButtonClick, with 32 or 16 from D().
        changed2 = changed2 or (if (startedComposer.D(onCloseButtonClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        // Slot 0x180 belongs to onOrderIdClick, with 256 or 128.
        changed2 = changed2 or (if (startedComposer.D(onOrderIdClick)) 256 else 128)
    }
    // 0x93 is 1 + 2 + 16 + 128, so 146 requires that all three parameters gave their lower value
    // and bit 1 is clear before K() may skip the body.
    if ((changed2 and 0x93) == 146 && startedComposer.j()) {
        startedComposer.K()
    } else {
        if (x0.p_2.J()) {
            x0.p_2.S(69453724, changed2, -1, "com.example.shop.presentation.home.buy.checkout.neworder.compose.sections.ThankYouItemComposable (ThankYouItemComposable.kt:48)")
        }
        // Both descriptions are resolved up front: orderIdDescription feeds the order-ID semantics
        // lambda and iconDescription goes to the icon.
        val orderIdDescription = l2.j_2.a(R.string.text_order_confirmation_thank_you_order_id, startedComposer, 6)
        val iconDescription = l2.j_2.a(R.string.text_order_confirmation_thank_you_icon, startedComposer, 6)
        val modifierCompanion = androidx.compose.ui.e_2.a_6
        val columnModifier = androidx.compose.foundation.layout.q_2.h(modifierCompanion, 0.0f, 1, null)
        val alignment = Alignment.a
        val horizontalAlignment = alignment.g()
        // The outer column aligns its children horizontally with alignment.g().
        val colRowMeasurePolicy = i0.f_2.a(i0.a_2.a.f(), horizontalAlignment, startedComposer, 48)
        val currentCompositeKeyHash = x0.j_2.a(startedComposer, 0)
        val off = startedComposer.q()
        val dVar = c_2.f(startedComposer, columnModifier)
        val nodeCompanion = i2.g_2.b3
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
        val obj17 = x0.v3_2.a(startedComposer)
        x0.v3_2.b(obj17, colRowMeasurePolicy, nodeCompanion.e())
        x0.v3_2.b(obj17, off, nodeCompanion.g())
        val setColumnKeyHash = nodeCompanion.b()
        if (obj17.g() || obj17.B() != currentCompositeKeyHash) {
            obj17.s(currentCompositeKeyHash)
            obj17.n(currentCompositeKeyHash, setColumnKeyHash)
        }
        x0.v3_2.b(obj17, dVar, nodeCompanion.f())
        val columnScope = i0.i_2.a
        val boxModifier = androidx.compose.foundation.layout.q_2.h(modifierCompanion, 0.0f, 1, null)
        // The inner box positions its content with alignment.o().
        val colColMeasurePolicy = androidx.compose.foundation.layout.d_2.h(alignment.o(), false)
        val currentCompositeKeyHash2 = x0.j_2.a(startedComposer, 0)
        val off2 = startedComposer.q()
        val dVar2 = c_2.f(startedComposer, boxModifier)
        val boxFactory = nodeCompanion.a()
        if (startedComposer.k() !is x0.f_2<*>) {
            x0.j_2.b()
        }
        startedComposer.G()
        if (startedComposer.g()) {
            startedComposer.J(boxFactory)
        } else {
            startedComposer.r()
        }
        val obj22 = x0.v3_2.a(startedComposer)
        x0.v3_2.b(obj22, colColMeasurePolicy, nodeCompanion.e())
        x0.v3_2.b(obj22, off2, nodeCompanion.g())
        val setBoxKeyHash = nodeCompanion.b()
        if (obj22.g() || obj22.B() != currentCompositeKeyHash2) {
            obj22.s(currentCompositeKeyHash2)
            obj22.n(currentCompositeKeyHash2, setBoxKeyHash)
        }
        x0.v3_2.b(obj22, dVar2, nodeCompanion.f())
        // Icon and close button are placed inside the box by boxScope.b with separate alignments,
        // so they can overlap.
        val boxScope = androidx.compose.foundation.layout.f_2.a
        startedComposer.W(-1036182782)
        // The icon is drawn only when model.iconRes is non-null, sized by Dimens.iconSize and
        // placed with alignment.m(); the !! relies on this check of the same property.
        if (model.iconRes != null) {
            e0_2.a(l2.e_2.c(model.iconRes!!, startedComposer, 0), iconDescription, boxScope.b(androidx.compose.foundation.layout.q_2.l(modifierCompanion, Dimens.iconSize), alignment.m()), null, null, 0.0f, null, startedComposer, 0, 120)
        }
        startedComposer.P()
        // The close button is sized by Dimens.closeButtonSize and placed with alignment.n().
        val closeButtonModifier = boxScope.b(androidx.compose.foundation.layout.q_2.l(modifierCompanion, Dimens.closeButtonSize), alignment.n())
        startedComposer.W(-1036166220)
        var rRememberedValue = startedComposer.B()
        // The lambda is rebuilt when the close slot holds 32 or B() returns the m_2.a.a() value;
        // otherwise the stored instance is reused.
        if ((changed2 and 0x70) == 32 || rRememberedValue == x0.m_2.a.a()) {
            rRememberedValue = { onCloseButtonClick() }
            startedComposer.s(rRememberedValue)
        }
        @Suppress("UNCHECKED_CAST")
        val onCloseClick = rRememberedValue as () -> Unit
        startedComposer.P()
        // Mask 7 defaults the first three arguments, so the false passed here is not used
        // explicitly and only onCloseClick is supplied, unlike the row in
        // NotificationMessageComposable.
        CloseButton.render(androidx.compose.foundation.d_2.d(closeButtonModifier, false, null, null, onCloseClick, 7, null), startedComposer, 0, 0)
        // Closes the box; everything after it goes into the outer column.
        startedComposer.u()
        // A Dimens.sectionSpacing element separates the box from the order ID.
        i0.n0_2.a(androidx.compose.foundation.layout.q_2.i(modifierCompanion, Dimens.sectionSpacing), startedComposer, 6)
        startedComposer.W(1302176625)
        var rRememberedValue_ = startedComposer.B()
        // 0x380 covers the whole third slot, so only a 256 from D(onOrderIdClick) or an empty
        // m_2.a.a() result forces a new lambda.
        if ((changed2 and 0x380) == 256 || rRememberedValue_ == x0.m_2.a.a()) {
            rRememberedValue_ = { onOrderIdClick() }
            startedComposer.s(rRememberedValue_)
        }
        @Suppress("UNCHECKED_CAST")
        val onOrderIdTextClick = rRememberedValue_ as () -> Unit
        startedComposer.P()
        // Same mask 7 as the close button: only the click callback is explicit.
        val dVar3 = androidx.compose.foundation.d_2.d(modifierCompanion, false, null, null, onOrderIdTextClick, 7, null)
        startedComposer.W(1302178193)
        // This lambda captures orderIdDescription rather than a callback, so V(orderIdDescription)
        // decides whether it is rebuilt.
        val descriptionChanged = startedComposer.V(orderIdDescription)
        var orderIdSemanticsValue = startedComposer.B()
        if (descriptionChanged || orderIdSemanticsValue == x0.m_2.a.a()) {
            val setOrderIdDescription: (y_2) -> Unit = { semantics -> v_2.O(semantics, orderIdDescription) }
            orderIdSemanticsValue = setOrderIdDescription
            startedComposer.s(orderIdSemanticsValue)
        }
        @Suppress("UNCHECKED_CAST")
        val orderIdSemantics = orderIdSemanticsValue as (y_2) -> Unit
        startedComposer.P()
        // The order ID text carries both the click modifier and the semantics lambda that receives
        // orderIdDescription.
        val orderIdModifier = n2.o_2.d(dVar3, false, orderIdSemantics, 1, null)
        val orderId = model.orderId
        val headlineStyle = startedComposer.L(TypographyLocal.localTypography).headlineStyle
        val emphasisWeight = startedComposer.L(FontWeightLocal.localFontWeights).emphasisWeight
        val orderIdColor = u0.q_2.a.a(startedComposer, u0.q_2.b).v()
        val textAlignCompanion = z2.i_2.b
        val orderIdAlign = textAlignCompanion.a()
        // The order ID uses headlineStyle, the emphasisWeight from FontWeightLocal and the default
        // letter spacing; all four texts take their alignment from textAlignCompanion.a().
        u0.b0_2.b(orderId, orderIdModifier, orderIdColor, 0L, null, emphasisWeight, null, startedComposer.L(LetterSpacingLocal.localLetterSpacing).defaultLetterSpacing, null, z2.i_2.h(orderIdAlign), 0L, 0, false, 0, 0, null, headlineStyle, startedComposer, 0, 0, 64856)
        i0.n0_2.a(androidx.compose.foundation.layout.q_2.i(modifierCompanion, Dimens.textBlockSpacing), startedComposer, 6)
        val message = model.message
        val titleStyle = startedComposer.L(TypographyLocal.localTypography).titleStyle
        val fontWeightCompanion = t2.g0_2.b
        val messageWeight = fontWeightCompanion.b()
        val messageColor = u1_2.b.a()
        val messageAlign = textAlignCompanion.a()
        startedComposer.W(1302204586)
        var hiddenSemanticsValue = startedComposer.B()
        // This lambda captures nothing, so it is stored only when the slot returns m_2.a.a() and
        // is reused on later passes.
        if (hiddenSemanticsValue == x0.m_2.a.a()) {
            val hideFromSemantics: (y_2) -> Unit = { semantics -> v_2.q(semantics) }
            hiddenSemanticsValue = hideFromSemantics
            startedComposer.s(hiddenSemanticsValue)
        }
        @Suppress("UNCHECKED_CAST")
        val hiddenSemantics = hiddenSemanticsValue as (y_2) -> Unit
        startedComposer.P()
        // The message uses titleStyle, weight b(), color u1_2.b.a() and the hiddenSemantics lambda
        // in place of a description.
        u0.b0_2.b(message, n2.o_2.d(modifierCompanion, false, hiddenSemantics, 1, null), messageColor, 0L, null, messageWeight, null, startedComposer.L(LetterSpacingLocal.localLetterSpacing).defaultLetterSpacing, null, z2.i_2.h(messageAlign), 0L, 0, false, 0, 0, null, titleStyle, startedComposer, 196992, 0, 64856)
        i0.n0_2.a(androidx.compose.foundation.layout.q_2.i(modifierCompanion, Dimens.textBlockSpacing), startedComposer, 6)
        val emailLabel = l2.j_2.a(R.string.text_order_confirmation_thank_you_email_to, startedComposer, 6)
        val labelStyle = startedComposer.L(TypographyLocal.localTypography).bodyStyle
        val labelWeight = fontWeightCompanion.c()
        val labelColor = startedComposer.L(TextColorLocal.localTextColors).secondaryColor
        val labelAlign = textAlignCompanion.a()
        val labelLetterSpacing = startedComposer.L(LetterSpacingLocal.localLetterSpacing).defaultLetterSpacing
        val labelLineHeight = startedComposer.L(LineHeightLocal.localLineHeights).bodyLineHeight
        // The email label is drawn with bodyStyle, weight c(), the secondaryColor and
        // bodyLineHeight.
        u0.b0_2.b(emailLabel, null, labelColor, 0L, null, labelWeight, null, labelLetterSpacing, null, z2.i_2.h(labelAlign), labelLineHeight, 0, false, 0, 0, null, labelStyle, startedComposer, 196608, 0, 63834)
        val email = model.email
        val emailStyle = startedComposer.L(TypographyLocal.localTypography).bodyStyle
        val emailWeight = fontWeightCompanion.b()
        val emailColor = startedComposer.L(TextColorLocal.localTextColors).primaryColor
        val emailAlign = textAlignCompanion.a()
        val emailLetterSpacing = startedComposer.L(LetterSpacingLocal.localLetterSpacing).defaultLetterSpacing
        val emailLineHeight = startedComposer.L(LineHeightLocal.localLineHeights).bodyLineHeight
        // The email address shares the label's style and line height but uses weight b() and the
        // primaryColor.
        u0.b0_2.b(email, null, emailColor, 0L, null, emailWeight, null, emailLetterSpacing, null, z2.i_2.h(emailAlign), emailLineHeight, 0, false, 0, 0, null, emailStyle, startedComposer, 196608, 0, 63834)
        // Closes the outer column.
        startedComposer.u()
        if (x0.p_2.J()) {
            x0.p_2.R()
        }
    }
    // Re-run this composable when its scope is invalidated
    startedComposer.l()?.a { nextComposer: x0.m_2, _: Int ->
        ThankYouItemComposable(model, onCloseButtonClick, onOrderIdClick, nextComposer, x0.h2_2.a(changed or 1))
    }
}
