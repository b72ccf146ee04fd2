/*
 * Persists app data in the default MMKV store under keys produced by decoding strings, each value
 * either a JSON string built by JsonUtils or a boolean. When nothing is stored, the list and set
 * reads build new empty collections, so callers can mutate them. Mutators such as addHistory and
 * setFavoriteKey read the whole stored value, change it and write it back, so two overlapping
 * calls can lose one change. Only flag is held in memory, and it is lost when the process ends.
 */
package app.core;

import android.text.TextUtils;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.google.gson.reflect.TypeToken;
import com.zalsaria.kazuj.habes.NaviRecord;
import com.zalsaria.keqived.himir.LocationInfo;
import com.zalsaria.entity.ItineraryDay;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import util.DateFormatter;

import ad.report.JsonUtils;

import StringCipher.StringDecoder;

public class KvStore {

    /**
     * Each key is decoded once, when the instance is built, and the singleton keeps these keys for
     * the life of the process.
     */
    private final String profileKey = StringDecoder.decode(new byte[]{},new byte[]{});
    private final String suggestionsKey = StringDecoder.decode(new byte[]{},new byte[]{});// 搜索建议
    private final String versionKey = StringDecoder.decode(new byte[]{},new byte[]{});// 版本数据
    private final String historyKey = StringDecoder.decode(new byte[]{},new byte[]{});
    private final String favoriteKeysKey = StringDecoder.decode(new byte[]{},new byte[]{});
    private final String hiddenKeysKey = StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * Created lazily on the first getInstance call.
     */
    private static KvStore instance;

    private KvStore() {}

    public static KvStore getInstance() {
        if (null == instance) {
            synchronized (KvStore.class) {
                if (instance == null) {
                    instance = new KvStore();
                }
            }
        }
        return instance;
    }

    /**
     * True when nothing, or an empty string, is stored under profileKey; it does not check that
     * the JSON parses.
     */
    public boolean isProfileEmpty() {
        String data = MMKV.defaultMMKV().decodeString(profileKey);
        return TextUtils.isEmpty(data);
    }

    public void saveProfile(LocationInfo profile) {
        String json = JsonUtils.toJson2(profile);
        MMKV.defaultMMKV().encode(profileKey, json);
    }

    public LocationInfo getProfile() {
        String data = MMKV.defaultMMKV().decodeString(profileKey);
        return JsonUtils.fromJson(data, LocationInfo.class);
    }

    /**
     * The newest record goes to index 0, so getHistory returns the most recent first; the list is
     * not trimmed here.
     */
    public void addHistory(NaviRecord record) {
        List<NaviRecord> history = getHistory();
        history.add(0, record);
        String data = JsonUtils.toJson2(history);
        MMKV.defaultMMKV().encode(historyKey, data);
    }

    public List<NaviRecord> getHistory() {
        String data = MMKV.defaultMMKV().decodeString(historyKey);
        if (TextUtils.isEmpty(data)) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass carries the generic List<NaviRecord> type to the
        // parser, which erasure would otherwise drop.
        return JsonUtils.fromJsonType(data, new TypeToken<List<NaviRecord>>() {}.getType());
    }

    /**
     * True on first run, when nothing is stored, or when the stored string differs from
     * DateFormatter.getVersion(); it stays true until saveVersion runs.
     */
    public boolean isVersionChanged() {
        String version = MMKV.defaultMMKV().decodeString(versionKey);
        if (TextUtils.isEmpty(version)) {
            return true;
        } else {
            return !TextUtils.equals(version, DateFormatter.getVersion());
        }
    }

    public void saveVersion() {
        MMKV.defaultMMKV().encode(versionKey, DateFormatter.getVersion());
    }

    public void saveSuggestions(List<SuggestionResult.SuggestionInfo> suggestions) {
        String json = JsonUtils.toJson2(suggestions);
        MMKV.defaultMMKV().encode(suggestionsKey, json);
    }

    /**
     * With nothing stored, returns four default-constructed SuggestionInfo placeholders rather
     * than an empty list, so callers get four entries in that case.
     */
    public List<SuggestionResult.SuggestionInfo> getSuggestions() {
        String data = MMKV.defaultMMKV().decodeString(suggestionsKey);
        List<SuggestionResult.SuggestionInfo> suggestions;
        if (TextUtils.isEmpty(data)) {
            suggestions = new ArrayList<>();
            suggestions.add(new SuggestionResult.SuggestionInfo());
            suggestions.add(new SuggestionResult.SuggestionInfo());
            suggestions.add(new SuggestionResult.SuggestionInfo());
            suggestions.add(new SuggestionResult.SuggestionInfo());
        } else {
            suggestions = JsonUtils.fromJsonType(data, new TypeToken<List<SuggestionResult.SuggestionInfo>>() {}.getType());
        }
        return suggestions;
    }

    /**
     * Adding a key that is already present, or removing one that is absent, still rewrites the
     * whole set; HashSet drops duplicates.
     */
    public void setFavoriteKey(String key, boolean isAdd) {
        HashSet<String> keys = getFavoriteKeys();
        if (isAdd) {
            keys.add(key);
        } else {
            keys.remove(key);
        }
        String keyStr = JsonUtils.toJson2(keys);
        MMKV.defaultMMKV().encode(favoriteKeysKey, keyStr);
    }

    public HashSet<String> getFavoriteKeys() {
        String keyStr = MMKV.defaultMMKV().decodeString(favoriteKeysKey);
        if (TextUtils.isEmpty(keyStr)) {
            return new HashSet<>();
        } else {
            HashSet<String> keys = JsonUtils.fromJsonType(keyStr, new TypeToken<HashSet<String>>() {}.getType());
            // Falls back to an empty set if parsing yields null.
            return keys == null ? new HashSet<>() : keys;
        }
    }

    /**
     * Mirrors setFavoriteKey, but against the hidden-keys entry.
     */
    public void setHiddenKey(String key, boolean isAdd) {
        HashSet<String> keys = getHiddenKeys();
        if (isAdd) {
            keys.add(key);
        } else {
            keys.remove(key);
        }
        String keyStr = JsonUtils.toJson2(keys);
        MMKV.defaultMMKV().encode(hiddenKeysKey, keyStr);
    }

    public HashSet<String> getHiddenKeys() {
        String keyStr = MMKV.defaultMMKV().decodeString(hiddenKeysKey);
        if (TextUtils.isEmpty(keyStr)) {
            return new HashSet<>();
        } else {
            HashSet<String> keys = JsonUtils.fromJsonType(keyStr, new TypeToken<HashSet<String>>() {}.getType());
            return keys == null ? new HashSet<>() : keys;
        }
    }

    /**
     * Held in memory only, unlike the MMKV-backed flags below, so it resets to false in each new
     * process.
     */
    public void setFlag(boolean flag){
        this.flag = flag;
    }

    public boolean getFlag(){
        return flag;
    }

    private boolean flag = false;

    /**
     * The key is decoded on every call; this method pairs with isFlagOne through the key that both
     * decode.
     */
    public void setFlagOne(boolean flag){
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{},new byte[]{}),flag);
    }

    public boolean isFlagOne(){
        // MMKV decodeBool returns false for an absent key, so an unset flag reads as false.
        return MMKV.defaultMMKV().decodeBool(StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Overwrites the whole stored list; getEntries returns a new empty list when nothing is
     * stored.
     */
    public void saveEntries(List<ItineraryDay> entries) {
        String json = JsonUtils.toJson2(entries);
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{},new byte[]{}), json);
    }

    public List<ItineraryDay> getEntries() {
        String data = MMKV.defaultMMKV().decodeString(StringDecoder.decode(new byte[]{},new byte[]{}));
        if (TextUtils.isEmpty(data)) {
            return new ArrayList<>();
        }
        return JsonUtils.fromJsonType(data, new TypeToken<List<ItineraryDay>>() {}.getType());
    }

    /**
     * Follows the same stored-boolean pattern as setFlagOne, with each setter and getter pair tied
     * by its own decoded key.
     */
    public void setFlagTwo(boolean flag){
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{},new byte[]{}),flag);
    }

    public boolean isFlagTwo(){
        return MMKV.defaultMMKV().decodeBool(StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public void setFlagThree(boolean flag){
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{},new byte[]{}),flag);
    }

    public boolean isFlagThree(){
        return MMKV.defaultMMKV().decodeBool(StringDecoder.decode(new byte[]{},new byte[]{}));
    }

}
