/*
 * Keeps one main-thread Handler per instance and passes its delayed messages to a listener while
 * the fragment is still added. initHandler has to run first, since sendWhatHandler does nothing
 * while no handler exists.
 */
package com.tf.watu.presenter

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/** Timed messages for a page (the winner ticker), delivered while the page is attached. */
class CommonHandlerFragmentPresenter {
    private var handler: Handler? = null

    fun initHandler(fragment: Fragment, listener: IHandlerListener) {
        // Pending messages of the previous handler are dropped so they cannot fire for the old
        // page.
        handler?.removeCallbacksAndMessages(null)
        // Weak references let a pending message outlive the fragment and listener without holding
        // them in memory.
        val fragmentRef = WeakReference(fragment)
        val listenerRef = WeakReference(listener)
        handler = Handler(Looper.getMainLooper()) { msg ->
            if (fragmentRef.get()?.isAdded == true) {
                listenerRef.get()?.onHandleMessage(msg)
            }
            // Every message counts as handled, including those dropped after the fragment left.
            true
        }
    }

    fun sendWhatHandler(what: Int, delayMillis: Long) {
        handler?.sendEmptyMessageDelayed(what, delayMillis)
    }

    fun destoryWhatHandler(what: Int) {
        handler?.removeMessages(what)
    }

    fun destoryHandler() {
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    interface IHandlerListener {
        fun onHandleMessage(msg: Message)
    }

    companion object {
        val commonHandler = CommonHandlerFragmentPresenter()
    }
}
