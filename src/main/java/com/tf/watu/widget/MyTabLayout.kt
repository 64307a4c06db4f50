/*
 * Builds one tab view per ViewPager page and keeps the selected tab in step with the pager both
 * ways. setupWithViewPager rebuilds the tabs from the adapter and subscribes to page changes.
 * selectTab is the one place that changes selectedTab and notifies listeners, reached from setup,
 * tab clicks and page changes. Each tab's FrameLayout shows either its title TextView or a custom
 * view.
 */
package com.tf.watu.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * A row of tabs, one per page of a ViewPager, titled by the adapter's page titles. Tapping a tab
 * shows its page, and turning the page selects its tab; listeners hear each change.
 */
class MyTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val tabs = ArrayList<Tab>()
    private val listeners = ArrayList<OnTabSelectedListener>()
    private var viewPager: ViewPager? = null
    private var selectedTab: Tab? = null
    /**
     * A click both sets currentItem and calls selectTab, so whichever call comes second finds the
     * tab already selected and returns without notifying again.
     */
    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            selectTab(position)
        }
    }

    val tabCount: Int
        get() = tabs.size

    init {
        orientation = HORIZONTAL
    }

    fun getTabAt(index: Int): Tab? = tabs.getOrNull(index)

    fun addOnTabSelectedListener(listener: OnTabSelectedListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun setupWithViewPager(pager: ViewPager?) {
        // Unsubscribing from the old pager first keeps its page changes from selecting tabs of the
        // new set.
        viewPager?.removeOnPageChangeListener(pageListener)
        viewPager = pager
        removeAllViews()
        tabs.clear()
        selectedTab = null
        // With no pager or no adapter, the layout stays empty and unsubscribed.
        val adapter = pager?.adapter ?: return
        pager.addOnPageChangeListener(pageListener)
        for (i in 0 until adapter.count) {
            val tab = Tab(i, FrameLayout(context), adapter.getPageTitle(i))
            tab.view.setOnClickListener {
                if (tab === selectedTab) {
                    // Listeners are copied so that one can add a listener while being notified
                    // without breaking the iteration.
                    listeners.toList().forEach { it.onTabReselected(tab) }
                } else {
                    pager.currentItem = i
                    selectTab(i)
                }
            }
            tabs.add(tab)
            addView(tab.view, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // selectedTab was just reset to null, so the current page is reported as selected with no
        // unselect call, unless the adapter has no pages.
        selectTab(pager.currentItem)
    }

    private fun selectTab(position: Int) {
        val tab = tabs.getOrNull(position) ?: return
        val old = selectedTab
        if (tab === old) return
        selectedTab = tab
        // Each listener hears onTabUnselected for the old tab before onTabSelected for the new
        // one.
        listeners.toList().forEach { l ->
            if (old != null) l.onTabUnselected(old)
            l.onTabSelected(tab)
        }
    }

    /** One tab: its title, or the custom view given to it. */
    class Tab internal constructor(val position: Int, internal val view: FrameLayout, title: CharSequence?) {
        private val titleView = TextView(view.context).apply {
            text = title
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            val pad = (12 * view.resources.displayMetrics.density).toInt()
            setPadding(pad, 0, pad, 0)
        }

        var customView: View? = null
            set(value) {
                field = value
                view.removeAllViews()
                // Setting null brings back the title view, so the tab always shows exactly one
                // child.
                view.addView(value ?: titleView)
            }

        init {
            view.addView(titleView)
        }
    }

    interface OnTabSelectedListener {
        fun onTabSelected(tab: Tab?)

        fun onTabUnselected(tab: Tab?)

        fun onTabReselected(tab: Tab?)
    }
}
