/*
 * Compound view that inflates a flag icon and a name label into itself and offers setters for
 * both.
 */
package com.melvaro.module_green.widget

import android.content.Context
import android.graphics.drawable.PictureDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.melvaro.module_green.R
import com.melvaro.module_green.svg.SvgSoftwareLayerSetter

class ChangeLineButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconView: ImageView
    private val nameLabel: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_change_line_button, this, true)
        iconView = findViewById(R.id.flag_icon)
        nameLabel = findViewById(R.id.flag_name)
    }

    fun setIcon(resId: Int) {
        iconView.setImageResource(resId)
    }

    /**
     * Glide loads the URI as a PictureDrawable with SvgSoftwareLayerSetter as its listener. For a
     * null uri, the bundled logo is set directly right after the load request is made.
     */
    fun setIconUri(uri: String?) {
        Glide.with(iconView)
            .`as`(PictureDrawable::class.java)
            .listener(SvgSoftwareLayerSetter())
            .load(uri) // svg 链接
            .into(iconView)
        if (null == uri) {
            setIcon(R.drawable.ic_soulcat_logo)
        }
    }

    fun setName(name: String?) {
        nameLabel.text = name
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Wraps the given listener so that each click first marks this view selected and then
        // calls l. Nothing in this class clears the selection again, so that is left to other
        // code.
        super.setOnClickListener { view ->
            isSelected = true // 设置选中状态
            l?.onClick(view)
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
    }
}
