package app.transit;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zalsaria.model.LineGroup;
import com.zalsaria.preset.data.ChannelData;
import com.zalsaria.record.RecordInfo;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import crypto.StringCipher;
import app.storage.AssetFiles;
import timeutil.DateFormatter;
import ad.report.JsonUtils;

public class TransitCache {

    public static void saveLineMap(HashMap<String, LineGroup> map) {
        MMKV.defaultMMKV().encode(StringCipher.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson2(map));
    }

    public static String loadRawString() {
        return MMKV.defaultMMKV()
                .decodeString(StringCipher.decode(new byte[]{}, new byte[]{}),
                        StringCipher.decode(new byte[]{}, new byte[]{}));
    }

    public static void saveString(String value) {
        MMKV.defaultMMKV().encode(StringCipher.decode(new byte[]{}, new byte[]{}), value);
    }

    public static void saveDetails(List<LineGroup.DetailBean> details) {
        MMKV.defaultMMKV().encode(StringCipher.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson2(details));
    }

    public static List<LineGroup.DetailBean> loadDetails() {
        String json = MMKV.defaultMMKV()
                .decodeString(StringCipher.decode(new byte[]{}, new byte[]{}));

        if (TextUtils.isEmpty(json)) return new ArrayList<>();
        List<LineGroup.DetailBean> details = JsonUtils.fromJsonType(json, new TypeToken<List<LineGroup.DetailBean>>() {}.getType());

        return details;
    }

    public static HashMap<String, LineGroup> loadLineMap() {
        String json = MMKV.defaultMMKV()
                .decodeString(StringCipher.decode(new byte[]{}, new byte[]{}));

        if (TextUtils.isEmpty(json)) {
            // nothing stored yet: build the map from the bundled asset files and store it
            HashMap<String, LineGroup> lineMap = new HashMap<>();
            for (int index = 0; index < 6; ++index) {
                ChannelData channelData = null;
                switch (index) {
                    case 0:
                        channelData = JsonUtils.fromJson(
                                AssetFiles.readAssetText(StringCipher.decode(new byte[]{}, new byte[]{})),
                                ChannelData.class);
                        break;
                    case 1:
                        channelData = JsonUtils.fromJson(
                                AssetFiles.readAssetText(StringCipher.decode(new byte[]{}, new byte[]{})),
                                ChannelData.class);
                        break;
                    case 2:
                        String assetText = AssetFiles.readAssetText(StringCipher.decode(new byte[]{}, new byte[]{}));
                        channelData = JsonUtils.fromJson(assetText, ChannelData.class);
                        break;
                    case 3:
                        channelData = JsonUtils.fromJson(
                                AssetFiles.readAssetText(StringCipher.decode(new byte[]{}, new byte[]{})),
                                ChannelData.class);
                        break;
                    case 4:
                        channelData = JsonUtils.fromJson(AssetFiles
                                .readAssetText(StringCipher.decode(new byte[]{}, new byte[]{})),
                                ChannelData.class);
                        break;
                    case 5:
                        channelData = JsonUtils.fromJson(AssetFiles
                                .readAssetText(StringCipher
                                        .decode(new byte[]{}, new byte[]{})),
                                ChannelData.class);
                        break;
                }

                List<LineGroup.DetailBean> details = new ArrayList<>();
                channelData.quotes.forEach(it -> details.add(new LineGroup.DetailBean(it)));
                LineGroup lineGroup = new LineGroup(channelData.title, 0, DateFormatter.today(), details);
                lineMap.put(channelData.title, lineGroup);
            }

            saveLineMap(lineMap);
            return lineMap;
        }
        HashMap<String, LineGroup> lineMap = JsonUtils.fromJsonType(json, new TypeToken<HashMap<String, LineGroup>>() {}.getType());

        return lineMap;
    }

    public static List<RecordInfo> loadRecords() {
        String decode = MMKV.defaultMMKV().decodeString(StringCipher.decode(new byte[]{}, new byte[]{}));

        List<RecordInfo> result = JsonUtils.fromJsonType(decode, new TypeToken<List<RecordInfo>>() {}.getType());

        if (result == null) {
            return new ArrayList<>();
        }
        return result;
    }

    public static void saveRecords(List<RecordInfo> records) {
        MMKV.defaultMMKV().encode(StringCipher.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson2(records));
    }
}
