// Stand-in for Tencent X5/TBS WebResourceRequest: the same request as the system WebView's.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceRequest extends android.webkit.WebResourceRequest {
}
