/*
 * Process-wide holder for one nullable name, null until assigned.
 */
package com.valvirex.velmedex.config

object NameStore {

    var storedName: String? = null

}
