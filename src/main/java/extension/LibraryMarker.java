package extension;

/** Type of the save callback a picture-picker config hands out (app.platform.PictureConfig); callers use no member of it. */
public interface LibraryMarker {
}
