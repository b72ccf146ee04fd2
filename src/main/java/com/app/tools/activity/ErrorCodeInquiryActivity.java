/*
 * Looks up an error code, typed or picked by the user, and fills the detail views with the
 * server's answer. initViews binds the five preset code labels, the search box and the result
 * labels. setListeners wires the back, query and preset clicks, and initData may start a query at
 * once from an intent extra. queryErrorCode is the only path to the network: it reads the search
 * box, posts it, and on a usable reply writes the first record's fields into the result labels.
 * Empty input and every unusable reply end in the same SearchErrorDialog instead of changing the
 * results.
 */
package com.app.tools.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.app.net.HttpRequest;
import com.base.resources.R;
import com.welmevex.base.activity.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.search.SearchErrorDialog;

import app.map3.StringResolver;

import decode.StringDecoder;

import app.ads9.Throttle;

// 错误代码查询界面
public class ErrorCodeInquiryActivity extends BaseActivity {

    /**
     * Preset code labels; tapping one copies its text into the search box but does not query.
     */
    private TextView tvError1;
    private TextView tvError2;
    private TextView tvError3;
    private TextView tvError4;
    private TextView tvError5;

    private EditText searchInput;

    /**
     * Result labels: tvViolation echoes the searched text, and the other four show fields of the
     * first returned record.
     */
    private TextView tvViolation;
    private TextView tvChinese;
    private TextView tvEnglish;
    private TextView tvApplicable;
    private TextView tvContent;

    /**
     * Shown on every failure path of queryErrorCode, including empty input; nothing in this class
     * dismisses it.
     */
    private SearchErrorDialog loadingDialog;

    /**
     * Last searched text; it is overwritten from the search box at the start of every query.
     */
    private String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_error_code_inquiry;
    }

    @Override
    public void initViews() {
        tvError1 = findViewById(R.id.tv_error_1);
        tvError2 = findViewById(R.id.tv_error_2);
        tvError3 = findViewById(R.id.tv_error_3);
        tvError4 = findViewById(R.id.tv_error_4);
        tvError5 = findViewById(R.id.tv_error_5);

        searchInput = findViewById(R.id.et_search);

        tvViolation = findViewById(R.id.tv_violation);
        tvChinese = findViewById(R.id.tv_chinese);
        tvEnglish = findViewById(R.id.tv_english);
        tvApplicable = findViewById(R.id.tv_applicable);
        tvContent = findViewById(R.id.tv_content);

        loadingDialog = new SearchErrorDialog(this, 2);
    }

    @Override
    public void setListeners() {
        // Only the action button starts a query; the preset labels only fill the box.
        Throttle.setClickThrottle(findViewById(R.id.iv_back), this::closeScreen);
        Throttle.setClickThrottle(findViewById(R.id.tv_action), this::onActionClicked);

        Throttle.setClickThrottle(tvError1, this::fillSearchFromError1);
        Throttle.setClickThrottle(tvError2, this::fillSearchFromError2);
        Throttle.setClickThrottle(tvError3, this::fillSearchFromError3);
        Throttle.setClickThrottle(tvError4, this::fillSearchFromError4);
        Throttle.setClickThrottle(tvError5, this::fillSearchFromError5);

    }

    @Override
    public void initData() {
        // When the launching intent carries a non-empty keyword, it is put into the search box and
        // queried at once, so the screen opens already showing results; otherwise it waits for the
        // user.
        keyword = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(keyword)) {
            searchInput.setText(keyword);
            queryErrorCode();
        }
    }

    private void closeScreen() {
        finish();
    }

    // 点击查询按钮
    private void onActionClicked() {
        queryErrorCode();
    }

    // 查询错误代码信息
    private void queryErrorCode() {
        // Reading the box rather than reusing keyword means the text actually sent is whatever is
        // there now, such as a preset label copied in earlier or text edited after launch.
        keyword = searchInput.getText().toString();
        // Empty input shows the dialog and sends nothing, so earlier results stay on screen.
        if (TextUtils.isEmpty(keyword)) {
            loadingDialog.show();
            return;
        }

        // Set before the request, so the echoed text changes even when the reply later fails and
        // the other labels still show the previous code's details.
        tvViolation.setText(keyword);

        // One parameter is the keyword appended to a fixed prefix, and another is sent as the
        // number 0.
        HttpRequest.newPost(StringResolver.getLabel(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + keyword)
                .putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 0)
                .send(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onData(JSONObject response) {
                        super.onData(response);
                        // The reply must hold an object under the outer key and a non-empty array
                        // inside it; if any level is missing, the dialog is shown and the results
                        // stay as they were.
                        if (response == null || response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})) == null) {
                            loadingDialog.show();
                            return;
                        }

                        JSONObject dataObj = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (dataObj == null) {
                            loadingDialog.show();
                            return;
                        }

                        JSONArray dataArray = dataObj.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (dataArray == null || dataArray.length() <= 0) {
                            loadingDialog.show();
                            return;
                        }

                        try {
                            // Only the first record is used, even if the array holds several;
                            // optString returns an empty string for a missing field, so an absent
                            // field blanks its label.
                            JSONObject errorInfo = (JSONObject) dataArray.get(0);
                            String applicable = errorInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String chinese = errorInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String english = errorInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String content = errorInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            tvChinese.setText(chinese);
                            tvEnglish.setText(english);
                            tvApplicable.setText(applicable);
                            tvContent.setText(content);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * Copies the label's current text without starting a query; the user still has to tap the
     * action button.
     */
    private void fillSearchFromError1() {
        searchInput.setText(tvError1.getText().toString());
    }

    private void fillSearchFromError2() {
        searchInput.setText(tvError2.getText().toString());
    }

    private void fillSearchFromError3() {
        searchInput.setText(tvError3.getText().toString());
    }

    private void fillSearchFromError4() {
        searchInput.setText(tvError4.getText().toString());
    }

    private void fillSearchFromError5() {
        searchInput.setText(tvError5.getText().toString());
    }
}
