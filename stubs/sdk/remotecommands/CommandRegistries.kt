// Stand-in for the Tealium SDK's remote commands: one registry per instance, holding the commands
// by name; none is ever run.
package remotecommands

import core.Tealium
import core.TealiumFlavor

open class RemoteCommand(val commandName: String)

class RemoteCommandRegistry {
    val commands = mutableMapOf<String, RemoteCommand>()

    fun addRemoteCommand(remoteCommand: RemoteCommand, remoteUrl: String? = null) {
        commands[remoteCommand.commandName] = remoteCommand
    }

    fun remove(commandName: String) {
        commands.remove(commandName)
    }
}

object CommandRegistries {
    private val registries = mutableMapOf<Tealium, RemoteCommandRegistry>()

    fun remoteCommandsFactory(flavor: TealiumFlavor): Any = this

    fun forTealium(tealium: Tealium): RemoteCommandRegistry? = registries.getOrPut(tealium) { RemoteCommandRegistry() }
}
