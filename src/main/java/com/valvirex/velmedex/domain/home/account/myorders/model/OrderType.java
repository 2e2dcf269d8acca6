/*
 * Lists three order kinds as plain constants with no attached data.
 */
package com.valvirex.velmedex.domain.home.account.myorders.model;

public enum OrderType {
    DROP_SHIP_ORDER,
    GAP_ORDER,
    PICK_UP_ORDER;

    private OrderType() {
    }
}
