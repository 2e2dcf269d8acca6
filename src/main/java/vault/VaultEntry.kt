/*
 * One vaulted value: its vault id and its request index as text.
 */
package vault

data class VaultEntry(
    val vaultId: String,
    val index: String,
)
