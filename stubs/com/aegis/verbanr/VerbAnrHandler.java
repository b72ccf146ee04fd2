// Stand-in for the native ANR monitor's VerbAnrHandler: its native library can't be had here, so the two
// init calls report success (0) and no ANR is ever detected or dumped.
package com.aegis.verbanr;

import java.io.File;

public class VerbAnrHandler {
    public static volatile VerbAnrHandler instance;

    public Object config;
    public File processDir;

    public static int initDumpStack(String dumpDir, String extra) {
        return 0;
    }

    public static int initVerb() {
        return 0;
    }
}
