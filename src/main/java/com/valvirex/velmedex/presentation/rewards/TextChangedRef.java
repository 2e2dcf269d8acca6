/*
 * Adapts FormInputHandler.onTextChanged into a three-argument Kotlin function. An int, a FieldType
 * and the new text are passed on to the handler given at construction.
 */
package com.valvirex.velmedex.presentation.rewards;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import form.FormInputHandler;

import kotlin.Unit;

import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType;

final class TextChangedRef extends FunctionReferenceImpl implements Function3 {
    TextChangedRef(Object obj) {
        // Arity 3 and the JVM signature string identify onTextChanged to Kotlin reflection.
        super(3, obj, FormInputHandler.class, "onTextChanged", "onTextChanged(ILcom/valvirex/velmedex/common/forms/validations/FieldType;Ljava/lang/CharSequence;)V", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        handleTextChanged(((Number) obj).intValue(), (FieldType) obj2, (CharSequence) obj3);
        return Unit.INSTANCE;
    }

    public final void handleTextChanged(int i, FieldType fieldType, CharSequence charSequence) {
        // Only fieldType goes through Intrinsics.g; charSequence is handed on as given and may be null.
        Intrinsics.checkNotNullParameter(fieldType, "p1");
        ((FormInputHandler) this.b).onTextChanged(i, fieldType, charSequence);
    }
}
