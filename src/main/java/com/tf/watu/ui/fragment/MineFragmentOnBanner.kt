/*
 * Banner image loader whose onDisplay leaves the given ImageView unchanged.
 */
package com.tf.watu.ui.fragment

import android.widget.ImageView

import com.tf.watu.widget.RBannerView

object MineFragmentOnBanner : RBannerView.ImageLoader {
    override fun onDisplay(iv: ImageView?, data: Any?) {

    }
}
