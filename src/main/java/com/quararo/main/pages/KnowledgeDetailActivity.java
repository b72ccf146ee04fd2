/*
 * Shows one knowledge entry passed in through the launching intent, as a title above a vertical
 * list of its detail items. initViews builds the list with an adapter that starts empty, and
 * initData then fills the title and hands the entry's detail list to that adapter, so initViews
 * has to run before initData.
 */
package com.quararo.main.pages;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.content.KnowledgeResponse.KnowledgeBean;
import com.app.content.KnowledgeResponse.KnowledgeBean.DetailBean;
import com.app.feature.tools.KnowledgeDetailAdapter;
import navigate.gnskchdt.gaonengdrive.R;
import com.welmevex.base.activity.BaseActivity;

import java.util.List;

import strings.StringDecoder;

import app.ads9.Throttle;

public class KnowledgeDetailActivity extends BaseActivity {

    private TextView titleView;
    private RecyclerView recyclerView;
    private KnowledgeDetailAdapter knowledgeAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_law_knowledge_detail;
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts with null data, so no rows appear until initData calls setItems.
        knowledgeAdapter = new KnowledgeDetailAdapter(this ,null);
        recyclerView.setAdapter(knowledgeAdapter);
    }

    @Override
    public void setListeners() {
        Throttle.onClick(findViewById(R.id.iv_back), this::goBack);
    }

    @Override
    public void initData() {
        // The entry comes from a Serializable extra under a decoded key, and the cast assumes the
        // sender stored a KnowledgeBean there.
        KnowledgeBean knowledge = (KnowledgeBean) getIntent().getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A title longer than 10 characters is set to text size 20. An 11-character title gets 20,
        // while a title of 10 or fewer keeps the size from the layout.
        if (knowledge.title.length() > 10) {
            titleView.setTextSize(20);
        }
        titleView.setText(knowledge.title);
        List<DetailBean> details = knowledge.detail;
        knowledgeAdapter.setItems(details, true);
    }

    private void goBack() {
        finish();
    }
}
