package storage;

import com.zalsaria.entity.ItineraryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The travel-record store (com.welmevex.main.TravelRecordFragment lists it,
 * com.screen.setting.TravelRecordSettingActivity adds to it): the records of this run of the app, newest
 * first. It is kept in memory: the code names no place to keep it on disk.
 */
public final class ConfigCallback {

    private static final ConfigCallback INSTANCE = new ConfigCallback();

    private final List<ItineraryInfo> records = new ArrayList<>();

    private ConfigCallback() {
    }

    public static ConfigCallback getInstance() {
        return INSTANCE;
    }

    /** A copy of the records, newest first. */
    public synchronized List<ItineraryInfo> getRecords() {
        return new ArrayList<>(records);
    }

    public synchronized void addRecord(ItineraryInfo record) {
        records.add(0, record);
    }
}
