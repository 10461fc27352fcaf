package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

/**
 * Stacking arithmetic.
 */
final class Stacking {

    private Stacking() {
    }

    /**
     * The sign of the result shows which argument is larger; no absolute value is taken.
     */
    static double difference(double a, double b) {
        return a - b;
    }

    /**
     * For stacked columns: previousValue[0] gains the values of the earlier series at cat that
     * have the sign of newValue[0], then newValue[0] itself, so that it ends as the segment's top.
     * A top past max (positive) or min (negative) is cut there and newValue[0] shortened to match.
     * False when the segment starts at or past that end.
     */
    static boolean stack(double[] newValue, double[] previousValue, List<SeriesRenderer> groups, int ser, int cat, double max, double min) {
        // Only earlier series with the same sign as this value count. Example: series 3 holds -10
        // and earlier series hold 30, -20 and 40, so start is previousValue[0] + (-20).
        double start = previousValue[0] + sameSignSum(groups, ser, cat, newValue[0]);
        // A value of zero counts as positive and stacks toward max.
        double end = newValue[0] < 0.0 ? min : max;
        return cut(newValue, previousValue, start, end);
    }

    /**
     * The sum of the absolute values at cat.
     */
    static double absoluteSum(List<SeriesRenderer> groups, int cat) {
        // This sums all series at cat, not only the earlier ones, so every segment of a category
        // shares one total. For example, 3 and -2 give 5.
        double sum = 0.0;
        for (int i = 0; i < groups.size(); i++) {
            sum += Math.abs(groups.get_Item(i).getPoints().get_Item(cat).getValue());
        }
        return sum;
    }

    /**
     * stack for 100% stacked columns: previousValue[0] comes in holding the value itself, and the
     * cut is where top * 100 / sum passes the ends of valAx.
     */
    static boolean stackPercent(double[] newValue, double[] previousValue, List<SeriesRenderer> groups, int ser, int cat, double sum, AxisRenderer valAx) {
        // When previousValue[0] equals newValue[0], the two cancel and start is just the same-sign
        // sum of the earlier series.
        double start = previousValue[0] - newValue[0] + sameSignSum(groups, ser, cat, newValue[0]);
        // This turns the axis end, given in percent, into data units. An axis max of 100 with a
        // sum of 40 puts the end at 40.
        double end = (newValue[0] < 0.0 ? valAx.getMinValue() : valAx.getMaxValue()) * sum / 100.0;
        return cut(newValue, previousValue, start, end);
    }

    private static double sameSignSum(List<SeriesRenderer> groups, int ser, int cat, double value) {
        double sum = 0.0;
        for (int i = 0; i < ser; i++) {
            double earlier = groups.get_Item(i).getPoints().get_Item(cat).getValue();
            // A zero earlier value is never added, whichever sign value has.
            if (value < 0.0 ? earlier < 0.0 : earlier > 0.0) {
                sum += earlier;
            }
        }
        return sum;
    }

    /**
     * Sets the segment from start by newValue[0], cut at end, and its top into previousValue[0].
     */
    private static boolean cut(double[] newValue, double[] previousValue, double start, double end) {
        boolean down = newValue[0] < 0.0;
        // A segment that starts exactly at end is skipped as well as one that starts past it.
        if (down ? start <= end : start >= end) {
            return false;
        }
        double top = start + newValue[0];
        // Example: start 30, value 40 and max 60 give top 60 and newValue[0] 30.
        if (down ? top < end : top > end) {
            top = end;
            newValue[0] = end - start;
        }
        previousValue[0] = top;
        return true;
    }
}
