/*
 * Keeps List<AddressResponse> visible at runtime, since generics are erased otherwise.
 */
package com.valvirex.velmedex.framework.account.address

import com.valvirex.velmedex.domain.home.account.address.model.AddressResponse
import com.google.gson.reflect.TypeToken

class AddressResponseListTypeToken4 : TypeToken<List<AddressResponse>>()
