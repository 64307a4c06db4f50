package com.tf.watu.presenter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.URL

/** Base of the presenters: holds the requests of one screen. */
open class ApiPresenter {
    val disposables = CompositeDisposable()

    /** Fetches and decodes the image off the main thread; a URL that fails gives no callback. */
    fun downLoadShareIcon(url: String, l: IDownloadShareIconListener) {
        disposables.add(Observable.fromCallable {
            val bytes = URL(url).readBytes()
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ l.onShareIcon(it) }, {}))
    }

    interface IDownloadShareIconListener {
        fun onShareIcon(bitmap: Bitmap)
    }
}
