/*
 * Centered popup announcing an update. It shows the given title and content, and a tap on its
 * confirm view starts an ACTION_VIEW intent for url.
 */
package com.melvaro.module_green.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lxj.xpopup.core.CenterPopupView
import com.melvaro.module_green.R
import com.melvaro.module_green.databinding.DialogUpdateBinding

class UpdateDialog(
    context: Context,
    val title: String,
    val content: String,
    val url: String?
) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()

        val binding = DialogUpdateBinding.bind(popupImplView)
        binding.tvTitle.text = title
        binding.tvDesc.text = content

        binding.tvConfirm.setOnClickListener {
            // A null or empty url makes the confirm tap do nothing; no intent is started and
            // nothing here dismisses the dialog.
            if (url.isNullOrEmpty()) {
                return@setOnClickListener
            }
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(url))
            context.startActivity(intent)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_update
    }
}
