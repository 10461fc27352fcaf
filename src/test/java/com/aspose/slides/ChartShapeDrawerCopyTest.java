/*
 * Checks that clone, Clone and copy on a fresh ChartShapeDrawer each give a distinct but equal
 * drawer. It also checks that CloneTo accepts a drawer but throws ClassCastException for any other
 * type, and that equals rejects null and foreign objects.
 */
package com.aspose.slides;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ChartShapeDrawerCopyTest {

    @Test
    void copiesAreEqualButDistinct() {
        ChartShapeDrawer drawer = new ChartShapeDrawer();
        for (Object copy : new Object[] {drawer.clone(), drawer.Clone(), drawer.copy()}) {
            assertInstanceOf(ChartShapeDrawer.class, copy);
            assertNotSame(drawer, copy);
            assertEquals(drawer, copy);
        }
        drawer.CloneTo(new ChartShapeDrawer());
        assertThrows(ClassCastException.class, () -> drawer.CloneTo("not a drawer"));
        assertFalse(drawer.equals(null));
        assertFalse(drawer.equals("not a drawer"));
    }
}
