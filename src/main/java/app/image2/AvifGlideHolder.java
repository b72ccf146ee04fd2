/*
 * Empty holder whose annotation names the Glide AVIF module class.
 */
package app.image2;

@GlideModuleAnnotation(
        modules = "com.bumptech.glide.integration.avif.AvifGlideModule"
)
public class AvifGlideHolder {
}
