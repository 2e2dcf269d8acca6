/*
 * Stores each emitted string list into a shared reference, so after collection the reference holds
 * the last value emitted.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class ListRefCollector(private val listRef: Ref.ObjectRef<List<String>>) :
    FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        listRef.element = value
    }
}
