/*
 * Stores each ad click and impression as a row in a local SQLite table and, after each insert,
 * runs configurable risk rules against the stored counts. Public record methods go through
 * insertEvent, which first checks the ad id and a persisted MMKV flag. It then moves the insert
 * and the rule check onto one background thread. Each rule runs a pre-built query through a small
 * counting helper and compares the result with a limit from the remote ad configuration's
 * RiskIndicator. When a limit is reached, the rule raises a tagged risk notice through the ad SDK.
 * openDatabase must be called before any recording or counting, because every query uses the
 * database field.
 */
package app.valderia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.app.config.AdConfigBean;
import com.zalsaria.keqived.himir.AppConfig;
import com.launcher.page.AdLauncher;
import com.tencent.mmkv.MMKV;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import app.data.CacheDbHelper;
import app.ads2.AdSdkManager;
import app.http.UrlPolicy;
import ads.feed.AdSdk;

//广告数据存储核心类
public class AdRiskTracker {
    // 单例实例
    private static final AdRiskTracker instance = new AdRiskTracker();
    /**
     * Set only by openDatabase; every query and insert reads this field, so it stays null until
     * that call.
     */
    private SQLiteDatabase database;
    /**
     * A single worker runs tasks one at a time, so each insert finishes before the rule check that
     * follows it, and events from different callers never interleave their writes.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * These query strings are built once when the class loads, and each is used by exactly one
     * counting method, with its parameters bound in the order that method passes them.
     */
    private static final String clickCountSql = StringCipher.StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private static final String displayCountSql = StringCipher.StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private static final String ecpmCountSql = StringCipher.StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private static final String thresholdCountSql = StringCipher.StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private static final String multiAdCountSql = StringCipher.StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private static final String keyTotalSql = StringCipher.StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private static final String totalCountSql = StringCipher.StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private static final String keyCountSql = StringCipher.StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * Public tags attached to risk notices, so a receiver can tell which rule fired.
     */
    public static final String displayLimitTag = StringCipher.StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String ecpmTag = StringCipher.StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String thresholdTag = StringCipher.StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String multiClickTag = StringCipher.StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String ctrTag = StringCipher.StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );


    /**
     * 获取今天开始和结束的毫秒时间戳
     */
    private String[] getTodayRange() {
        Calendar calendar = Calendar.getInstance(); // 获取 Calendar 实例
        calendar.setTimeZone(TimeZone.getDefault()); // 获取默认时区
        calendar.setTimeInMillis(System.currentTimeMillis()); // 设置当前时间

        // 设置当天的开始时间
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Midnight at the start of today in the device's default time zone, turned into an
        // epoch-millisecond string so it can be bound straight into query arguments.
        String start = String.valueOf(calendar.getTimeInMillis());

        // 设置当天的结束时间
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        // The last millisecond of the same day, so a range check that includes both ends covers
        // the whole local day.
        String end = String.valueOf(calendar.getTimeInMillis());

        return new String[]{start, end};
    }

    /**
     * 记录事件并触发风控检查
     */
    private void insertEvent(int type, final String adId, final int isCsj, final String origin, final String place) {
        // An event without an ad id is never stored; it is sent to the server as a report with a
        // fixed place value instead.
        if(TextUtils.isEmpty(adId)){
            reportEvent(type, adId, isCsj, origin, StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        MMKV mmkv = MMKV.defaultMMKV();

        // Once the persisted flag is set, every later event is dropped and the risk page is opened
        // instead.
        if (mmkv.decodeBool(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            AdLauncher.launchRiskPage(AdSdkManager.getInstance().getContext());
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ContentValues values = new ContentValues();
                    values.put(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
                    values.put(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), isCsj);
                    // Origin is only written when present, so impressions, which pass null, leave
                    // that column unset.
                    if (!TextUtils.isEmpty(origin)) {
                        values.put(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), origin);
                    }
                    values.put(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), type);
                    values.put(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
                    values.put(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), place);
                    // The row is stamped with the current time, which the time-window and
                    // day-range queries later filter on.
                    getDatabase(AdRiskTracker.this).insert(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), null, values);
                    // Events with isCsj equal to 3 are still stored but skip every rule check.
                    if (isCsj != 3) {
                        checkRiskRulesFor(AdRiskTracker.this,getDatabase(AdRiskTracker.this), type, adId);
                    }
                } catch (Exception e) {
                    // Any failure while inserting or checking is reported to the server, with the
                    // exception message appended to a fixed place prefix.
                    reportEvent(type, adId, isCsj, origin, StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                }
            }
        });
    }

    private long countEcpmEvents(SQLiteDatabase database, long minutes, int ecpm) {
        // Turns the window in minutes into a cutoff timestamp, for example 10 minutes gives now
        // minus 600000 ms.
        long timeLimit = System.currentTimeMillis() - minutes * 60L * 1000L;
        int count = 0;
        // The eCPM value and the cutoff are bound in that order; a failed query leaves the count
        // at 0, so the rule does not fire.
        try (Cursor cursor = database.rawQuery(ecpmCountSql, new String[]{String.valueOf(ecpm), String.valueOf(timeLimit)})) {
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception ignored) {}
        return count;
    }

    private int countClicks(SQLiteDatabase database, String start, String end) {
        int count = 0;
        try (Cursor cursor = database.rawQuery(clickCountSql, new String[]{start, end})) {
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception ignored) {}
        return count;
    }

    /**
     * A static accessor that lets the anonymous Runnable in insertEvent reach the field of the
     * tracker it was given.
     */
    public static SQLiteDatabase getDatabase(AdRiskTracker instance) {
        return instance.database;
    }

    /**
     * Forwards to the ad SDK's shared risk tracker; showExitNow comes from the config and is
     * passed through unchanged.
     */
    private void notifyRisk(boolean showExitNow, String tag, String message) {
        AdSdk.RiskTracker.getInstance().notifyRisk(showExitNow, tag, message);
    }

    /**
     * 获取单例实例
     */
    public static AdRiskTracker getInstance() {
        return instance;
    }

    public static void checkRiskRulesFor(AdRiskTracker tracker, SQLiteDatabase database, int type, String adId) {
        tracker.checkRiskRules(database, type, adId);
    }

    /**
     * Like the other counters, this one reads only the first column of the first row and returns 0
     * if there is no row or the query throws.
     */
    private long countDisplays(SQLiteDatabase database, String start, String end) {
        int count = 0;
        try (Cursor cursor = database.rawQuery(displayCountSql, new String[]{start, end})) {
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception ignored) {}
        return count;
    }

    /**
     * Unlike the other counters, this one walks every returned row and counts only those whose
     * first column is at least minClicks.
     */
    private long countMultiClickAds(SQLiteDatabase database, long minAds, long minClicks) {
        int count = 0;
        // Only minAds is bound into the query; minClicks is applied in Java on each row.
        try (Cursor cursor = database.rawQuery(multiAdCountSql, new String[]{String.valueOf(minAds)})) {
            while (cursor.moveToNext()) {
                if (cursor.getInt(0) >= minClicks) {
                    count++;
                }
            }
        } catch (Exception ignored) {}
        return count;
    }

    /**
     * Counts stored events for one ad id across the whole table, with no time limit.
     */
    private int countSameKeyEvents(SQLiteDatabase database, String adId) {
        int count = 0;
        try (Cursor cursor = database.rawQuery(keyCountSql, new String[]{adId})) {
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception ignored) {}
        return count;
    }

    /**
     * Runs on the executor through checkThresholdAsync, so it is ordered after any insert already
     * queued.
     */
    private void checkThreshold(String origin, int type, int isCsj, int threshold) {
        AppConfig.RiskIndicator riskIndicator = getRiskIndicator();
        if (riskIndicator == null) return;

        // The parameters are origin, type and isCsj in that order, each passed as text.
        try (Cursor cursor = database.rawQuery(thresholdCountSql, new String[]{origin, String.valueOf(type), String.valueOf(isCsj)})) {
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                // The limit includes the threshold itself, so a threshold of 5 fires on the fifth
                // matching row.
                if (count >= threshold) {
                    notifyRisk(riskIndicator.isShowExitNow(), thresholdTag, String.format(Locale.getDefault(),
                            StringCipher.StringDecoder.decode(new byte[]{},
                                    new byte[]{}
                            ), origin, type, isCsj, threshold));
                }
            }
        } catch (Exception ignored) {}
    }

    /**
     * Uses CacheDbHelper's writable database, which serves all later reads and writes.
     */
    public void openDatabase(Context context) {
        database = new CacheDbHelper(context).getWritableDatabase();
    }

    /**
     * Returns null when either the ad config or its template is missing, and every rule check then
     * returns without doing anything.
     */
    private AppConfig.RiskIndicator getRiskIndicator() {
        AdConfigBean.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        if (config != null) {
            AppConfig template = config.getTemplate();
            if (template != null) {
                return template.getRiskIndicator();
            }
        }
        return null;
    }

    /**
     * Type 0 marks a click, and only clicks carry an origin.
     */
    public void recordClick(String adId, int isCsj, String origin, String place) {
        insertEvent(0, adId, isCsj, origin, place);
    }

    /**
     * Type 1 marks an impression; origin is always null here.
     */
    public void recordImpression(String adId, int isCsj, String place) {
        insertEvent(1, adId, isCsj, null, place);
    }

    public void checkThresholdAsync(String origin, int type, int isCsj, int threshold) {
        executor.execute(() -> checkThreshold(origin, type, isCsj, threshold));
    }

    /**
     * Runs on the caller's thread, not on the executor, so it may read while a queued insert is
     * still pending.
     */
    public long countByKey(String adId, String type) {
        int count = 0;
        try (Cursor cursor = database.rawQuery(keyTotalSql, new String[]{adId, type})) {
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception ignored) {}
        return count;
    }

    /**
     * Also synchronous, and it counts every stored event in the given range, whatever its type.
     */
    public long countTotalInRange(String start, String end) {
        int count = 0;
        try (Cursor cursor = database.rawQuery(totalCountSql, new String[]{start, end})) {
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception ignored) {}
        return count;
    }

    /**
     * Sends a JSON object with place, ad id, type, isCsj and origin; errors from put are ignored,
     * so the request is sent even if some fields are missing.
     */
    public void reportEvent(int type, String adId, int isCsj, String origin, String place) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), place);
            data.put(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
            data.put(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            data.put(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), isCsj);
            data.put(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), origin);
        } catch (Exception ignored) {}

        UrlPolicy.getClient().enqueueRequest(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), data);
    }

    /**
     * 风控核心检查
     */
    private void checkRiskRules(SQLiteDatabase database, int type, String adId) {
        // Without a risk config no rule is checked, and the event stays stored.
        AppConfig.RiskIndicator riskIndicator = getRiskIndicator();
        if (riskIndicator == null) return;

        String[] range = getTodayRange();

        boolean isExitNow = riskIndicator.isShowExitNow();

        // Today's impressions are counted once, then reused by both the display-limit rule and the
        // CTR rule.
        long impressionCount = countDisplays(database, range[0], range[1]);
        int displayThreshold = riskIndicator.getDisplayCount();
        // A threshold of 0 or less turns this rule off; when it fires, the method returns and no
        // other rule runs for this event.
        if (displayThreshold > 0 && impressionCount >= displayThreshold) {
            notifyRisk(isExitNow, displayLimitTag, String.format(Locale.getDefault(),
                    StringCipher.StringDecoder.decode(new byte[]{},
                            new byte[]{}
                    ), impressionCount, displayThreshold, MMKV.defaultMMKV().decodeInt(StringCipher.StringDecoder.decode(new byte[]{},
                    new byte[]{}
            )) + 1, riskIndicator.getLimit()));
            return;
        }

        // Click events go only to the eCPM-window rule; impression events go to the multi-click,
        // CTR and repeat-count rules in that order.
        if (type == 0) {
            int timeWindow = riskIndicator.getEcpmDuration();
            int ecpm = riskIndicator.getEcpm();
            int target = riskIndicator.getEcpmCount();

            // All three settings must be positive, or the rule is skipped.
            if (timeWindow > 0 && ecpm > 0 && target > 0) {
                long count = countEcpmEvents(database,timeWindow, ecpm);
                if (count >= target) {
                    notifyRisk(isExitNow, ecpmTag, String.format(Locale.getDefault(),
                            StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}),
                            count, target
                    ));
                }
            }
        } else if (type == 1) {
            int minAds = riskIndicator.getMultiAdCount();
            int minClicks = riskIndicator.getMultiClickCount();

            if (minAds > 0 && minClicks > 0) {
                long count = countMultiClickAds(database, minAds, minClicks);
                // Fires when the number of qualifying ads reaches minAds, and then returns before
                // the CTR rule.
                if (count >= minAds) {
                    notifyRisk(isExitNow, multiClickTag, String.format(Locale.getDefault(),
                            StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}),
                            count, minClicks, minAds
                    ));
                    return;
                }
            }

            int ctrImpressions = riskIndicator.getCtrDisplayCount();
            int targetCtr = riskIndicator.getCtr();
            if (ctrImpressions > 0 && targetCtr > 0) {
                // CTR is only judged after enough impressions today, which keeps a small sample
                // from firing the rule.
                if (impressionCount >= ctrImpressions) {
                    int clickCount = countClicks(database, range[0], range[1]);
                    // CTR is computed as a whole percentage and truncated, for example 3 clicks
                    // over 20 impressions gives 15, and 2 over 30 gives 6.
                    int ctr = (int) (clickCount * 1.0f / impressionCount * 100);
                    if (ctr >= targetCtr) {
                        notifyRisk(isExitNow, ctrTag, String.format(Locale.getDefault(),
                                StringCipher.StringDecoder.decode(new byte[]{},
                                        new byte[]{}
                                ), clickCount, impressionCount, ctr, targetCtr));
                        return;
                    }
                }
            }

            // 同一广告的事件数每达到一个间隔时触发
            int stepLevelClicks = riskIndicator.getClickManyTimesInterval();
            // A value of 0 or less turns this step off.
            if (stepLevelClicks > 0) {
                int uniqueClicks = countSameKeyEvents(database, adId);
                // Fires at every whole multiple of the interval, for example with an interval of 4
                // at counts 4, 8 and 12. A count of 0 also satisfies the test.
                if (uniqueClicks % stepLevelClicks == 0) {
                    AdLauncher.launchSilent(AdSdkManager.getInstance().getContext());
                }
            }
        }
    }
}
