/*
 * Bound three-argument reference to PhoneNumberFormDelegate.onTextChanged: invoke unpacks an
 * integer, a FieldType and the text and calls the delegate directly, with no fragment in between,
 * returning Unit.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.phone;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import phonenumber.PhoneNumberFormDelegate;

import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType;

final class PhoneTextChangedHandler extends FunctionReferenceImpl implements Function3 {
    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // A Number that is not an Integer is narrowed with intValue, so values outside int range
        // wrap.
        handleTextChanged(((Number) obj).intValue(), (FieldType) obj2, (CharSequence) obj3);
        return Unit.INSTANCE;
    }

    public final void handleTextChanged(int i, FieldType fieldType, CharSequence charSequence) {
        // FieldType must be non-null or checkNotNullParameter throws; the text may be null and
        // reaches the delegate as is.
        Intrinsics.checkNotNullParameter(fieldType, "p1");
        ((PhoneNumberFormDelegate) this.receiver).onTextChanged(i, fieldType, charSequence);
    }

    PhoneTextChangedHandler(Object obj) {
        super(3, obj, PhoneNumberFormDelegate.class, "onTextChanged", "onTextChanged(ILcom/valvirex/velmedex/common/forms/validations/FieldType;Ljava/lang/CharSequence;)V", 0);
    }
}
