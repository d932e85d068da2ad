/*
 * A ViewModel base that sends every Rx subscription through one shared CompositeSubscriber, which
 * is cleared in onCleared. It also lets a view close itself: the view registers through
 * observeForClose, and closeView() then posts a command that calls that view's close().
 */
package com.evdaro.networktools.view.ui.base

import android.arch.lifecycle.ViewModel

import com.evdaro.networktools.utils.LiveCommand

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

abstract class BaseVM : ViewModel() {

    private val compositeSubscriber = CompositeSubscriber()

    private val close = LiveCommand()

    override fun onCleared() {
        super.onCleared()
        compositeSubscriber.clear()
    }

    fun observeForClose(closeableView: CloseableView) {
        // The view is also the lifecycle owner here, so each post from closeView reaches close()
        // on that view.
        close.observe(closeableView, closeableView::close)
    }

    protected fun closeView() {
        close.post()
    }

    /**
     * Unlike the Flowable and Completable variants, this one is public, and both callbacks are
     * optional.
     */
    fun <T : Any> Single<T>.subscribeFromVM(onSuccess: ((T) -> Unit)? = null, onError: ((Throwable) -> Unit)? = null) {
        compositeSubscriber.subscribeSingle(this, onSuccess, onError)
    }

    protected  fun <T : Any> Flowable<T>.subscribeFromVM(onSuccess: ((T) -> Unit)? = null, onError: ((Throwable) -> Unit)? = null,
                                   onComplete: (() -> Unit)? = null) {
        compositeSubscriber
            .subscribeFlowable(this, onSuccess, onError, onComplete)
    }

    protected fun Completable.subscribeFromVM(onComplete: (() -> Unit)? = null,
                                         onError: ((Throwable) -> Unit)? = null) {
        compositeSubscriber.subscribeCompletable(this, onComplete, onError)
    }
}
