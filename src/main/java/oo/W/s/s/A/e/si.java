/*
 * Combines conditions into one parenthesised AND group; m adds one and returns the group for
 * chaining.
 */
package oo.W.s.s.A.e;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditions joined with AND.
 */
public class si implements se {
    public final List<se> conditions = new ArrayList<>();

    public si m(se condition) {
        conditions.add(condition);
        return this;
    }

    @Override
    public void append(StringBuilder sql, List<String> args) {
        // Two conditions give (`a`=? AND `b`=?), with their args in that order; an empty group
        // writes ().
        sql.append('(');
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                sql.append(" AND ");
            }
            conditions.get(i).append(sql, args);
        }
        sql.append(')');
    }
}
