package com.valvirex.velmedex.presentation.home.profile.account.address.form.model

import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType

/** One form field to validate: its view id, its kind and the text in it. */
data class FieldValue(val viewId: Int, val fieldType: FieldType, val value: CharSequence?)
