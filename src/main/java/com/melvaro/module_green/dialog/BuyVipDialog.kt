/*
 * Builds a two-button prompt whose title, message and both button labels are fixed at
 * construction. The init block binds the views, so callers attach actions afterwards through the
 * two listener setters. Back or an outside tap dismisses it. The buttons do nothing until a
 * listener is set.
 */
package com.melvaro.module_green.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.melvaro.module_green.R

class BuyVipDialog constructor(
    context: Context,
    title: String,
    msg: String,
    btnTop: String,
    btnBottom: String
) :
    Dialog(context, R.style.AppDialogTheme) {

    /**
     * All four are bound in initView during construction, so they are ready before any setter can
     * run.
     */
    private lateinit var tv_open_title: TextView
    private lateinit var tv_open_vip_content: TextView
    private lateinit var tv_buy_vip: TextView
    private lateinit var tv_cancel: TextView

    init {

        initView(context, title, msg, btnTop, btnBottom)

    }

    private fun initView(
        context: Context,
        title: String,
        msg: String,
        btnTop: String,
        btnBottom: String
    ) {
        setContentView(R.layout.dialog_buy_vip)
        tv_open_title = findViewById(R.id.tv_open_title)
        tv_open_vip_content = findViewById(R.id.tv_open_vip_content)
        tv_buy_vip = findViewById(R.id.tv_buy_vip)
        tv_cancel = findViewById(R.id.tv_cancel)
        tv_open_vip_content.text = msg

        setCancelable(true)

        window?.setDimAmount(0.4f)

        tv_open_title.text = title
        tv_open_vip_content.text = msg
        tv_buy_vip.text = btnTop
        tv_cancel.text = btnBottom
    }


    /**
     * Neither button dismisses the dialog by default, so a listener must call dismiss itself if
     * the dialog should close.
     */
    fun setBtnTopClickListener(clickListener: View.OnClickListener) {
        tv_buy_vip.setOnClickListener(clickListener)
    }

    fun setBtnBottomClickListener(clickListener: View.OnClickListener) {
        tv_cancel.setOnClickListener(clickListener)
    }
}
