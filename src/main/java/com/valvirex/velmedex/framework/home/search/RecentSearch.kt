package com.valvirex.velmedex.framework.home.search

/**
 * position can be reassigned, and as a data class property it takes part in equality.
 */
data class RecentSearch (var position : Int, val searchText : String)
