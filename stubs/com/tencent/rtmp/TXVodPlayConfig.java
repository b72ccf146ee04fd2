// Stand-in for Tencent Cloud player SDK's TXVodPlayConfig: cache settings; the stand-in player keeps no
// cache, so they change nothing.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    public void setCacheFolderPath(String path) {
    }

    public void setMaxCacheItems(int maxCacheItems) {
    }
}
