/*
 * Opens pages from a set of public entry points, each building a url and handing it to one of two
 * paths: dispatchOpen, which forwards a type, url and JSON params to AdUtils.openNotification, or
 * startWebView, which starts the activity named in WebPageParams or falls back to the same
 * notification call. Both paths prepend StringResolver.getMessage() when a url lacks an expected
 * prefix. putPair, putFlag and putFlags fill nested maps that JsonUtils.toJson2 turns into the
 * params string. Some entry points first check offline mode and a bundled asset, and open an
 * external link instead when both hold.
 */
package app.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.browser.params.WebPageParams;
import com.page.nativeview.ui.NativeViewActivity;
import com.page.link.ExternalLinkOpener;
import com.core.web.base.WebBaseActivity;
import com.welvanix.ejusowu.LoginManager;
import com.core.webview.ui.WebViewActivity;
import com.zalsaria.uma.molif.WebViewState;

import java.util.HashMap;
import java.util.Map;

import ad.jsbridge.AdUtils;

import app.ads2.AdSdkManager;

import app.map3.StringResolver;

import app.util3.ActivityUtils;

import app.resource.ResourceUtils;

import app.auth3.StringFogDecryptor;

import ad.report.JsonUtils;

import app.location.AppUtils;

/**
 * Open new url in a web browser, the url can be inner-resource or external-resource.
 */
public class WebLauncher {

    /**
     * Open new url in a web browser, or the external link when offline mode has the asset.
     *
     * @param cx activity.
     */
    public static void openWebPage(Activity cx) {
        // Takes the external-link branch only when the login options report offline mode and
        // ResourceUtils also finds the named asset; otherwise it builds a web url.
        if (LoginManager.getInstance().getOptions().isOfflineMode()
                && ResourceUtils
                .hasAsset(cx,
                        StringFogDecryptor.decryptString(
                                new byte[]{},
                                new byte[]{}), StringFogDecryptor.decryptString(
                        new byte[]{}, new byte[]{}))) {
            // Hands a link to ExternalLinkOpener for this activity, so no web view is started on
            // this branch.
            ExternalLinkOpener.openExternal(cx, StringFogDecryptor.decryptString(
                    new byte[]{}, new byte[]{}));
            StringFogDecryptor.decryptString(
                    new byte[]{}, new byte[]{});
            StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
        } else {
            // The url is a base string followed by the query from buildUrlWithDeviceInfo, which
            // includes the current time, so each call yields a different url.
            String url = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}) +
                    buildUrlWithDeviceInfo(cx);
            // Setting WebViewActivity as the self activity makes startWebView take its intent
            // branch rather than the notification branch.
            WebPageParams params = new WebPageParams()
                    .setSelfActivity(WebViewActivity.class)
                    .setUrl(url);
            startWebView(cx, params);
        }
    }

    /**
     * Open new url with device suffix in a web browser.
     */
    public static void openInfoPage(Activity cx) {
        // The params map gets a pair entry, a single flag set false and five flags, then is
        // serialized to JSON as the extra params for dispatchOpen.
        Map<String, Object> map = new HashMap<>();
        putPair(map, StringFogDecryptor.decryptString(
                        new byte[]{}, new byte[]{}),
                StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
        putFlag(map, false);
        putFlags(map, true, true, true, false, false);
        // Type 0 goes straight to AdUtils.openNotification; this url ends with buildDeviceSuffix,
        // which, unlike buildUrlWithDeviceInfo, carries no timestamp.
        dispatchOpen(cx,
                0,
                StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}) +
                        buildDeviceSuffix(cx), JsonUtils.toJson2(map));
    }

    /**
     * Open new url in a web browser.
     *
     * @param cx activity.
     */
    public static void openSettingsPage(Activity cx) {
        // Same params layout as openInfoPage, but the url gets no device suffix.
        Map<String, Object> map = new HashMap<>();
        putPair(map, StringFogDecryptor.decryptString(
                        new byte[]{}, new byte[]{}),
                StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
        putFlag(map, false);
        putFlags(map, true, true, true, false, false);
        dispatchOpen(cx,
                0,
                StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}),
                JsonUtils.toJson2(map));
    }

    /**
     * Open new url in a web browser.
     *
     * @param cx context.
     */
    public static void openDetailPage(Activity cx) {
        // Same url shape as the online branch of openWebPage, but with no offline check first.
        String url = StringFogDecryptor.decryptString(
                new byte[]{}, new byte[]{}) +
                buildUrlWithDeviceInfo(cx);
        WebPageParams params = new WebPageParams()
                .setSelfActivity(WebViewActivity.class)
                .setUrl(url);
        startWebView(cx, params);
    }

    /**
     * Open a web browser to show device, ad SDK version and helper id information.
     */
    public static void openDiagnosticsPage(Activity cx) {
        // A null activity returns before any string is built, since the helpers below read app
        // data through the context.
        if (null == cx) {
            return;
        }
        StringBuilder sb = new StringBuilder(buildUrlWithDeviceInfo(cx));

        sb.append(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
        sb.append(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));

        // The string appended first is always added; Class.forName then decides the next one,
        // because a missing class throws and the catch appends a different string instead.
        try {
            sb.append(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
            Class.forName(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
            sb.append(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            sb.append(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
        }

        // Adds the TTAdSdk ad manager's SDK version and AdSdkManager's helper id, each after its
        // own label string.
        sb.append(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))
                .append(TTAdSdk.getAdManager().getSDKVersion())
                .append(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))
                .append(AdSdkManager.getInstance().getHelperId());

        // The StringResolver.getMessage() base is prepended here; dispatchOpen adds it again only
        // if the combined url still lacks its expected prefix.
        String url = StringResolver.getMessage() +
                StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}) +
                sb.toString();
        // Passing null params means the notification receives no JSON extras.
        dispatchOpen(cx, 0, url, null);
    }

    /**
     * Open url in a web browser.
     */
    public static void openFeedbackPage(Activity cx) {
        // Uses type 1 instead of 0, with no params; openRatingPage calls dispatchOpen the same
        // way.
        dispatchOpen(cx, 1, StringFogDecryptor.decryptString(new byte[]{},
                new byte[]{}), null);
    }

    /**
     * Open url in a web browser.
     *
     * @param cx activity.
     */
    public static void openHelpPage(Activity cx) {
        // Same url shape and WebViewActivity target as openDetailPage.
        String url = StringFogDecryptor.decryptString(new byte[]{},
                new byte[]{}) + buildUrlWithDeviceInfo(cx);
        WebPageParams params = new WebPageParams()
                .setSelfActivity(WebViewActivity.class)
                .setUrl(url);
        startWebView(cx, params);
    }

    /**
     * Add an flag param attr into MAP.
     */
    public static void putFlag(Map<String, Object> map, boolean hasFlag) {
        // The flag sits in its own nested map under one key, and that map is stored in the
        // caller's map under another key, replacing any earlier entry there.
        Map<String, Object> css = new HashMap<>();
        css.put(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), hasFlag);
        map.put(StringFogDecryptor.decryptString(new byte[]{},
                new byte[]{}), css);
    }

    /**
     * Open url in a Native view
     */
    public static void openNativeView(Activity cx) {
        // A null activity makes this a no-op, since the intent below needs it both as package
        // context and as the starter.
        if (cx == null){
            return;
        }
        // Same offline-and-asset check as openWebPage; the early return after opening the external
        // link skips the native view.
        if (LoginManager.getInstance().getOptions().isOfflineMode()
                && ResourceUtils.hasAsset(cx, StringFogDecryptor.decryptString(
                new byte[]{}, new byte[]{}), StringFogDecryptor.decryptString(
                new byte[]{}, new byte[]{}))) {
            ExternalLinkOpener.openExternal(cx, StringFogDecryptor.decryptString(
                    new byte[]{}, new byte[]{}));
            StringFogDecryptor.decryptString(
                    new byte[]{}, new byte[]{});
            StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
            return;
        }
        String url = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}) + buildUrlWithDeviceInfo(cx);
        // This path starts the activity directly instead of using dispatchOpen, so it repeats the
        // same prefix rule itself.
        if (!url.startsWith(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{})))
            url = StringResolver.getMessage() + url;
        // Same three-part params map as openInfoPage, sent as a JSON intent extra next to the url.
        Map<String,Object> params = new HashMap<>();
        putPair(params,StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
        putFlag(params,false);
        putFlags(params,true,true,true,false,false);
        Intent intent = new Intent();
        intent.putExtra(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), url);
        intent.putExtra(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), JsonUtils.toJson2(params));
        // The explicit class makes NativeViewActivity the target regardless of any intent filter.
        intent.setClass(cx, NativeViewActivity.class);
        cx.startActivity(intent);
    }

    public static void openPageWithTitle(Activity cx, String pageUrl, String pageTitle) {
        Map<String, Object> map = new HashMap<>();

        // When JsonUtils.isBlank judges pageTitle blank, the empty string is stored as the pair
        // value instead.
        String title = JsonUtils.isBlank(pageTitle) ? "" : pageTitle;
        putPair(map, StringFogDecryptor.decryptString(
                new byte[]{}, new byte[]{}), title);
        putFlag(map, false);
        putFlags(map, true, true, true, false, false);
        dispatchOpen(cx, 0, pageUrl, JsonUtils.toJson2(map));
    }

    /**
     * Open url in a web browser.
     */
    public static void openRatingPage(Activity cx) {
        dispatchOpen(cx, 1,
                StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}),
                null);
    }

    /**
     * Joins four label strings with, in order, the current time in milliseconds, the app version
     * name, and the channel id and version tag from the login options; for example a time of 12345
     * lands right after the first label.
     */
    private static String buildUrlWithDeviceInfo(Context cx) {
        return StringFogDecryptor.decryptString(new byte[]{}, new byte[]{})
                + System.currentTimeMillis() +
                StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}) +
                AppUtils.getVersionName(cx) +
                StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}) +
                LoginManager.getInstance().getOptions().getChannelId() +
                StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}) +
                LoginManager.getInstance().getOptions().getVersionTag();
    }

    /**
     * Open url in a Web browser.
     *
     * @param cx  Activity.
     * @param url the Url to show.
     */
    public static void openUrl(Activity cx, String url) {
        // Unlike the page openers, the single flag is true and only the second of the five flags
        // is true, and no pair is added.
        Map<String, Object> map = new HashMap<>();
        putFlag(map, true);
        putFlags(map, false, true, false, false, false);
        dispatchOpen(cx, 0, url, JsonUtils.toJson2(map));
    }

    /**
     * Open new url in the default web activity.
     *
     * @param cx activity.
     */
    public static void openPrivacyPage(Activity cx) {
        // The target class is read from WebViewState.WebViewClass at call time, so
        // setDefaultActivityClass must run first for a chosen class to apply; if that field is
        // null, startWebView takes the notification branch.
        WebPageParams params = new WebPageParams()
                .setTitle(StringFogDecryptor.decryptString(
                        new byte[]{}, new byte[]{}))
                .setToolbarBgColor(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))
                .setTransparentStatusbar(false)
                .setHasClose(true)
                .setSupportPullToRefresh(false)
                .setUrl(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))
                .setSelfActivity(WebViewState.WebViewClass);
        startWebView(cx, params);
    }

    /**
     * Add flags param attr into MAP.
     */
    public static void putFlags(Map<String, Object> map, boolean hasTitle, boolean hasSubtitle,
                         boolean hasLogo, boolean loadAll, boolean adaptationCn) {
        // The five booleans go, in parameter order, under five keys of one nested map; calling
        // twice on the same map keeps only the second set, since the outer key is the same.
        Map<String, Object> css = new HashMap<>();
        css.put(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), hasTitle);
        css.put(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), hasSubtitle);
        css.put(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), hasLogo);
        css.put(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), loadAll);
        css.put(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), adaptationCn);
        map.put(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), css);
    }

    /**
     * Like buildUrlWithDeviceInfo minus the timestamp, so repeated calls give the same text while
     * the version name and options stay unchanged.
     */
    private static String buildDeviceSuffix(Context cx) {
        return StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}) +
                AppUtils.getVersionName(cx) +
                StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}) +
                LoginManager.getInstance().getOptions().getChannelId() +
                StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}) +
                LoginManager.getInstance().getOptions().getVersionTag();

    }

    /**
     * Writes the shared static field that openPrivacyPage reads; the type bound keeps it to
     * WebBaseActivity subclasses.
     */
    public static void setDefaultActivityClass(Class<? extends WebBaseActivity> clazz) {
        WebViewState.WebViewClass = clazz;
    }

     /**
     * Open new url in a web browser.
     * @param cx context.
     */
    public static void openAboutPage(Activity cx) {
        Map<String, Object> map = new HashMap<>();
        putPair(map, StringFogDecryptor.decryptString(
                new byte[]{}, new byte[]{}),
                StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
        putFlag(map, false);
        putFlags(map, true, true, true, false, false);
        dispatchOpen(cx,
                0,
                StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}),
                JsonUtils.toJson2(map));
    }
    /**
     * Open url in a web browser.
     *
     * @param cx context.
     */
    public static void openTermsPage(Activity cx) {
        // The base here comes from StringResolver.getSubtitle(), not getMessage(), and no self
        // activity is set on these params.
        WebPageParams params = new WebPageParams()
                .setTitle(StringFogDecryptor.decryptString(
                        new byte[]{}, new byte[]{}))
                .setUrl(StringResolver.getSubtitle() +
                        StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
        startWebView(cx, params);
    }

    /**
     * Add a key/value pair param attr into MAP.
     *
     * @param extParams extra parms.
     * @param key       first value of the pair.
     * @param value     second value of the pair.
     */
    public static void putPair(Map<String, Object> extParams, String key, String value) {
        // Key and value are stored under two fixed keys of a nested map, so the JSON holds them as
        // named fields, and the nested map replaces any earlier pair in extParams.
        Map<String, Object> pair = new HashMap<>();
        pair.put(StringFogDecryptor.decryptString(new byte[]{},
                new byte[]{}), key);
        pair.put(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), value);
        extParams.put(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), pair);
    }

    public static void openHomePage(Activity cx) {
        // Same two branches as openWebPage: an external link when offline with the asset present,
        // else WebViewActivity with the device-info url.
        if (LoginManager.getInstance().getOptions().isOfflineMode()
                && ResourceUtils
                .hasAsset(cx,
                        StringFogDecryptor.decryptString(
                                new byte[]{}, new byte[]{}), StringFogDecryptor.decryptString(
                        new byte[]{}, new byte[]{}))) {
            ExternalLinkOpener.openExternal(cx, StringFogDecryptor.decryptString(
                    new byte[]{}, new byte[]{}));
            StringFogDecryptor.decryptString(
                    new byte[]{}, new byte[]{});
            StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
        } else {
            String url = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}) +
                    buildUrlWithDeviceInfo(cx);
            WebPageParams params = new WebPageParams()
                    .setSelfActivity(WebViewActivity.class)
                    .setUrl(url);
            startWebView(cx, params);
        }
    }

    /**
     * Open an new url through {@link AdUtils}' notification.
     * Urls without the expected prefix get the {@link StringResolver} base prepended.
     *
     * @param cx     activity
     * @param type   type
     * @param url    url
     * @param params extra params
     */
    public static void dispatchOpen(Activity cx, int type, String url,
                                    String params) {
        // A null activity or a url that TextUtils.isEmpty treats as empty, null included, ends the
        // call without error.
        if (cx == null || TextUtils.isEmpty(url)) {
            return;
        }

        // A url already starting with the expected prefix passes unchanged; any other gets the
        // StringResolver.getMessage() base in front.
        if (!url.startsWith(StringFogDecryptor.decryptString(
                new byte[]{}, new byte[]{}))) {
            url = StringResolver.getMessage() + url;
        }
        // The type, final url, params string (possibly null) and activity are all passed to
        // AdUtils.openNotification.
        AdUtils.openNotification(type, url, params, cx);
    }

    /**
     * Open url in the params' own activity, or through {@link AdUtils}' notification
     * when it has none.
     *
     * @param context Activity.
     * @param params  the parms of web-page
     */
    public static void startWebView(Context context, WebPageParams params) {

        // Null params return early; when present, params must carry a non-null url, since its
        // value is used directly below.
        if (params == null) {
            return;
        }

        String url = params.getUrl();

        // Two prefixes are accepted here, against one in dispatchOpen; only a url matching neither
        // gets the base, and it is written back to params so params.toString() below includes the
        // change.
        if (!url.startsWith(StringFogDecryptor.decryptString(new byte[]{},
                new byte[]{}))
                && !url.startsWith(StringFogDecryptor.decryptString(
                new byte[]{},
                new byte[]{}))) {
            url = StringResolver.getMessage() + url;
            params.setUrl(url);
        }

        if (params.getSelfActivity() != null) {
            // The bundle always carries the final url and the params' string form, and adds the
            // bottom tab name only when it is non-empty.
            Bundle bundle = new Bundle();
            bundle.putString(StringFogDecryptor.decryptString(new byte[]{},
                    new byte[]{}), params.getUrl());
            bundle.putString(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}),
                    params.toString());

            String bottomTabName = params.getBottomTabName();
            if (!TextUtils.isEmpty(bottomTabName)) {
                bundle.putString(StringFogDecryptor.decryptString(new byte[]{},
                        new byte[]{}), bottomTabName);
            }

            // The intent targets the class named in params; ActivityUtils.startActivity then
            // starts it from the given context.
            Intent intent = new Intent(context, params.getSelfActivity());
            intent.putExtras(bundle);
            ActivityUtils.startActivity(context, intent);
        } else {
            // This branch needs the context to be an Activity, because it is cast for
            // openNotification.
            AdUtils.openNotification(0, params.getUrl(),
                    params.toString(), (Activity) context);
        }

    }
}
