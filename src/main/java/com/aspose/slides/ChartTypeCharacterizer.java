package com.aspose.slides;

final class ChartTypeCharacterizer {

    private ChartTypeCharacterizer() {
    }

    /**
     * True for stacked types; 100% stacked ones are told apart by char__2.
     */
    static boolean byte__3(int type) {
        return type == ChartType.STACKED_COLUMN;
    }

    /**
     * True for 100% stacked types.
     */
    static boolean char__2(int type) {
        return type == ChartType.PERCENT_STACKED_COLUMN;
    }
}
