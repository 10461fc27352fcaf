package com.aspose.slides.Collections.Generic;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * A map that keeps its keys in insertion order and iterates over KeyValuePair entries.
 */
public class Dictionary<K, V> implements Iterable<KeyValuePair<K, V>> {
    private final Map<K, V> map = new LinkedHashMap<K, V>();

    public boolean containsKey(K key) {
        return this.map.containsKey(key);
    }

    public void addItem(K key, V value) {
        // A duplicate key replaces the value but keeps its first insertion position.
        this.map.put(key, value);
    }

    /**
     * Throws NoSuchElementException for a key that was never added.
     */
    public V get_Item(K key) {
        // The explicit check tells an absent key from a key mapped to null, which map.get alone
        // cannot.
        if (!this.map.containsKey(key)) {
            throw new NoSuchElementException("No entry for key " + key);
        }
        return this.map.get(key);
    }

    public int size() {
        return this.map.size();
    }

    @Override
    public Iterator<KeyValuePair<K, V>> iterator() {
        // Each pass builds fresh pairs. Changing a pair's source afterwards does not write back to
        // the map.
        return this.map.entrySet().stream().map(e -> new KeyValuePair<K, V>(e.getKey(), e.getValue())).iterator();
    }
}
