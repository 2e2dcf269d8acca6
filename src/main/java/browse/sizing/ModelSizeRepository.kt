/*
 * Both calls return Unit, so the preference reaches callers only through onCollectAction, which
 * defaults to a no-op.
 */
package browse.sizing

interface ModelSizeRepository {
  suspend fun getModelSizeMapping(brandName: String, categoryId: String = "")

  suspend fun getModelSizePreference(
    brandName: String,
    onCollectAction: (String) -> Unit = {},
  )
}
