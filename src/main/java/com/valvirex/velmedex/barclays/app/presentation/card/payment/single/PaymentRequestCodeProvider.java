/*
 * A stateless Function0 that supplies the make-payment request code from the shared request code
 * holder.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.payment.single;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import requestcodes.PaymentRequestCodes;

final class PaymentRequestCodeProvider extends Lambda implements Function0<Integer> {
    public static final PaymentRequestCodeProvider INSTANCE = new PaymentRequestCodeProvider();

    PaymentRequestCodeProvider() {
        super(0);
    }

    @Override
    public final Integer invoke() {
        // Integer.valueOf boxes the int because Function0 returns an object, not a primitive.
        return Integer.valueOf(PaymentRequestCodes.makePaymentRequestCode);
    }
}
