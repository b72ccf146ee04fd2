/*
 * Lists happiness diary records from TransitCache and swaps in an empty placeholder when there are
 * none. Each row's settings icon opens a popup that either edits the record or deletes it. Writing
 * and editing both start RecordDiaryActivity with request code 200, and the list is reloaded when
 * that returns RESULT_OK. A delete removes the row and then writes the remaining list back to
 * TransitCache.
 */
package com.app.ui.diary;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmevex.home.BaseFragment;
import com.widget.recycler.holder.BaseViewHolder;
import com.data.entity.HappinessDiary;
import com.quasanex.gigunojod.ocuc.RecordDiaryActivity;
import navigate.gnskchdt.gaonengdrive.R;
import com.alvania.app.ui.HappinessDiaryAdapter;

import java.util.List;


import app.transit.TransitCache;

import cipher.StringCipher;

import app.ads9.Throttle;

import dialog.AdEventListener;

import app.map.DiaryPopup;

public class HappinessDiaryFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;

    private HappinessDiaryAdapter diaryAdapter;
    private AdEventListener deleteHelper;
    private DiaryPopup itemMenu;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_happiness_diary;
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The adapter starts without a list; loadDiaries fills it.
        diaryAdapter = new HappinessDiaryAdapter(getActivity(), null);
        recyclerView.setAdapter(diaryAdapter);
        // The lambda receives the row position to delete.
        deleteHelper = new AdEventListener(getActivity(), position -> deleteDiary(position));
        // The popup reports whether edit was chosen, together with the row position.
        itemMenu = new DiaryPopup(getActivity(), this::onMenuAction);
    }

    @Override
    public void loadData() {
        loadDiaries();
    }

    @Override
    public void setListeners() {
        diaryAdapter.setHolderEventListener(this::onItemChildClick);
        Throttle.setClickThrottle(findViewById(R.id.tv_write), () -> openEditor());
    }

    private void onItemChildClick(View v, BaseViewHolder holder, int position) {
        // Clicks on any other child view of a row are ignored.
        if (v.getId() == R.id.iv_setting) {
            itemMenu.show(v, position);
        }
    }

    private void loadDiaries() {
        List<HappinessDiary> items = TransitCache.loadRecords();
        // The empty branch leaves the adapter's old items in place; they are only hidden.
        if (items.isEmpty()) {
            showEmptyState(true);
        } else {
            showEmptyState(false);
            diaryAdapter.setItems(items, true);
        }
    }

    private void deleteDiary(int position) {
        // The row is removed first and all rows are rebound, then the adapter's remaining list is
        // saved, so storage matches the screen.
        diaryAdapter.removeItem(position);
        diaryAdapter.notifyDataSetChanged();
        TransitCache.saveRecords(diaryAdapter.items);
    }

    private void openEditor() {
        Intent intent = new Intent(getActivity(), RecordDiaryActivity.class);
        // Request code 200 is shared with the edit path, and onActivityResult checks for it.
        startActivityForResult(intent, 200);
    }

    private void showEmptyState(boolean show) {
        if (show) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void onMenuAction(boolean isEdit, int position) {
        if (isEdit) {
            Intent intent = new Intent(getActivity(), RecordDiaryActivity.class);
            // Editing sends both the record object and its position under two decoded keys.
            intent.putExtra(StringCipher.decode(new byte[]{}, new byte[]{}), diaryAdapter.items.get(position));
            intent.putExtra(StringCipher.decode(new byte[]{}, new byte[]{}), position);
            startActivityForResult(intent, 200);
        } else {
            deleteHelper.show(position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload the list after the editor finished successfully
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            loadDiaries();
        }
    }
}
