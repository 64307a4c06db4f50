package com.tf.watu.utils

import android.content.Context
import com.google.gson.Gson

/** App-wide flags and helpers. */
class CommonUtil {
    companion object {
        /** Key (and IV) of Utils.CBCEncrypt for the pay account; the server decrypts with the same. */
        const val AECKEY = "tfWatuCashKey16!"

        @JvmField
        val gson: Gson = Gson()

        fun getGson(): Gson = gson

        /** True while a reward video is on screen. */
        @JvmField
        var videoAdShowFlag = false

        fun setVideoAdShowFlag(flag: Boolean) {
            videoAdShowFlag = flag
        }

        /** True from a reward video request until its video shows. */
        @JvmField
        var videoAdCloseFlag = false

        fun isVideoAdCloseFlag(): Boolean = videoAdCloseFlag

        private var freeOpenClickFlag = false

        fun setFreeOpenClickFlag(flag: Boolean) {
            freeOpenClickFlag = flag
        }

        fun getStatusBarHeight(context: Context): Int {
            val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        }
    }
}
