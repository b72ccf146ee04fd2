/*
 * Collects one picked image and a text note, then stores them as a new flower record. Picking an
 * image fills imagePath and swaps the add placeholder for a preview. The submit button checks that
 * both the image and the text are present before saving. saveFlower reads the whole
 * FlowerDataContainer as JSON from the default MMKV store, prepends the new record, writes the
 * JSON back under the same key and closes the screen. The back button finishes without saving.
 */
package com.quasanex.gigunojod.ocuc;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.bean.FlowerDataContainer;
import com.luck.picture.lib.entity.LocalMedia;
import navigate.gnskchdt.gaonengdrive.R;
import com.tencent.mmkv.MMKV;
import com.welmevex.base.activity.BaseActivity;

import java.util.ArrayList;

import app.toast.ToastUtil;

import callback.ResultCallback;

import util.DateFormatter;

import app.image.ImageUtils;

import app.imageloader.ImageLoader2;

import codec.StringDecoder;

import app.ads9.Throttle;

import ad.report.JsonUtils;

/**
 * <pre>
 * desc   : 添加花朵
 */
public class AddFlowerActivity extends BaseActivity {

    private ImageView imageView;
    private EditText contentEditText;
    private LinearLayout addImageLayout;
    /**
     * Stays null until an image is picked; checkAndSubmit treats null or empty as no image chosen.
     */
    private String imagePath;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_add_flower;
    }

    @Override
    public void initViews() {
        addImageLayout = findViewById(R.id.ll_add);
        imageView = findViewById(R.id.imageIv);
        contentEditText = findViewById(R.id.et_content);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListeners() {
        Throttle.setClickThrottle(findViewById(R.id.iv_back), this::closeDialog);
        Throttle.setClickThrottle(findViewById(R.id.tv_action), this::checkAndSubmit);
        Throttle.setClickThrottle(addImageLayout, this::pickImage);
    }

    private void pickImage() {
        ImageUtils.openPicker(this, new ResultCallback<LocalMedia>() {
            @Override
            public void onResults(ArrayList<LocalMedia> result) {
                // Only the first picked item is used, so the callback relies on the result holding
                // at least one entry.
                LocalMedia image = result.get(0);
                imagePath = ImageUtils.getRealPath(AddFlowerActivity.this,image);
                // Once the add area is hidden it can no longer be tapped, so the picker cannot be
                // reopened from the placeholder after a successful pick.
                addImageLayout.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                ImageLoader2.displayWithError(imageView,imagePath,10);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void closeDialog() {
        finish();
    }

    private void checkAndSubmit() {
        // The image is checked before the text, so when both are missing only the first message is
        // shown.
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtil.showBottom(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (TextUtils.isEmpty(contentEditText.getText().toString())) {
            ToastUtil.showBottom(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        saveFlower();
    }

    private void saveFlower() {
        MMKV mmkv = MMKV.defaultMMKV();
        String flowerEntityJson = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        FlowerDataContainer flowerEntity;

        // On the first save nothing is stored yet, so an empty container with a new list is built
        // instead of parsing.
        if (TextUtils.isEmpty(flowerEntityJson)) {
            flowerEntity = new FlowerDataContainer();
            flowerEntity.mFlowerDataList = new ArrayList<>();
        } else {
            flowerEntity = JsonUtils.fromJson(flowerEntityJson, FlowerDataContainer.class);
        }
        // Inserting at index 0 keeps the list newest first: with two saved records, the new one
        // becomes item 0 and the older ones shift to 1 and 2.
        flowerEntity.mFlowerDataList.add(0,new FlowerDataContainer.FlowerData(contentEditText.getText().toString(),imagePath, DateFormatter.now()));
        String json = JsonUtils.toJson2(flowerEntity);
        // The key is decoded from the same arguments as the read above, so the updated JSON
        // replaces the value that was just loaded.
        mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        finish();
    }

}
