/*
 * Builds a local SQLite table of districts and stations from a bundled CSV the first time the
 * database is opened. It then answers two lookups: the distinct districts of a state, and the
 * stations of a district, each sorted by name. Both return open cursors that the caller must
 * close.
 */
package scrb.raj.in.citizenservices.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The police districts and stations kept on the device. The database is filled once from the
 * app's asset police_stations.csv, whose header names the columns.
 */
public class PoliceStationDb extends SQLiteOpenHelper {

    private static final String TABLE = "police_stations";

    private final Context context;

    public PoliceStationDb(Context context) {
        super(context, "police_stations.db", null, 1);
        // The application context keeps the helper from holding a screen that may be gone by the
        // time the database is first opened.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (STATE_CODE TEXT, POL_DIST_CODE TEXT, POL_DIST_NAME TEXT,"
                + " POL_STN_CODE TEXT, POL_STN_NAME TEXT)");
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                context.getAssets().open("police_stations.csv"), StandardCharsets.UTF_8))) {
            // Header names are used as column names, so each must match a column of the table;
            // each data line needs at least as many comma-separated fields as the header, or the
            // import throws.
            String[] columns = in.readLine().split(",");
            for (String line; (line = in.readLine()) != null; ) {
                String[] values = line.split(",");
                ContentValues row = new ContentValues();
                for (int i = 0; i < columns.length; i++) {
                    row.put(columns[i], values[i]);
                }
                db.insert(TABLE, null, row);
            }
        } catch (IOException e) {
            // SQLiteOpenHelper runs onCreate inside a transaction, so this exception undoes the
            // table and the next open tries the import again.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor getDistricts(String stateCode) {
        // The first argument asks for DISTINCT, folding the one row per station into one row per
        // district.
        return getReadableDatabase().query(true, TABLE, new String[]{"POL_DIST_CODE", "POL_DIST_NAME"},
                "STATE_CODE = ?", new String[]{stateCode}, null, null, "POL_DIST_NAME", null);
    }

    public Cursor getPoliceStations(String distCode) {
        return getReadableDatabase().query(TABLE, new String[]{"POL_STN_CODE", "POL_STN_NAME"},
                "POL_DIST_CODE = ?", new String[]{distCode}, null, null, "POL_STN_NAME");
    }
}
