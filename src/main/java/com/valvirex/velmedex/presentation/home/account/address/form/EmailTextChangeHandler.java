/*
 * Adapts FormAddressPresenter.onEmailTextChange into a one-argument Kotlin function, so
 * text-change callbacks can forward the CharSequence to the bound presenter.
 */
package com.valvirex.velmedex.presentation.home.account.address.form;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;

import addressform.FormAddressPresenter;

final class EmailTextChangeHandler extends FunctionReference implements Function1 {

    @Override
    public Object invoke(Object charSequence) {
        // Unchecked cast: a non-CharSequence argument throws ClassCastException.
        onEmailTextChanged((CharSequence) charSequence);
        return Unit.INSTANCE;
    }

    public final void onEmailTextChanged(CharSequence charSequence) {
        ((FormAddressPresenter) this.receiver).onEmailTextChange(charSequence);
    }

    EmailTextChangeHandler(Object receiver) {
        // Arity, owner class, name and JVM signature describe the referenced presenter method.
        super(1, receiver, FormAddressPresenter.class, "onEmailTextChange", "onEmailTextChange(Ljava/lang/CharSequence;)V", 0);
    }
}
