/*
 * Maps LikeWallpaper rows to a SQLite table where id is an AUTOINCREMENT key and wallpaperId is
 * UNIQUE, allowing at most one row per wallpaperId. The string methods hold the SQL for create,
 * delete, both inserts and update, and the bind methods fill those placeholders by position in the
 * same order. e reads a row into an entity, and oW stores an assigned id.
 */
package app.wallpaper.store.entity;

import ads.core.AdLayoutUtils;
import oo.W.s.s.A.e.sA;
import oo.W.s.s.A.e.sW;
import oo.W.s.s.A.e.se;
import oo.W.s.s.A.e.si;

public final class LikeWallpaperDao extends oo.W.s.s.W.A {

    /**
     * The name strings match the entity fields and the column names in sA.
     */
    public static final oo.W.s.s.A.e.sI.o<Integer> idProperty = new oo.W.s.s.A.e.sI.o<>(LikeWallpaper.class, "id");

    public static final oo.W.s.s.A.e.sI.o<Long> wallpaperIdProperty = new oo.W.s.s.A.e.sI.o<>(LikeWallpaper.class, "wallpaperId");

    public LikeWallpaperDao(oo.W.s.s.s.o databaseOpenHelper) {
        super(databaseOpenHelper);
    }

    /**
     * An id of 0 or below returns false with no query; a positive id returns the result of a query
     * built from the id condition.
     */
    @Override
    public boolean s(final Object object, final oo.W.s.s.W.ss.m connection) {
        final LikeWallpaper entity = (LikeWallpaper)object;
        if (entity.id > 0) {
            final sA table = AdLayoutUtils.select();
            final oo.W.s.s.A.e.A<LikeWallpaper> selectQuery = new oo.W.s.s.A.e.A<>(table, LikeWallpaper.class);
            final si condition = new si();
            condition.m(idProperty.o(entity.id));
            final sW selectById = new sW(selectQuery, new se[]{condition});
            return selectById.o(connection);
        }
        return false;
    }

    @Override
    public final String sA() {
        // Inserting a second row with an existing wallpaperId fails under ON CONFLICT FAIL rather
        // than replacing the first.
        return "CREATE TABLE IF NOT EXISTS `LikeWallpaper`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `wallpaperId` INTEGER UNIQUE ON CONFLICT FAIL)";
    }

    @Override
    public final String sW() {
        return "DELETE FROM `LikeWallpaper` WHERE `id`=?";
    }

    @Override
    public final String se() {
        return "INSERT INTO `LikeWallpaper`(`id`,`wallpaperId`) VALUES (?,?)";
    }

    @Override
    public final String sm() {
        return "INSERT INTO `LikeWallpaper`(`wallpaperId`) VALUES (?)";
    }

    @Override
    public final String oi() {
        return "UPDATE `LikeWallpaper` SET `id`=?,`wallpaperId`=? WHERE `id`=?";
    }

    @Override
    public final Class<LikeWallpaper> o() {
        return LikeWallpaper.class;
    }

    @Override
    public final oo.W.s.s.A.I.o<LikeWallpaper> so() {
        return new oo.W.s.s.A.I.s<>();
    }

    @Override
    public final String oo() {
        return "`LikeWallpaper`";
    }

    @Override
    public Object A() {
        return new LikeWallpaper();
    }

    @Override
    public si i(final Object object) {
        final LikeWallpaper entity = (LikeWallpaper)object;
        final si pieces = new si();
        pieces.m(idProperty.o(entity.id));
        return pieces;
    }

    /**
     * Binds id as the sole placeholder of sW's DELETE.
     */
    @Override
    public void W(final oo.W.s.s.W.ss.e statement, final Object object) {
        final LikeWallpaper entity = (LikeWallpaper)object;
        ((oo.W.s.s.W.ss.o) statement).s.bindLong(1, entity.id);
    }

    /**
     * Order id, wallpaperId, id matches oi: SET id, SET wallpaperId, WHERE id.
     */
    @Override
    public void ss(final oo.W.s.s.W.ss.e statement, final Object object) {
        final LikeWallpaper entity = (LikeWallpaper)object;
        ((oo.W.s.s.W.ss.o) statement).s.bindLong(1, entity.id);
        ((oo.W.s.s.W.ss.o) statement).s.bindLong(2, entity.wallpaperId);
        ((oo.W.s.s.W.ss.o) statement).s.bindLong(3, entity.id);
    }

    @Override
    public void m(final oo.W.s.s.W.ss.e statement, final Object object) {
        final LikeWallpaper entity = (LikeWallpaper)object;
        ((oo.W.s.s.W.ss.o) statement).s.bindLong(1, entity.id);
        ((oo.W.s.s.W.ss.o) statement).s.bindLong(2, entity.wallpaperId);
    }

    /**
     * wallpaperId goes to 1 + offset; offset 0 targets position 1 of sm's INSERT.
     */
    @Override
    public void I(final oo.W.s.s.W.ss.e statement, final Object object, final int offset) {
        final LikeWallpaper entity = (LikeWallpaper)object;
        ((oo.W.s.s.W.ss.o) statement).s.bindLong(1 + offset, entity.wallpaperId);
    }

    @Override
    public Number si(final Object object) {
        final LikeWallpaper entity = (LikeWallpaper)object;
        return entity.id;
    }

    /**
     * intValue narrows, so a Number beyond the int range wraps instead of failing.
     */
    @Override
    public void oW(final Object object, final Number id) {
        final LikeWallpaper entity = (LikeWallpaper)object;
        entity.id = id.intValue();
    }

    /**
     * Reads by the same column names that sA creates.
     */
    @Override
    public void e(final oo.W.s.s.W.ss.ss cursor, final Object object) {
        final LikeWallpaper entity = (LikeWallpaper)object;
        entity.id = cursor.o("id");
        entity.wallpaperId = cursor.i("wallpaperId");
    }
}
