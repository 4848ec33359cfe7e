/*
 * Serves the fragments and titles that MainActivity assigns to the ViewPager; both lateinit fields
 * must be set before the adapter is attached, or getCount throws.
 */
package com.melvaro.module_green.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MainAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    lateinit var mFragments: ArrayList<Fragment>
    lateinit var mTitles: Array<String>

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mTitles[position]
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }
}
