package com.tf.watu.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.tf.watu.entity.common.CategoryTitle

/** One page per title, the page at position i being fragments[i]; only the shown page is resumed. */
class MyFragmentAdapter(
    fm: FragmentManager,
    private val titles: ArrayList<CategoryTitle>,
    private val fragments: ArrayList<Fragment>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = titles.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? = titles[position].name
}
