/*
 * Fragment that shows a stored pet profile card and a list of dated notes across three tabs. The
 * profile and the note lists are kept as JSON strings in the default MMKV store. initViews binds
 * the views and the adapter, loadData fills the card and a first note list with the weight icon
 * selected, and setListeners wires up the dialogs and the tab icons. Choosing a tab sets
 * currentTab and reloads from that tab's key, and the add-note dialog reloads the list when it
 * completes. Deleting a note through the adapter removes the item and writes the remaining list
 * back under the key chosen by currentTab.
 */
package com.evralin.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.zalsaria.data.entity.PetInfo;
import com.app.ad.model.DatedContent;
import com.common.notebook.R;
import com.quasanex.zavacu.FloatingView;
import com.welmevex.home.BaseFragment;
import com.tencent.mmkv.MMKV;
import com.app.pet.record.PetRecordAdapter;

import java.util.List;

import app.ui2.PetCardSettingDialog;

import notedialog.AddNoteDialog;

import ad.report.JsonUtils;

import app.ads9.Throttle;

import textcodec.StringDecoder;

public class EvraLinBookFragment extends BaseFragment {

    /**
     * Created on first use and then reused for every later opening of the profile dialog.
     */
    private PetCardSettingDialog selectorDialog;
    private TextView varietyText;
    private ConstraintLayout messageLayout;
    private TextView nameText;
    private ImageView headIcon;
    private ImageView weightIcon;
    private ImageView needleIcon;
    private ImageView insectIcon;
    private TextView weightText;
    private ImageView maleIcon;
    private TextView neuterText;
    private ImageView emptyImage;
    private RecyclerView noteRecyclerView;
    private FloatingView floatButton;
    private LinearLayout addLayout;

    /**
     * Selected tab: 0 for weight, 1 for needle, 2 for insect, matching the icon each select method
     * highlights. It picks the storage key in loadNotes and deleteNote, and it is passed to the
     * add-note dialog.
     */
    private int currentTab = 0;
    private PetRecordAdapter adapter;

    public static Fragment newInstance() {
        Bundle args = new Bundle();
        Fragment fragment = new EvraLinBookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pet_note_book;
    }

    @Override
    public void initViews() {
        addLayout = (LinearLayout) findViewById(R.id.ll_add);
        messageLayout = (ConstraintLayout) findViewById(R.id.cl_message);
        headIcon = (ImageView) findViewById(R.id.iv_head);
        weightIcon = (ImageView) findViewById(R.id.iv_weight);
        needleIcon = (ImageView) findViewById(R.id.iv_needle);
        insectIcon = (ImageView) findViewById(R.id.iv_insect);
        emptyImage = (ImageView) findViewById(R.id.iv_empty);
        nameText = (TextView) findViewById(R.id.tv_name);
        varietyText = (TextView) findViewById(R.id.tv_variety);
        weightText = (TextView) findViewById(R.id.tv_weight);
        neuterText = (TextView) findViewById(R.id.tv_neuter);
        maleIcon = (ImageView) findViewById(R.id.iv_male);
        noteRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        floatButton = (FloatingView) findViewById(R.id.floatView);

        // 初始化适配器
        adapter = new PetRecordAdapter(position -> deleteNote(position));
        noteRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The adapter's delete callback passes the position straight to deleteNote, which edits
        // the adapter's own item list.
        noteRecyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // The weight icon starts out selected, which matches the initial currentTab of 0.
        floatButton.setImageResource(R.mipmap.ic_pet_notebook_float_add);
        weightIcon.setImageResource(R.mipmap.ic_weight_title_selected);
        refreshPetInfo();
        // A null or empty parsed list shows the empty image and hides the RecyclerView. Otherwise
        // the list is shown and handed to the adapter.
        List<DatedContent> list = (List<DatedContent>) JsonUtils.fromJsonType(MMKV.defaultMMKV().decodeString(StringDecoder.decode(new byte[]{}, new byte[]{})), new TypeToken<List<DatedContent>>() {
        }.getType());
        if (list == null || list.isEmpty()) {
            emptyImage.setVisibility(View.VISIBLE);
            noteRecyclerView.setVisibility(View.GONE);
        } else {
            emptyImage.setVisibility(View.GONE);
            noteRecyclerView.setVisibility(View.VISIBLE);
            adapter.setItems(list);
        }
    }

    @Override
    public void setListeners() {
        // The add area and the change icon open the same profile dialog, and both clicks go
        // through Throttle.
        Throttle.setClickThrottle(addLayout, () -> showPetInfoDialog());
        Throttle.setClickThrottle(findViewById(R.id.iv_change_message), () -> showPetInfoDialog());

        Throttle.setClickThrottle(weightIcon, () -> selectWeightTab());
        Throttle.setClickThrottle(needleIcon, () -> selectNeedleTab());
        Throttle.setClickThrottle(insectIcon, () -> selectInsectTab());
        // The floating button is not routed through Throttle, and each click builds a new
        // AddNoteDialog.
        floatButton.setClickListener(view -> showAddNoteDialog(view));
    }

    private void refreshPetInfo() {
        // A null PetInfo shows the add prompt instead of the card. Otherwise the prompt is hidden
        // and the card is filled from the parsed fields.
        PetInfo petInfo = JsonUtils.fromJson(MMKV.defaultMMKV().decodeString(StringDecoder.decode(new byte[]{}, new byte[]{})), PetInfo.class);
        if (petInfo == null) {
            addLayout.setVisibility(View.VISIBLE);
            messageLayout.setVisibility(View.GONE);
            return;
        }
        addLayout.setVisibility(View.GONE);
        messageLayout.setVisibility(View.VISIBLE);
        headIcon.setImageResource(petInfo.isDog ? R.mipmap.ic_pet_notebook_dog_head : R.mipmap.ic_pet_notebook_cat_head);
        nameText.setText(petInfo.name);
        varietyText.setText(petInfo.variety);
        // The neuter text is one of two decoded labels chosen by isNeuter. The weight is shown as
        // its value with a decoded suffix appended.
        neuterText.setText(petInfo.isNeuter ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
        weightText.setText(petInfo.weight + StringDecoder.decode(new byte[]{}, new byte[]{}));
        maleIcon.setImageResource(petInfo.isMale ? R.mipmap.ic_male : R.mipmap.ic_female);
    }

    private void showPetInfoDialog() {
        if (selectorDialog == null)
            selectorDialog = new PetCardSettingDialog(getActivity());
        // The completion callback refreshes only the profile card, not the note list.
        selectorDialog.show(() -> refreshPetInfo());
    }

    private void showAddNoteDialog(View view) {
        // The dialog receives the tab selected when it opens. On completion, loadNotes re-reads
        // the list for whatever tab is selected at that moment.
        new AddNoteDialog(getActivity()).show(currentTab, () -> loadNotes());
    }

    /**
     * Each of the three select methods sets its own icon to the selected image and the other two
     * to the normal one, stores its tab number and reloads. They differ only in these values.
     */
    private void selectWeightTab() {
        weightIcon.setImageResource(R.mipmap.ic_weight_title_selected);
        needleIcon.setImageResource(R.mipmap.ic_needle_title);
        insectIcon.setImageResource(R.mipmap.ic_insect_title);
        currentTab = 0;
        loadNotes();
    }

    private void selectNeedleTab() {
        weightIcon.setImageResource(R.mipmap.ic_weight_title);
        needleIcon.setImageResource(R.mipmap.ic_needle_title_selected);
        insectIcon.setImageResource(R.mipmap.ic_insect_title);
        currentTab = 1;
        loadNotes();
    }

    private void selectInsectTab() {
        weightIcon.setImageResource(R.mipmap.ic_weight_title);
        needleIcon.setImageResource(R.mipmap.ic_needle_title);
        insectIcon.setImageResource(R.mipmap.ic_insect_title_selected);
        currentTab = 2;
        loadNotes();
    }

    /**
     * Each tab reads its own MMKV key, and any currentTab other than 0 or 1 falls through to the
     * last branch.
     */
    private void loadNotes() {
        List<DatedContent> list;
        if (currentTab == 0) {
            list = (List<DatedContent>) JsonUtils.fromJsonType(MMKV.defaultMMKV().decodeString(StringDecoder.decode(new byte[]{}, new byte[]{})), new TypeToken<List<DatedContent>>() {
            }.getType());
        } else if (currentTab == 1) {
            list = (List<DatedContent>) JsonUtils.fromJsonType(MMKV.defaultMMKV().decodeString(StringDecoder.decode(new byte[]{}, new byte[]{})), new TypeToken<List<DatedContent>>() {
            }.getType());
        } else {
            list = (List<DatedContent>) JsonUtils.fromJsonType(MMKV.defaultMMKV().decodeString(StringDecoder.decode(new byte[]{}, new byte[]{})), new TypeToken<List<DatedContent>>() {
            }.getType());
        }
        // When the list is null or empty only visibility changes, so the adapter keeps whatever
        // items it had, hidden behind the empty image.
        if (list == null || list.isEmpty()) {
            emptyImage.setVisibility(View.VISIBLE);
            noteRecyclerView.setVisibility(View.GONE);
        } else {
            emptyImage.setVisibility(View.GONE);
            noteRecyclerView.setVisibility(View.VISIBLE);
            adapter.setItems(list);
        }
    }

    /**
     * Removes the item from the adapter's own list in place, so position must be a valid index
     * into it, or remove throws IndexOutOfBoundsException. For example, with three notes and
     * position 1, the first and third remain, are re-set on the adapter and are saved. A list that
     * becomes empty is still written back.
     */
    private void deleteNote(int position) {
        List<DatedContent> items = adapter.items;
        items.remove(position);
        adapter.setItems(items);
        if (items.isEmpty()) {
            emptyImage.setVisibility(View.VISIBLE);
            noteRecyclerView.setVisibility(View.GONE);
        }
        // 数据删除之后保存
        if (currentTab == 0) {
            // The branch on currentTab mirrors the one in loadNotes and serialises the whole
            // remaining list.
            MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson2(items));
        } else if (currentTab == 1) {
            MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson2(items));
        } else {
            MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson2(items));
        }
    }
}
