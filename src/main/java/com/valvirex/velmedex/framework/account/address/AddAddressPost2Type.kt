/*
 * Supplies the full generic list type that Gson needs despite erasure.
 */
package com.valvirex.velmedex.framework.account.address

import com.valvirex.velmedex.domain.home.account.address.model.AddressResponse
import com.google.gson.reflect.TypeToken

class AddAddressPost2Type : TypeToken<List<AddressResponse>>()
