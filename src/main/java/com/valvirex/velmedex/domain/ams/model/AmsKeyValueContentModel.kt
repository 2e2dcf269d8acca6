package com.valvirex.velmedex.domain.ams.model

/** The brand's AMS key values (the feed's keyValuePairs), read by AmsSupportedKeys. */
data class AmsKeyValueContentModel(val values: Map<String, String>) {
    fun getValue(key: AmsSupportedKeys): String? = values[key.key]
}
