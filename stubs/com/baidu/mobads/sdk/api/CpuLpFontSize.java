// Stand-in for Baidu Mobads SDK's CpuLpFontSize: the content feed's landing-page font size.
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    REGULAR
}
