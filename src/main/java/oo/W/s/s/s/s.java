/*
 * Opens wallpaper.db at version 1 and, when the file is first created, runs each registered
 * adapter's CREATE statement.
 */
package oo.W.s.s.s;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.wallpaper.store.entity.CustomWallpaperDataDao;
import app.wallpaper.store.entity.LikeWallpaperDao;
import app.wallpaper.store.entity.LocalWallpaperInfoDao;
import app.wallpaper.store.entity.UnlockWallpaperDao;

/**
 * Holds the database file: registers the four tables' adapters and creates each table with its
 * adapter's own CREATE statement.
 */
public class s extends SQLiteOpenHelper {
    public final o definition;

    public s(Context context, o definition) {
        super(context, "wallpaper.db", null, 1);
        this.definition = definition;
        // The Daos are built in the constructor, before o calls getWritableDatabase, so whatever
        // they register is in the map when onCreate walks it.
        new LikeWallpaperDao(definition);
        new UnlockWallpaperDao(definition);
        new LocalWallpaperInfoDao(definition);
        new CustomWallpaperDataDao(definition);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // HashMap order is unspecified, so the tables are created in no fixed order.
        for (oo.W.s.s.W.A adapter : definition.adapters.values()) {
            db.execSQL(adapter.sA());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
