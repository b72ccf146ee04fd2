package app.net;

import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.plugin.ViewInfoProvider;

import app.common.ReflectionUtils;

import app.strings.StringDecoder;

/**
 * 视图信息收集器
 *
 * <p>通过一串反射字段读取取得视图关联的 JSON 对象，
 * 从中读取若干值并组装为 Map 返回。
 */
public class ViewInfoCollector implements ViewInfoProvider {

    /**
     * 采集视图信息
     *
     * @param view 目标视图
     * @return 包含所读取值的 Map，读取不到 JSON 对象时各值为 null
     */
    @Override
    public Map<String, Object> collectViewInfo(View view) {
        Map<String, Object> map = new HashMap<>();

        Object viewBean = ReflectionUtils.getFieldValue(view, "");
        viewBean = ReflectionUtils.getFieldValue(
                viewBean,
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        viewBean = ReflectionUtils.getFieldValue(
                viewBean,
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        viewBean = ReflectionUtils.getFieldValue(viewBean, "");

        JSONObject viewJsonObject = (JSONObject) (ReflectionUtils.getFieldValue(
                ReflectionUtils.getFieldValue(
                        ReflectionUtils.getFieldValue(
                                viewBean,
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                        ),
                        ""
                ),
                ""
        ));

        String typeValue;
        String firstValue;
        String secondValue;
        String lastValue;
        if (viewJsonObject != null) {
            typeValue = viewJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            firstValue = viewJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(firstValue)) {
                firstValue = viewJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            secondValue = viewJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(secondValue)) {
                secondValue = viewJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            lastValue = viewJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            lastValue = null;
            firstValue = null;
            secondValue = null;
            typeValue = null;
        }

        map.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), firstValue);
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), secondValue);
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                !TextUtils.isEmpty(typeValue) ? 2 : 1);
        map.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), lastValue);
        map.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), typeValue);
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                null);
        return map;
    }
}
