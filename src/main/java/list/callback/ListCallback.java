/*
 * Single-method callback that receives a list of LocationInfo through onLoaded.
 */
package list.callback;

import com.zalsaria.keqived.himir.LocationInfo;

import java.util.List;

/**
 * 列表结果回调
 */
public interface ListCallback {
    void onLoaded(List<LocationInfo> list);

}
