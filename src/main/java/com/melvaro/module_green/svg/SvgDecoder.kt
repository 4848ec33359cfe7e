/*
 * Turns every stream Glide routes to an SVG resource into a parsed document, sized to the request,
 * for SvgDrawableTranscoder to render.
 */
package com.melvaro.module_green.svg

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import java.io.IOException
import java.io.InputStream

/**
 * Parses an SVG document from the fetched stream.
 */
class SvgDecoder : ResourceDecoder<InputStream, SVG> {

    /**
     * Claims every stream, so a stream that is not SVG is rejected only when parsing fails.
     */
    override fun handles(source: InputStream, options: Options): Boolean = true

    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<SVG> {
        try {
            val svg = SVG.getFromInputStream(source)
            // SIZE_ORIGINAL keeps the size the SVG declares; any other value overrides it, so a 48
            // by 48 px target sets both document dimensions to 48f.
            if (width != com.bumptech.glide.request.target.Target.SIZE_ORIGINAL) {
                svg.documentWidth = width.toFloat()
            }
            if (height != com.bumptech.glide.request.target.Target.SIZE_ORIGINAL) {
                svg.documentHeight = height.toFloat()
            }
            return SimpleResource(svg)
        } catch (e: SVGParseException) {
            // Rethrowing the parse error as an IOException lets Glide treat it as a failed load.
            throw IOException("Cannot load SVG from stream", e)
        }
    }
}
