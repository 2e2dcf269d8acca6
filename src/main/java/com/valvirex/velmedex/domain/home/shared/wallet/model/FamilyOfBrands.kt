/*
 * Lists four brand constants, each a bare enum value without properties.
 */
package com.valvirex.velmedex.domain.home.shared.wallet.model

enum class FamilyOfBrands{
    ON,
    AT,
    BR,
    GAP
}
