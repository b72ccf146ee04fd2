/*
 * Shows the current weather for the device's city, a forecast list and a quote that changes once a
 * day. loadData creates the WeatherSearch client and either starts location or requests weather
 * for a fallback district while asking for permission. Location updates arrive through the
 * LiveData observed in setListeners and reach updateCity, which limits how often it requests
 * weather. Results come back to onGetWeatherResultListener, which fills the views, background and
 * forecast adapter. The views from initViews and the client from loadData must both exist before
 * any of these callbacks run.
 */
package com.app.home;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.task.TaskRunner;
import app.map2.MapAuthManager;
import app.resource.PermissionHelper;
import ads.AssetUtils;
import ad.report.JsonUtils;
import util.DateFormatter;

import com.baidu.mapapi.search.weather.OnGetWeatherResultListener;
import com.baidu.mapapi.search.weather.WeatherDataType;
import com.baidu.mapapi.search.weather.WeatherResult;
import com.baidu.mapapi.search.weather.WeatherSearch;
import com.baidu.mapapi.search.weather.WeatherSearchForecasts;
import com.baidu.mapapi.search.weather.WeatherSearchOption;
import com.baidu.mapapi.search.weather.WeatherSearchRealTime;
import com.welmevex.home.BaseFragment;
import com.meltafen.elifofajo.kava.WeatherForecastAdapter;
import com.app.ui.calendar.DatePosition;
import com.app.bean.LocationInfo;
import com.zalsaria.model2.QuoteResult;
import com.tencent.mmkv.MMKV;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import StringCipher.StringDecoder;

public class WeatherFragment extends BaseFragment implements OnGetWeatherResultListener {

    private static String TAG = WeatherFragment.class.getSimpleName();

    /**
     * Zero means the next location update may request weather; otherwise it holds the time of the
     * last request.
     */
    private long lastUpdateTime = 0;
    private TextView cityView;
    private TextView temperatureView;
    private TextView summaryView;
    private TextView quoteTextView;
    private TextView authorView;
    private WeatherSearch weatherSearch;
    private WeatherForecastAdapter forecastAdapter;
    private RecyclerView forecastList;
    private NestedScrollView scrollView;

    /**
     * City and adcode come from MapAuthManager's checker. The first update requests weather and
     * records the time only when an adcode exists, so with a null adcode the next update requests
     * again. Later updates only check age. With a request at t, an update at t+10 min does
     * nothing. An update at t+16 min passes the 900000 ms limit and resets the time without
     * requesting, so the update after that requests.
     */
    private void updateCity(com.zalsaria.keqived.himir.LocationInfo location) {
        LocationInfo address = MapAuthManager.getInstance().getPermissionChecker().getLocation();
        //更新城市
        cityView.setText(address.city);
        if (lastUpdateTime == 0) {
            if (address.adcode != null) {
                lastUpdateTime = System.currentTimeMillis();
            }
            requestWeather(address.adcode);
        } else {
            if (System.currentTimeMillis() - lastUpdateTime > (15 * 60 * 1000)) {
                //重置
                lastUpdateTime = 0;
            }
        }
    }

    /**
     * An empty or null adcode is replaced by a fixed district ID. The request asks for all weather
     * data types, and the listener is reattached before each request.
     */
    private void requestWeather(String adcode) {
        String district = StringDecoder.decode(new byte[]{}, new byte[]{});
        WeatherSearchOption option = new WeatherSearchOption()
                .weatherDataType(WeatherDataType.WEATHER_DATA_TYPE_ALL)
                .districtID(TextUtils.isEmpty(adcode) ? district : adcode);

        weatherSearch.setWeatherSearchResultListener(this);
        weatherSearch.request(option);
    }

    /**
     * Stores a date and position in MMKV. With no record, it shows quote 0 and saves today. If the
     * record is from today, it shows the saved position. If the record is from an earlier date, it
     * advances one position and wraps after the last; with 5 quotes, position 4 becomes 0. A
     * record that fails to parse shows nothing.
     */
    private void showDailyQuote(List<QuoteResult.QuotesBean> quotes) {
        if (quotes == null || quotes.isEmpty()) {
            return;
        }

        String value = MMKV.defaultMMKV().decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (TextUtils.isEmpty(value)) {
            QuoteResult.QuotesBean bean = quotes.get(0);
            authorView.setText(bean.author);
            quoteTextView.setText(bean.text);

            DatePosition record = new DatePosition(DateFormatter.getToday(), 0);
            MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson2(record));

        } else {
            DatePosition record = JsonUtils.fromJson(value, DatePosition.class);
            if (record != null) {
                //判断日期
                if (TextUtils.equals(record.date, DateFormatter.getToday())) {
                    QuoteResult.QuotesBean bean = quotes.get(record.position);
                    authorView.setText(bean.author);
                    quoteTextView.setText(bean.text);
                } else {
                    if (record.position == (quotes.size() - 1)) {
                        record.position = 0;
                    } else {
                        record.position += 1;
                    }

                    QuoteResult.QuotesBean bean = quotes.get(record.position);
                    authorView.setText(bean.author);
                    quoteTextView.setText(bean.text);

                    MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson2(record));
                }

            }
        }
    }

    /**
     * Releases the search client created in loadData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        weatherSearch.destroy();
    }

    @Override
    public void onGetWeatherResultListener(final WeatherResult weatherResult) {
        String logMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson2(weatherResult);
        final WeatherSearchRealTime real = weatherResult.getRealTimeWeather();
        if (real == null) {
            return;
        }

        temperatureView.setText(real.getTemperature() + "");

        List<WeatherSearchForecasts> forecasts = weatherResult.getForecasts();

        if (forecasts != null && !forecasts.isEmpty()) {
            String desc = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), real.getPhenomenon(),
                    forecasts.get(0).getHighestTemp(), forecasts.get(0).getLowestTemp());
            summaryView.setText(desc);
        }

        // The background is picked by testing the phenomenon text for substrings in order; the
        // first match wins.
        if (real.getPhenomenon().contains("")) {
            scrollView.setBackgroundResource(R.mipmap.bg_weather_default);
        } else if (real.getPhenomenon().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            scrollView.setBackgroundResource(R.mipmap.bg_weather_alternate);
        } else if (real.getPhenomenon().contains("")) {
            scrollView.setBackgroundResource(R.mipmap.bg_weather_secondary);
        } else if (real.getPhenomenon().contains("")) {
            scrollView.setBackgroundResource(R.mipmap.bg_weather_secondary);
        } else {
            scrollView.setBackgroundResource(R.mipmap.bg_weather_default);
        }

        forecastAdapter.setData(forecasts);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weather;
    }

    @Override
    public void initViews() {
        cityView = (TextView) findViewById(R.id.tv_city);
        temperatureView = (TextView) findViewById(R.id.tv_temperature);
        summaryView = (TextView) findViewById(R.id.tv_weather_desc);
        quoteTextView = (TextView) findViewById(R.id.tv_quote_text);
        authorView = (TextView) findViewById(R.id.tv_quote_author);
        // The scroll view ID comes from another library's R class, not the app's own.
        scrollView = (NestedScrollView) findViewById(com.kwad.sdk.R.id.scrollView);

        forecastList = (RecyclerView) findViewById(R.id.rv_forecast);
        // A vertical, non-reversed list, so forecasts appear in the order the adapter receives
        // them.
        forecastList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        forecastAdapter = new WeatherForecastAdapter();
        forecastList.setAdapter(forecastAdapter);
    }

    @Override
    public void loadData() {
        // Created here, so requestWeather, which is reached from updateCity, must not run before
        // loadData.
        weatherSearch = WeatherSearch.newInstance();

        //检查权限
        if (MapAuthManager.getInstance().hasPermission(getActivity())) {
            //获取城市
            MapAuthManager.getInstance().getPermissionChecker().startLocation();

        } else {
            //没有权限则直接访问
            String[] permissions = {};
            // Requests weather at once with an empty adcode, so the fallback district fills the
            // screen before any location is known.
            requestWeather("");
            //请求权限
            PermissionHelper.startPermissionRequestWithDialog(getActivity(), permissions, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), (requested, grantResults) -> {
                if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
                    //如果用户没有拒绝那么重新开启请求
                    //获取城市
                    MapAuthManager.getInstance().getPermissionChecker().startLocation();
                }
            });
        }

        // The first lambda reads and parses the quotes asset, and its return value is passed to
        // the second lambda for display.
        TaskRunner.execute(() -> {
            String json = AssetUtils.readAssetText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            QuoteResult result = JsonUtils.fromJson(json, QuoteResult.class);
            return result.quotes;
        }, quotes -> {
            showDailyQuote(quotes);
        });

    }

    @Override
    public void setListeners() {

        // Observes with the activity as lifecycle owner, so updates follow the activity's
        // lifecycle rather than the fragment's view.
        MapAuthManager.getInstance().getLocationLiveData().observe(getActivity(), location -> updateCity(location));
    }

}
