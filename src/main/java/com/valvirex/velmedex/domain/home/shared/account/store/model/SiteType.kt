/*
 * The only site type named; its value equals its name.
 */
package com.valvirex.velmedex.domain.home.shared.account.store.model

enum class SiteType(val value: String) {
    PHYSICAL("PHYSICAL")
}
