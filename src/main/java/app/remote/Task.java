/*
 * A no-argument, no-result action.
 */
package app.remote;

public interface Task {
    void execute();
}
