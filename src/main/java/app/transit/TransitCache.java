/*
 * Persists app data as JSON strings in the default MMKV store, each kind under a key produced by
 * StringCipher.decode. Save methods serialize with JsonUtils.toJson2, and load methods read the
 * string back and parse it with a Gson TypeToken so generic element types are kept. loadLineMap
 * also seeds the store. When the value it reads is missing or empty, it builds the group map from
 * six bundled asset files and stores it through saveLineMap before returning it.
 */
package app.transit;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zalsaria.bean.WordGroup;
import com.app.content.model.QuoteCategory;
import com.data.entity.HappinessDiary;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import crypto.StringCipher;
import app.storage.AssetFiles;
import util.DateFormatter;
import ad.report.JsonUtils;

public class TransitCache {

    /**
     * The whole map goes into one string, so each save replaces the previously stored map under
     * that key instead of merging with it.
     */
    public static void saveLineMap(HashMap<String, WordGroup> map) {
        MMKV.defaultMMKV().encode(StringCipher.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson2(map));
    }

    /**
     * Returns the stored string, or the second decoded string as the default when the key holds no
     * value.
     */
    public static String loadRawString() {
        return MMKV.defaultMMKV()
                .decodeString(StringCipher.decode(new byte[]{}, new byte[]{}),
                        StringCipher.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Stores the value unchanged, without any JSON conversion.
     */
    public static void saveString(String value) {
        MMKV.defaultMMKV().encode(StringCipher.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * Stores the list as one JSON array string, overwriting any earlier list under the same key.
     */
    public static void saveDetails(List<WordGroup.DetailBean> details) {
        MMKV.defaultMMKV().encode(StringCipher.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson2(details));
    }

    public static List<WordGroup.DetailBean> loadDetails() {
        String json = MMKV.defaultMMKV()
                .decodeString(StringCipher.decode(new byte[]{}, new byte[]{}));

        // A missing or empty value yields a new empty list, so callers get an empty list rather
        // than null when nothing has been saved.
        if (TextUtils.isEmpty(json)) return new ArrayList<>();
        // The anonymous TypeToken subclass keeps the generic type List<WordGroup.DetailBean>, so
        // Gson builds DetailBean elements rather than generic maps.
        List<WordGroup.DetailBean> details = JsonUtils.fromJsonType(json, new TypeToken<List<WordGroup.DetailBean>>() {}.getType());

        return details;
    }

    public static HashMap<String, WordGroup> loadLineMap() {
        String json = MMKV.defaultMMKV()
                .decodeString(StringCipher.decode(new byte[]{}, new byte[]{}));

        if (TextUtils.isEmpty(json)) {
            // nothing stored yet: build the map from the bundled asset files and store it
            HashMap<String, WordGroup> lineMap = new HashMap<>();
            // Indices 0 to 5 each pick one asset file through the switch, and the file text is
            // parsed as a QuoteCategory.
            for (int index = 0; index < 6; ++index) {
                QuoteCategory channelData = null;
                switch (index) {
                    case 0:
                        channelData = JsonUtils.fromJson(
                                AssetFiles.readAssetText(StringCipher.decode(new byte[]{}, new byte[]{})),
                                QuoteCategory.class);
                        break;
                    case 1:
                        channelData = JsonUtils.fromJson(
                                AssetFiles.readAssetText(StringCipher.decode(new byte[]{}, new byte[]{})),
                                QuoteCategory.class);
                        break;
                    case 2:
                        String assetText = AssetFiles.readAssetText(StringCipher.decode(new byte[]{}, new byte[]{}));
                        channelData = JsonUtils.fromJson(assetText, QuoteCategory.class);
                        break;
                    case 3:
                        channelData = JsonUtils.fromJson(
                                AssetFiles.readAssetText(StringCipher.decode(new byte[]{}, new byte[]{})),
                                QuoteCategory.class);
                        break;
                    case 4:
                        channelData = JsonUtils.fromJson(AssetFiles
                                .readAssetText(StringCipher.decode(new byte[]{}, new byte[]{})),
                                QuoteCategory.class);
                        break;
                    case 5:
                        channelData = JsonUtils.fromJson(AssetFiles
                                .readAssetText(StringCipher
                                        .decode(new byte[]{}, new byte[]{})),
                                QuoteCategory.class);
                        break;
                }

                // Each quote becomes a DetailBean, and the group is created with its title, 0 and
                // today's date from DateFormatter.today().
                List<WordGroup.DetailBean> details = new ArrayList<>();
                channelData.quotes.forEach(it -> details.add(new WordGroup.DetailBean(it)));
                WordGroup lineGroup = new WordGroup(channelData.title, 0, DateFormatter.today(), details);
                // Groups are keyed by title, so if two assets shared a title the later index would
                // replace the earlier entry.
                lineMap.put(channelData.title, lineGroup);
            }

            // The freshly built map is stored, so it can be read back as JSON instead of reparsing
            // the assets.
            saveLineMap(lineMap);
            return lineMap;
        }
        // On this path no asset is read; the stored JSON is parsed with a TypeToken for
        // HashMap<String, WordGroup>.
        HashMap<String, WordGroup> lineMap = JsonUtils.fromJsonType(json, new TypeToken<HashMap<String, WordGroup>>() {}.getType());

        return lineMap;
    }

    public static List<HappinessDiary> loadRecords() {
        String decode = MMKV.defaultMMKV().decodeString(StringCipher.decode(new byte[]{}, new byte[]{}));

        // Unlike loadDetails, there is no emptiness check before parsing; a null parse result is
        // turned into an empty list below.
        List<HappinessDiary> result = JsonUtils.fromJsonType(decode, new TypeToken<List<HappinessDiary>>() {}.getType());

        if (result == null) {
            return new ArrayList<>();
        }
        return result;
    }

    /**
     * Writes the full record list, so adding one record means loading the list, changing it and
     * saving the whole list back.
     */
    public static void saveRecords(List<HappinessDiary> records) {
        MMKV.defaultMMKV().encode(StringCipher.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson2(records));
    }
}
