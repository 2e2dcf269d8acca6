/*
 * Room entity for a stored search, unique per search text and department pair, with a mutable
 * position.
 */
package com.valvirex.velmedex.framework.home.search

import androidx.room.Entity

@Entity(tableName = "recent_searches", primaryKeys = ["searchText", "department"])
data class RecentSearch (var position : Int, val searchText : String, val department: String = "", val brand: String = "")
