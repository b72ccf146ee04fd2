/*
 * A single-method callback in which each implementation decides when str matches subStr.
 */
package app.resource;

public interface StringMatcher {
    boolean matches(String str, String subStr);
}
