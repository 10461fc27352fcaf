/*
 * A fixed key and value; Dictionary's iterator builds a new one for each map entry.
 */
package com.aspose.slides.Collections.Generic;

public class KeyValuePair<K, V> {
    private final K key;
    private final V value;

    public KeyValuePair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return this.key;
    }

    public V getValue() {
        return this.value;
    }
}
