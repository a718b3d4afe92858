package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.mepu.glide.R$drawable;

public final class ImageLoaderKt {
    public static final void loadImage(Context $this$loadImage,
            Uri uri,
            ImageView target,
            boolean crossFade) {
        // A null context, uri or target silently skips the load.
        if (!($this$loadImage == null || uri == null || target == null)) {
            zq0<Drawable> request = xq0.a($this$loadImage).G(uri);
            r21.d(request, "with(context).load(uri)");
            applyOptions(request, crossFade, target);
        }
    }

    public static final void loadImageUrl(Context $this$loadImageUrl,
            String url,
            ImageView target,
            boolean crossFade) {
        boolean z = false;
        // A null context, a null or empty url, or a null target skips the load.
        if (!($this$loadImageUrl == null || ((CharSequence) url == null || ((CharSequence) url).length() == 0) ? true : z) && target != null) {
            zq0<Drawable> request = xq0.a($this$loadImageUrl).I(url);
            r21.d(request, "with(context).load(url)");
            applyOptions(request, crossFade, target);
        }
    }

    public static final void loadImage(Fragment $this$loadImage,
            Uri uri,
            ImageView target,
            boolean crossFade) {
        if (!($this$loadImage == null || uri == null || target == null)) {
            zq0<Drawable> request = xq0.b($this$loadImage).G(uri);
            r21.d(request, "with(fragment).load(uri)");
            applyOptions(request, crossFade, target);
        }
    }

    public static final void loadImageUrl(Fragment $this$loadImageUrl,
            String url,
            ImageView target,
            boolean crossFade) {
        boolean z = false;
        if (!($this$loadImageUrl == null || ((CharSequence) url == null || ((CharSequence) url).length() == 0) ? true : z) && target != null) {
            zq0<Drawable> request = xq0.b($this$loadImageUrl).I(url);
            r21.d(request, "with(fragment).load(url)");
            applyOptions(request, crossFade, target);
        }
    }

    /**
     * This is the Kotlin default-argument bridge: bit 8 is the fourth parameter, so crossFade
     * defaults to true when it is not passed; other mask bits are ignored.
     */
    public static void loadImageUrl$default(Fragment fragment,
                                            String str,
                                            ImageView imageView,
                                            boolean z,
                                            int i,
                                            Object obj) {
        if ((i & 8) != 0) {
            z = true;
        }
        loadImageUrl(fragment, str, imageView, z);
    }

    public static final void applyOptions(zq0<Drawable> $this$applyOptions,
            boolean crossFade,
            ImageView target) {
        // Every request disables Glide's default animation, shows the loading placeholder and the
        // failed image on error, and requests a thumbnail at 0.2 of full size first.
        zq0<Drawable> glide = $this$applyOptions.O0().l(R$drawable.ic_pic_failed).V(R$drawable.ic_pic_loading).g1(0.2f);
        r21.d(glide, "glide.dontAnimate()\n    .error(R.drawable.ic_pic_failed)\n    .placeholder(R.drawable.ic_pic_loading)\n    .thumbnail(0.2F)");
        if (crossFade) {
            // Cross-fade is added after dontAnimate, so it only applies when asked for.
            glide = glide.J0();
        }
        glide.v0(target);
    }
}
