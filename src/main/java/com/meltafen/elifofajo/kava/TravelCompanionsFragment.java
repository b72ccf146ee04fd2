/*
 * Shows a poem and a piece of shareable text fetched over HTTP, with buttons to copy or refresh
 * either one and to open two search screens. The base fragment drives the setup through
 * getLayoutId, initViews, loadData and setListeners. initViews must have bound the TextViews
 * before any callback writes to them. On first load, loadPoetry(true) posts a request, and its
 * callback starts loadFriendContent after a usable poem response, so the two requests run one
 * after the other. The copy actions read whatever the TextViews currently show and put it on the
 * clipboard.
 */
package com.meltafen.elifofajo.kava;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.zalsaria.content.ArticleInfo;
import com.app.net.HttpRequest;
import navigate.gnskchdt.gaonengdrive.R;
import com.welmevex.home.BaseFragment;
import com.app.main.tools.OilPriceInquiryActivity;
import com.app.travel.search.ScenerySearchActivity;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.bridge3.ToastUtil;

import app.map3.StringResolver;

import ad.report.JsonUtils;

import cipher.StringDecoder;

import app.ads9.Throttle;

public class TravelCompanionsFragment extends BaseFragment {
    /**
     * These are set in initViews, written by the network callbacks and read by the copy handlers.
     * They stay null until initViews has run.
     */
    private TextView friendContent, poetryContent, poetryName;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_travel_companions;
    }

    @Override
    public void initViews() {
        friendContent = findViewById(R.id.tv_friend_content);
        poetryContent = findViewById(R.id.tv_poetry_content);
        poetryName = findViewById(R.id.tv_poetry_name);
    }

    @Override
    public void loadData() {
        // Passing true means the friend-content request starts only after the poem response has
        // arrived.
        loadPoetry(true);
    }

    @Override
    public void setListeners() {
        // 油号搜索按钮
        Throttle.setClickThrottle(findViewById(R.id.tv_oil_search), this::openOilSearch);

        // 景点搜索按钮
        Throttle.setClickThrottle(findViewById(R.id.tv_scenery_search), this::openScenerySearch);

        // 复制内容按钮
        Throttle.setClickThrottle(findViewById(R.id.tv_copy_content), this::copyFriendContent);

        // 刷新内容按钮
        Throttle.setClickThrottle(findViewById(R.id.tv_refresh_content), this::loadFriendContent);

        // 刷新诗词按钮
        Throttle.setClickThrottle(findViewById(R.id.tv_refresh_poetry), this::refreshPoetry);

        // 复制诗词按钮
        Throttle.setClickThrottle(findViewById(R.id.tv_copy_poetry), this::copyPoetryContent);
    }

    /**
     * 打开油号搜索
     */
    private void openOilSearch() {
        startActivity(new Intent(getActivity(), OilPriceInquiryActivity.class));
    }

    /**
     * 打开景点搜索
     */
    private void openScenerySearch() {
        startActivity(new Intent(getActivity(), ScenerySearchActivity.class));
    }

    /**
     * 刷新诗词内容
     */
    private void refreshPoetry() {
        // Passing false stops a manual poem refresh from also replacing the friend content.
        loadPoetry(false); // 调用已有的加载诗词方法
    }

    /**
     * 复制朋友圈内容
     */
    private void copyFriendContent() {
        // The service name is decoded at run time and the result is cast to ClipboardManager. The
        // copied text is whatever friendContent shows right now, which may be text left from an
        // earlier load.
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        // The clip label is null, so only the text is carried.
        ClipData mClipData = ClipData.newPlainText(null, friendContent.getText());
        cm.setPrimaryClip(mClipData);
        ToastUtil.showText(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 复制诗词内容
     */
    private void copyPoetryContent() {
        // Follows the same steps as copyFriendContent but reads poetryContent.
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        ClipData mClipData = ClipData.newPlainText(null, poetryContent.getText());
        cm.setPrimaryClip(mClipData);
        ToastUtil.showText(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * 加载诗词; b 为 true 时随后加载朋友圈内容
     */
    private void loadPoetry(boolean b) {
        // Posts to the base from StringResolver.getLabel() with a decoded path, one decoded string
        // parameter and one parameter fixed at 0. The response reaches the callback parsed as a
        // JSONObject.
        HttpRequest.newPost(StringResolver.getLabel(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 0)
                .send(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {

                    @Override
                    public void onData(JSONObject o) {
                        super.onData(o);
                        // When the response or its nested object is missing, nothing is shown and
                        // the chained friend-content request is skipped as well.
                        if (o != null && o.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})) != null) {
                            JSONArray jsonArray = o.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    .optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // TypeToken captures List<ArticleInfo> as a runtime Type, which
                            // erasure would otherwise lose, so that JsonUtils can build typed
                            // elements.
                            Type type = new TypeToken<List<ArticleInfo>>() {
                            }.getType();
                            List<ArticleInfo> articleInfoList = JsonUtils.fromJsonType(jsonArray.toString(), type);
                            if (articleInfoList != null && !articleInfoList.isEmpty()) {
                                // Only the first article is shown. A null or empty result leaves
                                // the previous poem text in place.
                                ArticleInfo articleInfo = articleInfoList.get(0);
                                poetryContent.setText(articleInfo.content);
                                // The name line is a dash, the author, a decoded separator and
                                // then the source. The trailing empty string adds nothing.
                                poetryName.setText("-" + articleInfo.author + StringDecoder.decode(new byte[]{}, new byte[]{}) + articleInfo.source + "");
                            }

                            // This runs whenever the nested object was present, even if the
                            // article list was empty, so friend content still loads in that case.
                            if (b) {
                                loadFriendContent();
                            }
                        }
                    }
                });
    }

    private void loadFriendContent() {
        // Uses the same request shape as loadPoetry but with its own decoded path and parameter
        // names, and it starts no further request.
        HttpRequest.newPost(StringResolver.getLabel(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 0)
                .send(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {

                    @Override
                    public void onData(JSONObject o) {
                        super.onData(o);
                        if (o != null && o.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})) != null) {
                            JSONObject object = o.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (object != null) {
                                // optString returns an empty string for an absent key, so the text
                                // is cleared in that case rather than left as it was.
                                String msg = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                friendContent.setText(msg);
                            }
                        }
                    }
                });
    }

}
