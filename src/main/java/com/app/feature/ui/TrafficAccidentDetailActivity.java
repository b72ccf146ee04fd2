/*
 * Pages through a list of image-and-text items loaded from a JSON asset, one item at a time.
 * initData parses the asset into items with a Gson TypeToken, takes the starting index from an
 * intent extra (0 if absent) and binds that item. The back, previous and next buttons are wired as
 * throttled clicks. index is the shared state: showPrevious and showNext move it by one and
 * rebind, and at either end they show a toast instead and leave index unchanged.
 */
package com.app.feature.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import navigate.gnskchdt.gaonengdrive.R;
import com.mobile.data.bean.ImageTextItem;
import com.welmevex.base.activity.BaseActivity;

import java.util.List;

import app.toast.ToastUtil;

import ad.report.JsonUtils;

import cipher.StringDecoder;

import app.storage.AssetFiles;

import app.ads9.Throttle;

import app.imageloader.ImageLoader2;

public class TrafficAccidentDetailActivity extends BaseActivity {
    private List<ImageTextItem> items;

    /**
     * Position of the item on screen; once it starts inside the list, showPrevious and showNext
     * keep it within 0 to items.size() - 1.
     */
    private int index;

    private ImageView imageView;

    private TextView titleView;

    private TextView contentView;

    private void showPrevious() {
        // At the first item no move happens, and a toast is shown instead.
        if (index == 0) {
            ToastUtil.showToast(
                    this,
                    StringDecoder.decodeString(new byte[]{}, new byte[]{})
            );
            return;
        }
        index--;
        bindItem(items.get(index));
    }

    private void closePage() {
        finish();
    }

    /**
     * Needs titleView, contentView and imageView already assigned by initViews.
     */
    private void bindItem(ImageTextItem item) {
        titleView.setText(item.title);
        contentView.setText(item.content);
        ImageLoader2.displayWithError(imageView, item.img, 10);
    }

    private void showNext() {
        // At the last item no move happens; for example, with 5 items and index 4 the toast shows
        // and index stays 4.
        if (index == items.size() - 1) {
            ToastUtil.showToast(
                    this,
                    StringDecoder.decodeString(new byte[]{}, new byte[]{})
            );
            return;
        }
        index++;
        bindItem(items.get(index));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_traffic_accident_detail;
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.tv_title);
        imageView = findViewById(R.id.imageIv);
        contentView = findViewById(R.id.tv_content);
    }

    @Override
    public void setListeners() {
        Throttle.setClickThrottle(findViewById(R.id.iv_back), () -> {
            closePage();
        });
        Throttle.setClickThrottle(findViewById(R.id.tv_last), () -> {
            showPrevious();
        });
        Throttle.setClickThrottle(findViewById(R.id.tv_next), () -> {
            showNext();
        });
    }

    @Override
    public void initData() {
        items = JsonUtils.fromJsonType(
                AssetFiles.readAssetText(
                        StringDecoder.decodeString(new byte[]{}, new byte[]{})
                )
                , new TypeToken<List<ImageTextItem>>() {
                }.getType());
        // The extra must be a valid position in items; with no extra the first item is shown.
        index = getIntent().getIntExtra(
                StringDecoder.decodeString(new byte[]{}, new byte[]{})
                , 0);
        bindItem(items.get(index));
    }
}
