/*
 * Teaches Glide to turn an InputStream into a PictureDrawable in two steps. A decoder parses the
 * stream into an androidsvg SVG, and a transcoder renders that SVG into a picture. applyOptions
 * leaves Glide's builder unchanged.
 */
package cn.veltario.projectmanagement

import android.content.Context
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.module.GlideModule
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import java.io.IOException
import java.io.InputStream

/**
 * Lets Glide load the 功能 grid's SVG pictures, which FunctionAdapter asks for `as(PictureDrawable)`.
 * Registered in the manifest (Glide reads modules from its meta-data).
 */
@Suppress("DEPRECATION")
class SvgGlideModule : GlideModule {

    override fun applyOptions(context: Context, builder: GlideBuilder) {}

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.register(SVG::class.java, PictureDrawable::class.java, SvgTranscoder())
            .append(InputStream::class.java, SVG::class.java, SvgDecoder())
    }

    private class SvgDecoder : ResourceDecoder<InputStream, SVG> {
        /**
         * Claims every stream, so content that is not SVG only fails inside decode.
         */
        override fun handles(source: InputStream, options: Options) = true

        /**
         * The width and height Glide asks for are ignored; the SVG is parsed at its own document
         * size.
         */
        override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<SVG> =
            try {
                SimpleResource(SVG.getFromInputStream(source))
            } catch (e: SVGParseException) {
                // ResourceDecoder.decode may only throw IOException, so the parse error is wrapped
                // and Glide sees it as a failed load.
                throw IOException("Cannot load SVG", e)
            }
    }

    private class SvgTranscoder : ResourceTranscoder<SVG, PictureDrawable> {
        override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<PictureDrawable> =
            SimpleResource(PictureDrawable(toTranscode.get().renderToPicture()))
    }
}
