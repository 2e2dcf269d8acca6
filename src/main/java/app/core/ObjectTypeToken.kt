/*
 * Gives Gson a reusable TypeToken for deserializing into Any.
 */
package app.core

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any>()
