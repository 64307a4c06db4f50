package com.tf.watu.view

/** Root of the app's view contracts; BaseBookView is what every screen shows loading and errors through. */
abstract class MainAbstractView {

    interface BaseBookView {
        fun getAbstractView(): MainAbstractView = object : MainAbstractView() {}

        fun onShowLoading()

        fun dialogDismiss()

        fun onLoadError()
    }
}
