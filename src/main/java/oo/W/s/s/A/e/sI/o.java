/*
 * A table column that quotes its name in backquotes and makes equality conditions whose value is
 * bound as text.
 */
package oo.W.s.s.A.e.sI;

import java.util.List;

/**
 * A column of a model's table; o(value) is the condition column = value.
 */
public class o<T> implements s {
    public final Class<?> table;
    public final String name;

    public o(Class<?> table, String name) {
        this.table = table;
        this.name = name;
    }

    @Override
    public String columnName() {
        return "`" + name + "`";
    }

    public oo.W.s.s.A.e.se o(final T value) {
        return new oo.W.s.s.A.e.se() {
            @Override
            public void append(StringBuilder sql, List<String> args) {
                sql.append(columnName()).append("=?");
                // String.valueOf turns a null value into the text null, so it is bound as that
                // string rather than as SQL NULL.
                args.add(String.valueOf(value));
            }
        };
    }
}
