package cn.lorriren.utils.debug;

import io.reactivex.functions.Predicate;

/**
 * Wraps one query filter and counts how many entries it was asked about and how many passed;
 * toString gives "name: passed/tested" for the query debug log.
 */
public class PredicateCounter<T> implements Predicate<T> {
    private final Predicate<T> predicate;
    private final String name;
    private int tested;
    private int passed;

    public PredicateCounter(Predicate<T> predicate, String name) {
        this.predicate = predicate;
        this.name = name;
    }

    @Override
    public boolean test(T t) throws Exception {
        tested++;
        boolean ok = predicate.test(t);
        if (ok) {
            passed++;
        }
        return ok;
    }

    @Override
    public String toString() {
        return name + ": " + passed + "/" + tested;
    }
}
