/*
 * Maps CustomWallpaperData to a SQLite table with an AUTOINCREMENT id and a unique videoPath. The
 * string methods supply create, delete-by-id, insert with and without id, and update-by-id SQL,
 * and each bind method fills one of those statements' placeholders in the same positional order. e
 * copies a cursor row into an entity, and oW writes an assigned id back onto it.
 */
package app.wallpaper.store.entity;

import ads.core.AdLayoutUtils;
import oo.W.s.s.A.e.sA;
import oo.W.s.s.A.e.sW;
import oo.W.s.s.A.e.se;
import oo.W.s.s.A.e.si;

public final class CustomWallpaperDataDao extends oo.W.s.s.W.A {

    /**
     * Each property pairs the entity class with a name string equal to both the field name and the
     * column name in sA.
     */
    public static final oo.W.s.s.A.e.sI.o<Integer> idProperty = new oo.W.s.s.A.e.sI.o<>(CustomWallpaperData.class, "id");

    public static final oo.W.s.s.A.e.sI.o<String> videoPathProperty = new oo.W.s.s.A.e.sI.o<>(CustomWallpaperData.class, "videoPath");

    public CustomWallpaperDataDao(oo.W.s.s.s.o databaseOpenHelper) {
        super(databaseOpenHelper);
    }

    /**
     * Returns false without querying when id is 0 or negative, so a new entity still holding the
     * default 0 is decided here; otherwise it returns the result of a query built on the id
     * condition.
     */
    @Override
    public boolean s(final Object object, final oo.W.s.s.W.ss.m connection) {
        final CustomWallpaperData entity = (CustomWallpaperData)object;
        if (entity.id > 0) {
            final sA table = AdLayoutUtils.select();
            final oo.W.s.s.A.e.A<CustomWallpaperData> selectQuery = new oo.W.s.s.A.e.A<>(table, CustomWallpaperData.class);
            final si condition = new si();
            condition.m(idProperty.o(entity.id));
            final sW selectById = new sW(selectQuery, new se[]{condition});
            return selectById.o(connection);
        }
        return false;
    }

    @Override
    public final String sA() {
        // UNIQUE ON CONFLICT FAIL makes SQLite reject a second row with the same videoPath, though
        // SQL treats NULLs as distinct.
        return "CREATE TABLE IF NOT EXISTS `CustomWallpaperData`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `videoPath` TEXT UNIQUE ON CONFLICT FAIL)";
    }

    @Override
    public final String sW() {
        return "DELETE FROM `CustomWallpaperData` WHERE `id`=?";
    }

    @Override
    public final String se() {
        return "INSERT INTO `CustomWallpaperData`(`id`,`videoPath`) VALUES (?,?)";
    }

    @Override
    public final String sm() {
        return "INSERT INTO `CustomWallpaperData`(`videoPath`) VALUES (?)";
    }

    @Override
    public final String oi() {
        return "UPDATE `CustomWallpaperData` SET `id`=?,`videoPath`=? WHERE `id`=?";
    }

    @Override
    public final Class<CustomWallpaperData> o() {
        return CustomWallpaperData.class;
    }

    @Override
    public final oo.W.s.s.A.I.o<CustomWallpaperData> so() {
        return new oo.W.s.s.A.I.s<>();
    }

    @Override
    public final String oo() {
        return "`CustomWallpaperData`";
    }

    @Override
    public Object A() {
        return new CustomWallpaperData();
    }

    @Override
    public si i(final Object object) {
        final CustomWallpaperData entity = (CustomWallpaperData)object;
        final si pieces = new si();
        pieces.m(idProperty.o(entity.id));
        return pieces;
    }

    /**
     * Binds id at position 1, the only placeholder of the DELETE in sW.
     */
    @Override
    public void W(final oo.W.s.s.W.ss.e statement, final Object object) {
        final CustomWallpaperData entity = (CustomWallpaperData)object;
        ((oo.W.s.s.W.ss.o) statement).s.bindLong(1, entity.id);
    }

    /**
     * Binds id, videoPath, id for the three UPDATE placeholders in oi; position 3 is the WHERE
     * key.
     */
    @Override
    public void ss(final oo.W.s.s.W.ss.e statement, final Object object) {
        final CustomWallpaperData entity = (CustomWallpaperData)object;
        ((oo.W.s.s.W.ss.o) statement).s.bindLong(1, entity.id);
        statement.s(2, entity.videoPath);
        ((oo.W.s.s.W.ss.o) statement).s.bindLong(3, entity.id);
    }

    @Override
    public void m(final oo.W.s.s.W.ss.e statement, final Object object) {
        final CustomWallpaperData entity = (CustomWallpaperData)object;
        ((oo.W.s.s.W.ss.o) statement).s.bindLong(1, entity.id);
        statement.s(2, entity.videoPath);
    }

    /**
     * With offset 0, videoPath lands at position 1, the single placeholder of sm's INSERT.
     */
    @Override
    public void I(final oo.W.s.s.W.ss.e statement, final Object object, final int offset) {
        final CustomWallpaperData entity = (CustomWallpaperData)object;
        statement.s(1 + offset, entity.videoPath);
    }

    @Override
    public Number si(final Object object) {
        final CustomWallpaperData entity = (CustomWallpaperData)object;
        return entity.id;
    }

    /**
     * intValue narrows the Number, so an id above Integer.MAX_VALUE would wrap; 5L becomes 5.
     */
    @Override
    public void oW(final Object object, final Number id) {
        final CustomWallpaperData entity = (CustomWallpaperData)object;
        entity.id = id.intValue();
    }

    /**
     * Column names here must match those created in sA.
     */
    @Override
    public void e(final oo.W.s.s.W.ss.ss cursor, final Object object) {
        final CustomWallpaperData entity = (CustomWallpaperData)object;
        entity.id = cursor.o("id");
        entity.videoPath = cursor.e("videoPath");
    }
}
