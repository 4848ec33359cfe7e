/*
 * Serves a fixed list of already created fragments as pager pages with blank titles; mFragments
 * must be assigned before the adapter is given to a pager, or getCount throws.
 */
package com.melvaro.module_green.main.product

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class PurchaseAdapter(fm: FragmentManager): FragmentPagerAdapter(fm) {
    lateinit var mFragments: ArrayList<Fragment>

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return ""
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }
}
