package app.di.internal;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds a {@link LinkedHashMap} presized for an expected number of entries.
 */
public final class MapBuilder<K, V> {
  public final Map<K, V> map;

  public MapBuilder(int size) {
    // Small sizes get size + 1; for example, 2 gives capacity 3.
    if (size < 3) {
      this.map = new LinkedHashMap<K, V>(size + 1);
    } else {
      // Capacity for the expected size at a load factor of 0.75.
      if (size < 1073741824) {
        // For example, 12 gives 12 / 0.75 + 1 = 17.
        size = (int) ((float) size / 0.75f + 1.0f);
      } else {
        // Sizes of 2^30 and above skip the division to stay within int range.
        size = Integer.MAX_VALUE;
      }
      this.map = new LinkedHashMap<K, V>(size);
    }

  }

  public static <K, V> MapBuilder<K, V> newMapBuilder(int size) {
    return new MapBuilder<K, V>(size);
  }

  public MapBuilder<K, V> put(K key, V value) {
    map.put(key, value);
    return this;
  }

  /** The entries put so far, as an unmodifiable map. */
  public Map<K, V> build() {
    return java.util.Collections.unmodifiableMap(map);
  }
}
