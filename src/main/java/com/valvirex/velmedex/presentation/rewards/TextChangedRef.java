package com.valvirex.velmedex.presentation.rewards;

import d00.q_2;

import e00.p_2;
import e00.s_2;

import form.FormInputHandler;

import tz.g0_2;

import validations.FieldType;

final class TextChangedRef extends p_2 implements q_2 {
    TextChangedRef(Object obj) {
        super(3, obj, FormInputHandler.class, "onTextChanged", "onTextChanged(ILcom/valvirex/velmedex/common/forms/validations/FieldType;Ljava/lang/CharSequence;)V", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The first argument must be a Number; intValue() truncates wider values, so a Long
        // 4294967297 becomes 1.
        handleTextChanged(((Number) obj).intValue(), (FieldType) obj2, (CharSequence) obj3);
        return g0_2.a;
    }

    public final void handleTextChanged(int i, FieldType fieldType, CharSequence charSequence) {
        // Only fieldType goes through s_2.g; charSequence is handed on as given and may be null.
        s_2.g(fieldType, "p1");
        ((FormInputHandler) this.b).onTextChanged(i, fieldType, charSequence);
    }
}
