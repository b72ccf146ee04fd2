package com.baidu.navisdk.pageframe.ui;

import android.content.Context;

import com.baidu.navisdk.apicenter.ApiExecutor;
import com.baidu.navisdk.apicenter.ApiRequest;
import com.baidu.navisdk.apicenter.ApiResult;
import com.baidu.navisdk.uiframe.framework.UiFrameBase;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Baidu navigation SDK's PageFrameUi: a UI context whose APIs are called by URI. A URI is an API
 * name, optionally followed by "?key=value&amp;..."; "id" and "type" give the request's id and type, the other
 * pairs its parameters.
 */
public class PageFrameUi extends UiFrameBase {

    protected final Map<String, ApiExecutor> apis = new HashMap<>();

    public PageFrameUi(Context context) {
        super(context);
    }

    /** Calls the API the URI names; null when no such API is registered. */
    public ApiResult callApi(String apiUri) {
        if (apiUri == null) {
            return null;
        }
        int q = apiUri.indexOf('?');
        String name = q >= 0 ? apiUri.substring(0, q) : apiUri;
        ApiExecutor executor = apis.get(name);
        if (executor == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        if (q >= 0) {
            for (String pair : apiUri.substring(q + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        ApiRequest request = new ApiRequest(toInt(params.remove("id")), toInt(params.remove("type")));
        for (Map.Entry<String, String> e : params.entrySet()) {
            request.put(e.getKey(), e.getValue());
        }
        return executor.execute(request);
    }

    private static int toInt(String s) {
        try {
            return s != null ? Integer.parseInt(s) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
