/*
 * Stores the attached view for later access; calling getMvpView before attachView throws.
 */
package app.mvp

open class MvpPresenter<T: BaseView> {

    private lateinit var mvpView: T
    private val disposables: jl0.a_2

    init {
        disposables = jl0.a_2()
    }

    open fun attachView(mvpView: T) {
        this.mvpView = mvpView
    }

    fun getMvpView(): T = mvpView
}
