package loading

/** Where a load stands. */
enum class LoadState {
    Started,
    Finished
}
