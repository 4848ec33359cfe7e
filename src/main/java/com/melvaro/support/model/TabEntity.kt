/*
 * Immutable tab description handed to FlycoTabLayout through CustomTabEntity; both icons are Int
 * resource IDs and are returned as given.
 */
package com.melvaro.support.model

import com.flyco.tablayout.listener.CustomTabEntity

data class TabEntity(
    val title: String,
    val selectedIcon: Int,
    val unSelectedIcon: Int
) : CustomTabEntity {
    override fun getTabTitle(): String = title

    override fun getTabSelectedIcon(): Int = selectedIcon

    override fun getTabUnselectedIcon(): Int = unSelectedIcon
}
