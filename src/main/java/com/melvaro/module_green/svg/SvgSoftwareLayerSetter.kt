/*
 * Glide request listener for SVG loads that sets the ImageView's layer type for each outcome and
 * otherwise leaves result handling to Glide.
 */
package com.melvaro.module_green.svg

import android.graphics.drawable.PictureDrawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target

/**
 * A PictureDrawable can't be drawn on a hardware layer, so the target view is switched to a
 * software layer while it shows one.
 */
class SvgSoftwareLayerSetter : RequestListener<PictureDrawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<PictureDrawable>,
        isFirstResource: Boolean
    ): Boolean {
        // On failure the layer type goes back to none, so the view does not stay on a software
        // layer while showing an error drawable.
        targetView(target)?.setLayerType(View.LAYER_TYPE_NONE, null)
        // Both callbacks return false, so Glide still applies the result or error to the target
        // itself.
        return false
    }

    override fun onResourceReady(
        resource: PictureDrawable,
        model: Any,
        target: Target<PictureDrawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        targetView(target)?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        return false
    }

    /**
     * Only an ImageViewTarget has a view to change; any other target, or a null one, yields null
     * and the callbacks do nothing.
     */
    private fun targetView(target: Target<PictureDrawable>?): ImageView? =
        (target as? ImageViewTarget<*>)?.view
}
