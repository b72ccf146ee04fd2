package com.features.law.knowledge;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.BaseFragment;
import com.app.content.KnowledgeResponse;
import com.quasanex.feature.rid.KnowledgeAdapter;

import ad.report.JsonUtils;
import app.storage.AssetFiles;
import navigate.gnskchdt.gaonengdrive.R;

/**
 * The law-knowledge tab page: the knowledge topics of the app's asset file {@link #ASSET}, one row each
 * (KnowledgeAdapter). Without the file, or with no topics in it, the page shows its empty note.
 */
public class LawKnowledgeFragment extends BaseFragment {

    static final String ASSET = "law_knowledge.json";

    public static LawKnowledgeFragment create() {
        return new LawKnowledgeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_law_knowledge;
    }

    @Override
    public void initViews() {
        RecyclerView list = (RecyclerView) findView(R.id.rv_knowledge);
        KnowledgeAdapter adapter = new KnowledgeAdapter(getActivity(), null);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        KnowledgeResponse response = null;
        String json = AssetFiles.readAssetText(ASSET);
        if (!TextUtils.isEmpty(json)) {
            response = JsonUtils.fromJson(json, KnowledgeResponse.class);
        }
        boolean empty = response == null || response.knowledge == null || response.knowledge.isEmpty();
        if (!empty) {
            adapter.setItems(response.knowledge, true);
        }
        list.setVisibility(empty ? View.GONE : View.VISIBLE);
        findView(R.id.tv_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
