package app.files;

/** Base class of the file helpers (app.storage.AssetFiles); the helpers are static. */
public class FileUtils {
}
