package com.tf.watu.presenter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.tf.watu.utils.CommonInfo
import java.net.URL

/** Base of the presenters: holds the requests of one screen. */
open class ApiPresenter {
    val disposables = CompositeDisposable()

    /**
     * Fetches and decodes the image off the main thread; an empty URL means the app's own icon from
     * the app config. A URL that fails gives no callback.
     */
    fun downLoadShareIcon(url: String, l: IDownloadShareIconListener) {
        val src = if (url.isEmpty()) CommonInfo.getAppConfig()?.avatarUrl ?: "" else url
        disposables.add(Observable.fromCallable {
            val bytes = URL(src).readBytes()
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ l.onShareIcon(it) }, {}))
    }

    interface IDownloadShareIconListener {
        fun onShareIcon(bitmap: Bitmap)
    }
}
