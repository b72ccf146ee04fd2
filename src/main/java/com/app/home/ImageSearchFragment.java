/*
 * Lets the user pick one of three recognition modes, takes a photo through a camera intent,
 * encodes it as JPEG Base64 and sends it to one of three classification calls on ImageClassifyApi,
 * then opens ImageRecognitionActivity with the response. The fragment argument read into type
 * picks the layout in getLayoutId and decides which searchType each click handler assigns.
 * searchType is shared state: a mode handler sets it before openCamera, and onActivityResult reads
 * it later to choose the API call. loadingDialog is created in initViews, shown before a request
 * and dismissed on the success, empty-result and error paths, so initViews must run before any
 * photo result arrives.
 */
package com.app.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ads9.Throttle;
import app.resource.PermissionHelper;
import app.toast.ToastUtil;
import app.ui6.LoadingDialog;
import StringCipher.StringDecoder;
import ad.report.JsonUtils;
import ads.factory.ImageClassifyApi;
import network.AdEventListener;
import util.OptionPickerBuilder;
import com.welvanix.ejusowu.LoginManager;

import com.welmevex.home.BaseFragment;
import com.app.core.App;
import com.zalsaria.data.entity.RecognitionResult;
import navigate.gnskchdt.gaonengdrive.R;
import com.quasanex.ujifi.ImageRecognitionActivity;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ImageSearchFragment extends BaseFragment {

    private static final int IMAGE_REQUEST_CODE = 1001;
    /**
     * Replaced in onCreateView when arguments exist, then compared case-insensitively in
     * getLayoutId and the three mode handlers.
     */
    private String type = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Passed with both camera launches; onActivityResult drops any result that carries another
     * request code.
     */
    private static final int REQUEST_CAMERA = 0x0001;
    /**
     * Holds 1, 2 or 3. In onActivityResult, 1 calls classifyPlant, 2 calls classifyAnimal and any
     * other value calls classifyIngredient. It is also forwarded to ImageRecognitionActivity as an
     * extra.
     */
    private int searchType;
    private LoadingDialog loadingDialog;

    /**
     * Sends the image through classifyPlant with the extra argument 7. The wrapped callback sends
     * failures to showErrorMessage and responses to showResult, and both of those dismiss the
     * loading dialog.
     */
    private void recognizeByImage(String base64) {
        AdEventListener.create(ImageClassifyApi.class)
                .classifyPlant(base64, 7)
                .compose(AdEventListener.getInstance().wrapCallback(new OptionPickerBuilder<RecognitionResult>() {
            @Override
            public void onError(int code, String message) {
                showErrorMessage(code, message);
            }

            @Override
            public void onSuccess(RecognitionResult classifyResponse) {
                showResult(classifyResponse);
            }
        }));
    }

    /**
     * Same flow as recognizeByImage, but through classifyAnimal, which takes two extra arguments,
     * both 7 here.
     */
    private void recognizeByImageWithParams(String base64) {
        AdEventListener.create(ImageClassifyApi.class)
                .classifyAnimal(base64, 7, 7)
                .compose(AdEventListener.getInstance().wrapCallback(new OptionPickerBuilder<RecognitionResult>() {
            @Override
            public void onError(int code, String message) {
                showErrorMessage(code, message);
            }

            @Override
            public void onSuccess(RecognitionResult classifyResponse) {
                showResult(classifyResponse);
            }
        }));
    }

    /**
     * Same flow through classifyIngredient, used for every searchType other than 1 or 2.
     */
    private void recognizeByImageV2(String base64) {

        AdEventListener.create(ImageClassifyApi.class)
                .classifyIngredient(base64, 7)
                .compose(AdEventListener.getInstance().wrapCallback(new OptionPickerBuilder<RecognitionResult>() {
            @Override
            public void onError(int code, String message) {
                showErrorMessage(code, message);
            }

            @Override
            public void onSuccess(RecognitionResult classifyResponse) {
                showResult(classifyResponse);
            }
        }));


    }

    /**
     * Rejects a response with a null or empty result list. It also rejects a response with exactly
     * one entry whose baike info has an empty URL, image URL and description. In both cases it
     * shows a toast and stops. For example, two entries with empty baike info still open the
     * detail screen, because the emptiness check applies only when the size is 1.
     */
    private void showResult(RecognitionResult classifyResponse) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson2(classifyResponse);

        List<RecognitionResult.CommonResultBean> commonResult = classifyResponse.getResult();
        if (commonResult == null || commonResult.isEmpty()) {
            ToastUtil.show(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadingDialog.dismiss();
            return;
        }

        if (commonResult.size() == 1) {
            String url = commonResult.get(0).getBaike_info().getBaike_url();
            String imageUrl = commonResult.get(0).getBaike_info().getImage_url();
            String description = commonResult.get(0).getBaike_info().getDescription();
            if (TextUtils.isEmpty(url) && TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(description)) {
                ToastUtil.show(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadingDialog.dismiss();
                return;
            }
        }

        // The whole response goes in as an intent extra, so RecognitionResult must be Serializable
        // or Parcelable for putExtra to accept it.
        Intent intent = new Intent(getActivity(), ImageRecognitionActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), classifyResponse);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), searchType);
        startActivity(intent);

        // Dismissed only after the activity is started, so the dialog covers the whole wait.
        loadingDialog.dismiss();
    }

    /**
     * Maps type to a mode: one value gives 1, another gives 2, and anything else falls back to 3.
     */
    private void selectDefaultMode() {
        if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            searchType = 1;
        } else if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            searchType = 2;
        } else {
            searchType = 3;
        }
        openCamera();
    }

    /**
     * Gives 2 when type matches; every other type gives 1.
     */
    private void selectSecondMode() {
        if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            searchType = 2;
        } else {
            searchType = 1;
        }
        openCamera();
    }

    /**
     * Gives 2 when type matches and 3 otherwise; both branches then launch the camera.
     */
    private void selectAlternateMode() {
        if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            searchType = 2;
            openCamera();
        } else {
            searchType = 3;
            openCamera();
        }
    }

    /**
     * The helper reports the outcome through onPermissionGranted.
     */
    private void requestCameraPermission() {
        PermissionHelper.requestStoragePermission(getActivity(), granted -> onPermissionGranted(granted));
    }

    /**
     * Stores type in the arguments bundle, which Fragment keeps across recreation. onCreateView
     * reads it back under the same key.
     */
    public static Fragment newInstance(String type) {
        Bundle fragmentBundle = new Bundle();
        ImageSearchFragment fragment = new ImageSearchFragment();
        fragmentBundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        fragment.setArguments(fragmentBundle);
        return fragment;
    }

    /**
     * A denial does nothing here: no camera launch and no message.
     */
    private void onPermissionGranted(boolean granted) {
        if (granted) {
            startActivityForResult(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{})), REQUEST_CAMERA);
        }
    }

    /**
     * When storage permission is missing, applyRequest is given a message and a callback that
     * starts the real request. Otherwise the intent launches at once. Both routes launch the same
     * intent with REQUEST_CAMERA.
     */
    private void openCamera() {
        if (!PermissionHelper.hasStoragePermission(getActivity())) {
            PermissionHelper.applyRequest(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}), () -> requestCameraPermission());
        } else {
            startActivityForResult(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{})), REQUEST_CAMERA);
        }
    }

    /**
     * Builds the toast text from a prefix, the numeric code, a separator and the server message,
     * then releases the dialog.
     */
    private void showErrorMessage(int code, String message) {

        ToastUtil.show(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        loadingDialog.dismiss();
    }

    /**
     * Compresses at JPEG quality 80. Base64.DEFAULT inserts line breaks into the output.
     */
    private String encodeBitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteStream);
        String base64 = Base64.encodeToString(byteStream.toByteArray(), Base64.DEFAULT);
        return base64;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or a result from any other request returns before the dialog is
        // shown.
        if (requestCode != REQUEST_CAMERA || resultCode != Activity.RESULT_OK) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        // Reads the captured bitmap from the result extras; a missing bitmap ends the flow
        // silently.
        Bitmap bitmap = (Bitmap) bundle.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (bitmap == null) {
            return;
        }
        // Shown before encoding and the network call; showResult or showErrorMessage dismisses it.
        loadingDialog.show();
        String base64 = encodeBitmapToBase64(bitmap);
        if (searchType == 1) {
            recognizeByImage(base64);
        } else if (searchType == 2) {
            recognizeByImageWithParams(base64);
        } else {
            recognizeByImageV2(base64);
        }
    }

    /**
     * Sets type ahead of the base class call, so the layout choice and the click handlers see the
     * argument instead of the initial value.
     */
    @Override
    public @Nullable
    @org.jetbrains.annotations.Nullable View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            type = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Two type values select their own layouts; any other value gets the v3 layout.
     */
    @Override
    public int getLayoutId() {
        if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return R.layout.fragment_new_index;
        } else if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return R.layout.fragment_new_index_v2;
        }

        return R.layout.fragment_new_index_v3;
    }

    @Override
    public void initViews() {
        loadingDialog = new LoadingDialog(getActivity());
    }

    @Override
    public void loadData() {

        if (LoginManager.getInstance().isLogin()) {
            //刷新用户信息
            LoginManager.getInstance().refreshUser();
        }

    }

    /**
     * Binds each of the three views to one mode handler; which searchType a view produces also
     * depends on type.
     */
    @Override
    public void setListeners() {

        Throttle.setClickThrottle(findViewById(R.id.tv_content), () -> selectDefaultMode());

        Throttle.setClickThrottle(findViewById(R.id.rl_content_1), () -> selectSecondMode());

        Throttle.setClickThrottle(findViewById(R.id.rl_content_2), () -> selectAlternateMode());
    }
}
