/*
 * Binds text parameters on a wrapped SQLiteStatement, which callers run and close through the
 * public field.
 */
package oo.W.s.s.W.ss;

import android.database.sqlite.SQLiteStatement;

/**
 * A statement over android's SQLiteStatement.
 */
public class o extends e {
    public final SQLiteStatement s;

    public o(SQLiteStatement statement) {
        this.s = statement;
    }

    @Override
    public void s(int index, String value) {
        // bindString rejects null, so a null value goes through bindNull.
        if (value == null) {
            s.bindNull(index);
        } else {
            s.bindString(index, value);
        }
    }
}
