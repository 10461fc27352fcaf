package com.aspose.slides.Collections.Generic;

/**
 * An indexed list under the names that the drawing code calls.
 */
public class List<T> extends java.util.ArrayList<T> {

    /**
     * Throws IndexOutOfBoundsException outside 0..size()-1.
     */
    public T get_Item(int index) {
        return get(index);
    }

    public void addItem(T item) {
        add(item);
    }

    /**
     * Later items shift up by one. The index may equal size(), which appends.
     */
    public void insertItem(int index, T item) {
        add(index, item);
    }
}
