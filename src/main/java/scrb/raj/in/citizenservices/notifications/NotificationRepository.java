/*
 * Stores each push notice as a row in a local SQLite table and reads the rows back as
 * NotificationItem objects. insert writes the item's fields and gives the item its new row id.
 * getAllNotifications rebuilds every row, newest first, and deleteNotification removes one row by
 * that id.
 */
package scrb.raj.in.citizenservices.notifications;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The push notices kept on the device, in SQLite, newest first.
 */
public class NotificationRepository extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "notifications.db";
    private static final String TABLE = "notifications";

    public NotificationRepository(Context context) {
        // Passing the application context keeps the helper from holding an activity.
        super(context.getApplicationContext(), DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, type TEXT,"
                + " message TEXT, timestamp TEXT, fir_number TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(NotificationItem item) {
        ContentValues values = new ContentValues();
        values.put("title", item.getTitle());
        values.put("type", item.getActionType());
        values.put("message", item.getMessage());
        values.put("timestamp", item.getTimestamp());
        values.put("fir_number", item.getFirNumber());
        // SQLiteDatabase.insert returns -1 when the row cannot be written, so the item then gets
        // id -1.
        item.setId((int) getWritableDatabase().insert(TABLE, null, values));
    }

    public List<NotificationItem> getAllNotifications() {
        List<NotificationItem> items = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE,
                new String[]{"id", "title", "type", "message", "timestamp", "fir_number"},
                null, null, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                // The indexes follow the projection order above: 0 is id, 1 is title, and so on
                // through 5, which is fir_number.
                NotificationItem item = new NotificationItem(cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4));
                item.setId(cursor.getInt(0));
                item.setFirNumber(cursor.getString(5));
                items.add(item);
            }
        }
        return items;
    }

    public boolean deleteNotification(int id) {
        // True only when a row with that id existed and was removed; an unknown id gives false.
        return getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)}) > 0;
    }
}
