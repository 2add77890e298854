package t.e;

import androidx.collection.LongSparseArray;

/**
 * Stands for androidx.collection.LongSparseArray under the short name the code uses: e is get, g
 * is isEmpty, h is keyAt, i is put, j is size, k is valueAt.
 */
public class e<E> extends LongSparseArray<E> {
    public e() {
        super();
    }

    public e(int initialCapacity) {
        super(initialCapacity);
    }

    public E e(long key) {
        return get(key);
    }

    public boolean g() {
        return isEmpty();
    }

    public long h(int index) {
        return keyAt(index);
    }

    public void i(long key, E value) {
        put(key, value);
    }

    public int j() {
        return size();
    }

    public E k(int index) {
        return valueAt(index);
    }
}
