/*
 * Builds a SELECT for one model class and turns each result row into a new model that the adapter
 * creates and fills.
 */
package oo.W.s.s.A.e;

import java.util.ArrayList;
import java.util.List;

/**
 * SELECT ... FROM the model's table; queryList() reads every row into a model.
 */
public class A<T> {
    public final sA select;
    public final Class<T> table;

    public A(sA select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    public List<T> queryList() {
        return query(oo.W.s.s.s.o.get().database, new se[0]);
    }

    public List<T> query(oo.W.s.s.W.ss.m db, se[] conditions) {
        oo.W.s.s.W.A adapter = oo.W.s.s.s.o.get().adapterFor(table);
        // Two conditions yield SELECT * FROM <table> WHERE `a`=? AND `b`=?, with their values
        // collected in args in placeholder order.
        StringBuilder sql = new StringBuilder().append(select).append(" FROM ").append(adapter.oo());
        List<String> args = new ArrayList<>();
        for (int i = 0; i < conditions.length; i++) {
            sql.append(i == 0 ? " WHERE " : " AND ");
            conditions[i].append(sql, args);
        }
        List<T> rows = new ArrayList<>();
        // try-with-resources closes the cursor even when reading a row throws.
        try (oo.W.s.s.W.ss.ss cursor = db.query(sql.toString(), args.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                Object model = adapter.A();
                adapter.e(cursor, model);
                rows.add(table.cast(model));
            }
        }
        return rows;
    }
}
