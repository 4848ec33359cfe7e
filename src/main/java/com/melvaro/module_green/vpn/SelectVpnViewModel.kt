/*
 * Empty view model that the node-selection screens use as their type.
 */
package com.melvaro.module_green.vpn

import com.melvaro.support.base.BaseViewModel

class SelectVpnViewModel : BaseViewModel()
