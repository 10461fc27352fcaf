package com.aspose.slides.ms.System;

/**
 * Reference equality.
 */
public final class h {

    private h() {
    }

    public static boolean if__3(Object a, Object b) {
        return a == b;
    }
}
