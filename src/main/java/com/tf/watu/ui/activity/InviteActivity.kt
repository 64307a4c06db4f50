/*
 * Opens a share dialog on the button click, filled with the app config's share title and
 * description, and shows a toast when a share completes, is cancelled or fails. The activity
 * passes itself to the dialog along with the share data.
 */
package com.tf.watu.ui.activity

import android.os.Bundle
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.tf.watu.R
import com.tf.watu.dialog.ShareDialog
import com.tf.watu.entity.common.ShareBean
import com.tf.watu.utils.CommonInfo
import com.tf.watu.utils.Utils

import java.util.HashMap

/** Inviting friends is sharing the app: the button offers the share with the config's title and description. */
class InviteActivity : FragmentActivity(), PlatformActionListener {

    /**
     * Built on the first click and reused for later ones.
     */
    private val shareDialog: ShareDialog by lazy { ShareDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite)
        findViewById<TextView>(R.id.invite_share).setOnClickListener {
            val shareBean = ShareBean()
            // The app config has to be loaded before the click, since a null config throws here.
            shareBean.shareTitle = CommonInfo.getAppConfig()!!.shareTitle
            shareBean.shareDescription = CommonInfo.getAppConfig()!!.shareDesc
            shareBean.shareIcoUrl = ""
            shareDialog.setContBean(shareBean, this)
            shareDialog.show()
        }
    }

    override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
        Utils.showLong("分享成功")
    }

    override fun onCancel(platform: Platform?, action: Int) {
        Utils.showLong("取消分享")
    }

    override fun onError(platform: Platform?, action: Int, t: Throwable?) {
        Utils.showLong("分享失败")
    }
}
