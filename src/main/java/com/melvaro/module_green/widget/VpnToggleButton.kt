/*
 * Toggle widget made of inflated images plus a loading indicator. Setting isToggleOn swaps the
 * toggle icon and both background colors through updateSwitchImage. Until the property is first
 * assigned, the views show whatever the layout defines. startAvi and stopAvi show and hide the
 * indicator independently of the toggle state, so the caller drives the two separately.
 */
package com.melvaro.module_green.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import com.melvaro.module_green.R
import com.wang.avi.AVLoadingIndicatorView

class VpnToggleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val img_bg: ImageView
    private val toggleBgImage: ImageView
    private val toggleImage: ImageView

    private val avi: AVLoadingIndicatorView

    /**
     * Every assignment repaints the views, even when the value does not change.
     */
    var isToggleOn: Boolean = false
        set(value) {
            field = value
            updateSwitchImage()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_vpn_toggle_button, this, true)
        img_bg = findViewById(R.id.img_bg)
        toggleBgImage = findViewById(R.id.toggle_bg_image)
        toggleImage = findViewById(R.id.toggle_image)
        avi = findViewById(R.id.avi)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // The listener is attached only to the two toggle images and not to this layout itself, so
        // taps elsewhere in the view do not reach l.
        toggleBgImage.setOnClickListener(l)
        toggleImage.setOnClickListener(l)
    }

    private fun updateSwitchImage() {
        // 根据状态更新开关的图片和背景
        val iconRes = if (isToggleOn) R.drawable.ic_toggle_on else R.drawable.ic_toggle_off
        val toggleBgColor = Color.parseColor(if (isToggleOn) "#3862FE" else "#FEFEFE")
        val imgBgColor = Color.parseColor(if (isToggleOn) "#7C94E9" else "#BFC4D1")
        toggleImage.setImageResource(iconRes)
        toggleBgImage.setBackgroundColor(toggleBgColor)
        img_bg.setBackgroundColor(imgBgColor)
    }

    fun startAvi() {
        avi.show()
    }

    fun stopAvi() {
        avi.hide()
    }
}
