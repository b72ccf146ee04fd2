/*
 * Runs a fuel price lookup screen: the user types a keyword, it is checked against a fixed set of
 * accepted names, and a POST request is sent whose JSON reply fills four price labels. initViews
 * assigns every view field and the error dialog that queryOilPrice and its callback later use. The
 * search button leads through onSearchClick to queryOilPrice, and the reply is handled
 * asynchronously in onData. The one error dialog is shown for empty input, for a keyword outside
 * the set, and for a reply without the expected nested object.
 */
package com.app.main.tools;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.app.net.HttpRequest;
import navigate.gnskchdt.gaonengdrive.R;
import com.welmevex.base.activity.BaseActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

import app.map3.StringResolver;
import app.strings.SearchErrorDialog;
import app.ads9.Throttle;
import decoder.StringDecoder;

public class OilPriceInquiryActivity extends BaseActivity {

    private EditText searchInput;

    private String keyword;
    private TextView provinceText;
    /**
     * Unmodifiable set of accepted keywords. The lookup uses String equality on the untrimmed
     * input, so a match must be exact, including case and surrounding spaces.
     */
    private static final Set<String> validCities = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new String[]{
    })));
    private TextView price1;
    private TextView price2;
    private TextView price3;
    private TextView price4;
    /**
     * One dialog instance is reused for every rejected search and every unusable reply.
     */
    private SearchErrorDialog errorDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_oil_price_inquiry_v2;
    }

    @Override
    public void initViews() {
        price1 = (TextView) findViewById(R.id.tv_oil_price_1);
        price2 = (TextView) findViewById(R.id.tv_oil_price_2);
        price3 = (TextView) findViewById(R.id.tv_oil_price_3);
        price4 = (TextView) findViewById(R.id.tv_oil_price_4);
        searchInput = (EditText) findViewById(R.id.et_search);
        provinceText = (TextView) findViewById(R.id.tv_province);
        errorDialog = new SearchErrorDialog(this, 0);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListeners() {
        // Both clicks go through Throttle.setClickThrottle: back closes the screen, and the action
        // view starts the search.
        Throttle.setClickThrottle(findViewById(R.id.iv_back), () -> close());
        Throttle.setClickThrottle(findViewById(R.id.tv_action), () -> onSearchClick());
    }

    private void close() {
        finish();
    }


    private void onSearchClick() {
        queryOilPrice();
    }

    private void queryOilPrice() {
        // The keyword is saved in a field and replaced on each search, before any check runs.
        this.keyword = searchInput.getText().toString();
        // TextUtils.isEmpty is true for both null and "", so blank input stops here and no request
        // is sent.
        if (TextUtils.isEmpty(this.keyword)) {
            errorDialog.show();
            return;
        }
        if (!validCities.contains(keyword)) {
            errorDialog.show();
            return;
        }
        // The label is updated before the request goes out, so it shows the new keyword even if
        // the reply later fails.
        provinceText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + keyword);
        // The request carries three parameters: a constant pair, a prefixed value ending in the
        // keyword, and an integer 0.
        HttpRequest.newPost(StringResolver.getLabel(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + keyword)
                .putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 0)
                .send(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onData(JSONObject json) {
                        // The base callback's onData runs first, before the reply is inspected.
                        super.onData(json);

                        // On a null reply or a missing nested object, only the dialog is shown,
                        // and the four labels keep whatever they showed before.
                        if (json == null || (json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))) == null) {
                            errorDialog.show();
                        } else {
                            // optString returns "" for a missing key, so an absent price clears
                            // its label instead of throwing.
                            JSONObject obj = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String price4Text = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String price1Text = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String price2Text = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String price3Text = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            price1.setText(price1Text);
                            price2.setText(price2Text);
                            price3.setText(price3Text);
                            price4.setText(price4Text);

                        }
                    }

                });
    }

}
