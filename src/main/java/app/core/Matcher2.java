/*
 * Tests string targets; rejects defaults to false, so implementers need only supply accepts.
 */
package app.core;

public interface Matcher2 {

    boolean accepts(String target);

    default boolean rejects(String target) {
        return false;
    }
}
