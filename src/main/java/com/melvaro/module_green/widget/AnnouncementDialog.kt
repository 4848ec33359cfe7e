/*
 * Centered popup that shows an announcement: in onCreate the popup's content view is bound to
 * DialogAnnouncementBinding, with tie written to the title view and txe to the description view.
 */
package com.melvaro.module_green.widget

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.melvaro.module_green.R
import com.melvaro.module_green.databinding.DialogAnnouncementBinding
import com.melvaro.support.model.AnnouncementModel

class AnnouncementDialog(
    context: Context,
    val announcement: AnnouncementModel
) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()

        val binding = DialogAnnouncementBinding.bind(popupImplView)
        binding.tvTitle.text = announcement.tie
        binding.tvDesc.text = announcement.txe
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_announcement
    }
}
