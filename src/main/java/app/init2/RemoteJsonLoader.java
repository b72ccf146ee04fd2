/*
 * Fetches a JSON object by numeric id with an HTTP GET and delivers it through a JsonCallback.
 * Results are kept in the cache inherited from JsonCache, under a key formatted from the id. A
 * cache hit answers the caller synchronously. A miss answers later from the request's data or
 * error callback.
 */
package app.init2;

import com.app.net.HttpRequest;

import org.json.JSONObject;

import json.callback.JsonCallback;

import app.map3.StringResolver;

import ad.report.JsonUtils;

import decrypt.StringDecryptor;

import app.link.JsonCache;

public class RemoteJsonLoader extends JsonCache {

    public void loadJson(int id, JsonCallback callback){
        if (callback == null){
            return;
        }
        // Negative ids get a null answer without touching the cache or the network.
        if (id < 0){
            callback.accept(null);
            return;
        }
        final String cacheKey = JsonUtils.formatText(
                StringDecryptor.decryptString(new byte[]{}, new byte[]{}),
                id);

        JSONObject jsonObject = get(cacheKey);
        if (jsonObject != null) {
            callback.accept(jsonObject);
            return;
        }
        HttpRequest.newGet(StringResolver.getDisplayName(), StringDecryptor.decryptString(new byte[]{}, new byte[]{}))
                .putParam(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), id)
                .send(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onData(JSONObject data) {
                        callback.accept(data);
                        // The caller is answered first. A null body is passed on but not cached,
                        // so the next call for that id fetches again.
                        if (data != null){
                            RemoteJsonLoader.this.put(cacheKey, data);
                        }
                    }

                    @Override
                    public void onError(int code, String msg, String url) {
                        super.onError(code, msg, url);
                        callback.accept(null);
                    }
                });
    }
}
