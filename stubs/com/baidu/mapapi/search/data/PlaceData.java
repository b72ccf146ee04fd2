package com.baidu.mapapi.search.data;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in internals for Baidu Map SDK's search services (not an SDK class): the servers can't be had, so
 * the stand-ins search the small offline data file places.tsv (next to this class, on the class path):
 * cities, places, bus stops, bus/subway lines and a weather row per city. Stops and lines are also places
 * (tags "交通设施;公交车站" / "交通设施;公交线路"); a stop's address lists the lines calling there, ';'-separated.
 */
public final class PlaceData {

    public static final String STOP_TAG = "交通设施;公交车站";
    public static final String LINE_TAG = "交通设施;公交线路";

    private static final double EARTH_RADIUS = 6378137.0;

    public static final class City {
        public String name;
        public String cityCode;
        public String adcode;
    }

    public static final class Place {
        public String uid;
        public String name;
        public String city;
        public String district;
        public String adcode;
        public String address;
        public double lat;
        public double lng;
        public String tag;

        public LatLng location() {
            return new LatLng(lat, lng);
        }
    }

    public static final class Line {
        public String uid;
        public String name;
        public String city;
        public boolean subway;
        public String firstBus;
        public String lastBus;
        public float basePrice;
        public float maxPrice;
        public final List<Place> stops = new ArrayList<>();
    }

    public static final class Weather {
        public String adcode;
        public String phenomenon;
        public int temperature;
        /** one entry per day from today: high, low, phenomenon, wind direction, wind power */
        public final List<String[]> days = new ArrayList<>();
    }

    private static List<City> cities;
    private static List<Place> places;
    private static List<Line> lines;
    private static List<Weather> weathers;

    private PlaceData() {
    }

    private static synchronized void load() {
        if (places != null) {
            return;
        }
        List<City> cityList = new ArrayList<>();
        List<Place> placeList = new ArrayList<>();
        List<Line> lineList = new ArrayList<>();
        List<Weather> weatherList = new ArrayList<>();
        Map<String, Place> stops = new LinkedHashMap<>();
        InputStream in = PlaceData.class.getResourceAsStream("places.tsv");
        if (in == null) {
            throw new IllegalStateException("places.tsv is not on the class path");
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String row;
            while ((row = reader.readLine()) != null) {
                if (row.isEmpty() || row.startsWith("#")) {
                    continue;
                }
                String[] f = row.split("\t");
                switch (f[0]) {
                    case "city": {
                        City c = new City();
                        c.name = f[1];
                        c.cityCode = f[2];
                        c.adcode = f[3];
                        cityList.add(c);
                        break;
                    }
                    case "poi": {
                        Place p = new Place();
                        p.uid = f[1];
                        p.name = f[2];
                        p.city = f[3];
                        p.district = f[4];
                        p.adcode = f[5];
                        p.address = f[6];
                        p.lat = Double.parseDouble(f[7]);
                        p.lng = Double.parseDouble(f[8]);
                        p.tag = f[9];
                        placeList.add(p);
                        break;
                    }
                    case "stop": {
                        Place p = new Place();
                        p.uid = f[1];
                        p.name = f[2];
                        p.city = f[3];
                        p.district = f[4];
                        p.adcode = f[5];
                        p.lat = Double.parseDouble(f[6]);
                        p.lng = Double.parseDouble(f[7]);
                        p.tag = STOP_TAG;
                        p.address = "";
                        stops.put(p.uid, p);
                        break;
                    }
                    case "line": {
                        Line l = new Line();
                        l.uid = f[1];
                        l.name = f[2];
                        l.city = f[3];
                        l.subway = "subway".equals(f[4]);
                        l.firstBus = f[5];
                        l.lastBus = f[6];
                        l.basePrice = Float.parseFloat(f[7]);
                        l.maxPrice = Float.parseFloat(f[8]);
                        for (String stopUid : f[9].split(",")) {
                            Place stop = stops.get(stopUid);
                            if (stop != null) {
                                l.stops.add(stop);
                                stop.address = stop.address.isEmpty() ? l.name : stop.address + ";" + l.name;
                            }
                        }
                        lineList.add(l);
                        break;
                    }
                    case "weather": {
                        Weather w = new Weather();
                        w.adcode = f[1];
                        w.phenomenon = f[2];
                        w.temperature = Integer.parseInt(f[3]);
                        for (String day : f[4].split(";")) {
                            w.days.add(day.split("/"));
                        }
                        weatherList.add(w);
                        break;
                    }
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("places.tsv could not be read", e);
        }
        placeList.addAll(stops.values());
        for (Line l : lineList) {
            if (l.stops.isEmpty()) {
                continue;
            }
            Place first = l.stops.get(0);
            Place last = l.stops.get(l.stops.size() - 1);
            Place p = new Place();
            p.uid = l.uid;
            p.name = l.name;
            p.city = l.city;
            p.district = first.district;
            p.adcode = first.adcode;
            p.address = first.name + "-" + last.name;
            p.lat = first.lat;
            p.lng = first.lng;
            p.tag = LINE_TAG;
            placeList.add(p);
        }
        cities = cityList;
        lines = lineList;
        weathers = weatherList;
        places = placeList;
    }

    public static List<Place> places() {
        load();
        return places;
    }

    public static List<Line> lines() {
        load();
        return lines;
    }

    private static String norm(String s) {
        if (s == null) {
            return "";
        }
        String t = s.trim().toLowerCase(Locale.ROOT);
        return t.endsWith("市") ? t.substring(0, t.length() - 1) : t;
    }

    /** The city named by a name ("北京", "北京市"), a city code ("131") or an adcode; null when unknown. */
    public static City city(String query) {
        load();
        String q = norm(query);
        if (q.isEmpty()) {
            return null;
        }
        for (City c : cities) {
            if (q.equals(norm(c.name)) || q.equals(c.cityCode) || q.equals(c.adcode)) {
                return c;
            }
        }
        for (City c : cities) {
            if (q.length() == 6 && q.chars().allMatch(Character::isDigit) && sameArea(c.adcode, q)) {
                return c;
            }
        }
        return null;
    }

    private static boolean sameArea(String cityAdcode, String adcode) {
        int n = cityAdcode.endsWith("0000") ? 2 : 4;
        return adcode.length() >= n && cityAdcode.regionMatches(0, adcode, 0, n);
    }

    /** True when the place is in the city the query names; an empty query means any city. */
    public static boolean inCity(Place p, String cityQuery) {
        if (norm(cityQuery).isEmpty()) {
            return true;
        }
        City c = city(cityQuery);
        return c != null && c.name.equals(p.city);
    }

    /** How well the keyword matches the place: 0 best, -1 no match. An empty keyword matches everything. */
    public static int score(Place p, String keyword) {
        String k = norm(keyword);
        if (k.isEmpty()) {
            return 5;
        }
        String name = p.name.toLowerCase(Locale.ROOT);
        if (name.equals(k)) {
            return 0;
        }
        if (name.startsWith(k)) {
            return 1;
        }
        if (name.contains(k)) {
            return 2;
        }
        for (String part : p.tag.split(";")) {
            if (part.equals(k) || part.contains(k)) {
                return 3;
            }
        }
        if (p.address.toLowerCase(Locale.ROOT).contains(k)) {
            return 4;
        }
        return -1;
    }

    /** Places matching the keyword in the city (any city when empty), best match first. */
    public static List<Place> search(String keyword, String cityQuery) {
        List<Place> found = new ArrayList<>();
        for (Place p : places()) {
            if (inCity(p, cityQuery) && score(p, keyword) >= 0) {
                found.add(p);
            }
        }
        Collections.sort(found, Comparator.comparingInt(p -> score(p, keyword)));
        return found;
    }

    /** Places matching the keyword within radius metres of the point, nearest first. */
    public static List<Place> nearby(String keyword, LatLng center, int radius) {
        List<Place> found = new ArrayList<>();
        for (Place p : places()) {
            if (score(p, keyword) >= 0 && distance(center, p.location()) <= radius) {
                found.add(p);
            }
        }
        Collections.sort(found, Comparator.comparingDouble(p -> distance(center, p.location())));
        return found;
    }

    /** The nearest place (stops and lines left out) within maxMetres, or null. */
    public static Place nearest(LatLng point, double maxMetres) {
        Place best = null;
        double bestDistance = maxMetres;
        for (Place p : places()) {
            if (STOP_TAG.equals(p.tag) || LINE_TAG.equals(p.tag)) {
                continue;
            }
            double d = distance(point, p.location());
            if (d <= bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        return best;
    }

    public static Line line(String uid) {
        for (Line l : lines()) {
            if (l.uid.equals(uid)) {
                return l;
            }
        }
        return null;
    }

    /** The weather row of the city holding the district adcode, or null. */
    public static Weather weather(String districtId) {
        load();
        String id = districtId == null ? "" : districtId.trim();
        for (Weather w : weathers) {
            if (id.length() == 6 && sameArea(w.adcode, id)) {
                return w;
            }
        }
        return null;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Delivers a result on the main looper, as the SDK's callbacks arrive. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
