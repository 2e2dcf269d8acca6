package app.home

/** Fixed ordering of the four tab indices. */
val tabOrder: List<Int> = listOf(1, 2, 0, 3)
