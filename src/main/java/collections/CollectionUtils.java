package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.NoSuchElementException;

public class CollectionUtils {

    /**
     * An empty list throws NoSuchElementException.
     */
    public static <T> T first(final List<T> list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    public static <T> ArrayList<T> toMutableList(final Collection<T> collection) {
        return new ArrayList<>(collection);
    }

    /**
     * A sorted copy; the given list is left as it is.
     */
    public static <T> List<T> sortedWith(final Collection<T> collection, final Comparator<? super T> comparator) {
        final ArrayList<T> sorted = new ArrayList<>(collection);
        sorted.sort(comparator);
        return sorted;
    }

    /**
     * The first n elements, or all of them when there are fewer.
     */
    public static <T> List<T> take(final List<T> list, final int n) {
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }
}
