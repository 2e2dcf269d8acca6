/*
 * A store business phone split into area code and number, both nullable.
 */
package com.valvirex.velmedex.domain.home.profile.account.store.model

data class PhonesDTO(
    val areaCode: String?,
    val number: String?
)
