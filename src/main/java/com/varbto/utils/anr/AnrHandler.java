package com.varbto.utils.anr;

/**
 * The handler that the ANR monitor's config keeps (AnrConfig.handlerHolder). Nothing in the app calls
 * a member of it, so it has none.
 */
public interface AnrHandler {
}
