package com.valvirex.velmedex.presentation.session.profile.signin.password.otp

import android.widget.ImageView
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PasswordRuleImageUpdater
    constructor(obj: Any?) : (ImageView, Boolean) -> Unit,
    FunctionReferenceImpl(2, obj, OtpResetNewPasswordFragment::class.java, "updatePasswordRuleImage", "updatePasswordRuleImage(Landroid/widget/ImageView;Z)V", 0) {
    // The receiver must be an OtpResetNewPasswordFragment; any other object makes this cast throw
    // ClassCastException.
    public override fun invoke(p0: ImageView, z: Boolean) {
        (this.receiver as OtpResetNewPasswordFragment).updatePasswordRuleImage(p0, z)
    }
}
