/*
 * Shows a notice that cannot be cancelled, with its text supplied after construction through
 * setContent. The negative button always dismisses it. The positive button acts only through the
 * listener a caller supplies.
 */
package com.melvaro.module_green.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.melvaro.module_green.R

class NoticeDialog constructor(context: Context) :
    Dialog(context, R.style.AppDialogTheme) {

    private lateinit var tv_content: TextView
    private lateinit var tv_true: TextView
    private lateinit var tv_false: TextView

    init {

        initView(context)

    }

    private fun initView(context: Context) {
        setContentView(R.layout.dialog_notice)
        tv_content = findViewById(R.id.tv_content)
        tv_true = findViewById(R.id.tv_true)
        tv_false = findViewById(R.id.tv_false)

        // With cancel off, back and outside taps leave the dialog open, so it closes through the
        // buttons or a direct dismiss call.
        setCancelable(false)

        window?.setDimAmount(0.4f)

        tv_false.setOnClickListener {
            dismiss()
        }
    }

    fun setContent(text: String) {
        tv_content.text = text
    }

    fun setTrueOnClickListener(onClickListener: View.OnClickListener) {
        tv_true.setOnClickListener(onClickListener)
    }
}
