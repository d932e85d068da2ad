/*
 * Subscribes RxJava Single, Flowable and Completable sources to optional callbacks and keeps each
 * resulting Disposable in one CompositeDisposable, so a single clear() call cancels them all.
 */
package com.evdaro.networktools.view.ui.base

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class CompositeSubscriber {
    private val disposables = CompositeDisposable()

    fun <T : Any> subscribeSingle(single: Single<T>, onSuccess: ((T) -> Unit)? = null, onError: ((Throwable) -> Unit)? =
            null) {
        // An error consumer is passed even when onError is null, so a failure is dropped silently
        // rather than reaching RxJava's global error handler.
        val chain = single.subscribe(Consumer<T> { r -> onSuccess?.invoke(r) }, Consumer<Throwable> {
            onError?.invoke(it)
        })

        disposables.add(chain)
    }

    fun <T : Any> subscribeFlowable(flowable: Flowable<T>,
                                    onSuccess: ((T) -> Unit)? = null,
                                    onError: ((Throwable) -> Unit)? = null,
                                    onComplete: (() -> Unit)? = null) {
        val chain = flowable.subscribe({ result: T -> onSuccess?.invoke(result) }, { onError?.invoke(it) }) { onComplete?.invoke() }

        disposables.add(chain)
    }

    fun subscribeCompletable(completable: Completable, onComplete: (() -> Unit)? = null, onError: ((Throwable)
    -> Unit)? = null) {
        val chain = completable.subscribe({ onComplete?.invoke() }, { onError?.invoke(it) })
        disposables.add(chain)
    }

    /**
     * Disposes every held subscription but, unlike dispose(), leaves the container usable for
     * later subscribe calls.
     */
    fun clear() {
        disposables.clear()
    }
}
