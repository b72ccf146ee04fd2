/*
 * Ad record with source, tag, landing link, image and the advertised app's details in AppInfo.
 * toString formats part of it through a decoded pattern.
 */
package com.zalsaria.jec;

import androidx.annotation.NonNull;

import StringCipher.StringDecoder;

public class AdItem {

    public String source;

    public String adTag;

    public AppInfo app;        // 当前广告的app信息区

    public String  title;            //标题文字

    public String targetUrl;        //点击落地页Url地址

    public String imageUrl;            //图片Url地址


    /**
     * Needs app to be non-null, since its fields are read directly. Six arguments go to
     * String.format in a fixed order: app name, version, download URL, package name, title, tag.
     * The pattern must not ask for more, or String.format throws. Extra arguments are ignored.
     */
    @NonNull
    @Override
    public String toString() {
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        return String.format(result,
                app.appName,
                app.appVersion,
                app.appDownloadUrl,
                app.appPackageName,
                title,
                adTag);
    }


    public static class AppInfo {
        public String appDeveloperName;//开发者
        public String appVersion;       // 版本号
        public String appName;          // app 名称
        public String appDownloadUrl;    // app 下载地址
        public String appPackageName; // app包名
    }
}
