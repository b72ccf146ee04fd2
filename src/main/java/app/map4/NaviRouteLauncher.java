/*
 * Starts navigation between two suggestion results with three Baidu engines: car navigation
 * through BaiduNaviManager, walking through WalkNavigateHelper, and cycling through
 * BikeNavigateHelper. Car routing works only after init has finished initialising the navigation
 * manager; until then onSuggestionSelected returns without doing anything. Walking and cycling
 * follow the same chain: initialise the engine, plan a route from the two suggestions' uid and
 * location inside the init-success callback, then open the matching Activity inside the
 * plan-success callback. When engine init or planning reports failure, no Activity is started. The
 * static appKey is set once at class load and read by the init listener callbacks.
 */
package app.map4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.mapapi.bikenavi.BikeNavigateHelper;
import com.baidu.mapapi.bikenavi.adapter.IBEngineInitListener;
import com.baidu.mapapi.bikenavi.adapter.IBRoutePlanListener;
import com.baidu.mapapi.bikenavi.model.BikeRoutePlanError;
import com.baidu.mapapi.bikenavi.params.BikeNaviLaunchParam;
import com.baidu.mapapi.bikenavi.params.BikeRouteNodeInfo;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.walknavi.WalkNavigateHelper;
import com.baidu.mapapi.walknavi.adapter.IWEngineInitListener;
import com.baidu.mapapi.walknavi.adapter.IWRoutePlanListener;
import com.baidu.mapapi.walknavi.model.WalkRoutePlanError;
import com.baidu.mapapi.walknavi.params.WalkNaviLaunchParam;
import com.baidu.mapapi.walknavi.params.WalkRouteNodeInfo;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNRouteResultManager;
import com.baidu.navisdk.adapter.IBaiduNaviManager;
import com.baidu.navisdk.adapter.struct.BNaviInitConfig;
import com.welmevex.walk.WalkNaviActivity;
import com.welmevex.home.BikeNaviActivity;

import java.util.ArrayList;
import java.util.List;

import StringCipher.StringDecoder;

import app.ads8.SuggestionCallback;

public class NaviRouteLauncher implements SuggestionCallback
{

    public static String getAppKey()
    {
        return appKey;
    }

    private static String appKey;

    /**
     * Runs once when the class is loaded, before any instance method or listener can read appKey.
     */
    static
    {
        NaviRouteLauncher.appKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The first suggestion becomes the start node and the second becomes the end node; reading uid
     * or pt from a null suggestion throws NullPointerException before planning starts.
     */
    private void startBikeRoute(final Activity activity, final int vehicle, final SuggestionResult.SuggestionInfo suggestionInfo, final SuggestionResult.SuggestionInfo suggestionInfo2) {
        final BikeRouteNodeInfo bikeRouteNodeInfo = new BikeRouteNodeInfo();
        bikeRouteNodeInfo.setUid(suggestionInfo.uid);
        bikeRouteNodeInfo.setLocation(suggestionInfo.pt);
        final BikeRouteNodeInfo bikeRouteNodeInfo2 = new BikeRouteNodeInfo();
        bikeRouteNodeInfo2.setUid(suggestionInfo2.uid);
        bikeRouteNodeInfo2.setLocation(suggestionInfo2.pt);

        // The caller's vehicle integer is passed unchanged to the cycling planner.
        final BikeNaviLaunchParam vehicle2 = new BikeNaviLaunchParam().startNodeInfo(bikeRouteNodeInfo).endNodeInfo(bikeRouteNodeInfo2).vehicle(vehicle);
        BikeNavigateHelper.getInstance().routePlanWithRouteNode(vehicle2, new IBRoutePlanListener() {
            public void onRoutePlanFail(final BikeRoutePlanError bikeRoutePlanError) {
            }

            public void onRoutePlanStart() {
            }

            // Only a successful plan opens BikeNaviActivity; the start and failure callbacks leave
            // the screen as it is.
            public void onRoutePlanSuccess() {
                final Intent intent = new Intent(activity, BikeNaviActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Mirrors startBikeRoute for walking, with no vehicle value, and opens WalkNaviActivity only
     * when planning succeeds.
     */
    private void startWalkRoute(final Activity activity, final SuggestionResult.SuggestionInfo suggestionInfo, final SuggestionResult.SuggestionInfo suggestionInfo2) {
        final WalkRouteNodeInfo walkRouteNodeInfo = new WalkRouteNodeInfo();
        walkRouteNodeInfo.setUid(suggestionInfo.uid);
        walkRouteNodeInfo.setLocation(suggestionInfo.pt);
        final WalkRouteNodeInfo walkRouteNodeInfo2 = new WalkRouteNodeInfo();
        walkRouteNodeInfo2.setUid(suggestionInfo2.uid);
        walkRouteNodeInfo2.setLocation(suggestionInfo2.pt);

        final WalkNaviLaunchParam endNodeInfo = new WalkNaviLaunchParam().startNodeInfo(walkRouteNodeInfo).endNodeInfo(walkRouteNodeInfo2);
        WalkNavigateHelper.getInstance().routePlanWithRouteNode(endNodeInfo, new IWRoutePlanListener() {
            public void onRoutePlanFail(final WalkRoutePlanError walkRoutePlanError) {
            }

            public void onRoutePlanStart() {
            }

            public void onRoutePlanSuccess() {
                final Intent intent = new Intent(activity, WalkNaviActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Static entry used by the engine-init callbacks below; it forwards to the private planner of
     * the given instance.
     */
    public static void launchWalkRoute(final NaviRouteLauncher naviRouteLauncher, final Activity activity, final SuggestionResult.SuggestionInfo suggestionInfo, final SuggestionResult.SuggestionInfo suggestionInfo2) {

        naviRouteLauncher.startWalkRoute(activity, suggestionInfo, suggestionInfo2);
    }

    public static void launchBikeRoute(final NaviRouteLauncher naviRouteLauncher, final Activity activity, final int n, final SuggestionResult.SuggestionInfo suggestionInfo, final SuggestionResult.SuggestionInfo suggestionInfo2) {

        naviRouteLauncher.startBikeRoute(activity, n, suggestionInfo, suggestionInfo2);
    }

    /**
     * Returns at once if the navigation manager already reports itself initialised, so a second
     * call does nothing.
     */
    @Override
    public void init(final Context context){

        if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
            return;
        }

        // The navigation SDK's data root is the app's external files directory.
        final BNaviInitConfig build = new BNaviInitConfig.Builder()
                .sdcardRootPath(context.getExternalFilesDir(null).getAbsolutePath())
                .naviInitListener(new IBaiduNaviManager.INaviInitListener() {
                    @Override
                    public void initFailed(final int n) {
                        getAppKey();
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    public void initStart() {
                        getAppKey();
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    public void initSuccess() {
                        getAppKey();
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    // Status 0 selects one message; any other status appends the SDK-supplied text
                    // str to a prefix.
                    public void onAuthResult(final int n, final String str) {
                        String str2;
                        if (n == 0) {
                            str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        else {
                            final StringBuilder sb = new StringBuilder();
                            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            sb.append(str);
                            str2 = sb.toString();
                        }
                        getAppKey();
                        final StringBuilder sb2 = new StringBuilder();
                        sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        sb2.append(str2);
                        sb2.toString();
                    }
                }).build();
        BaiduNaviManagerFactory.getBaiduNaviManager().init(context, build);
    }

    /**
     * Does nothing until init has completed, so a selection made earlier is dropped rather than
     * queued.
     */
    @Override
    public void onSuggestionSelected(final Activity activity, final SuggestionResult.SuggestionInfo suggestionInfo, final SuggestionResult.SuggestionInfo suggestionInfo2) {
        if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
            // The first suggestion is the start and the second is the destination, and each
            // suggestion's key serves as both name and description of its node.
            final BNRoutePlanNode build = new BNRoutePlanNode.Builder().latitude(suggestionInfo.pt.latitude + 0.0).longitude(suggestionInfo.pt.longitude + 0.0).name(suggestionInfo.key).description(suggestionInfo.key).build();
            final BNRoutePlanNode build2 = new BNRoutePlanNode.Builder().latitude(suggestionInfo2.pt.latitude).longitude(suggestionInfo2.pt.longitude).name(suggestionInfo2.key).description(suggestionInfo2.key).build();
            // List order defines the route: the first element is the origin and the last is the
            // destination.
            final ArrayList<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
            list.add(build);
            list.add(build2);
            // No handler is passed, so selectRoute is issued straight after this call without
            // waiting for planning to report a result.
            BaiduNaviManagerFactory.getRoutePlanManager().routePlan(list, 1, null, null);
            BaiduNaviManagerFactory.getRoutePlanManager().selectRoute(1, () -> {});
            // The via-route listener is registered after planning starts, and its callbacks do
            // nothing.
            BaiduNaviManagerFactory.getRouteResultManager().setCalcRouteByViaListener(new IBNRouteResultManager.ICalcRouteByViaListener() {
                @Override
                public void onFailed(final int n) {
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess() {
                }
            });
        }
    }

    /**
     * Route planning happens only inside the engine's success callback, so it never runs on a
     * walking engine that failed to initialise.
     */
    @Override
    public void onWalkSuggestionSelected(final Activity activity, final SuggestionResult.SuggestionInfo suggestionInfo, final SuggestionResult.SuggestionInfo suggestionInfo2) {
        WalkNavigateHelper.getInstance().initNaviEngine(activity, new IWEngineInitListener() {
            public void engineInitFail() {
            }
            public void engineInitSuccess() {
                NaviRouteLauncher.launchWalkRoute(NaviRouteLauncher.this, activity, suggestionInfo, suggestionInfo2);
            }
        });
    }

    /**
     * Cycling counterpart of the walking flow; n is passed through as the vehicle value for the
     * bike planner.
     */
    @Override
    public void onSuggestionIndexed(final Activity activity, final int n, final SuggestionResult.SuggestionInfo suggestionInfo, final SuggestionResult.SuggestionInfo suggestionInfo2) {
        BikeNavigateHelper.getInstance().initNaviEngine(activity, new IBEngineInitListener() {
            public void engineInitFail() {
            }
            public void engineInitSuccess() {
                NaviRouteLauncher.launchBikeRoute(NaviRouteLauncher.this, activity, n, suggestionInfo, suggestionInfo2);
            }
        });
    }
}
