/*
 * Reads int, String and long columns by name; getColumnIndexOrThrow throws
 * IllegalArgumentException when the cursor has no such column.
 */
package oo.W.s.s.W.ss;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * A cursor read by column name.
 */
public class ss extends CursorWrapper {

    public ss(Cursor cursor) {
        super(cursor);
    }

    public int o(String column) {
        return getInt(getColumnIndexOrThrow(column));
    }

    public String e(String column) {
        return getString(getColumnIndexOrThrow(column));
    }

    public long i(String column) {
        return getLong(getColumnIndexOrThrow(column));
    }
}
