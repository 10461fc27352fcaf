package com.aspose.slides;

final class ChartTypeCharacterizer {

    private ChartTypeCharacterizer() {
    }

    /**
     * True for stacked types; 100% stacked ones are told apart by isPercentStacked.
     */
    static boolean isStacked(int type) {
        // False for PERCENT_STACKED_COLUMN, so a caller wanting any stacking checks both methods.
        return type == ChartType.STACKED_COLUMN;
    }

    static boolean isPercentStacked(int type) {
        return type == ChartType.PERCENT_STACKED_COLUMN;
    }
}
