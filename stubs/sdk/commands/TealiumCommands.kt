// Stand-in for the Tealium SDK's tag-management dispatcher factory; it dispatches nothing.
package commands

object TealiumCommands
