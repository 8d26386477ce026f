/*
 * Keeps favourites and search history in a local SQLite database, in two tables keyed by text.
 * Every method opens its own connection through open() and closes it with try-with-resources, so
 * no handle is shared between calls. Favourites are toggled by save, listed newest first by their
 * time column and removed by text; history is upserted, listed newest first and cleared as a
 * whole.
 */
package ralrorix.com.driving.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import ralrorix.com.driving.base.MyApplication;

/**
 * 收藏和搜索历史，存在本地数据库
 */
public class DBUtils {

    /**
     * Order must match the values array in save: the tenth column, type, pairs with the tenth
     * argument.
     */
    private static final String[] COLLECT_COLUMNS = {"text", "pinyin", "bushou", "bihua", "jiegou", "zhujie", "xiangjie", "sousuo", "ciyu", "type"};

    /**
     * A new helper is built on each call; onCreate runs only when the database file does not yet
     * exist, and onUpgrade does nothing while the version stays 1.
     */
    private static SQLiteDatabase open() {
        return new SQLiteOpenHelper(MyApplication.getInstance(), "dictionary.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE history (text TEXT PRIMARY KEY, time INTEGER)");
                db.execSQL("CREATE TABLE collect (text TEXT PRIMARY KEY, pinyin TEXT, bushou TEXT, bihua TEXT, jiegou TEXT,"
                        + " zhujie TEXT, xiangjie TEXT, sousuo TEXT, ciyu TEXT, type TEXT, time INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            }
        }.getWritableDatabase();
    }

    /**
     * 是否已收藏
     */
    public static boolean exists(String text) {
        try (SQLiteDatabase db = open();
             Cursor cursor = db.query("collect", null, "text = ?", new String[]{text}, null, null, null)) {
            // True when a row has this text; text is the primary key, so there is at most one.
            return cursor.moveToFirst();
        }
    }

    /**
     * 字：已收藏的取消收藏，未收藏的收藏
     *
     * @return 保存后是否为已收藏
     */
    public static boolean save(String text, String pinyin, String bushou, String bihua, String jiegou,
                               String zhujie, String xiangjie, String sousuo, String ciyu, String type) {
        try (SQLiteDatabase db = open()) {
            // Delete first: if a row was removed the entry was already saved, so the call ends as
            // an unsave and returns false. Example: saving the same text twice returns true, then
            // false.
            if (db.delete("collect", "text = ?", new String[]{text}) > 0) {
                return false;
            }
            String[] values = {text, pinyin, bushou, bihua, jiegou, zhujie, xiangjie, sousuo, ciyu, type};
            ContentValues row = new ContentValues();
            for (int i = 0; i < values.length; i++) {
                row.put(COLLECT_COLUMNS[i], values[i]);
            }
            row.put("time", System.currentTimeMillis());
            // insert returns -1 on failure, so true here means the row is now stored.
            return db.insert("collect", null, row) != -1;
        }
    }

    /**
     * 词：只有拼音、注解和详解
     */
    public static boolean save(String text, String pinyin, String zhujie, String xiangjie, String type) {
        // The radical, stroke, structure, search and word-list columns are stored as empty strings
        // for a word.
        return save(text, pinyin, "", "", "", zhujie, xiangjie, "", "", type);
    }

    /**
     * 收藏列表，新的在前
     */
    public static List<CollectSQL> getAllCollectData() {
        List<CollectSQL> list = new ArrayList<>();
        try (SQLiteDatabase db = open();
             Cursor cursor = db.query("collect", new String[]{"text", "pinyin", "type"}, null, null, null, null, "time DESC")) {
            while (cursor.moveToNext()) {
                // Indexes 0 to 2 follow the projection order text, pinyin, type.
                list.add(new CollectSQL(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return list;
    }

    public static void delCollect(String text) {
        try (SQLiteDatabase db = open()) {
            db.delete("collect", "text = ?", new String[]{text});
        }
    }

    public static void saveHistory(String text) {
        try (SQLiteDatabase db = open()) {
            ContentValues row = new ContentValues();
            row.put("text", text);
            row.put("time", System.currentTimeMillis());
            // replace on the text primary key overwrites an existing row, so a repeated search
            // moves to the top with a fresh time instead of appearing twice.
            db.replace("history", null, row);
        }
    }

    /**
     * 搜索历史，新的在前
     */
    public static List<HistorySQL> getAllHistoryData() {
        List<HistorySQL> list = new ArrayList<>();
        try (SQLiteDatabase db = open();
             Cursor cursor = db.query("history", new String[]{"text"}, null, null, null, null, "time DESC")) {
            while (cursor.moveToNext()) {
                list.add(new HistorySQL(cursor.getString(0)));
            }
        }
        return list;
    }

    public static void delHistory() {
        try (SQLiteDatabase db = open()) {
            // A null where-clause deletes every history row.
            db.delete("history", null, null);
        }
    }
}
