package app.bag.factories

import app.presentation.base.BaseViewModel

/**
 * One of the view-model holders the application keeps a slot for (VelmedexApp.tokenStore). It
 * adds nothing of its own to the shared locator levels; nothing reads a member of it yet.
 */
class TokenStore : BaseViewModel()
