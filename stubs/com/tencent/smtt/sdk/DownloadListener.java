// Stand-in for Tencent X5/TBS DownloadListener: the same callback as the system WebView's, handed on to it.
package com.tencent.smtt.sdk;

public interface DownloadListener extends android.webkit.DownloadListener {
}
