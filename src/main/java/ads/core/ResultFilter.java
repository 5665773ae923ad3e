/*
 * Stateless singleton predicate that accepts every object except ErrorResult instances, so
 * filtering with it drops failed results.
 */
package ads.core;

import common.function.Predicate;
import common.result.ErrorResult;

/**
 * 过滤错误结果物
 * */
public final class ResultFilter implements Predicate {

    public static final ResultFilter INSTANCE = new ResultFilter();

    @Override
    public final boolean apply(Object object) {
        return !(object instanceof ErrorResult);
    }

    private ResultFilter() {
    }

}
