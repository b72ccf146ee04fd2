/*
 * Keeps a list of TravelPlan entries as one JSON string under a single MMKV key, reached through
 * one eagerly created instance. Each save or remove reloads the whole list, edits it in memory and
 * writes it all back.
 */
package app.storage;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zalsaria.model3.TravelPlan;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import ad.report.JsonUtils;
import app.cipher.StringCipher;

public class HistoryStore {

    private static HistoryStore instance = new HistoryStore();

    private HistoryStore() {
    }

    public static HistoryStore getInstance() {
        return instance;
    }

    public void save(TravelPlan Universe) {
        List<TravelPlan> datas = loadList();
        // isAdd appends. Otherwise position must be an existing index, and set replaces that entry
        // or throws IndexOutOfBoundsException.
        if (Universe.isAdd) {
            datas.add(Universe);
        } else {
            datas.set(Universe.position, Universe);
        }
        MMKV.defaultMMKV().encode(StringCipher.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson2(datas));
    }

    public void remove(int id) {
        List<TravelPlan> datas = loadList();
        // id is a list index, so removing index 0 shifts every later entry down by one.
        datas.remove(id);
        MMKV.defaultMMKV().encode(StringCipher.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson2(datas));
    }

    public List<TravelPlan> loadList() {
        String datas = MMKV.defaultMMKV().decodeString(
                StringCipher.decode(new byte[]{}, new byte[]{})
        );

        // A missing or empty stored string gives a fresh, modifiable empty list.
        return TextUtils.isEmpty(datas) ? new ArrayList<>() : (List<TravelPlan>) JsonUtils.fromJsonType(datas, new TypeToken<List<TravelPlan>>() {
        }.getType());
    }


}
