package buildinfo;

public final class BuildConfig {
  public static final String BUILD_NUMBER = "108";

  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String LIBRARY_ID = "plib.core.video_player";

  public static final String VERSION_NAME = "1.0.8";
}
