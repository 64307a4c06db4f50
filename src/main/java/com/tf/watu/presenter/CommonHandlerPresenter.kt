/*
 * The same scheme with its state in the companion object, so one handler serves the whole process.
 * A message reaches the listener only while the activity is alive and not finishing.
 */
package com.tf.watu.presenter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/** The screens' timed messages (the winner ticker): one handler, for the screen that set it up last. */
class CommonHandlerPresenter {
    companion object {
        private var handler: Handler? = null

        fun initHandler(activity: Activity, listener: IHandlerListener) {
            handler?.removeCallbacksAndMessages(null)
            val activityRef = WeakReference(activity)
            val listenerRef = WeakReference(listener)
            handler = Handler(Looper.getMainLooper()) { msg ->
                if (activityRef.get()?.isFinishing == false) {
                    listenerRef.get()?.onHandleMessage(msg)
                }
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
            // Sends are ignored from here until initHandler runs again.
            handler = null
        }

        interface IHandlerListener {
            fun onHandleMessage(msg: Message)
        }
    }
}
