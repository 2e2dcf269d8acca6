/*
 * Captures the full generic type List<String>, so Gson can read JSON string arrays despite type
 * erasure.
 */
package com.valvirex.analytics.framework.badge.room.converters

import com.google.gson.reflect.TypeToken

internal class StringListTypeToken : TypeToken<List<String>>()
