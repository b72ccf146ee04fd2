/*
 * Tool screen with three rows of five option chips (city, violation, error), each row working as a
 * single choice. Clicking a chip runs its row's select method, which restyles the whole row to
 * normal, highlights the clicked chip and stores its text in that row's selected field. Three
 * action areas then start the oil price, violation code and error code inquiry activities, each
 * passing one row's stored text as an extra. initViews must run before setListeners, because the
 * listeners are attached to the view fields bound there.
 */
package com.alvania.tools.ui;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.app.tools.activity.ErrorCodeInquiryActivity;
import com.welmevex.home.BaseFragment;
import com.app.traffic.ui.ViolationCodeInquiryActivity;
import com.app.feature.tools.OilPriceInquiryActivity;
import navigate.gnskchdt.gaonengdrive.R;

import decoder.StringDecoder;

import app.ads9.Throttle;

public class LawToolsFragment extends BaseFragment {

    /**
     * Within a row, at most one chip is highlighted at a time once the row has been clicked.
     */
    private TextView cityOne, cityTwo, cityThree, cityFour, cityFive;
    private TextView violationOne, violationTwo, violationThree, violationFour, violationFive;
    private TextView errorOne, errorTwo, errorThree, errorFour, errorFive;

    /**
     * Text of the highlighted chip in each row; null until that row is first clicked, and passed
     * as it is into the matching activity's extra.
     */
    private String selectedCity;
    private String selectedViolation;
    private String selectedError;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_law_answer_tools;
    }

    @Override
    public void initViews() {
        cityOne = (TextView) findViewById(R.id.tv_city_1);
        cityTwo = (TextView) findViewById(R.id.tv_city_2);
        cityThree = (TextView) findViewById(R.id.tv_city_3);
        cityFour = (TextView) findViewById(R.id.tv_city_4);
        cityFive = (TextView) findViewById(R.id.tv_city_5);
        violationOne = (TextView) findViewById(R.id.tv_violation_1);
        violationTwo = (TextView) findViewById(R.id.tv_violation_2);
        violationThree = (TextView) findViewById(R.id.tv_violation_3);
        violationFour = (TextView) findViewById(R.id.tv_violation_4);
        violationFive = (TextView) findViewById(R.id.tv_violation_5);
        errorOne = (TextView) findViewById(R.id.tv_error_1);
        errorTwo = (TextView) findViewById(R.id.tv_error_2);
        errorThree = (TextView) findViewById(R.id.tv_error_3);
        errorFour = (TextView) findViewById(R.id.tv_error_4);
        errorFive = (TextView) findViewById(R.id.tv_error_5);
    }

    /**
     * Nothing is loaded here; the chip texts come from the layout.
     */
    @Override
    public void loadData() {
    }

    @Override
    public void setListeners() {
        // Each chip click goes through Throttle.setClickThrottle to a per-chip handler that
        // selects its fixed index in its own row.
        Throttle.setClickThrottle(cityOne, this::onCityOneClick);
        Throttle.setClickThrottle(cityTwo, this::onCityTwoClick);
        Throttle.setClickThrottle(cityThree, this::onCityThreeClick);
        Throttle.setClickThrottle(cityFour, this::onCityFourClick);
        Throttle.setClickThrottle(cityFive, this::onCityFiveClick);
        Throttle.setClickThrottle(violationOne, this::onViolationOneClick);
        Throttle.setClickThrottle(violationTwo, this::onViolationTwoClick);
        Throttle.setClickThrottle(violationThree, this::onViolationThreeClick);
        Throttle.setClickThrottle(violationFour, this::onViolationFourClick);
        Throttle.setClickThrottle(violationFive, this::onViolationFiveClick);
        Throttle.setClickThrottle(errorOne, this::onErrorOneClick);
        Throttle.setClickThrottle(errorTwo, this::onErrorTwoClick);
        Throttle.setClickThrottle(errorThree, this::onErrorThreeClick);
        Throttle.setClickThrottle(errorFour, this::onErrorFourClick);
        Throttle.setClickThrottle(errorFive, this::onErrorFiveClick);

        // Each action area opens one inquiry screen carrying the current selection of one row.
        Throttle.setClickThrottle(findViewById(R.id.ll_action_1), this::openCityActivity);
        Throttle.setClickThrottle(findViewById(R.id.ll_action_2), this::openViolationActivity);
        Throttle.setClickThrottle(findViewById(R.id.ll_action_3), this::openErrorActivity);
    }

    /**
     * Opens OilPriceInquiryActivity with selectedCity under a decoded extra key; if no city chip
     * has been clicked yet, the extra value is null.
     */
    private void openCityActivity() {
        Intent intent = new Intent(getActivity(), OilPriceInquiryActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), selectedCity);
        startActivity(intent);
    }

    /**
     * Same as openCityActivity, but with ViolationCodeInquiryActivity and the violation row's
     * selection.
     */
    private void openViolationActivity() {
        Intent intent = new Intent(getActivity(), ViolationCodeInquiryActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), selectedViolation);
        startActivity(intent);
    }

    /**
     * Same again for ErrorCodeInquiryActivity and the error row's selection.
     */
    private void openErrorActivity() {
        Intent intent = new Intent(getActivity(), ErrorCodeInquiryActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), selectedError);
        startActivity(intent);
    }

    /**
     * Fixed indices 1 to 5, one per chip; the same pattern repeats for the violation and error
     * rows.
     */
    private void onCityOneClick() {
        selectCity(1);
    }

    private void onCityTwoClick() {
        selectCity(2);
    }

    private void onCityThreeClick() {
        selectCity(3);
    }

    private void onCityFourClick() {
        selectCity(4);
    }

    private void onCityFiveClick() {
        selectCity(5);
    }

    /**
     * The whole row is reset first so the previous choice loses its highlight; doing the reset
     * afterwards would wipe out the new highlight. Example: clicking chip 3 after chip 1 leaves
     * only chip 3 highlighted and sets selectedCity to chip 3's text.
     */
    private void selectCity(int cityIndex) {
        resetCityStyles();
        switch (cityIndex) {
            case 1:
                cityOne.setBackgroundResource(R.drawable.shape_18dp_cfe3fb_bg);
                // The highlight colour is parsed from a decoded string; Color.parseColor throws
                // IllegalArgumentException if that string is not in a colour format it accepts.
                cityOne.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                selectedCity = cityOne.getText().toString();
                break;
            case 2:
                cityTwo.setBackgroundResource(R.drawable.shape_18dp_cfe3fb_bg);
                cityTwo.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                selectedCity = cityTwo.getText().toString();
                break;
            case 3:
                cityThree.setBackgroundResource(R.drawable.shape_18dp_cfe3fb_bg);
                cityThree.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                selectedCity = cityThree.getText().toString();
                break;
            case 4:
                cityFour.setBackgroundResource(R.drawable.shape_18dp_cfe3fb_bg);
                cityFour.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                selectedCity = cityFour.getText().toString();
                break;
            case 5:
                cityFive.setBackgroundResource(R.drawable.shape_18dp_cfe3fb_bg);
                cityFive.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                selectedCity = cityFive.getText().toString();
                break;
            // Reached only with an index outside 1 to 5, which the shown handlers never pass; the
            // row is then left fully unhighlighted and the selection is set to empty.
            default:
                selectedCity = "";
                break;
        }
    }


    private void onViolationOneClick() {
        selectViolation(1);
    }

    private void onViolationTwoClick() {
        selectViolation(2);
    }

    private void onViolationThreeClick() {
        selectViolation(3);
    }

    private void onViolationFourClick() {
        selectViolation(4);
    }

    private void onViolationFiveClick() {
        selectViolation(5);
    }

    /**
     * Same steps as selectCity, applied to the violation row; the parameter is still named
     * cityIndex but here picks a violation chip.
     */
    private void selectViolation(int cityIndex) {
        resetViolationStyles();
        switch (cityIndex) {
            case 1:
                violationOne.setBackgroundResource(R.drawable.shape_18dp_cfe3fb_bg);
                violationOne.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                selectedViolation = violationOne.getText().toString();
                break;
            case 2:
                violationTwo.setBackgroundResource(R.drawable.shape_18dp_cfe3fb_bg);
                violationTwo.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                selectedViolation = violationTwo.getText().toString();
                break;
            case 3:
                violationThree.setBackgroundResource(R.drawable.shape_18dp_cfe3fb_bg);
                violationThree.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                selectedViolation = violationThree.getText().toString();
                break;
            case 4:
                violationFour.setBackgroundResource(R.drawable.shape_18dp_cfe3fb_bg);
                violationFour.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                selectedViolation = violationFour.getText().toString();
                break;
            case 5:
                violationFive.setBackgroundResource(R.drawable.shape_18dp_cfe3fb_bg);
                violationFive.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                selectedViolation = violationFive.getText().toString();
                break;
            default:
                selectedViolation = "";
                break;
        }
    }

    private void onErrorOneClick() {
        selectError(1);
    }

    private void onErrorTwoClick() {
        selectError(2);
    }

    private void onErrorThreeClick() {
        selectError(3);
    }

    private void onErrorFourClick() {
        selectError(4);
    }

    private void onErrorFiveClick() {
        selectError(5);
    }

    /**
     * Same steps again for the error row, which fills selectedError for openErrorActivity.
     */
    private void selectError(int cityIndex) {
        resetErrorStyles();
        switch (cityIndex) {
            case 1:
                errorOne.setBackgroundResource(R.drawable.shape_18dp_cfe3fb_bg);
                errorOne.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                selectedError = errorOne.getText().toString();
                break;
            case 2:
                errorTwo.setBackgroundResource(R.drawable.shape_18dp_cfe3fb_bg);
                errorTwo.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                selectedError = errorTwo.getText().toString();
                break;
            case 3:
                errorThree.setBackgroundResource(R.drawable.shape_18dp_cfe3fb_bg);
                errorThree.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                selectedError = errorThree.getText().toString();
                break;
            case 4:
                errorFour.setBackgroundResource(R.drawable.shape_18dp_cfe3fb_bg);
                errorFour.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                selectedError = errorFour.getText().toString();
                break;
            case 5:
                errorFive.setBackgroundResource(R.drawable.shape_18dp_cfe3fb_bg);
                errorFive.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                selectedError = errorFive.getText().toString();
                break;
            default:
                selectedError = "";
                break;
        }
    }

    /**
     * Restores the normal background and a decoded text colour on all five city chips. It leaves
     * selectedCity alone, since selectCity overwrites it right after.
     */
    private void resetCityStyles() {
        int normalBackground = R.drawable.shape_18dp_f3f5f9_bg;
        int normalTextColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cityOne.setBackgroundResource(normalBackground);
        cityOne.setTextColor(normalTextColor);
        cityTwo.setBackgroundResource(normalBackground);
        cityTwo.setTextColor(normalTextColor);
        cityThree.setBackgroundResource(normalBackground);
        cityThree.setTextColor(normalTextColor);
        cityFour.setBackgroundResource(normalBackground);
        cityFour.setTextColor(normalTextColor);
        cityFive.setBackgroundResource(normalBackground);
        cityFive.setTextColor(normalTextColor);
    }

    /**
     * Violation-row counterpart of resetCityStyles, called first by selectViolation.
     */
    private void resetViolationStyles() {
        int normalBackground = R.drawable.shape_18dp_f3f5f9_bg;
        int normalTextColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        violationOne.setBackgroundResource(normalBackground);
        violationOne.setTextColor(normalTextColor);
        violationTwo.setBackgroundResource(normalBackground);
        violationTwo.setTextColor(normalTextColor);
        violationThree.setBackgroundResource(normalBackground);
        violationThree.setTextColor(normalTextColor);
        violationFour.setBackgroundResource(normalBackground);
        violationFour.setTextColor(normalTextColor);
        violationFive.setBackgroundResource(normalBackground);
        violationFive.setTextColor(normalTextColor);
    }

    /**
     * Error-row counterpart, called first by selectError.
     */
    private void resetErrorStyles() {
        int normalBackground = R.drawable.shape_18dp_f3f5f9_bg;
        int normalTextColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorOne.setBackgroundResource(normalBackground);
        errorOne.setTextColor(normalTextColor);
        errorTwo.setBackgroundResource(normalBackground);
        errorTwo.setTextColor(normalTextColor);
        errorThree.setBackgroundResource(normalBackground);
        errorThree.setTextColor(normalTextColor);
        errorFour.setBackgroundResource(normalBackground);
        errorFour.setTextColor(normalTextColor);
        errorFive.setBackgroundResource(normalBackground);
        errorFive.setTextColor(normalTextColor);
    }

}
