/*
 * Looks up a traffic violation code entered by the user or passed in the launching intent. It
 * posts the code through HttpRequest and fills the content, fine, points and notice views from the
 * JSON reply. Five preset views only copy their text into the input field. The search itself runs
 * when the action button is tapped, or at once in initData if the intent carried a keyword.
 * initData and setListeners use views found in initViews, so initViews has to run first.
 */
package com.app.traffic.ui;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.app.net.HttpRequest;
import navigate.gnskchdt.gaonengdrive.R;
import com.welmevex.base.activity.BaseActivity;

import org.json.JSONObject;

import app.search.SearchErrorDialog;

import app.map3.StringResolver;

import cipher.StringDecoder;

import app.ads9.Throttle;

public class ViolationCodeInquiryActivity extends BaseActivity {

    private TextView violationOneView;
    private TextView violationTwoView;
    private TextView violationThreeView;
    private TextView violationFourView;
    private TextView violationFiveView;
    private EditText searchInput;
    private TextView violationView;
    private TextView contentView;
    private TextView moneyView;
    private TextView pointView;
    private TextView warmView;
    /**
     * Holds the text most recently taken from the intent or the input field. Each call to
     * queryViolation overwrites it.
     */
    private String searchKeyword;
    /**
     * Created with mode 1. It is shown for empty input, a null reply, or a reply without the
     * expected object.
     */
    private SearchErrorDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_violation_code_inquiry;
    }

    @Override
    public void initViews() {
        violationOneView = findViewById(R.id.tv_violation_1);
        violationTwoView = findViewById(R.id.tv_violation_2);
        violationThreeView = findViewById(R.id.tv_violation_3);
        violationFourView = findViewById(R.id.tv_violation_4);
        violationFiveView = findViewById(R.id.tv_violation_5);
        searchInput = findViewById(R.id.et_search);
        violationView = findViewById(R.id.tv_violation);
        contentView = findViewById(R.id.tv_content);
        moneyView = findViewById(R.id.tv_money);
        pointView = findViewById(R.id.tv_point);
        warmView = findViewById(R.id.tv_warm);
        loadingDialog = new SearchErrorDialog(this, 1);
    }

    @Override
    public void setListeners() {
        // Every click goes through Throttle. Back closes the screen, and the action button runs
        // the query.
        Throttle.setClickThrottle(findViewById(R.id.iv_back), this::finish);
        Throttle.setClickThrottle(findViewById(R.id.tv_action), this::queryViolation);
        // The presets only fill the input. The user still has to tap the action button to query.
        Throttle.setClickThrottle(violationOneView, this::applyViolationOne);
        Throttle.setClickThrottle(violationTwoView, this::applyViolationTwo);
        Throttle.setClickThrottle(violationThreeView, this::applyViolationThree);
        Throttle.setClickThrottle(violationFourView, this::applyViolationFour);
        Throttle.setClickThrottle(violationFiveView, this::applyViolationFive);
    }

    @Override
    public void initData() {
        // A non-empty extra is put into the input and queried at once. queryViolation reads the
        // input again, so the text just set is what gets sent.
        String inputStr = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(searchKeyword = inputStr)) {
            searchInput.setText(searchKeyword);
            queryViolation();
        }
    }

    /**
     * 查询违章数据
     */
    private void queryViolation() {
        // Empty input shows the dialog and sends no request.
        if (TextUtils.isEmpty(searchKeyword = searchInput.getText().toString())) {
            loadingDialog.show();
        } else {
            // The keyword is echoed before the request, so it stays visible even when the reply
            // brings no data.
            violationView.setText(searchKeyword);
            // Posts three parameters: a fixed value, the keyword joined after a fixed prefix, and
            // the number 0.
            HttpRequest.newPost(StringResolver.getLabel(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + searchKeyword)
                    .putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 0)
                    .send(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
                        @Override
                        public void onData(JSONObject data) {
                            super.onData(data);
                            // A null reply counts as not found.
                            if (data == null) {
                                loadingDialog.show();

                            } else {
                                // Display only goes ahead when this object is present. The fields
                                // themselves are read from the object under the next key.
                                JSONObject violationObject = data.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (violationObject != null) {
                                    JSONObject subObject = data.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    String contentText = subObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    String pointsText = subObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    String moneyText = subObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    String warmText = subObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    // Empty fields fall back to defaults: money and points show
                                    // "0", and content and notice show fixed strings. A reply with
                                    // money "" and points "3" shows 0 and 3.
                                    contentView.setText(TextUtils.isEmpty(contentText) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : contentText);
                                    moneyView.setText(TextUtils.isEmpty(moneyText) ? "0" : moneyText);
                                    pointView.setText(TextUtils.isEmpty(pointsText) ? "0" : pointsText);
                                    warmView.setText(TextUtils.isEmpty(warmText) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : warmText);
                                } else {
                                    // A reply without the expected object is handled like a null
                                    // reply.
                                    loadingDialog.show();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 应用搜索条件1
     */
    private void applyViolationOne() {
        // Copies the preset's visible text into the input. The same pattern repeats for presets
        // two to five.
        searchInput.setText(violationOneView.getText().toString());
    }

    /**
     * 应用搜索条件2
     */
    private void applyViolationTwo() {
        searchInput.setText(violationTwoView.getText().toString());
    }

    /**
     * 应用搜索条件3
     */
    private void applyViolationThree() {
        searchInput.setText(violationThreeView.getText().toString());
    }

    /**
     * 应用搜索条件4
     */
    private void applyViolationFour() {
        searchInput.setText(violationFourView.getText().toString());
    }

    /**
     * 应用搜索条件5
     */
    private void applyViolationFive() {
        searchInput.setText(violationFiveView.getText().toString());
    }
}
