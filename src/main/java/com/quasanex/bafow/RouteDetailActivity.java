/*
 * Shows one mass-transit route passed in by Intent: a map that draws the route overlay, a summary
 * of walking distance, stop count, fare and first boarding station, a wrapping row of bus-line
 * tags, and a bottom-sheet list of step groups. initData regroups the route's steps and pads the
 * list with walk placeholders where it does not start or end on foot. Tapping a step's walk button
 * makes sure the Baidu walk-navigation engine is initialised, plans a walking route for that step
 * and opens WalkNaviActivity. The engine is released in onDestroy, so each visit initialises it
 * again on first use.
 */
package com.quasanex.bafow;

import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.MassTransitRouteOverlay;
import com.baidu.mapapi.search.core.BusInfo;
import com.baidu.mapapi.search.core.PriceInfo;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.walknavi.WalkNavigateHelper;
import com.baidu.mapapi.walknavi.adapter.IWEngineInitListener;
import com.baidu.mapapi.walknavi.adapter.IWRoutePlanListener;
import com.baidu.mapapi.walknavi.model.WalkRoutePlanError;
import com.baidu.mapapi.walknavi.params.WalkNaviLaunchParam;
import com.baidu.mapapi.walknavi.params.WalkRouteNodeInfo;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.data.event.MessageEvent;
import com.app.core.App;
import com.meltafen.okibe.izag.BusStationAdapter;
import com.welmevex.walk.WalkNaviActivity;
import com.calteto.transit.TransitStepAdapter;
import com.dortatia.planner.ui.SlidingPanelLayout;
import com.widget.recycler.holder.ItemHolder;
import com.welmevex.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import ad.report.JsonUtils;

import app.toast.ToastUtil;

import app.map2.MapAuthManager;

import bus.EventBusHelper;

import util.DateFormatter;

import ad.jsbridge.AdUtils;

import cipher.StringDecoder;

/**
 * 公交路线详情页面
 * 展示公交路线的详细步骤信息，包括步行、公交等不同类型的步骤
 */
public class RouteDetailActivity extends BaseActivity {
    // 百度地图视图
    private MapView baiduMapView;
    // 百度地图对象
    private BaiduMap baiduMap;
    
    // 底部面板视图
    private SlidingPanelLayout mBottomSheet;
    // 时间持续时间文本视图
    private TextView mTimeDurationTv;
    // 距离文本视图
    private TextView mDistanceTv;
    // 途经站数文本视图
    private TextView mTransitTv;
    // 费用文本视图
    private TextView mPriceTv;
    // 起点站文本视图
    private TextView mOriginTv;
    // 标签视图列表（用于显示公交线路标签）
    private RecyclerView mTagsRecyclerView;
    // 步骤列表视图
    private RecyclerView mStepsRecyclerView;
    
    // 标签适配器
    private BusStationAdapter mTagsAdapter;
    // 步骤适配器
    private TransitStepAdapter mStepsAdapter;
    
    // 路线绘制标志
    private boolean mIsDrawLine;

    @Override
    public int getLayoutId() {
        return R.layout.lii;
    }

    /**
     * Map overlays are cleared and the map view destroyed before the event is posted and the walk
     * engine released; super.onDestroy runs last, after all of them.
     */
    @Override
    public void onDestroy() {
        // 清除地图覆盖物
        baiduMap.clear();
        // 销毁地图视图
        baiduMapView.onDestroy();
        // 发送消息事件
        EventBusHelper.getInstance().post(new MessageEvent(StringDecoder.decode(new byte[]{},
                new byte[]{}), ""));
        // 卸载导航引擎
        WalkNavigateHelper.getInstance().unInitNaviEngine();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 地图视图暂停
        baiduMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 地图视图恢复
        baiduMapView.onResume();
    }

    @Override
    public void initViews() {
        // 初始化百度地图视图和地图对象
        baiduMapView = findViewById(R.id.liilililil26);
        baiduMap = baiduMapView.getMap();
        
        // 初始化底部面板视图
        mBottomSheet = findViewById(R.id.ililil12);
        // This id comes from the Baidu navigation SDK's resource class, not from the app's own R.
        mTimeDurationTv = findViewById(com.baidu.navisdk.embed.R.id.tv_duration);
        mDistanceTv = findViewById(R.id.iiiiillil01);
        mTransitTv = findViewById(R.id.liiillil65);
        mPriceTv = findViewById(R.id.lllil8);
        mOriginTv = findViewById(R.id.liiillil56);
        mTagsRecyclerView = findViewById(R.id.llliiill6i);
        mStepsRecyclerView = findViewById(R.id.iliiiiilii63);
        TextView tvTip = findViewById(R.id.llli37);

        // 显示认证结果及地图资质信息
        MapAuthManager.getInstance().fetchAuth(baiduMapView, message -> {
            MessageEvent result = (MessageEvent) message.obj;
            // The tip joins the auth code and message with the map's mapping-qualification info
            // through one format string.
            tvTip.setText(JsonUtils.formatText(StringDecoder.decode(new byte[]{},
                    new byte[]{}), result.code, result.message, baiduMapView.getMap().getMapMappingQualificationInfo()));
            return false;
        });
        
        // 配置标签适配器和布局管理器
        mTagsAdapter = new BusStationAdapter(this);
        FlexboxLayoutManager tagLayoutManager = new FlexboxLayoutManager(this);
        // Wrapping in row direction lets the bus-line tags flow left to right and break onto new
        // rows instead of running off the edge.
        tagLayoutManager.setFlexWrap(FlexWrap.WRAP);
        tagLayoutManager.setFlexDirection(FlexDirection.ROW);
        tagLayoutManager.setAlignItems(AlignItems.STRETCH);
        tagLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mTagsRecyclerView.setLayoutManager(tagLayoutManager);
        mTagsRecyclerView.setAdapter(mTagsAdapter);
        
        // 配置步骤适配器和布局管理器
        mStepsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mStepsAdapter = new TransitStepAdapter(this);
        mStepsRecyclerView.setAdapter(mStepsAdapter);
        mBottomSheet.setRecyclerView(mStepsRecyclerView);
        mBottomSheet.animateToState(false);
    }

    @Override
    public void initStatusBar() {
        // 设置状态栏
        AdUtils.launchAppStore(this, true, "",true);
    }

    @Override
    public void setListeners() {
        // 设置步骤项点击监听器
        mStepsAdapter.setStepClickListener((view, groupItem, position) -> {
            onStepButtonClick(view, groupItem, position);
        });
    }

    @Override
    public void initData() {
        // 从Intent中获取路线数据和位置信息
        Intent intent = getIntent();
        // The route travels under the activity's simple class name as key; without it the screen
        // finishes before any view is filled.
        MassTransitRouteLine route = intent.getParcelableExtra(RouteDetailActivity.class.getSimpleName());
        if (route == null) {
            finish();
            return;
        }
        SuggestionResult.SuggestionInfo origin = intent.getParcelableExtra(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        SuggestionResult.SuggestionInfo destination = intent.getParcelableExtra(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        
        // 更新UI显示路线信息
        mTimeDurationTv.setText(DateFormatter.formatDuration(route.getDuration() * 1000L));
        List<List<MassTransitRouteLine.TransitStep>> stepGroups = route.getNewSteps();

        List<BusInfo> busInfos = new ArrayList<>();
        // 重新组装的步骤分组，首尾按需补充步行步骤
        List<List<MassTransitRouteLine.TransitStep>> newStepGroups = new ArrayList<>();
        int walkDistance = 0;
        int transitCount = 0;
        String startStationName = null;
        // 跳过的分组不计入索引
        int index = 0;
        // Walks the route's step groups once, adding walking distance and bus stops into the
        // totals while building newStepGroups, which is the list the steps adapter shows and whose
        // positions later reach startWalkNavi.
        for (List<MassTransitRouteLine.TransitStep> stepGroup : stepGroups) {
            MassTransitRouteLine.TransitStep step = stepGroup.get(0);
            // The first step of each group decides the type for the whole group.
            if (step.getVehileType() == MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_WALK) {
                walkDistance += step.getDistance();
            } else if (step.getVehileType() == MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_BUS) {
                BusInfo businfo = step.getBusInfo();
                if (businfo == null) {
                    // A bus group without BusInfo is dropped entirely and index is not advanced,
                    // so the next group is tested as if it were first; the last-group test then no
                    // longer matches, because index stays below stepGroups.size() - 1.
                    continue;
                }
                // transitCount is the sum of stop counts over all bus groups, e.g. 5 and 3 stops
                // give 8.
                transitCount += businfo.getStopNum();
                // Only the first bus group with a non-empty departure station sets the origin
                // label.
                if (TextUtils.isEmpty(startStationName)) {
                    startStationName = businfo.getDepartureStation();
                }
                busInfos.add(step.getBusInfo());
            }
            // Groups of types other than walk and bus are still shown, they just add nothing to
            // the totals.
            newStepGroups.add(stepGroup);

            MassTransitRouteLine.TransitStep first = stepGroup.get(0);
            // A route that does not start with walking gets a walk placeholder at the front, and
            // one that does not end with walking gets one at the back, e.g. bus A, walk, bus B
            // becomes walk, bus A, walk, bus B, walk; with a single non-walk group only the front
            // placeholder is added, because the first branch wins.
            if (index == 0 && first.getVehileType() != MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_WALK) {
                newStepGroups.add(0, createWalkStepList());
            } else if (index == stepGroups.size() - 1 && first.getVehileType() != MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_WALK) {
                newStepGroups.add(createWalkStepList());
            }
            index++;
        }
        List<PriceInfo> priceInfoList = route.getPriceInfo();
        double totalPrice = 0;
        // A missing price list leaves the total at 0, which hides the fare label below.
        if (priceInfoList != null) {
            for (PriceInfo priceInfo : priceInfoList) {
                totalPrice += priceInfo.getTicketPrice();
            }
        }

        // 更新距离、站数、费用、起点站信息
        if (walkDistance == 0) {
            mDistanceTv.setVisibility(View.GONE);
        } else {
            // Under 1000 the distance is passed as whole metres, otherwise as a float in
            // kilometres, e.g. 2350 becomes 2.35; a distance of 0 hides the label.
            if (walkDistance < 1000) {
                mDistanceTv.setText(JsonUtils.formatText(StringDecoder.decode(new byte[]{},
                        new byte[]{}), walkDistance));
            } else {
                mDistanceTv.setText(JsonUtils.formatText(StringDecoder.decode(new byte[]{},
                        new byte[]{}), (float) walkDistance / 1000));
            }
        }
        mTransitTv.setText(JsonUtils.formatText(StringDecoder.decode(new byte[]{},
                new byte[]{}), transitCount));
        if (totalPrice > 0) {
            mPriceTv.setText(JsonUtils.formatText(StringDecoder.decode(new byte[]{},
                    new byte[]{}), totalPrice));
        } else {
            mPriceTv.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(startStationName)) {
            mOriginTv.setVisibility(View.GONE);
        } else {
            mOriginTv.setText(JsonUtils.formatText(StringDecoder.decode(new byte[]{},
                    new byte[]{}), startStationName));
        }
        // 更新适配器数据
        mTagsAdapter.setItems(busInfos, true);
        // The adapter gets origin and destination together with the padded groups, so click
        // positions count the inserted placeholders too.
        mStepsAdapter.setEndpoints(origin, destination);
        mStepsAdapter.setItems(newStepGroups, true);
        
        // 设置地图手势监听器，当地图状态变化时绘制路线
        baiduMap.setOnMapGestureListener(new BaiduMap.onMapGestureListener() {
            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String statusText = StringDecoder.decode(new byte[]{}, new byte[]{}) + status;
                // mIsDrawLine makes the drawing happen only on the first status-change finish;
                // later pans and zooms leave the overlay alone.
                if (!mIsDrawLine) {
                    mIsDrawLine = true;
                    // 清空地图覆盖物后绘制路线
                    MassTransitRouteOverlay overlay = new MassTransitRouteOverlay(baiduMap);
                    // The overlay also handles marker clicks on the map.
                    baiduMap.setOnMarkerClickListener(overlay);
                    overlay.setData(route);
                    // Clearing before addToMap removes every earlier overlay, so only this route
                    // remains; zoomToSpan then fits the camera to it.
                    baiduMap.clear();
                    overlay.addToMap();
                    overlay.zoomToSpan();
                }
            }

            @Override
            public boolean onMapTwoClick(Point point, Point point1, MapStatus mapStatus) {
                return false;
            }

            @Override
            public boolean onMapOverLooking(Point point, Point point1, MapStatus mapStatus) {
                return false;
            }

            @Override
            public boolean onMapScroll(Point point, Point point1, MapStatus mapStatus) {
                return false;
            }

            @Override
            public boolean onMapFling(MotionEvent motionEvent, float v, float v1, MapStatus mapStatus) {
                return false;
            }

            @Override
            public boolean onMapKneading(Point point, Point point1, MapStatus mapStatus) {
                return false;
            }

            @Override
            public boolean onMapDoubleTouch(Point point, MapStatus mapStatus) {
                return false;
            }
        });
    }

    /**
     * 创建步行步骤列表
     * @return 包含步行步骤的列表
     */
    private List<MassTransitRouteLine.TransitStep> createWalkStepList() {
        // The placeholder has only its vehicle type set, with no distance, locations or bus info.
        List<MassTransitRouteLine.TransitStep> walkStepList = new ArrayList<>();
        MassTransitRouteLine.TransitStep walkStep = new MassTransitRouteLine.TransitStep();
        walkStep.setVehileType(MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_WALK);
        walkStepList.add(walkStep);
        return walkStepList;
    }

    /**
     * 处理步骤按钮点击事件
     * @param view 点击的视图
     * @param groupItem 步骤组项
     * @param position 步骤位置
     */
    private void onStepButtonClick(View view, ItemHolder groupItem, int position) {
        // Only the walk-navigation button reacts; clicks on any other view in the item are
        // ignored.
        if (view.getId() == R.id.iiiiillil02) { // 步行导航按钮
            runWhenEngineReady(() -> onStepSelected(position));
        }
    }

    /**
     * 导航引擎就绪后执行任务，未初始化时先初始化引擎
     * @param runnable 引擎准备就绪后要执行的任务
     */
    private void runWhenEngineReady(@NonNull Runnable runnable) {
        // Runs the task at once if the engine is already up, otherwise only after initialisation
        // succeeds.
        if (WalkNavigateHelper.getInstance().isInitEngine()) {
            runnable.run();
        } else {
            WalkNavigateHelper.getInstance().initNaviEngine(this, new IWEngineInitListener() {
                @Override
                public void engineInitSuccess() {
                    runnable.run();
                }

                @Override
                public void engineInitFail() {
                    // On failure the task is dropped and a toast is shown; the next button press
                    // tries initialisation again.
                    ToastUtil.show(App.context, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            });
        }
    }

    /**
     * 步骤选中时的处理
     * @param position 步骤位置
     */
    private void onStepSelected(int position) {
        startWalkNavi(position);
    }

    /**
     * 启动步行导航
     * @param position 步骤位置
     */
    private void startWalkNavi(int position) {
        // Navigation uses the first step of the group at the clicked position in the adapter's
        // list.
        MassTransitRouteLine.TransitStep step = mStepsAdapter.getItem(position).get(0);
        LatLng start = step.getStartLocation();
        LatLng end = step.getEndLocation();
        // Coordinates are compared exactly, so only a step whose start and end are identical
        // doubles is refused with a toast before any planning.
        if (start.longitude == end.longitude && start.latitude == end.latitude) {
            ToastUtil.show(this, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return;
        }
        // 步行路线节点
        WalkRouteNodeInfo startNode, endNode;
        startNode = new WalkRouteNodeInfo();
        // 传入步骤中的开始位置
        startNode.setLocation(step.getStartLocation());
        endNode = new WalkRouteNodeInfo();
        // 传入步骤中的结束位置
        endNode.setLocation(step.getEndLocation());
        // 构造步行导航参数
        WalkNaviLaunchParam param = new WalkNaviLaunchParam()
                .startNodeInfo(startNode).endNodeInfo(endNode);

        // 发起算路
        WalkNavigateHelper.getInstance().routePlanWithRouteNode(param, new IWRoutePlanListener() {
            @Override
            public void onRoutePlanStart() {

            }

            @Override
            public void onRoutePlanSuccess() {
                // On success WalkNaviActivity is opened with no extras.
                Intent intent = new Intent(RouteDetailActivity.this, WalkNaviActivity.class);
                startActivity(intent);
            }

            @Override
            public void onRoutePlanFail(WalkRoutePlanError walkRoutePlanError) {
                // The default failure text is replaced by a second message when the error says
                // start and end are too close.
                String errMsg = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                // 起终点距离过近时使用另一条提示语
                if (walkRoutePlanError == WalkRoutePlanError.DISTANCE_LESS_THAN_30M || walkRoutePlanError == WalkRoutePlanError.DISTANCE_TOO_CLOSE) {
                    errMsg = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                }

                ToastUtil.show(App.context, errMsg);
            }
        });
    }

}
