/*
 * Maps vault responses to VaultEntry in order, converting each index with toString(); an index of
 * 3 becomes "3".
 */
package data.checkout.mapper

import com.valvirex.velmedex.data.home.buy.checkout.payment.model.VaultEntryResponse
import vault.VaultEntry

class VaultEntryMapper {
    fun toVaultEntries(model: List<VaultEntryResponse>): List<VaultEntry> =
        model.map { VaultEntry(it.vaultId, it.index.toString()) }
}
