/*
 * Wraps the map SDK's POI, bus-line and real-time bus searches behind one lazily created
 * singleton. The main path starts at searchNearbyStops. A nearby POI search feeds
 * filterAndQueryStops, which keeps tagged, uniquely named stops and splits each stop's address
 * into line names. Every line name goes through searchPoisInCity and then searchBusLine2 to fill
 * in price, service times and stations. RxJava chains these callback-based searches with concatMap
 * so only one query runs at a time, because the search objects are shared fields and each call
 * replaces their listener. Stations are sorted by distance and delivered on the main thread, after
 * which the POI and bus-line searches are destroyed.
 */
package app.transit;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.realtimebus.RealTimeBusDataListener;
import com.baidu.mapapi.realtimebus.RealTimeBusManager;
import com.baidu.mapapi.realtimebus.nearbybus.RealTimeNearbyBusResult;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapsdkplatform.realtimebus.realtimebusoption.RealTimeBusLineOption;
import com.baidu.mapsdkplatform.realtimebus.realtimebusoption.RealTimeNearbyBusOption;
import com.data.bus.bean.BusLineInfo;
import com.zalsaria.keqived.himir.LocationInfo;
import com.zalsaria.transit.station.BusStation;
import com.zalsaria.juyugiv.UserInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import app.draw.ItemsListener;
import crypto.StringCipher;

public class TransitSearch {
    /**
     * Created once by getInstance, using double-checked locking on the class.
     */
    private static TransitSearch instance;
    /**
     * The three search objects are created on first use and reused. Each search call installs its
     * own result listener on the shared object before starting. The release methods destroy and
     * null them, so the next call creates a fresh one.
     */
    private BusLineSearch busLineSearch;
    private PoiSearch poiSearch;
    private PoiSearch nearbySearch;

    private TransitSearch() {
    }

    public static TransitSearch getInstance() {
        if (instance == null) {
            synchronized (TransitSearch.class) {
                if (instance == null) {
                    instance = new TransitSearch();
                }
            }
        }

        return instance;
    }

    /**
     * Builds one BusStation per stop. Each address part is resolved to a BusLineInfo, lines
     * without a name are dropped, and the rest are collected together with the stop's uid, name
     * and distance.
     */
    private ObservableSource<BusStation> buildStopBusInfoObservable(PoiInfo poiInfo, String city) {
        StringCipher.decode(new byte[]{}, new byte[]{});
        String description = StringCipher.decode(new byte[]{}, new byte[]{}) + poiInfo.name
                + StringCipher.decode(new byte[]{}, new byte[]{}) + poiInfo.getAddress();

        // each ';'-separated part of the stop's address is looked up as a bus line
        return Observable.fromIterable(Arrays.asList(
                        poiInfo.getAddress().split(";")))
                .concatMap(lineName -> queryStopLinesForPoi(city, poiInfo, lineName))
                .filter(lineInfo -> !TextUtils.isEmpty(lineInfo.name))
                .toList().flatMapObservable(list -> {
                    // toList waits until every line query has completed, so the station is emitted
                    // once with all its lines. For an address "A;B", two line queries run in order
                    // and their named results form stopBusList.
                    BusStation stopBusInfo = new BusStation();
                    stopBusInfo.uid = poiInfo.uid;
                    stopBusInfo.station = poiInfo.name;
                    // Distance is read from the POI's detail info, which filterAndQueryStops has
                    // already required to be non-null.
                    stopBusInfo.distance = poiInfo.getPoiDetailInfo().distance;
                    stopBusInfo.stopBusList = new ArrayList<>(list);
                    return Observable.just(stopBusInfo);
                });
    }

    private ObservableSource<BusLineInfo> queryStopLines(String city, LatLng loc, String lineName) {
        // Observable.create turns the callback-based lookup into a stream that emits one
        // BusLineInfo and then completes. The emitter is handed down to the listener that finishes
        // it.
        return Observable.create(emitter -> queryBusLines(city, lineName, loc, emitter));
    }

    private ObservableSource<BusLineInfo> queryStopLinesForPoi(String city, PoiInfo poiInfo, String lineName) throws Exception {
        return queryStopLines(city, poiInfo.getLocation(), lineName);
    }

    /**
     * Looks up a line name as a city POI search centred on loc, then fetches details for the first
     * match only. Each branch emits one value followed by onComplete, which lets concatMap move on
     * to the next name.
     */
    private void queryBusLines(String city, String lineName, LatLng loc, ObservableEmitter<BusLineInfo> emitter)
            throws Exception {
        ItemsListener<BusLineInfo> listener = new ItemsListener<BusLineInfo>() {
            @Override
            public void onEntriesUpdated(List<BusLineInfo> items) {
                // Emitted when the search returns null or no tagged entries, so the stream still
                // completes for that name. The name filter in buildStopBusInfoObservable drops it
                // if its name is empty.
                BusLineInfo fallback = new BusLineInfo(); // empty default
                if (items != null && !items.isEmpty()) {
                    BusLineInfo busLineInfo = items.get(0);
                    // The bus-line search fills in the same BusLineInfo object. If it reports an
                    // error or a null result, the entry is still emitted with only the uid and
                    // name from the POI result.
                    TransitSearch.this.searchBusLine2(city, busLineInfo.lineUid, result -> {
                        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                            busLineInfo.basePrice = result.getBasePrice();
                            busLineInfo.maxPrice = result.getMaxPrice();
                            // Start and end times are formatted with a pattern obtained from
                            // StringCipher.decode.
                            SimpleDateFormat timeFormat = new SimpleDateFormat(StringCipher.decode(new byte[]{}, new byte[]{}));
                            busLineInfo.startTime = timeFormat.format(result.getStartTime());
                            busLineInfo.endTime = timeFormat.format(result.getEndTime());
                            List<BusLineResult.BusStation> stations = result.getStations();
                            // Each stop along the line is stored as a UserInfo holding its uid and
                            // title, in the order the search returned them.
                            ArrayList stationList = new ArrayList();
                            Iterator iterator = stations.iterator();

                            while (iterator.hasNext()) {
                                RouteNode station = (RouteNode) iterator.next();
                                stationList.add(new UserInfo(station.getUid(), station.getTitle()));
                            }

                            busLineInfo.stationList = stationList;
                        }

                        emitter.onNext(busLineInfo);
                        emitter.onComplete();
                    });

                } else {
                    emitter.onNext(fallback);
                    emitter.onComplete();
                }
            }
        };
        // The listener is answered through onEntriesUpdated from the result callback that
        // searchPoisInCity installs.
        searchPoisInCity(city, lineName, loc, listener);
    }

    private ObservableSource<BusStation> searchStopLines(String city, PoiInfo poiInfo) throws Exception {
        return buildStopBusInfoObservable(poiInfo, city);
    }

    /**
     * Keeps POIs whose detail tag contains the decoded tag string, removes repeated names,
     * resolves each remaining stop's lines and reports the stations sorted by distance.
     */
    private void filterAndQueryStops(List<PoiInfo> stops, String city, @NonNull ItemsListener listener) {
        List<PoiInfo> busStops = stops.stream()
                .filter(it -> {
                    PoiDetailInfo poiDetailInfo = it.getPoiDetailInfo();
                    return poiDetailInfo != null && !TextUtils.isEmpty(poiDetailInfo.getTag())
                            && poiDetailInfo.getTag().contains(StringCipher.decode(new byte[]{}, new byte[]{}));
                })
                .collect(Collectors.toList());

        // keep only the first stop of each name
        ArrayList<PoiInfo> uniqueStops = new ArrayList<>();

        for (PoiInfo poiInfo : busStops) {
            boolean isNew = true;
            // A stop is kept only if no kept stop has the same name, so the first occurrence wins;
            // the check is a linear scan over the stops kept so far.
            if (uniqueStops.isEmpty()) {
                uniqueStops.add(poiInfo);
            } else {
                Iterator iterator = uniqueStops.iterator();

                while (iterator.hasNext()) {
                    PoiInfo added = (PoiInfo) iterator.next();
                    if (TextUtils.equals(added.getName(), poiInfo.getName())) {
                        isNew = false;
                    }
                }

                if (isNew) {
                    uniqueStops.add(poiInfo);
                }
            }
        }

        // concatMap queries the stops one after another, because each query reuses the shared
        // search objects. toSortedList orders stations by ascending distance, so a stop at 120
        // comes before one at 450.
        Observable.fromIterable(uniqueStops)
                .concatMap(it -> searchStopLines(city, it))
                .toSortedList(Comparator.comparingInt(it -> it.distance))
                .doFinally(this::destroySearches)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onItemsUpdated,
                        throwable -> {
                            throwable.printStackTrace();
                            // Any failure in the chain is reported as null, the same signal used
                            // for a failed or invalid nearby search.
                            listener.onItemsUpdated(null);
                        });
    }

    private void destroySearches() throws Exception {
        releasePoiSearch();
        releaseBusLineSearch();
    }

    /**
     * Registers the listener with the real-time bus manager and requests the line given by the
     * location's uid near its coordinates. A city code that is not a number throws
     * NumberFormatException, and the catch turns that into a null callback.
     */
    public void queryRealTimeBusLine(LocationInfo location, RealTimeBusDataListener listener) {
        try {
            RealTimeBusManager busManager = RealTimeBusManager.getInstance();
            busManager.registerRealTimeBusListener(listener);
            RealTimeBusLineOption option = (new RealTimeBusLineOption())
                    .setCityID(Integer.parseInt(location.getCityCode()))
                    .setLatLng(new LatLng(location.getLatitude(), location.getLongitude()))
                    .setUid(location.getUid());
            RealTimeBusManager.getInstance().realTimeBusLineSearch(option);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onGetRealTimeBusLineDataListener(null);
            }
        }

    }

    /**
     * Static bridge called from the anonymous POI listener in searchNearbyStops.
     */
    public static void filterStops(TransitSearch search, List stops, String city, ItemsListener listener) {
        search.filterAndQueryStops(stops, city, listener);
    }

    /**
     * Returns at once if the SDK is already initialized. Privacy consent is set before initialize
     * is called, and both calls use the application context rather than the passed context.
     */
    public void initSdk(Context context) {
        try {
            if (SDKInitializer.isInitialized()) {
                return;
            }
            Context applicationContext = context.getApplicationContext();
            SDKInitializer.setAgreePrivacy(applicationContext, true);
            SDKInitializer.initialize(applicationContext);
        } catch (BaiduMapSDKException e) {
            e.printStackTrace();
        }

    }

    /**
     * Results arrive through items.onEntriesUpdated as tagged BusLineInfo entries, with no search
     * center set.
     */
    public void searchInCity(@NonNull String cityName, @NonNull String keyword, @NonNull ItemsListener items) {
        searchPoisInCity(cityName, keyword, null, items);
    }

    public void releasePoiSearch() {
        if (this.poiSearch != null) {
            this.poiSearch.destroy();
            this.poiSearch = null;
        }
    }

    /**
     * The listener replaces any earlier one on the shared BusLineSearch, and the result arrives
     * asynchronously through it.
     */
    public void searchBusLine2(String cityName, String lineUid, OnGetBusLineSearchResultListener listener) {
        if (this.busLineSearch == null) {
            this.busLineSearch = BusLineSearch.newInstance();
        }

        this.busLineSearch.setOnGetBusLineSearchResultListener(listener);
        BusLineSearchOption busLineSearchOption = new BusLineSearchOption();
        busLineSearchOption.city(cityName).uid(lineUid);
        this.busLineSearch.searchBusLine(busLineSearchOption);
    }

    public void releaseBusLineSearch() {
        if (this.busLineSearch != null) {
            this.busLineSearch.destroy();
            this.busLineSearch = null;
        }

    }

    /**
     * A null or invalid location is answered with null at once. Otherwise a nearby POI search with
     * radius 1000 and radiusLimit set runs, and its results go to filterStops with the location's
     * city.
     */
    public void searchNearbyStops(LocationInfo loc, @NonNull ItemsListener items) {
        if (loc != null && !loc.isInValid()) {
            if (this.nearbySearch == null) {
                this.nearbySearch = PoiSearch.newInstance();
            }
            this.nearbySearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
                @Override
                public void onGetPoiResult(PoiResult poiResult) {
                    if (poiResult != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                        filterStops(TransitSearch.this, poiResult.getAllPoi(), loc.getCity(), items);
                    } else {

                        // A failed or null POI result is reported as null through onItemsUpdated.
                        items.onItemsUpdated(null);
                    }

                }

                @Override
                public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
                }

                @Override
                public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
                }

                @Override
                public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
                }
            });
            PoiNearbySearchOption option = (new PoiNearbySearchOption())
                    .keyword(StringCipher.decode(new byte[]{}, new byte[]{}))
                    .location(new LatLng(loc.getLatitude(), loc.getLongitude()))
                    .radius(1000)
                    .radiusLimit(true)
                    .scope(2);
            this.nearbySearch.searchNearby(option);
        } else {
            items.onItemsUpdated(null);
        }

    }

    public void releaseNearbySearch() {
        if (this.nearbySearch != null) {
            this.nearbySearch.destroy();
            this.nearbySearch = null;
        }

    }

    /**
     * Works like queryRealTimeBusLine, but for buses near the location. On failure the listener
     * receives an empty RealTimeNearbyBusResult instead of null.
     */
    public void queryNearbyRealTimeBus(LocationInfo location, RealTimeBusDataListener listener) {
        try {
            RealTimeBusManager busManager = RealTimeBusManager.getInstance();
            busManager.registerRealTimeBusListener(listener);
            RealTimeNearbyBusOption option = new RealTimeNearbyBusOption();
            option.setCityID(Integer.parseInt(location.getCityCode()));
            option.setLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
            RealTimeBusManager.getInstance().realTimeNearbyBusSearch(option);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onGetRealTimeNearbyBusDataListener(new RealTimeNearbyBusResult());
            }
        }

    }

    /**
     * Releases the manager's nearby real-time search; like destroyRealTimeBusLine2, it does not
     * touch the POI or bus-line search fields.
     */
    public void destroyNearbyBus() {
        RealTimeBusManager busManager = RealTimeBusManager.getInstance();
        busManager.destroyRealTimeNearbyBus();
    }

    public void destroyRealTimeBusLine2() {
        RealTimeBusManager busManager = RealTimeBusManager.getInstance();
        busManager.destroyRealTimeBusLine();
    }

    /**
     * Lazily creates the shared POI search and installs a listener that turns tagged results into
     * BusLineInfo(uid, name) entries. It then searches the city for keyword, using loc as the
     * search center when one is given.
     */
    public void searchPoisInCity(@NonNull String cityName, @NonNull String keyword, LatLng loc, @NonNull ItemsListener items) {
        if (this.poiSearch == null) {
            this.poiSearch = PoiSearch.newInstance();
        }

        this.poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                if (poiResult != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    // add result to list
                    List<BusLineInfo> lines = new ArrayList<>();
                    for (PoiInfo poiInfo : poiResult.getAllPoi()) {
                        PoiDetailInfo poiDetailInfo = poiInfo.getPoiDetailInfo();
                        if (poiDetailInfo != null) {
                            if (!TextUtils.isEmpty(poiDetailInfo.getTag())) {
                                // Only results whose tag contains the decoded string become lines.
                                // Results without detail info or a tag are skipped too, so a
                                // successful search can still deliver an empty list.
                                if (poiDetailInfo.getTag().contains(StringCipher.decode(new byte[]{}, new byte[]{}))) {
                                    lines.add(new BusLineInfo(poiInfo.uid, poiInfo.name));
                                }
                            }
                        }
                    }

                    items.onEntriesUpdated(lines);
                } else {
                    // Errors and null results are passed on as null, which queryBusLines treats
                    // the same as an empty list.
                    items.onEntriesUpdated(null);
                }

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
            }
        });
        PoiCitySearchOption option = (new PoiCitySearchOption()).city(cityName).keyword(keyword).scope(2);
        if (loc != null) {
            option.setCenter(loc);
        }

        this.poiSearch.searchInCity(option);
    }
}
