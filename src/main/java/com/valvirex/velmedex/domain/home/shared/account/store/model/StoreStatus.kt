/*
 * The only store status named; its value equals its name.
 */
package com.valvirex.velmedex.domain.home.shared.account.store.model

enum class StoreStatus(val value: String) {
    OPE("OPE")
}
