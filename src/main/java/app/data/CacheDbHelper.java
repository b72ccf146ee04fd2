package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local database of ad events that app.valderia.AdRiskTracker writes (clicks and impressions, one row each)
 * and counts for its risk rules.
 */
public class CacheDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "ad_event.db";
    private static final int DB_VERSION = 1;

    public CacheDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS ad_event ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "ad_id TEXT, "
                + "source INTEGER, "
                + "origin TEXT, "
                + "type INTEGER, "
                + "time INTEGER, "
                + "place TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS ad_event");
        onCreate(db);
    }
}
