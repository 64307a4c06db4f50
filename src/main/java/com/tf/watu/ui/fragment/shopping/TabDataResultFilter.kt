/*
 * Supplies a menu-list response filter that returns false for every response given.
 */
package com.tf.watu.ui.fragment.shopping

import com.tf.watu.entity.shopbeandata.MenuBean
import com.tf.watu.netreq.load.JsonData
import java.util.ArrayList

val TabDataResultFilter: (JsonData<ArrayList<MenuBean>>) -> Boolean = { false }
