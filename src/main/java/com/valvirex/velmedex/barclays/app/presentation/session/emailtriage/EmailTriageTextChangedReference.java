/*
 * Adapts the view model's three-argument onFieldChanged to Kotlin's untyped Function3, so it can
 * be passed wherever a callback taking an index, a field type and text is expected.
 */
package com.valvirex.velmedex.barclays.app.presentation.session.emailtriage;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType;

/**
 * Function reference that forwards three untyped arguments to the view model's onFieldChanged,
 * unboxing the index and casting the field type and text.
 */
final class EmailTriageTextChangedReference extends FunctionReferenceImpl implements Function3 {
    EmailTriageTextChangedReference(Object receiver) {
        // Arity 3, the method name and the JVM signature (int, FieldType, CharSequence, returning
        // void) identify the target method on the receiver; the trailing 0 is passed as the flags
        // value.
        super(3, receiver, EmailTriageViewModel.class, "onFieldChanged", "onFieldChanged(ILcom/valvirex/wallet/barclays/app/presentation/common/forms/validations/FieldType;Ljava/lang/CharSequence;)V", 0);
    }

    @Override
    public Object invoke(Object index, Object fieldType, Object text) {
        // An index that is not a Number, or a field type of the wrong class, raises
        // ClassCastException here; a null index raises NullPointerException when it is unboxed.
        onTextChanged(((Number) index).intValue(), (FieldType) fieldType, (CharSequence) text);
        return Unit.INSTANCE;
    }

    public final void onTextChanged(int index, FieldType fieldType, CharSequence charSequence) {
        // fieldType must not be null, but the text may be, since only the field type is checked.
        Intrinsics.checkNotNullParameter(fieldType, "p1");
        ((EmailTriageViewModel) this.receiver).onFieldChanged(index, fieldType, charSequence);
    }
}
