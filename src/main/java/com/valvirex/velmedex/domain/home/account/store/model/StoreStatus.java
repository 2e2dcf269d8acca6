/*
 * Enumerates five store status constants; each stores a value string identical to its own constant
 * name, which getValue returns.
 */
package com.valvirex.velmedex.domain.home.account.store.model;

public enum StoreStatus {
    CON("CON"),
    OPE("OPE"),
    CLT("CLT"),
    CLP("CLP"),
    DEA("DEA");
    
    private final String value;

    private StoreStatus(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
