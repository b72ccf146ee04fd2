/*
 * Lists choices read from a JSON asset and stores the index of the tapped one in MMKV before
 * closing. The asset text is parsed into TextItem objects through a Gson TypeToken and handed to
 * the adapter. Both back controls finish without saving anything.
 */
package com.alvania.ui.page;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.mobile.data.bean.TextItem;
import navigate.gnskchdt.gaonengdrive.R;
import com.tencent.mmkv.MMKV;
import com.alvania.mnemonic.adapter.MnemonicChoiceAdapter;
import com.welmevex.base.activity.BaseActivity;

import java.util.List;

import ad.report.JsonUtils;
import cipher.StringDecoder;
import app.storage.AssetFiles;
import app.ads9.Throttle;

public class MnemonicChoiceActivity extends BaseActivity {

    private RecyclerView choiceList;
    private MnemonicChoiceAdapter choiceAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_drive_mnemonic_choice;
    }

    @Override
    public void initViews() {
        choiceList = findViewById(R.id.recyclerView);
        choiceAdapter = new MnemonicChoiceAdapter(this, null);
        choiceList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        choiceList.setAdapter(choiceAdapter);
    }

    @Override
    public void setListeners() {
        choiceAdapter.setItemTouchListener((view, index)->onChoiceSelected(view,index));
        Throttle.setClickThrottle(findViewById(R.id.tv_back),()->onTextBackClick());
        Throttle.setClickThrottle(findViewById(R.id.iv_back),()->onIconBackClick());
    }

    @Override
    public void initData() {
        // The asset name and the storage key are decoded at runtime, and the order of entries in
        // the file defines the indexes that get saved.
        String json = AssetFiles.readAssetText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<TextItem> list = (List<TextItem>) JsonUtils.fromJsonType(json, new TypeToken<List<TextItem>>() {}.getType());
        choiceAdapter.setItems(list, true);
    }

    private void onChoiceSelected(View view, int index) {
        // Saves the position, not the item itself, so anything reading this key depends on the
        // asset keeping the same order.
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), index);
        finish();
    }

    private void onTextBackClick() {
        finish();
    }

    private void onIconBackClick() {
        finish();
    }
}
