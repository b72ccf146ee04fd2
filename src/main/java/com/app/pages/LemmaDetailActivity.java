/*
 * Shows a ListBean passed in the launching intent (its title, summary and cover image) and can
 * look up a map suggestion for that title within a city taken from the bean's desc. initData must
 * run after initViews, because it writes into the views that initViews finds; it also creates the
 * SuggestionSearch and routes its results to onSuggestionResult. The map button goes through
 * MapAuthManager.runWithPermission before a request is sent, and the first suggestion returned is
 * handed to the map helper. onDestroy releases the search instance.
 */
package com.app.pages;

import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.zalsaria.juyugiv.ResultList;
import com.welmevex.base.activity.BaseActivity;

import java.util.List;

import plib.core.video_player.R;

import app.map2.MapAuthManager;

import app.ads9.Throttle;

import app.imageloader.ImageLoader2;

import strings.StringDecoder;

public class LemmaDetailActivity extends BaseActivity {
    private String city;
    private TextView contentText;
    private ImageView coverImage;
    private ResultList.ListBean lemmaBean;
    /**
     * Created in initData and released in onDestroy.
     */
    private SuggestionSearch suggestionSearch;
    /**
     * Holds the latest response list and is replaced on every result, so it can be null or empty.
     */
    private List<SuggestionResult.SuggestionInfo> suggestions;
    private TextView titleText;

    private void requestSuggestion() {
        // Searches for the bean's lemmaTitle inside the city computed in initData; the answer
        // arrives later through the listener set there.
        this.suggestionSearch.requestSuggestion(new SuggestionSearchOption().city(this.city).keyword(this.lemmaBean.lemmaTitle));
    }

    private void onSuggestionResult(SuggestionResult suggestionResult) {
        List<SuggestionResult.SuggestionInfo> allSuggestions = suggestionResult.getAllSuggestions();
        this.suggestions = allSuggestions;
        // When a response has no suggestions, nothing is shown and the stored list keeps that null
        // or empty value.
        if (allSuggestions == null || allSuggestions.isEmpty()) {
            return;
        }
        // Only the first suggestion is shown, with 0 passed as its index.
        MapAuthManager.getInstance().getMapHelper().showSuggestion(this, 0, this.suggestions.get(0));
    }

    private void onSearchClick() {
        // requestSuggestion runs inside the Runnable given to MapAuthManager, so a search is sent
        // only when that manager runs it.
        MapAuthManager.getInstance().runWithPermission(this, new Runnable() {
            @Override
            public void run() {
                LemmaDetailActivity.this.requestSuggestion();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the search instance once the activity is torn down.
        this.suggestionSearch.destroy();
    }

    @Override
    public void initViews() {
        this.titleText = (TextView) findViewById(R.id.tv_title);
        this.contentText = (TextView) findViewById(com.baidu.navisdk.embed.R.id.tv_content);
        this.coverImage = (ImageView) findViewById(navigate.gnskchdt.gaonengdrive.R.id.iv_cover);
    }

    @Override
    public void setListeners() {
        // Both buttons are wired through Throttle, which wraps the click handling for each view.
        Throttle.setClickThrottle(findViewById(navigate.gnskchdt.gaonengdrive.R.id.btn_show_on_map), new Runnable() {
            @Override
            public void run() {
                LemmaDetailActivity.this.onSearchClick();
            }
        });
        Throttle.setClickThrottle(findViewById(navigate.gnskchdt.gaonengdrive.R.id.iv_back), new Runnable() {
            @Override
            public void run() {
                LemmaDetailActivity.this.finish();
            }
        });
    }

    @Override
    public void initData() {
        // The cast expects a Serializable ResultList.ListBean under this decoded key; the lines
        // below read its fields directly.
        ResultList.ListBean listBean = (ResultList.ListBean) getIntent().getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.lemmaBean = listBean;
        this.titleText.setText(listBean.lemmaTitle);
        this.contentText.setText(this.lemmaBean.summary);
        // The city is desc with every occurrence of a decoded substring removed; requestSuggestion
        // uses it as the search city.
        this.city = this.lemmaBean.desc.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        ImageLoader2.displayDefault(this.coverImage, this.lemmaBean.coverPic);
        this.suggestionSearch = SuggestionSearch.newInstance();
        // Every suggestion response is passed to onSuggestionResult.
        this.suggestionSearch.setOnGetSuggestionResultListener(suggestionResult -> onSuggestionResult(suggestionResult));
    }

    @Override
    public int getLayoutId() {
        return navigate.gnskchdt.gaonengdrive.R.layout.activity_lemma_detail;
    }
}
