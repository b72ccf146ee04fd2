/*
 * Looks up fuel prices for a province keyword and shows them in four price fields. The keyword
 * comes from an intent extra when the screen opens, from typing, or from tapping one of five
 * province labels, which only copies its text into the search box. query() reads the box, checks
 * the text against VALID_PROVINCES, then posts a request and writes four strings from a nested
 * response object into the price views. An empty keyword, an unlisted keyword or a response
 * without that object opens the shared error dialog instead.
 */
package com.app.feature.tools;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.app.net.HttpRequest;
import com.core.res.R;
import com.welmevex.base.activity.BaseActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

import app.search.SearchErrorDialog;

import app.map3.StringResolver;

import cipher.StringDecoder;

import app.ads9.Throttle;

public class OilPriceInquiryActivity extends BaseActivity {

    /**
     * Holds the only keywords query() accepts. The check is an exact, case-sensitive contains on
     * the input text.
     */
    private static final Set<String> VALID_PROVINCES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new String[]{})));

    private TextView province1;
    private TextView province2;
    private TextView province3;
    private TextView province4;
    private TextView province5;
    private TextView oilPrice1;
    private TextView oilPrice2;
    private TextView oilPrice3;
    private TextView oilPrice4;
    private EditText searchInput;
    private TextView provinceLabel;
    /**
     * A single instance is created in initViews and reused for every failure path in query().
     */
    private SearchErrorDialog dialog;

    /**
     * Holds the launch extra first, then is replaced by the search box text on each query, so it
     * always reflects the last value that was checked.
     */
    private String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_oil_price_inquiry;
    }

    @Override
    public void initViews() {
        province1 = findViewById(R.id.tv_province_1);
        province2 = findViewById(R.id.tv_province_2);
        province3 = findViewById(R.id.tv_province_3);
        province4 = findViewById(R.id.tv_province_4);
        province5 = findViewById(R.id.tv_province_5);
        oilPrice1 = findViewById(R.id.tv_oil_price_1);
        oilPrice2 = findViewById(R.id.tv_oil_price_2);
        oilPrice3 = findViewById(R.id.tv_oil_price_3);
        oilPrice4 = findViewById(R.id.tv_oil_price_4);
        searchInput = findViewById(R.id.et_search);
        provinceLabel = findViewById(R.id.tv_province);
        dialog = new SearchErrorDialog(this, 0);
    }

    @Override
    public void setListeners() {
        // Every clickable view here is registered through Throttle.setClickThrottle rather than a
        // plain click listener.
        Throttle.setClickThrottle(findViewById(R.id.iv_back), () -> onBackClick());

        Throttle.setClickThrottle(findViewById(R.id.tv_action), () -> onQueryClick());

        Throttle.setClickThrottle(province1, () -> selectProvince1());

        Throttle.setClickThrottle(province2, () -> selectProvince2());

        Throttle.setClickThrottle(province3, () -> selectProvince3());

        Throttle.setClickThrottle(province4, () -> selectProvince4());

        Throttle.setClickThrottle(province5, () -> selectProvince5());
    }

    @Override
    public void initData() {
        // When the activity is started with a keyword extra, the box is filled and a query runs at
        // once, so prices show without a tap. A missing or empty extra leaves the screen waiting
        // for input.
        keyword = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(keyword)) {
            searchInput.setText(keyword);
            query();
        }
    }

    private void onBackClick() {
        finish();
    }

    private void query() {
        // The text is re-read from the box rather than reusing the field, so typed edits and
        // province taps are both used.
        keyword = searchInput.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            dialog.show();
            return;
        }
        if (!VALID_PROVINCES.contains(keyword)) {
            dialog.show();
            return;
        }
        // The label is updated before the request is sent, so it shows the keyword even when the
        // response later fails.
        provinceLabel.setText(keyword);
        // The second request parameter is a fixed decoded prefix joined with the keyword, and the
        // third is the integer 0.
        HttpRequest.newPost(StringResolver.getLabel(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + keyword)
                .putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 0)
                .send(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onData(JSONObject response) {
                        super.onData(response);
                        // A null response or one lacking the nested object shows the error dialog
                        // and leaves the previous prices on screen.
                        if (response != null && response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))!= null) {
                            JSONObject jsonObject = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // optString returns an empty string for a missing key, so an absent
                            // price blanks its field rather than throwing.
                            String oilPrice4Text = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String oilPrice1Text = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String oilPrice2Text = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String oilPrice3Text = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            oilPrice1.setText(oilPrice1Text);
                            oilPrice2.setText(oilPrice2Text);
                            oilPrice3.setText(oilPrice3Text);
                            oilPrice4.setText(oilPrice4Text);
                        } else {
                            dialog.show();
                        }
                    }
                });
    }

    /**
     * Selecting a province only fills the box; prices change once the query action is tapped.
     */
    private void selectProvince1() {
        searchInput.setText(province1.getText().toString());
    }

    private void selectProvince2() {
        searchInput.setText(province2.getText().toString());
    }

    private void selectProvince3() {
        searchInput.setText(province3.getText().toString());
    }

    private void selectProvince4() {
        searchInput.setText(province4.getText().toString());
    }

    private void selectProvince5() {
        searchInput.setText(province5.getText().toString());
    }

    private void onQueryClick() {
        query();
    }

}
