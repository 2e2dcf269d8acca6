package usecase

import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.domain.killswitch.model.KillSwitch
import killswitch.KillSwitchFlowProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Turns the content service's kill switch state into what the app acts on: an update is forced when
 * the service says so or when [versionName] is below the lowest version still served; when the
 * service cannot be reached, nothing is forced and [inactiveString] is the message.
 */
class KillSwitchHandler(
    private val repository: KillSwitchFlowProvider,
    private val inactiveString: String,
) {
    fun getKillSwitchFlow(versionName: String): Flow<KillSwitch> = repository.killSwitchFlow().map { result ->
        when (result) {
            is Success -> KillSwitch(
                forceUpdate = result.value.forceUpdate == true || isBelow(versionName, result.value.minimumVersion),
                userMessage = result.value.userMessage,
            )
            is Failure -> KillSwitch(forceUpdate = false, userMessage = inactiveString)
        }
    }.flowOn(Dispatchers.IO)

    /** Dotted versions compared part by part as numbers; a missing minimum never forces. */
    private fun isBelow(version: String, minimum: String?): Boolean {
        if (minimum.isNullOrBlank()) return false
        val current = version.split('.').map { it.toIntOrNull() ?: 0 }
        val lowest = minimum.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(current.size, lowest.size)) {
            val difference = current.getOrElse(i) { 0 } - lowest.getOrElse(i) { 0 }
            if (difference != 0) return difference < 0
        }
        return false
    }
}
