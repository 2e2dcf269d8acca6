/*
 * Gives Gson a reusable runtime type for a list of AddressResponse values.
 */
package com.valvirex.velmedex.framework.account.address

import com.valvirex.velmedex.domain.home.account.address.model.AddressResponse
import com.google.gson.reflect.TypeToken

class UpdateAddressResponseType : TypeToken<List<AddressResponse>>()
