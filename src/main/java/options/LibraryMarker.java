package options;

import com.bumptech.glide.request.RequestOptions;

/** The app's own request options (what app.common2.GlideRequests applies to every request it builds). */
public final class LibraryMarker extends RequestOptions implements Cloneable {
}
