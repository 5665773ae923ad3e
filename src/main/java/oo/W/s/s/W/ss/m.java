/*
 * Wraps the open SQLiteDatabase, compiling statements into o and running raw queries whose cursors
 * come back as ss.
 */
package oo.W.s.s.W.ss;

import android.database.sqlite.SQLiteDatabase;

/**
 * The open database.
 */
public class m {
    public final SQLiteDatabase db;

    public m(SQLiteDatabase db) {
        this.db = db;
    }

    public o compile(String sql) {
        return new o(db.compileStatement(sql));
    }

    public ss query(String sql, String[] args) {
        return new ss(db.rawQuery(sql, args));
    }
}
