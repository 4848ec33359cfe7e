/*
 * An empty view model that serves as ShareActivity's view model type.
 */
package com.melvaro.module_green.share

import com.melvaro.support.base.BaseViewModel

class ShareViewModel : BaseViewModel() {
}
