/*
 * Shows one image-recognition result and lets the user take a new photo to recognize. The result
 * first comes from the launch intent in initData. A captured photo is JPEG-compressed and
 * Base64-encoded, then sent to one of three classify calls picked by mode. Every response goes
 * through handleResponse, which turns away empty or blank results and passes the rest to
 * showResult. initViews must run before initData, because showResult writes into the views and the
 * adapter. The loading dialog is shown before each request, and both handleResponse and
 * handleError dismiss it.
 */
package com.quasanex.ujifi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.data.entity.RecognitionResult;
import com.app.core.App;
import navigate.gnskchdt.gaonengdrive.R;
import com.app.main.tools.SearchResultAdapter;
import com.welmevex.base.activity.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.util.List;

import rx.RxHelper;

import app.ui6.LoadingDialog;

import util.OptionPickerBuilder;

import ad.report.JsonUtils;

import decode.StringDecoder;

import ads.factory.ImageClassifyApi;

import app.imageloader.ImageLoader2;

import app.ads9.Throttle;

import app.resource.PermissionHelper;

import app.toast.ToastUtil;


public class ImageRecognitionActivity extends BaseActivity {

    private ImageView imageView;
    private TextView descriptionText;
    private TextView nameText;
    private RecyclerView relatedList;
    private SearchResultAdapter relatedAdapter;

    /**
     * Request code that ties the camera result in onActivityResult back to the launch in
     * onCameraPermission.
     */
    private static final int REQUEST_CAMERA = 1;
    private LoadingDialog loadingDialog;
    /**
     * Set in initData from an intent extra, with a default of 1. A value of 1 routes to
     * classifyPlant, 2 to classifyAnimal, and any other value to classifyIngredient.
     */
    private int mode;


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a camera request that ends with RESULT_OK is handled, so a cancelled capture leaves
        // the current result on screen.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                // The captured bitmap is read from the extras under a decoded key. If it is
                // absent, nothing happens and the dialog is never shown.
                Bitmap bitmap = (Bitmap) extras.get(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                if (bitmap != null) {


                    // The dialog is shown before encoding, so it covers both the compression and
                    // the network call.
                    loadingDialog.show();
                    String encodedImage = encodeBitmap(bitmap);
                    // Each branch delivers to the same success and error handlers, so only the
                    // remote call differs between modes.
                    if (mode == 1) {
                        recognizeByDish(encodedImage);
                    } else if (mode == 2) {
                        recognizeByPlant(encodedImage);
                    } else {
                        recognizeByObject(encodedImage);

                    }
                }
            }
        }
    }

    /**
     * Compresses at JPEG quality 80 into memory, then Base64-encodes the bytes. Base64.DEFAULT
     * wraps the output with line breaks.
     */
    private String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] imageBytes = baos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }


    private void handleResponse(RecognitionResult response) {

        StringDecoder.decodeString(new byte[]{}, new byte[]{});
        String sv = StringDecoder.decodeString(new byte[]{}, new byte[]{}) + JsonUtils.toJson2(response);

        List<RecognitionResult.CommonResultBean> result = response.getResult();
        // A null or empty list shows a toast and returns before showResult, whose get(0) would
        // fail on an empty list.
        if (result == null || result.isEmpty()) {

            ToastUtil.show(App.instance, StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            loadingDialog.dismiss();
            return;
        }

        // A single entry whose baike_info exists but has an empty URL, an empty image URL and an
        // empty description is treated as no match. With two such entries the check does not apply
        // and they are shown.
        if (result.size() == 1 && result.get(0).getBaike_info() != null
                && TextUtils.isEmpty(result.get(0).getBaike_info().getBaike_url())
                && TextUtils.isEmpty(result.get(0).getBaike_info().getImage_url())
                && TextUtils.isEmpty(result.get(0).getBaike_info().getDescription())) {

            ToastUtil.show(App.instance, StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            loadingDialog.dismiss();
            return;
        }

        showResult(response);

        loadingDialog.dismiss();


    }


    /**
     * The first entry fills the header, and the whole list, including that first entry, goes to
     * the horizontal adapter. When called from initData, the list is used without an emptiness
     * check.
     */
    private void showResult(RecognitionResult response) {
        List<RecognitionResult.CommonResultBean> result = response.getResult();
        RecognitionResult.CommonResultBean commonResult = result.get(0);
        // Without baike_info, the name is still shown, with a placeholder image and fixed decoded
        // text.
        if (commonResult.getBaike_info() == null) {
            nameText.setText(commonResult.getName());
            ImageLoader2.displayResource(imageView, R.mipmap.ic_empty_pic);
            descriptionText.setText(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        } else {

            // An empty image URL falls back to the same placeholder resource instead of attempting
            // a load.
            if (TextUtils.isEmpty(commonResult.getBaike_info().getImage_url())) {
                ImageLoader2.displayResource(imageView, R.mipmap.ic_empty_pic);

            } else {
                ImageLoader2.displayDefault(imageView, commonResult.getBaike_info().getImage_url());
            }


            nameText.setText(commonResult.getName());


            // An empty description is replaced by decoded fallback text.
            descriptionText.setText(TextUtils.isEmpty(commonResult.getBaike_info().getDescription()) ? StringDecoder.decodeString(new byte[]{}, new byte[]{}) : commonResult.getBaike_info().getDescription());
        }


        relatedAdapter.setItems(result, true);
    }

    private void requestCameraPermission() {

        // The permission result is routed to onCameraPermission. If it is denied, the camera is
        // not launched.
        PermissionHelper.requestStoragePermission(this, (granted) -> onCameraPermission(granted));
    }

    private void onCameraPermission(boolean granted) {

        if (granted) {
            // The intent action comes from a decoded string, and its result returns to
            // onActivityResult under REQUEST_CAMERA.
            Intent takePictureIntent = new Intent(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            startActivityForResult(takePictureIntent, REQUEST_CAMERA);
        }
    }

    private void recognizeByDish(String base64) {
        RxHelper.create(ImageClassifyApi.class)
                .classifyPlant(base64, 7)
                .compose(RxHelper.schedulers().handle(new OptionPickerBuilder<RecognitionResult>() {
                    @Override
                    public void onError(int i, String s) {
                        handleError(i, s);
                    }

                    @Override
                    public void onSuccess(RecognitionResult recognitionResponse) {
                        handleResponse(recognitionResponse);

                    }
                }));
    }

    private void recognizeByObject(String base64) {
        RxHelper.create(ImageClassifyApi.class)
                .classifyIngredient(base64, 7)
                .compose(RxHelper.schedulers().handle(new OptionPickerBuilder<RecognitionResult>() {
                    @Override
                    public void onError(int i, String s) {
                        handleError(i, s);
                    }

                    @Override
                    public void onSuccess(RecognitionResult recognitionResponse) {
                        handleResponse(recognitionResponse);

                    }
                }));
    }

    private void recognizeByPlant(String base64) {
        RxHelper.create(ImageClassifyApi.class)
                .classifyAnimal(base64, 7, 7)
                .compose(RxHelper.schedulers().handle(new OptionPickerBuilder<RecognitionResult>() {
                    @Override
                    public void onError(int i, String s) {
                        handleError(i, s);
                    }

                    @Override
                    public void onSuccess(RecognitionResult recognitionResponse) {
                        handleResponse(recognitionResponse);

                    }
                }));
    }

    private void handleError(int i, String s) {

        // The toast joins a decoded prefix, the error code, a decoded separator and the message.
        ToastUtil.show(App.instance, StringDecoder.decodeString(new byte[]{}, new byte[]{}) + i + StringDecoder.decodeString(new byte[]{}, new byte[]{}) + s);
        loadingDialog.dismiss();
    }

    @Override
    public void initData() {
        loadingDialog = new LoadingDialog(this);

        // The initial result is cast from a serializable extra and shown immediately.
        RecognitionResult serializableExtra = (RecognitionResult) getIntent().getSerializableExtra(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        mode = getIntent().getIntExtra(StringDecoder.decodeString(new byte[]{}, new byte[]{}), 1);
        showResult(serializableExtra);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_index_detail;
    }

    @Override
    public void initViews() {
        imageView = findViewById(R.id.imageIv);
        descriptionText = findViewById(R.id.tv_content);
        nameText = findViewById(R.id.tv_name);
        relatedList = findViewById(R.id.recyclerView);

        relatedAdapter = new SearchResultAdapter(this, null);
        // A horizontal, non-reversed list, so related results scroll sideways under the header.
        relatedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        relatedList.setAdapter(relatedAdapter);

    }

    @Override
    public void setListeners() {


        // Back and camera taps go through Throttle, so rapid repeat taps do not open the camera
        // twice.
        Throttle.setClickThrottle(findViewById(R.id.iv_back), this::finish);
        Throttle.setClickThrottle(findViewById(R.id.tv_action), () -> onCameraClick());

    }

    private void onCameraClick() {
        requestCameraPermission();
    }


}
