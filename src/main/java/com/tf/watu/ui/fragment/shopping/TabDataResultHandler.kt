/*
 * Supplies a menu-list response callback whose body ignores the list entirely.
 */
package com.tf.watu.ui.fragment.shopping

import com.tf.watu.entity.shopbeandata.MenuBean
import com.tf.watu.netreq.load.JsonData
import java.util.ArrayList

val TabDataResultHandler: (JsonData<ArrayList<MenuBean>>) -> Unit = {
}
