package app.glide;

import android.content.Context;
import android.location.Address;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** City names offered by the city pickers: the municipalities and the provincial capitals. */
public class LocationHelper {

    public static final List<String> providers = Collections.unmodifiableList(Arrays.asList(
            "北京", "上海", "天津", "重庆",
            "石家庄", "太原", "呼和浩特", "沈阳", "长春", "哈尔滨",
            "南京", "杭州", "合肥", "福州", "南昌", "济南",
            "郑州", "武汉", "长沙", "广州", "南宁", "海口",
            "成都", "贵阳", "昆明", "拉萨",
            "西安", "兰州", "西宁", "银川", "乌鲁木齐",
            "香港", "澳门", "台北"));

    private LocationHelper() {
    }

    /** Whether a location fix (the last one, else the saved one) is known. */
    public static boolean isLocationReady(Context context) {
        return lookupAddress(context) != null;
    }

    /** The address of the known fix (location.LocationHelper.getCurrentAddress); null when there is none. */
    public static Address lookupAddress(Context context) {
        return location.LocationHelper.getCurrentAddress(context);
    }
}
