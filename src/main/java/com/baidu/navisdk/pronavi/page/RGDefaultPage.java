/*
 * Hosts the route-guidance page: it builds the UI frame and the logic frame for the current
 * vehicle, then routes lifecycle, observer and page events to whichever UI frame is on top. Both
 * factory methods read navigatorModel the same way (new-energy first, then vehicle type 3, then 2,
 * with car as the fallback), so the UI and logic frames stay matched. The public fields
 * navigatorModel, subViewListener and parentView are set from outside and read whenever a frame is
 * created. onStart registers a dynamic-UI listener whose events become API calls on the main UI
 * context, and onDestroy removes it.
 */
package com.baidu.navisdk.pronavi.page;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.baidu.navisdk.apicenter.ApiResult;
import com.baidu.navisdk.comapi.base.Subject;
import com.baidu.navisdk.framework.data.DataFactory;
import com.baidu.navisdk.logicframe.LogicFrame;
import com.baidu.navisdk.module.dynamicui.DynamicUiManager;
import com.baidu.navisdk.module.dynamicui.model.DynamicUiEvent;
import com.baidu.navisdk.module.pronavi.model.NavigatorModel;
import com.baidu.navisdk.pageframe.store.LogicStore;
import com.baidu.navisdk.pageframe.store.PageStore;
import com.baidu.navisdk.pageframe.ui.PageFrameUi;
import com.baidu.navisdk.pronavi.base.RGDefaultBaseUiFrame;
import com.baidu.navisdk.pronavi.base.logic.RGBaseLogicFrame;
import com.baidu.navisdk.pronavi.car.CarUiParams;
import com.baidu.navisdk.pronavi.car.logic.RGCarLogicFrame;
import com.baidu.navisdk.pronavi.car.ui.RGCarUiFrame;
import com.baidu.navisdk.pronavi.logic.LogicParams;
import com.baidu.navisdk.pronavi.logic.base.BaseLogicContext;
import com.baidu.navisdk.pronavi.motor.MotorUiParams;
import com.baidu.navisdk.pronavi.motor.logic.RGMotorLogicFrame;
import com.baidu.navisdk.pronavi.motor.ui.RGMotorUiFrame;
import com.baidu.navisdk.pronavi.newenergy.NewEnergyUiParams;
import com.baidu.navisdk.pronavi.newenergy.logic.RGNewEnergyLogicFrame;
import com.baidu.navisdk.pronavi.newenergy.ui.RGNewEnergyUiFrame;
import com.baidu.navisdk.pronavi.smallscreen.flipdevice.RGSmallScreenCarUiFrame;
import com.baidu.navisdk.pronavi.smallscreen.uiframe.SmallScreenUiParams;
import com.baidu.navisdk.pronavi.state.RGUiStateFrame;
import com.baidu.navisdk.pronavi.truck.TruckUiParams;
import com.baidu.navisdk.pronavi.truck.logic.RGTruckLogicFrame;
import com.baidu.navisdk.pronavi.truck.ui.RGTruckUiFrame;
import com.baidu.navisdk.pronavi.ui.base.BaseUiFrame;
import com.baidu.navisdk.pronavi.ui.base.PageHost;
import com.baidu.navisdk.pronavi.ui.base.RGUiFrame;
import com.baidu.navisdk.pronavi.util.ProNaviUtil;
import com.baidu.navisdk.ui.routeguide.subview.SubViewListener;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.uiframe.ModularUiFrame;
import com.baidu.navisdk.uiframe.framework.UiFrameBase;
import com.baidu.navisdk.util.common.LogUtil2;

import java.util.Objects;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RGDefaultPage extends RGAbsPage<RGUiStateFrame<?>, RGBaseLogicFrame> implements PageEventObserver {


    /**
     * Decides which vehicle-specific frames are built. When it is null, newEnergy is false and the
     * vehicle type defaults to 1, which lands in the car branch. It is read each time a frame is
     * created.
     */
    @JvmField
    @Nullable
    public NavigatorModel navigatorModel;

    /**
     * Handed to every UI params object built here; it may be null.
     */
    @JvmField
    @Nullable
    public SubViewListener subViewListener;

    /**
     * Passed into each UI params object and also as the container argument of each UI frame
     * constructor.
     */
    @JvmField
    @Nullable
    public FrameLayout parentView;


    /**
     * Forwards an API URI to the main UI context. It returns null without calling anything when
     * that context is missing or is not a PageHost, because getMainUiContext narrows it.
     */
    @Nullable
    public final ApiResult execApi(@NotNull String apiUri) {
        PageFrameUi uiContext = getMainUiContext();
        return uiContext != null ? uiContext.callApi(apiUri) : null;
    }

    /**
     * Narrows the base logic context: any context that is not a BaseLogicContext, including null,
     * comes back as null.
     */
    @Nullable
    public BaseLogicContext getLogicContext() {
        LogicFrame logicContext = super.getLogicContext();
        return logicContext instanceof BaseLogicContext ? (BaseLogicContext) logicContext : null;
    }

    /**
     * Applies the same narrowing to the UI context: only a PageHost is returned, otherwise null.
     */
    @Nullable
    public PageHost getMainUiContext() {
        UiFrameBase uiContext = super.getMainUiContext();
        return uiContext instanceof PageHost ? (PageHost) uiContext : null;
    }

    /**
     * Returns the frame on top of the UI frame stack, or the main UI frame
     * when the top one is not an {@link RGUiFrame}.
     */
    @Nullable
    public final RGUiFrame<?> getTopUiFrame() {
        BaseUiFrame topFrame = (BaseUiFrame) getUiFrameStack().peekTop();
        RGUiFrame<?> topUiFrame = topFrame instanceof RGUiFrame ? (RGUiFrame<?>) topFrame : null;
        // If the main frame is not an RGUiFrame either, the result stays null, and each forwarding
        // method below then does nothing.
        if (topUiFrame == null) {
            BaseUiFrame mainFrame = getMainUiFrame();
            if (mainFrame instanceof RGUiFrame) {
                topUiFrame = (RGUiFrame<?>) mainFrame;
            }
        }
        return topUiFrame;
    }

    /**
     * Only the top frame is told that the navigation page went to the background; frames lower in
     * the stack are not notified.
     */
    public void onNavPageToBackground() {
        RGUiStateFrame<?> topUiFrame = getTopUiFrame();
        if (topUiFrame != null) {
            topUiFrame.onPageToBackground();
        }
    }

    /**
     * Only logs and delegates to showMainUiFrame.
     */
    public final void showDefaultScreenUi() {
        LogUtil2 logUtil2 = LogUtil2.PRO_NAV;
        if (logUtil2.isLoggable()) {
            logUtil2.printLog("RGDefaultPage", "showDefaultScreenUi: ");
        }
        showMainUiFrame();
    }

    @Override
    public void onBackground() {
        RGUiStateFrame<?> topUiFrame = getTopUiFrame();
        if (topUiFrame != null) {
            topUiFrame.onAppBackground();
        }
        // Set after the frame callback and regardless of whether a frame exists, so tips treat the
        // app as backgrounded even with no frame on top.
        TipTool.setIsForeground(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in onStart under the same key, so the manager no longer
        // holds the lambda that captures this page.
        DynamicUiManager.getInstance().unregisterListener("com_page_api");
    }

    @Override
    public void onForeground() {
        RGUiStateFrame<?> topUiFrame = getTopUiFrame();
        if (topUiFrame != null) {
            topUiFrame.onAppForeground();
        }
        // Mirrors onBackground: the top frame is notified first, then the tip flag is set to true
        // whether or not a frame exists.
        TipTool.setIsForeground(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The key must match the one used in onDestroy. Each event received is turned into an
        // execApi call through onDynamicUiEvent.
        DynamicUiManager.getInstance().registerListener("com_page_api", event -> onDynamicUiEvent(this, event));
    }

    /**
     * Observer notifications reach only the top frame; with no frame they are dropped.
     */
    @Override
    public void update(@Nullable Subject subject, int type, int arg, @Nullable Object data) {
        RGUiStateFrame<?> topUiFrame = getTopUiFrame();
        if (topUiFrame != null) {
            topUiFrame.update(subject, type, arg, data);
        }
    }

    private static void onDynamicUiEvent(RGDefaultPage this$0, DynamicUiEvent it) {
        // The event's action-data key is used directly as the API URI, and the returned ApiResult
        // is discarded.
        String string = it.getActionData().getKey();
        this$0.execApi(string);
    }

    /**
     * Builds the flip-device outer-screen frame with the same collaborators as the main frames,
     * but with a fresh DataFactory and PageStore. requireNonNull throws NullPointerException if
     * the page has no activity.
     */
    private final RGUiStateFrame<?> createFlipOuterScreenUiFrame(Bundle bundle) {
        Activity activity = this.getActivity();
        Objects.requireNonNull(activity);
        DataFactory modelDataManager = DataFactory.create();
        NavigatorModel navigatorModel = this.navigatorModel;
        SubViewListener subViewListener = this.subViewListener;
        PageStore pageStore = new PageStore();
        FrameLayout parentView = this.parentView;
        SmallScreenUiParams params = new SmallScreenUiParams(activity, modelDataManager, navigatorModel, subViewListener, pageStore, parentView, getLogicFrame());
        FrameLayout parentView2 = this.parentView;
        RGSmallScreenCarUiFrame rgUiFrame = new RGSmallScreenCarUiFrame(params, parentView2, bundle);

        // This frame is set up with initSmallScreenUi rather than the initUi used by the main
        // frames.
        rgUiFrame.initSmallScreenUi();
        return rgUiFrame;
    }

    @Override
    @NotNull
    public RGUiStateFrame<?> createMainUiFrame() {
        RGDefaultBaseUiFrame rGUiFrame;
        NavigatorModel navigatorModel = this.navigatorModel;
        // newEnergy takes priority over vehicleType: a new-energy model whose type is 3 still gets
        // the new-energy frame.
        boolean newEnergy = navigatorModel != null ? navigatorModel.isNewEnergy() : false;
        NavigatorModel navigatorModel2 = this.navigatorModel;
        int vehicleType = navigatorModel2 != null ? navigatorModel2.getVehicleType() : 1;

        // vehicle type 3 is truck, 2 is motorcycle, anything else is car
        if (newEnergy) {
            // Each branch builds its own params with a new DataFactory and PageStore plus the
            // current frame from getLogicFrame. requireNonNull throws if no activity is attached.
            Activity activity = this.getActivity();
            Objects.requireNonNull(activity);
            DataFactory modelDataManager = DataFactory.create();
            NavigatorModel navigatorModel3 = this.navigatorModel;
            SubViewListener subViewListener = this.subViewListener;
            PageStore pageStore = new PageStore();
            FrameLayout parentView = this.parentView;
            NewEnergyUiParams params = new NewEnergyUiParams(activity, modelDataManager, navigatorModel3, subViewListener, pageStore, parentView, getLogicFrame());
            FrameLayout parentView2 = this.parentView;
            rGUiFrame = new RGNewEnergyUiFrame(params, parentView2);
            rGUiFrame.initUi();
            // Returns early after initUi, so the shared initUi at the end runs only for the truck,
            // motor and car branches, and each frame is initialised exactly once.
            return rGUiFrame;
        } else if (vehicleType == 3) {
            Activity activity2 = this.getActivity();
            Objects.requireNonNull(activity2);
            DataFactory modelDataManager2 = DataFactory.create();
            NavigatorModel navigatorModel4 = this.navigatorModel;
            SubViewListener subViewListener2 = this.subViewListener;
            PageStore pageStore2 = new PageStore();
            FrameLayout parentView3 = this.parentView;
            TruckUiParams params2 = new TruckUiParams(activity2, modelDataManager2, navigatorModel4, subViewListener2, pageStore2, parentView3, getLogicFrame());
            FrameLayout parentView4 = this.parentView;
            rGUiFrame = new RGTruckUiFrame(params2, parentView4);
        } else if (vehicleType == 2) {
            Activity activity3 = this.getActivity();
            Objects.requireNonNull(activity3);
            DataFactory modelDataManager3 = DataFactory.create();
            NavigatorModel navigatorModel5 = this.navigatorModel;
            SubViewListener subViewListener3 = this.subViewListener;
            PageStore pageStore3 = new PageStore();
            FrameLayout parentView5 = this.parentView;
            MotorUiParams params3 = new MotorUiParams(activity3, modelDataManager3, navigatorModel5, subViewListener3, pageStore3, parentView5, getLogicFrame());
            FrameLayout parentView6 = this.parentView;
            rGUiFrame = new RGMotorUiFrame(params3, parentView6);
        } else {
            Activity activity4 = this.getActivity();
            Objects.requireNonNull(activity4);
            DataFactory modelDataManager4 = DataFactory.create();
            NavigatorModel navigatorModel6 = this.navigatorModel;
            SubViewListener subViewListener4 = this.subViewListener;
            PageStore pageStore4 = new PageStore();
            FrameLayout parentView7 = this.parentView;
            CarUiParams params4 = new CarUiParams(activity4, modelDataManager4, navigatorModel6, subViewListener4, pageStore4, parentView7, getLogicFrame());
            FrameLayout parentView8 = this.parentView;
            rGUiFrame = new RGCarUiFrame(params4, parentView8);
        }

        rGUiFrame.initUi();
        return rGUiFrame;
    }

    /**
     * Hands the bundle to the top frame's onPageToTop; nothing happens when getTopUiFrame returns
     * null.
     */
    public void sendBundleToTopFrame(@Nullable Bundle bundle) {
        RGUiStateFrame<?> topUiFrame = getTopUiFrame();
        if (topUiFrame != null) {
            topUiFrame.onPageToTop(bundle);
        }
    }

    @Override
    @NotNull
    public RGBaseLogicFrame createLogicFrame() {
        RGBaseLogicFrame rGBaseLogicFrame;
        NavigatorModel navigatorModel = this.navigatorModel;
        boolean newEnergy = navigatorModel != null ? navigatorModel.isNewEnergy() : false;
        // Read once and passed to whichever branch is taken.
        boolean logicSwitchOn = ProNaviUtil.INSTANCE.isLogicSwitchOn();
        NavigatorModel navigatorModel2 = this.navigatorModel;
        int vehicleType = navigatorModel2 != null ? navigatorModel2.getVehicleType() : 1;
        // Uses the same order as createMainUiFrame (new-energy, then 3, then 2, else car), so for
        // a given model the logic frame kind matches the UI frame kind.
        if (newEnergy) {
            Activity activity = this.getActivity();
            Objects.requireNonNull(activity);
            DataFactory modelDataManager = DataFactory.create();
            // Each logic frame gets its own new LogicStore and DataFactory.
            LogicStore logicStore = new LogicStore();
            NavigatorModel navigatorModel3 = this.navigatorModel;
            LogicParams params = new LogicParams(activity, modelDataManager, logicStore, logicSwitchOn, navigatorModel3);
            rGBaseLogicFrame = new RGNewEnergyLogicFrame(params);
        } else if (vehicleType == 3) {
            Activity activity2 = this.getActivity();
            Objects.requireNonNull(activity2);
            DataFactory modelDataManager2 = DataFactory.create();
            LogicStore logicStore2 = new LogicStore();
            NavigatorModel navigatorModel4 = this.navigatorModel;
            LogicParams params2 = new LogicParams(activity2, modelDataManager2, logicStore2, logicSwitchOn, navigatorModel4);
            rGBaseLogicFrame = new RGTruckLogicFrame(params2);
        } else if (vehicleType == 2) {
            Activity activity3 = this.getActivity();
            Objects.requireNonNull(activity3);
            DataFactory modelDataManager3 = DataFactory.create();
            LogicStore logicStore3 = new LogicStore();
            NavigatorModel navigatorModel5 = this.navigatorModel;
            LogicParams params3 = new LogicParams(activity3, modelDataManager3, logicStore3, logicSwitchOn, navigatorModel5);
            rGBaseLogicFrame = new RGMotorLogicFrame(params3);
        } else {
            Activity activity4 = this.getActivity();
            Objects.requireNonNull(activity4);
            DataFactory modelDataManager4 = DataFactory.create();
            LogicStore logicStore4 = new LogicStore();
            NavigatorModel navigatorModel6 = this.navigatorModel;
            LogicParams params4 = new LogicParams(activity4, modelDataManager4, logicStore4, logicSwitchOn, navigatorModel6);
            rGBaseLogicFrame = new RGCarLogicFrame(params4);
        }
        return rGBaseLogicFrame;
    }


    /**
     * Logs, builds a new outer-screen frame and pushes it onto the UI frame stack with first
     * argument 0; every call pushes a newly created frame.
     */
    @JvmOverloads
    public final void showFlipOuterScreenUiFrame(@Nullable Bundle bundle) {
        LogUtil2 logUtil2 = LogUtil2.PRO_NAV;
        if (logUtil2.isLoggable()) {
            logUtil2.printLog("RGDefaultPage", "showFlipOuterScreenUiFrame: " + bundle);
        }
        pushUiFrame(0, createFlipOuterScreenUiFrame(bundle));
    }

    /**
     * Default-argument bridge: bit 0 of {@code mask} means the bundle was omitted.
     */
    public static void showFlipOuterScreenUiFrame$default(RGDefaultPage page, Bundle bundle, int mask, Object handler) {
        // A non-null handler always throws; according to the exception message, super calls with
        // default arguments are not supported.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showFlipOuterScreenUiFrame");
        }
        // Example: with mask 1, 1 & 1 = 1, so the bundle is replaced by null; with mask 0 the
        // given bundle is kept.
        page.showFlipOuterScreenUiFrame((mask & 1) != 0 ? null : bundle);
    }

    @Override
    public void onPageEvent(@NotNull String param) {
        // Runs the named state on the top frame's UI context. That context is cast to PageHost, so
        // a context of another type throws ClassCastException here.
        ModularUiFrame topUiFrame = getTopUiFrame();
        if (topUiFrame != null) {
            PageHost pageHost = (PageHost) topUiFrame.getUiContext();
            if (pageHost != null) {
                pageHost.runState(param);
            }
        }
    }

    /**
     * Calls the bridge with mask 1, so the outer-screen frame is always shown with a null bundle.
     */
    @JvmOverloads
    public final void showFlipOuterScreenUi() {
        showFlipOuterScreenUiFrame$default(this, (Bundle) null, 1, (Object) null);
    }

    /**
     * Has only a private constructor and no members, so it cannot be instantiated from outside.
     */
    public static final class Companion {
        private Companion() {
        }
    }

}
