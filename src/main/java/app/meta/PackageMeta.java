package app.meta;

public interface PackageMeta {
    /**
     * Returns the version.
     *
     * @return version string
     */
    String getVersion();

    /**
     * Returns the name.
     *
     * @return name string
     */
    String getName();
}
