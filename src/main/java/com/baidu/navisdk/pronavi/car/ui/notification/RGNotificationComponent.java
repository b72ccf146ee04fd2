/*
 * Answers API requests by looking up notification view groups through the RGViewController
 * singleton, so callers get the containers without holding view references. Each handled request
 * wraps the found ViewGroup in a new ApiResult under the key "resultA".
 */
package com.baidu.navisdk.pronavi.car.ui.notification;

import android.view.ViewGroup;

import com.baidu.navisdk.apicenter.ApiRequest;
import com.baidu.navisdk.apicenter.ApiResult;
import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.pronavi.ui.base.PageHost;
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent;
import com.baidu.navisdk.ui.routeguide.control.RGViewController;

public class RGNotificationComponent extends RGUiComponent<PageHost> {

    public RGNotificationComponent(PageHost context) {
        super(context);
    }

    @Override
    public ApiResult execute(ApiRequest api) {
        // Request types 1 and 2 fetch the container and panel whose ids end in _j, 3 and 4 the
        // plain container and panel; any other type falls through to the base component.
        switch (api.getType()) {
            case 1: {
                ViewGroup viewGroup;
                viewGroup = RGViewController.getInstance().findViewGroup(R.id.bnav_rg_notification_container_j);
                return ApiResult.create().put("resultA", viewGroup);
            }
            case 2: {
                ViewGroup viewGroup;
                viewGroup = RGViewController.getInstance().findViewGroup(R.id.bnav_rg_notification_panel_j);
                return ApiResult.create().put("resultA", viewGroup);
            }
            case 3: {
                ViewGroup viewGroup;
                viewGroup = RGViewController.getInstance().findViewGroup(R.id.bnav_rg_notification_container);
                return ApiResult.create().put("resultA", viewGroup);
            }
            case 4: {
                ViewGroup viewGroup;
                viewGroup = RGViewController.getInstance().findViewGroup(R.id.bnav_rg_notification_panel);
                return ApiResult.create().put("resultA", viewGroup);
            }
            default:
                return super.execute(api);
        }
    }

    @Override
    public String getFuncName() {
        // Fixed identifier returned by getFuncName; it differs from the class name.
        return "RGBottomNotification";
    }

}
