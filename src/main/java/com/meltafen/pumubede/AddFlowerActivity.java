/*
 * Screen for adding a flower entry made of a picked image and typed text. pickImage stores the
 * chosen file path in imagePath and swaps the add placeholder for a preview. submit needs both
 * that path and non-empty text before saveFruit runs. saveFruit reads the stored JSON list from
 * MMKV, prepends the new record, writes the list back and closes the screen. The back, submit and
 * add views are wired through Throttle in setListeners.
 */
package com.meltafen.pumubede;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import callback.ResultCallback;
import app.ads9.Throttle;
import codec.StringDecoder;
import util.DateFormatter;
import app.image.ImageUtils;
import app.imageloader.ImageLoader2;
import ad.report.JsonUtils;
import app.toast.ToastUtil;

import com.base.resources.R;
import com.welmevex.base.activity.BaseActivity;
import com.app.bean.FlowerDataContainer;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

/**
 * Description 添加花
 */
public class AddFlowerActivity extends BaseActivity {

    private ImageView imageView;
    private EditText contentEdit;
    private LinearLayout addLayout;
    private String imagePath;

    public static ImageView getImageView(AddFlowerActivity activity) {
        return activity.imageView;
    }

    public static LinearLayout getAddLayout(AddFlowerActivity activity) {
        return activity.addLayout;
    }

    public static String getImagePath(AddFlowerActivity activity) {
        return activity.imagePath;
    }

    /**
     * Returns the same path it stored, so a caller can assign the field and use the value in one
     * expression.
     */
    public static String setImagePath(AddFlowerActivity activity, String path) {
        activity.imagePath = path;
        return path;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_add_fruit;
    }

    @Override
    public void initViews() {
        addLayout = findViewById(R.id.ll_add);
        imageView = findViewById(R.id.imageIv);
        contentEdit = findViewById(R.id.et_content);
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListeners() {
        Throttle.setClickThrottle(findViewById(R.id.iv_back), this::close);
        Throttle.setClickThrottle(findViewById(R.id.tv_action), this::submit);
        Throttle.setClickThrottle(addLayout, this::pickImage);
    }

    private void submit() {
        // The image is checked first, so when both image and text are missing only the image
        // message is shown.
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtil.showMessage(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (TextUtils.isEmpty(contentEdit.getText().toString())) {
            ToastUtil.showMessage(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            saveFruit();
        }
    }

    private void pickImage() {
        ImageUtils.openPicker(this, new ResultCallback<LocalMedia>() {
            @Override
            public void onResults(ArrayList<LocalMedia> list) {
                // Only the first picked item is used; its real path becomes imagePath, which
                // submit later checks.
                LocalMedia path = list.get(0);
                setImagePath(AddFlowerActivity.this, ImageUtils.getRealPath(AddFlowerActivity.this, path));
                // Once an image is chosen, the add placeholder is hidden and the image view shows
                // the picked file in its place.
                addLayout.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                ImageLoader2.displayWithError(imageView, imagePath, 10);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void close() {
        finish();
    }

    private void saveFruit() {

        MMKV mmkv = MMKV.defaultMMKV();
        // An empty or absent value means no list has been saved yet, so a new container with an
        // empty list is built instead of parsing.
        String json = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        FlowerDataContainer flowerList;
        if (TextUtils.isEmpty(json)) {
            flowerList = new FlowerDataContainer();
            flowerList.mFlowerDataList = new ArrayList<>();
        } else {
            flowerList = JsonUtils.fromJson(json, FlowerDataContainer.class);
        }

        // Inserting at index 0 puts the newest entry first; each record holds the text, the image
        // path and the time from DateFormatter.now().
        flowerList.mFlowerDataList.add(0, new FlowerDataContainer.FlowerData(
                contentEdit.getText().toString(),
                imagePath,
                DateFormatter.now()
        ));

        String flowerListJson = JsonUtils.toJson2(flowerList);
        // The whole serialized list is written back as one value, then the screen closes.
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), flowerListJson);

        finish();
    }
}
