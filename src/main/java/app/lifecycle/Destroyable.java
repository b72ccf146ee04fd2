package app.lifecycle;

/** Something that holds resources until it is destroyed. */
public interface Destroyable {
    void destroy();
}
