/*
 * Shares a title, a description and a bitmap to WeChat through ShareSDK. setContBean stores the
 * content and the listener, and the WeChat button reads them when tapped, so it must be called
 * before then. The width is 80 percent of the screen and the height follows the content.
 */
package com.tf.watu.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.tf.watu.R
import com.tf.watu.entity.common.ShareBean

/** Shares a ShareBean to WeChat friends; the listener hears the result. */
class ShareDialog(context: Context?) : CCenterDialog(context) {
    private lateinit var share_dialog_wechat: TextView
    private lateinit var share_dialog_cancel: TextView
    private var contBean: ShareBean? = null
    private var actionListener: PlatformActionListener? = null

    override fun initView(savedInstanceState: Bundle?, view: View) {
        share_dialog_wechat = view.findViewById(R.id.share_dialog_wechat)
        share_dialog_cancel = view.findViewById(R.id.share_dialog_cancel)
        share_dialog_wechat.setOnClickListener {
            // With no content set, the tap does nothing and the dialog stays open.
            val bean = contBean ?: return@setOnClickListener
            val params = Platform.ShareParams()
            params.setTitle(bean.shareTitle)
            params.setText(bean.shareDescription)
            params.setImageData(bean.bitmap)
            val platform = ShareSDK.getPlatform(Wechat.NAME)
            // Set before share so the listener receives this share's result.
            platform.setPlatformActionListener(actionListener)
            platform.share(params)
            // Dismissed right after the share call, without waiting for its result.
            dismiss()
        }
        share_dialog_cancel.setOnClickListener { dismiss() }
    }

    fun setContBean(bean: ShareBean, listener: PlatformActionListener) {
        contBean = bean
        actionListener = listener
    }

    override fun getAnimId(): Int = R.style.CenterDialogAnimation

    override fun getContentViewId(savedInstanceState: Bundle?): Int = R.layout.dialog_share

    override fun getDimAmount(): Float = 0.5f

    override fun getWidthScale(): Float = 0.8f
}
