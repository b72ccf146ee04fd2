/*
 * Runs a route-planning screen on top of the navigation SDK's route result manager and reports
 * routes to its host RoutePlanActivity. startRoutePlan stops any running cruise and starts
 * planning over the given nodes, passing a main-looper handler. When that handler receives code
 * 1002, or a via-point recalculation succeeds, loadRouteInfo reads the plan info and pushes route
 * tab summaries to the activity. A route click selects that route in the SDK's route guide manager
 * and in the activity. onCreateView must run before any of these, because it sets the activity
 * reference and registers the listeners, and the fragment lifecycle calls are forwarded to the
 * result manager.
 */
package com.lorvaren.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.toast.ToastUtil;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNRouteResultManager;
import com.baidu.navisdk.adapter.struct.BNRouteDetail;
import com.baidu.navisdk.adapter.struct.BNRoutePlanInfos;
import com.baidu.navisdk.adapter.struct.BNRoutePlanItem;
import com.app.core.App;
import com.quasanex.gigunojod.ocuc.RoutePlanActivity;

import java.util.ArrayList;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import strings.StringDecoder;

public class RouteResultFragment extends Fragment {
    private View rootView;
    /**
     * Set in onCreateView by casting the host activity, so any other host type throws
     * ClassCastException there. It is null until then.
     */
    private RoutePlanActivity callback;
    private ArrayList<ArrayList<BNRouteDetail>> routeDetailLists = new ArrayList<>();
    private static final String STATIC_TEXT = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * Passed as the mode argument of every routePlan call and never changed here.
     */
    private int routePlanMode = 1;
    /**
     * Bound to the main looper, so planner results reach the toast and the activity on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // result codes reported by the route planner
            switch(msg.what) {
                // Codes 1000 and 1003 show a toast and 1002 reloads the routes. Any other code is
                // ignored.
                case 1000:
                    ToastUtil.showToast(App.instance, StringDecoder.decode(new byte[]{},new byte[]{}));
                    break;
                case 1002:
                    refreshRoutes(RouteResultFragment.this);
                    break;
                case 1003:
                    ToastUtil.showToast(App.instance, StringDecoder.decode(new byte[]{},new byte[]{}));
                    break;
            }
        }
    };

    /**
     * Keeps the SDK's selected route and the activity's highlighted summary on the same index.
     */
    private void selectRoute3(int i) {
        BaiduNaviManagerFactory.getRouteGuideManager().selectRoute(i);
        callback.selectRouteSummary(i);
    }

    private void loadRouteInfo() {
        String code;
        BNRoutePlanInfos planInfos = BaiduNaviManagerFactory.getRoutePlanManager().getRoutePlanInfo();
        // A null plan info leaves the screen unchanged.
        if (planInfos != null) {
            ArrayList<String> limitInfo = planInfos.getLimitInfo();
            if (limitInfo != null) {
                for (int i = 0; i < limitInfo.size(); i++) {
                    String[] split = limitInfo.get(i).split(",");
                    code = ""+split[0]+StringDecoder.decode(new byte[]{},new byte[]{})+split[1];
                }
            }
            ArrayList<BNRoutePlanItem> routeTabInfos = planInfos.getRouteTabInfos();
            // Summaries are pushed only when at least one tab exists. Tab 0 is then selected, so
            // after a reload the activity always shows the first route as chosen.
            if (routeTabInfos != null && !routeTabInfos.isEmpty()) {
                callback.showRouteSummaries(routeTabInfos);
                callback.selectRouteSummary(0);
            }

            ArrayList<ArrayList<BNRouteDetail>> details = planInfos.getRouteDetailLists();
            for (ArrayList<BNRouteDetail> routeDetails : details) {
                for (BNRouteDetail detail : routeDetails) {
                    String desc = detail.getDescription();
                }
            }
        }

    }

    private void registerListeners() {
        // Only a successful recalculation reloads the routes. Start and failure change nothing on
        // screen.
        BaiduNaviManagerFactory.getRouteResultManager().setCalcRouteByViaListener(new IBNRouteResultManager.ICalcRouteByViaListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                refreshRoutes(RouteResultFragment.this);
            }

            @Override
            public void onFailed(int errType) {
                StringDecoder.decode(new byte[]{},new byte[]{});
                String str = StringDecoder.decode(new byte[]{},new byte[]{}) + errType;
            }
        });
        // The clicked route's index goes straight to selectRoute3. For example, a click on the
        // second route selects index 1 in both places.
        BaiduNaviManagerFactory.getRouteResultManager().setRouteClickedListener(i -> selectRoute3(i));
    }

    /**
     * Static entry point that the handler and the via-listener call with RouteResultFragment.this.
     */
    public static void refreshRoutes(RouteResultFragment fragment) {
        fragment.loadRouteInfo();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Called before inflating, and paired with the onPause, onResume and onDestroy forwarding
        // below.
        BaiduNaviManagerFactory.getRouteResultManager().onCreate(getActivity());
        rootView = inflater.inflate(R.layout.llli2, container, false);
        setupMargins();
        callback = ((RoutePlanActivity) getActivity());
        registerListeners();
        BaiduNaviManagerFactory.getRouteResultManager().showTruckLimitIcon(true);
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        BaiduNaviManagerFactory.getRouteResultManager().onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        BaiduNaviManagerFactory.getRouteResultManager().onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        BaiduNaviManagerFactory.getRouteResultManager().onResume();
        // rootView exists here because onCreateView runs before onResume. The tips container is
        // looked up again and handed to the manager on each resume.
        FrameLayout flBottom = rootView.findViewById(R.id.iiili13);
        BaiduNaviManagerFactory.getRouteResultManager().addYellowTipsToContainer(flBottom);
    }

    public void setupMargins() {
        // Called from onCreateView, so these fixed margins apply before any plan made through
        // startRoutePlan.
        BaiduNaviManagerFactory.getRouteResultSettingManager().setRouteMargin(100, 100, 100, 500);
    }

    public void startRoutePlan(List<BNRoutePlanNode> list) {
        // A running cruise is stopped first. If none is running, planning starts at once.
        if (BaiduNaviManagerFactory.getCruiserManager().isCruiserStarted()) {
            BaiduNaviManagerFactory.getCruiserManager().stopCruise();
        }
        Bundle extras = new Bundle();
        // Extras carry one integer flag, set to 1, along with the plan request.
        extras.putInt(StringDecoder.decode(new byte[]{},new byte[]{}), 1);
        // Results arrive later as messages to handler, which uses the codes handled in
        // handleMessage.
        BaiduNaviManagerFactory.getRoutePlanManager().routePlan(list, routePlanMode, extras, handler);
        // A new link-data listener is set on every call. It only reads the size of the list it
        // receives.
        BaiduNaviManagerFactory.getRoutePlanManager().setRouteLinkDataListener(dataList -> {
            StringDecoder.decode(new byte[]{},new byte[]{});
            String str = StringDecoder.decode(new byte[]{},new byte[]{}) + dataList.size();
        });
    }
}
