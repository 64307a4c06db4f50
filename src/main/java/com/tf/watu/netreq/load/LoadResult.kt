package com.tf.watu.netreq.load

import com.tf.watu.view.MainAbstractView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Runs the request off the main thread and answers on it: an envelope that filter consumes goes no
 * further, code 200 hands its data to onData, any other code hands the envelope to onOther, and a
 * failed request shows the view's load error.
 */
fun <T> loadResultJD(
    observable: Observable<JsonData<T>>,
    disposables: CompositeDisposable,
    view: MainAbstractView.BaseBookView?,
    onData: (T) -> Unit,
    onOther: (JsonData<T>) -> Unit,
    filter: (JsonData<T>) -> Boolean
) {
    view?.onShowLoading()
    disposables.add(observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            view?.dialogDismiss()
            if (!filter(it)) {
                @Suppress("UNCHECKED_CAST")
                if (it.code == 200) onData(it.data as T) else onOther(it)
            }
        }, {
            view?.dialogDismiss()
            view?.onLoadError()
        }))
}
