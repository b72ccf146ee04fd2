/*
 * Shows a vertical pager of word entries for the group chosen by a stored key, and opens the word
 * list screen from a row's title or favourite icon. initViews creates the pager and adapter, which
 * setListeners and loadData both use. loadData4 reads the group map from TransitCache and updates
 * every group whose date is not today: it moves the position forward by 10 or sets it to 0, then
 * stamps today's date. It saves the map back, then fills the adapter from the group matching the
 * stored key. Coming back from the list screen with RESULT_OK runs it again.
 */
package com.quararo.home.page;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import app.transit.TransitCache;
import com.zalsaria.bean.WordGroup;
import com.app.ui.HappinessWordsAdapter;
import navigate.gnskchdt.gaonengdrive.R;
import com.app.words.ui.WordListActivity;
import com.welmevex.home.BaseFragment;
import com.widget.recycler.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import util.DateFormatter;

import decoder.StringDecoder;

/**
 * 描述: 幸福语录Fragment
 */
public class HappinessWordsFragment extends BaseFragment {

    private ViewPager2 viewpager;
    private HappinessWordsAdapter adapter;
    private HashMap<String, WordGroup> map;

    private void onItemClick(View view, BaseViewHolder holder, int position) {
        int id = view.getId();
        // A title click waits for a result under request code 200 and passes false in the boolean
        // extra.
        if (id == R.id.ll_title) {
            Intent intent = new Intent(getActivity(), WordListActivity.class);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            startActivityForResult(intent, 200);
        } else if (id == R.id.iv_favor_icon) {
            Intent intent = new Intent(getActivity(), WordListActivity.class);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 200 with RESULT_OK reloads; a cancelled return or any other code keeps the
        // current pages.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            loadData4();
        }
    }

    private void loadData4() {
        map = TransitCache.loadLineMap();
        // 新的一天，需要重置日期以及当前页数的位置
        for (WordGroup detailBean : map.values()) {
            // Groups already stamped with today's date are skipped, so repeated loads on the same
            // day keep the same position.
            if (!TextUtils.equals(detailBean.date, DateFormatter.today())) {
                if (detailBean.position + 10 < map.values().size() - 1) {
                    detailBean.position = detailBean.position + 10;
                } else {
                    detailBean.position = 0;
                }
                detailBean.date = DateFormatter.today();
            }
        }
        // Saving right after the update keeps the new date and position across later loads.
        TransitCache.saveLineMap(map);
        String key = TransitCache.loadRawString();
        WordGroup detailGroup = map.get(key);
        List<WordGroup.DetailBean> list = new ArrayList<>();
        // 获取下一个需要展示的数据
        if (detailGroup != null && detailGroup.position + 10 < detailGroup.mDetailBeans.size() - 1) {
            for (int i = 0; i < detailGroup.position + 10; i++) {
                list.add(detailGroup.mDetailBeans.get(i));
            }
        }
        // The category is set before the items so rows bound by setItems see the current key.
        adapter.setCategory(key);
        adapter.setItems(list, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_happiness_words;
    }

    @Override
    public void initViews() {
        viewpager = (ViewPager2) findViewById(R.id.viewpager);
        // Vertical orientation makes each entry a full page reached by swiping up or down.
        viewpager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // The adapter starts with no items; content arrives only through loadData4.
        adapter = new HappinessWordsAdapter(getActivity(), null);
        viewpager.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        loadData4();
    }

    @Override
    public void setListeners() {
        adapter.setHolderEventListener((view, holder, position) -> {
            onItemClick(view, holder, position);
        });
    }

}
