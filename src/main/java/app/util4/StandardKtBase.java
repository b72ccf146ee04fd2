package app.util4;

/** Base of the StandardKt facade class (the synchronized-block part of the file facade). */
public class StandardKtBase {
    StandardKtBase() {
    }
}
