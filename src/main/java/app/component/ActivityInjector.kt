/*
 * Injects dependencies into a BaseActivity; returned by createActivityInjector.
 */
package app.component

import io.constructor.features.base.BaseActivity

interface ActivityInjector {
    fun inject(activity: BaseActivity)
}
