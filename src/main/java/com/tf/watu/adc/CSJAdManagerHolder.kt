/*
 * Keeps a single app-wide holder whose init stores the application context on the first call and
 * ignores every later call.
 */
package com.tf.watu.adc

import android.content.Context

/** Starts the ad SDK once for the app. */
class CSJAdManagerHolder private constructor() {
    private var appContext: Context? = null

    fun init(context: Context) {
        if (appContext == null) {
            appContext = context.applicationContext
        }
    }

    companion object {
        private val instance = CSJAdManagerHolder()

        @JvmStatic
        fun getInstance(): CSJAdManagerHolder = instance
    }
}
