/*
 * Shows weather and nearby bus stops for one location. A location comes from a message event, from
 * the location LiveData, or from a fixed fallback in loadData, and each path calls applyLocation
 * to start a nearby-stop search and loadWeather to fetch the forecast. loadWeather reads its city
 * and coordinates from the profile in KvStore, not from the location just received, so the profile
 * must be saved first for the two to match. The fragment passes itself to the stop search as the
 * ItemsListener. onItemsUpdated fills the adapter or shows the empty layout, and the header
 * buttons open the search activity or navigation through InterstitialGate.
 */
package com.quararo.home.weather;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.travel.WeatherResponse;
import com.data.event.MessageEvent;
import com.zalsaria.keqived.himir.LocationInfo;
import com.zalsaria.transit.station.BusStation;
import com.app.ui.map.PoiSearchActivity;
import com.app.net.HttpRequest;
import com.app.bus.adapter.NearbyStationAdapter;
import com.welmevex.home.BaseFragment;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import app.draw.ItemsListener;
import app.core.KvStore;
import app.map2.MapAuthManager;
import app.transit.TransitSearch;
import app.ads.InterstitialGate;
import app.map3.StringResolver;
import app.imageloader.ImageLoader2;
import navigation.NavigationLauncher;
import text.StringDecoder;

public class WeatherFragment extends BaseFragment implements ItemsListener<BusStation> {
    private TextView cityText;
    private TextView temperatureText;
    private TextView weatherText;
    private TextView clothesText;
    private TextView uvText;
    private TextView uvDetailText;
    
    private ImageView weatherIcon;
    private LinearLayout noDataLayout;
    private RecyclerView recyclerView;

    /**
     * Created in initViews with no items; in this class its items are set only in onItemsUpdated.
     */
    private NearbyStationAdapter searchAdapter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the nearby-bus search and clears the permission checker's listener, so neither
        // singleton keeps a reference back into this destroyed view.
        TransitSearch.getInstance().destroyNearbyBus();
        MapAuthManager.getInstance().getPermissionChecker().setListener(null);
    }

    @Override
    public void onReceiveEvent(MessageEvent event) {
        super.onReceiveEvent(event);
        // Only events whose code equals the decoded constant are handled here; every event still
        // reaches the base class first.
        if (TextUtils.equals(event.code, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LocationInfo info = (LocationInfo) event.message;
            // A null location asks the permission checker again instead of touching the screen.
            if (info == null) {
                MapAuthManager.getInstance().getPermissionChecker().checkPermission();
            } else {
                // Saved before loadWeather runs, because loadWeather takes the city and
                // coordinates from this stored profile rather than from info.
                KvStore.getInstance().saveProfile(info);
                cityText.setText(info.getCity());
                applyLocation(info);
                loadWeather();
            }
        }
    }
    
    @Override
    public void onItemsUpdated(List<BusStation> stops) {
        // Null and empty lists both show the empty layout; the adapter keeps its previous items,
        // only hidden.
        if (stops != null && !stops.isEmpty()) {
            toggleEmptyView(false);
            searchAdapter.setItems(stops, true);
        } else {
            toggleEmptyView(true);
        }
    }

    /**
     * Keeps exactly one of the empty layout and the list visible; GONE also removes the hidden
     * view from layout.
     */
    private void toggleEmptyView(boolean showEmpty) {
        if (showEmpty) {
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initViews() {
        cityText = (TextView) findViewById(R.id.llli43);
        temperatureText = (TextView) findViewById(R.id.liiillil72);
        weatherText = (TextView) findViewById(R.id.iiiiillil06);
        clothesText = (TextView) findViewById(R.id.liilllili94);
        uvText = (TextView) findViewById(R.id.liiillil9i);
        uvDetailText = (TextView) findViewById(R.id.liiillil6i);

        weatherIcon = (ImageView) findViewById(R.id.liilil36);
        noDataLayout = (LinearLayout) findViewById(R.id.ililil28);
        recyclerView = (RecyclerView) findViewById(R.id.lllllliill19);

        // Vertical and not reversed, so stops appear top to bottom in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Starts with a null list; stop results are supplied later through setItems.
        searchAdapter = new NearbyStationAdapter(getActivity(), null);
        recyclerView.setAdapter(searchAdapter);
    }

    @Override
    public void loadData() {
        // When hasPermission returns true, the checker is asked to run; otherwise the fixed
        // fallback below is stored and the weather is loaded at once.
        if (MapAuthManager.getInstance().hasPermission(getActivity())) {
            MapAuthManager.getInstance().getPermissionChecker().checkPermission();
        } else {
            // Fallback to a fixed default location
            LocationInfo info = new LocationInfo();
            info.setCity(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // These fixed coordinates go into the saved profile, and loadWeather sends them as
            // request parameters.
            info.setLatitude(39.929986);
            info.setLongitude(116.395645);
            info.setCityCode(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Must come before loadWeather, which reads the stored profile rather than this local
            // object.
            KvStore.getInstance().saveProfile(info);
            applyLocation(info);
            cityText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadWeather();
        }
    }

    @Override
    public void setListeners() {
        // Observed with this fragment as lifecycle owner, so delivery stops once it is destroyed.
        MapAuthManager.getInstance().getLocationLiveData().observe(this, new Observer<LocationInfo>() {
            @Override
            public void onChanged(LocationInfo locationInfo) {
                // This path does not save the profile, so loadWeather uses whatever profile
                // KvStore already holds.
                cityText.setText(locationInfo.getCity());
                applyLocation(locationInfo);
                loadWeather();
                // The observer removes itself after its first value, so each registration
                // refreshes the screen only once.
                MapAuthManager.getInstance().getLocationLiveData().removeObserver(this);
            }
        });

        // Each button action is handed to InterstitialGate.guardViewClick instead of a plain click
        // listener; the lambda runs only when that gate calls it.
        InterstitialGate.guardViewClick(getActivity(),findViewById(R.id.liilllili35), () -> openNavigation());
        InterstitialGate.guardViewClick(getActivity(),findViewById(R.id.llli63), () -> openCityPage());
        InterstitialGate.guardViewClick(getActivity(),findViewById(R.id.llli64), () -> openSettingsPage());
        InterstitialGate.guardViewClick(getActivity(),findViewById(R.id.llli62), () -> openDetailPage());
        InterstitialGate.guardViewClick(getActivity(),findViewById(R.id.llli65), () -> openSearchPage());
    }

    private void loadWeather() {
        // All three request parameters come from this stored profile, so any caller must save the
        // location first.
        LocationInfo profile = KvStore.getInstance().getProfile();
        HttpRequest.newGet(StringResolver.getLabel(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), profile.getCity())
                .putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), profile.getLatitude())
                .putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), profile.getLongitude())
                .send(new HttpRequest.JsonCallback<WeatherResponse>(WeatherResponse.class) {
                    @Override
                    public void onData(WeatherResponse response) {
                        super.onData(response);
                        // Concatenating an empty string turns the value into text, so setText
                        // receives a CharSequence.
                        WeatherFragment.this.temperatureText.setText(response.result.temperature + "");
                        // The decoded format string receives three arguments in this order:
                        // condition, day temperature, night temperature.
                        weatherText.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                response.result.weather,
                                response.result.day_air_temperature,
                                response.result.night_air_temperature));
                        // Branches are tested in order and the first substring match picks the
                        // icon; when none matches, the last branch uses the same image as the
                        // first.
                        if (response.result.weather.contains("")) {
                            ImageLoader2.displayResource(weatherIcon, R.mipmap.liiiii);
                        } else if (response.result.weather.contains("")) {
                            ImageLoader2.displayResource(weatherIcon, R.mipmap.iilillliill);
                        } else if (response.result.weather.contains("")) {
                            ImageLoader2.displayResource(weatherIcon, R.mipmap.iilillliil6);
                        } else if (response.result.weather.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            ImageLoader2.displayResource(weatherIcon, R.mipmap.iilillliil5);
                        } else if (response.result.weather.contains("")) {
                            ImageLoader2.displayResource(weatherIcon, R.mipmap.iilillliil7);
                        } else if (response.result.weather.contains("")) {
                            ImageLoader2.displayResource(weatherIcon, R.mipmap.iilillliil8);
                        } else if (response.result.weather.contains("")) {
                            ImageLoader2.displayResource(weatherIcon, R.mipmap.iilillliil9);
                        } else {
                            ImageLoader2.displayResource(weatherIcon, R.mipmap.liiiii);
                        }
                        clothesText.setText(response.result.index.clothes.title);
                        uvText.setText(response.result.index.uv.title);
                        uvDetailText.setText(response.result.index.uv.title);
                    }
                });
    }

    /**
     * Each of the four open methods starts PoiSearchActivity with one string extra, and only the
     * decoded key and value tell them apart.
     */
    private void openSettingsPage() {
        Intent intent = new Intent(getActivity(), PoiSearchActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        startActivity(intent);
    }

    private void openCityPage() {
        Intent intent = new Intent(getActivity(), PoiSearchActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        startActivity(intent);
    }

    private void openDetailPage() {
        Intent intent = new Intent(getActivity(), PoiSearchActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        startActivity(intent);
    }

    private void openSearchPage() {
        Intent intent = new Intent(getActivity(), PoiSearchActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        startActivity(intent);
    }

    /**
     * Hands the hosting activity to the navigation launcher singleton.
     */
    private void openNavigation() {
        NavigationLauncher.getInstance().start(getActivity());
    }

    public void applyLocation(LocationInfo data) {
        // Null or invalid locations are ignored entirely: no expanded state is cleared and no
        // search starts.
        if (data == null || data.isInValid()) return;

        if (searchAdapter != null) {
            // The null check covers calls made before initViews has created the adapter.
            searchAdapter.clearExpanded();
        }
        String keyword = StringDecoder.decode(new byte[]{}, new byte[]{});
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + data;
        // This fragment is passed in its ItemsListener role, in which onItemsUpdated receives stop
        // lists.
        TransitSearch.getInstance().searchNearbyStops(data, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.liilllili4;
    }
}
