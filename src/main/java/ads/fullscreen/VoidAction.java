/*
 * Functional interface for an action that takes no arguments and returns nothing.
 */
package ads.fullscreen;

public interface VoidAction{void run();}
