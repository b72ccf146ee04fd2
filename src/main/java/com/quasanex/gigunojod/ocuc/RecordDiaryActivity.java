/*
 * Creates a new diary entry or edits an existing one with text, a mood picked from ten emoji icons
 * and a save time. initData takes the entry and its list position from the intent, where position
 * -1 means a new entry, and starts a once-a-second clock on the inherited handler. saveEntry loads
 * all records from TransitCache, then appends or replaces the entry. It saves the list back and
 * returns RESULT_OK to the caller.
 */
package com.quasanex.gigunojod.ocuc;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.data.entity.HappinessDiary;
import com.app.core.App;
import navigate.gnskchdt.gaonengdrive.R;
import com.brivolix.nuxuwexofa.MoodAdapter;
import com.welmevex.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.toast.ToastUtil;

import util.DateFormatter;

import codec.StringDecoder;

import app.ads9.Throttle;

import app.transit.TransitCache;

/**
 * <pre>
 * desc   : 記錄日記页
 */
public class RecordDiaryActivity extends BaseActivity {

    private TextView timeText;
    private RecyclerView emojiList;
    private EditText contentEditText;
    private MoodAdapter emojiAdapter;
    private HappinessDiary entry;
    /**
     * Index into the stored record list of the entry being edited, or -1 when the entry is new.
     */
    private int position;

    /**
     * Kept in a field so tickTime can re-post the same runnable instance.
     */
    private Runnable refreshRunnable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_diary;
    }

    @Override
    public void initViews() {
        contentEditText = findViewById(R.id.edittext);
        emojiList = findViewById(R.id.recyclerView);
        timeText = findViewById(R.id.tv_time);
        // Five columns lay the ten emojis out as two rows.
        emojiList.setLayoutManager(new GridLayoutManager(this, 5));
        emojiAdapter = new MoodAdapter(this, loadEmojis());
        emojiList.setAdapter(emojiAdapter);
    }

    @Override
    public void setListeners() {
        Throttle.setClickThrottle(findViewById(R.id.tv_action), this::saveEntry);
        Throttle.setClickThrottle(findViewById(R.id.iv_back), this::finish);

    }

    @Override
    public void initData() {
        entry = (HappinessDiary) getIntent().getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        position = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);

        // Without an entry extra a blank diary is created; otherwise its existing text prefills
        // the editor.
        if (entry == null) {
            entry = new HappinessDiary();
        } else {
            contentEditText.setText(entry.content);
        }

        refreshRunnable = this::tickTime;
        handler.post(refreshRunnable);
    }

    private void updateTime() {
        String formatted = DateFormatter.format(StringDecoder.decode(new byte[]{}, new byte[]{}));
        timeText.setText(formatted);
    }

    private void tickTime() {
        updateTime();
        // Re-posting itself every 1000 ms keeps the time label refreshing each second for as long
        // as the handler runs it.
        handler.postDelayed(refreshRunnable, 1000);
    }

    private void saveEntry() {
        if (TextUtils.isEmpty(contentEditText.getText().toString())) {
            ToastUtil.showBottom(App.context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        entry.content = contentEditText.getText().toString();
        entry.date = System.currentTimeMillis();
        // mood stores the drawable resource id at the adapter's selected position.
        entry.mood = emojiAdapter.items.get(emojiAdapter.getSelectedPosition());

        List<HappinessDiary> list = TransitCache.loadRecords();
        // With position -1 the entry goes at the end of the list; with position 2 it replaces the
        // third stored record.
        if (position == -1) {
            list.add(entry);
        } else {
            list.set(position, entry);
        }
        TransitCache.saveRecords(list);

        setResult(Activity.RESULT_OK);
        finish();
    }

    private List<Integer> loadEmojis() {
        List<Integer> emojiResIds = new ArrayList<>();
        emojiResIds.add(R.mipmap.ic_emoji_01);
        emojiResIds.add(R.mipmap.ic_emoji_02);
        emojiResIds.add(R.mipmap.ic_emoji_03);
        emojiResIds.add(R.mipmap.ic_emoji_04);
        emojiResIds.add(R.mipmap.ic_emoji_05);
        emojiResIds.add(R.mipmap.ic_emoji_06);
        emojiResIds.add(R.mipmap.ic_emoji_07);
        emojiResIds.add(R.mipmap.ic_emoji_08);
        emojiResIds.add(R.mipmap.ic_emoji_09);
        emojiResIds.add(R.mipmap.ic_emoji_10);
        return emojiResIds;
    }
}
