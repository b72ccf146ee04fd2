/*
 * Holds no members, and the private constructor stops any instance from being created.
 */
package app.common3;

@SuppressWarnings("all")
public final class Defaults {
    private Defaults() {}
}
