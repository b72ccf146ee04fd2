/*
 * Declares no members of its own, and its private constructor blocks instantiation from outside
 * the class.
 */
package app.util4;

@FileMetadata(mv = {1, 9, 0}, k = 4, xi = 49, d1 = {"kotlin/StandardKt__StandardKt", "kotlin/StandardKt__SynchronizedKt"})
public final class StandardKt extends StandardKtBase {
    private StandardKt() {
    }
}
