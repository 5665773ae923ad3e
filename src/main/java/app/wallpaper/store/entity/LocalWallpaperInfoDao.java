/*
 * Maps LocalWallpaperInfo to a SQLite table with an AUTOINCREMENT id and a localStr column under
 * UNIQUE ON CONFLICT FAIL. The string methods provide create, delete-by-id, insert with and
 * without id, and update-by-id SQL, and the bind methods fill each statement's placeholders by
 * position. e copies a cursor row into an entity, and oW writes an assigned id onto it.
 */
package app.wallpaper.store.entity;

import ads.core.AdLayoutUtils;
import oo.W.s.s.A.e.sA;
import oo.W.s.s.A.e.sW;
import oo.W.s.s.A.e.se;
import oo.W.s.s.A.e.si;

public final class LocalWallpaperInfoDao extends oo.W.s.s.W.A {

    /**
     * The name strings equal the entity field names and the columns in sA.
     */
    public static final oo.W.s.s.A.e.sI.o<Integer> idProperty = new oo.W.s.s.A.e.sI.o<>(LocalWallpaperInfo.class, "id");

    public static final oo.W.s.s.A.e.sI.o<String> localStrProperty = new oo.W.s.s.A.e.sI.o<>(LocalWallpaperInfo.class, "localStr");

    public LocalWallpaperInfoDao(oo.W.s.s.s.o databaseOpenHelper) {
        super(databaseOpenHelper);
    }

    /**
     * Non-positive ids short-circuit to false; only a positive id builds and runs the id-based
     * query.
     */
    @Override
    public boolean s(final Object object, final oo.W.s.s.W.ss.m connection) {
        final LocalWallpaperInfo entity = (LocalWallpaperInfo)object;
        if (entity.id > 0) {
            final sA table = AdLayoutUtils.select();
            final oo.W.s.s.A.e.A<LocalWallpaperInfo> selectQuery = new oo.W.s.s.A.e.A<>(table, LocalWallpaperInfo.class);
            final si condition = new si();
            condition.m(idProperty.o(entity.id));
            final sW selectById = new sW(selectQuery, new se[]{condition});
            return selectById.o(connection);
        }
        return false;
    }

    @Override
    public final String sA() {
        // Because localStr defaults to an empty string, a second entity inserted without setting
        // it collides with the first and the insert fails.
        return "CREATE TABLE IF NOT EXISTS `LocalWallpaperInfo`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `localStr` TEXT UNIQUE ON CONFLICT FAIL)";
    }

    @Override
    public final String sW() {
        return "DELETE FROM `LocalWallpaperInfo` WHERE `id`=?";
    }

    @Override
    public final String se() {
        return "INSERT INTO `LocalWallpaperInfo`(`id`,`localStr`) VALUES (?,?)";
    }

    @Override
    public final String sm() {
        return "INSERT INTO `LocalWallpaperInfo`(`localStr`) VALUES (?)";
    }

    @Override
    public final String oi() {
        return "UPDATE `LocalWallpaperInfo` SET `id`=?,`localStr`=? WHERE `id`=?";
    }

    @Override
    public final Class<LocalWallpaperInfo> o() {
        return LocalWallpaperInfo.class;
    }

    @Override
    public final oo.W.s.s.A.I.o<LocalWallpaperInfo> so() {
        return new oo.W.s.s.A.I.s<>();
    }

    @Override
    public final String oo() {
        return "`LocalWallpaperInfo`";
    }

    @Override
    public Object A() {
        return new LocalWallpaperInfo();
    }

    @Override
    public si i(final Object object) {
        final LocalWallpaperInfo entity = (LocalWallpaperInfo)object;
        final si pieces = new si();
        pieces.m(idProperty.o(entity.id));
        return pieces;
    }

    /**
     * Binds id to the single placeholder of sW's DELETE.
     */
    @Override
    public void W(final oo.W.s.s.W.ss.e statement, final Object object) {
        final LocalWallpaperInfo entity = (LocalWallpaperInfo)object;
        ((oo.W.s.s.W.ss.o) statement).s.bindLong(1, entity.id);
    }

    /**
     * id, localStr, id follow oi's placeholder order; the last is the WHERE key.
     */
    @Override
    public void ss(final oo.W.s.s.W.ss.e statement, final Object object) {
        final LocalWallpaperInfo entity = (LocalWallpaperInfo)object;
        ((oo.W.s.s.W.ss.o) statement).s.bindLong(1, entity.id);
        statement.s(2, entity.localStr);
        ((oo.W.s.s.W.ss.o) statement).s.bindLong(3, entity.id);
    }

    @Override
    public void m(final oo.W.s.s.W.ss.e statement, final Object object) {
        final LocalWallpaperInfo entity = (LocalWallpaperInfo)object;
        ((oo.W.s.s.W.ss.o) statement).s.bindLong(1, entity.id);
        statement.s(2, entity.localStr);
    }

    /**
     * Position is 1 + offset; offset 0 binds localStr to sm's only placeholder.
     */
    @Override
    public void I(final oo.W.s.s.W.ss.e statement, final Object object, final int offset) {
        final LocalWallpaperInfo entity = (LocalWallpaperInfo)object;
        statement.s(1 + offset, entity.localStr);
    }

    @Override
    public Number si(final Object object) {
        final LocalWallpaperInfo entity = (LocalWallpaperInfo)object;
        return entity.id;
    }

    /**
     * intValue narrows, so an id past Integer.MAX_VALUE would wrap.
     */
    @Override
    public void oW(final Object object, final Number id) {
        final LocalWallpaperInfo entity = (LocalWallpaperInfo)object;
        entity.id = id.intValue();
    }

    /**
     * Column names must stay in step with sA.
     */
    @Override
    public void e(final oo.W.s.s.W.ss.ss cursor, final Object object) {
        final LocalWallpaperInfo entity = (LocalWallpaperInfo)object;
        entity.id = cursor.o("id");
        entity.localStr = cursor.e("localStr");
    }
}
