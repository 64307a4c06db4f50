package com.tf.watu.utils

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.net.URL
import java.util.WeakHashMap
import java.util.concurrent.Executors

/**
 * Loads an image URL into an ImageView: the bytes are fetched off the main thread and the decoded
 * bitmap is set on the main thread, unless the view has been given another URL meanwhile. The
 * radius is not applied; placeholder, when not 0, is shown until the image arrives.
 */
object ImageDisplay {
    private val executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "ImageDisplay").apply { isDaemon = true } }
    private val mainHandler = Handler(Looper.getMainLooper())
    private val pending = WeakHashMap<ImageView, String>()

    fun display(iv: ImageView, url: Any?, radius: Int, placeholder: Int = 0) {
        if (placeholder != 0) {
            iv.setImageResource(placeholder)
        }
        if (url !is String || url.isEmpty()) {
            pending.remove(iv)
            return
        }
        pending[iv] = url
        executor.execute {
            val bitmap = try {
                val bytes = URL(url).readBytes()
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            } catch (e: Exception) {
                null
            }
            if (bitmap != null) {
                mainHandler.post {
                    if (pending[iv] == url) {
                        pending.remove(iv)
                        iv.setImageBitmap(bitmap)
                    }
                }
            }
        }
    }
}
