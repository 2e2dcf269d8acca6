package disposables

/**
 * Holds the work a view model starts outside its scope, to be dropped with it. The account view model keeps
 * one; nothing is added to it yet.
 */
class DisposableHolder
