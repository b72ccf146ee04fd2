package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for Baidu car-navigation SDK's route-result page manager.
 */
public interface IBNRouteResultManager {

    void onCreate(Activity activity);

    void onResume();

    void onPause();

    void onDestroy();

    void setCalcRouteByViaListener(ICalcRouteByViaListener listener);

    void setRouteClickedListener(IRouteClickedListener listener);

    void showTruckLimitIcon(boolean show);

    void addYellowTipsToContainer(ViewGroup container);

    void selectRoute(int index);

    void fullView();

    /** Progress of re-planning through via points. */
    interface ICalcRouteByViaListener {

        void onStart();

        void onSuccess();

        void onFailed(int errType);
    }

    /** Told when the user clicks a route on the result map. */
    interface IRouteClickedListener {

        void routeClicked(int index);
    }
}
