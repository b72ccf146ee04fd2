package app.launch2;

import mediation.feed.Releasable;

/**
 * Deprecated marker interface for cross-module bridge entries.
 */
@Deprecated
public interface LaunchBridge extends Releasable {
}
