/*
 * Renders column and bar charts into the plot frame of a ChartRenderer: clustered, stacked and
 * percent-stacked columns, 3D bars in depth rows, and 3D series ribbons, each followed by its data
 * labels. The entry methods size category slots from getPlotFrame() and switch to a date-axis
 * variant when getCategoryAxisType() is 1. They then walk categories and series in an order set by
 * getRotationX(), turn values into pixel heights, and call drawDataPointShape, drawBarShape, or
 * computeSeries3DPolygon with connectPolygons. All 3D geometry is projected through computeCorner.
 * Stacked variants sort each category's segments with insertSegmentSorted before drawing, and
 * every variant hands its label anchors to drawDataLabels.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.PointF;
import com.aspose.slides.internal.fs.SizeF;
import com.aspose.slides.internal.ft.GraphicsPath;
import com.aspose.slides.internal.od.Struct;
import com.aspose.slides.ms.System.Array;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 * Has no fields, so an instance carries nothing. The Struct members at the end copy nothing, any
 * two instances compare equal, and all drawing goes through the static methods.
 */
class ChartShapeDrawer extends Struct {

    public ChartShapeDrawer() {
    }

    /**
     * Рисует сгруппированные столбики.
     *
     * @param horzAxis - позиция оси категорий.
     *
     * @param vertAxis - значение, от которого откладываются столбики.
     *
     * @param catNum - количество категорий.
     *
     * @param renderer - данные для построения графика.
     */
    static void drawColumns(float horzAxis, double vertAxis, int catNum, ChartRenderer renderer) {
        // The series list sets how many slots each category is split into and the order the series
        // are visited in. With an empty list no columns are drawn, but the gap width read below
        // still needs series 0 of the chart data.
        List<SeriesRenderer> seriesGroups = renderer.getSeries();

        // .. определение количества групп
        int seriesGroupsNum = seriesGroups.size();
        AxisRenderer catAx = renderer.getCategoryAxis();
        // valAx converts each value through toAxisUnits and supplies the axis span that every
        // height below is divided by.
        AxisRenderer valAx = renderer.getValueAxis();

        // A category axis type of 1 switches to drawColumnsDateAxis, which derives its own slot
        // count from the axis ends instead of using catNum.
        if (renderer.getCategoryAxis().getAxis().getCategoryAxisType() == 1) {
            drawColumnsDateAxis(horzAxis, vertAxis, renderer);
            return;
        }

        // .. массив точек, по которым рисуются метки значений
        List<PointLabelInfo> labelPoints = new List<PointLabelInfo>();

        // Each category gets an equal share of the plot width. With catNum 0 the float division
        // gives an infinite width, but the category loop then never runs.
        float catWidth = renderer.getPlotFrame().getWidth() / catNum;
        // The width of one series slot comes from getSeriesWidth with the category and series
        // counts. The same value is later the column width handed to drawDataPointShape and
        // computeLabelPosition.
        float seriesWidth = renderer.getPlotFrame().getSeriesWidth(false, catNum, seriesGroupsNum);
        // columnDepth is one value for the whole chart and is passed unchanged to every shape
        // drawn here.
        float columnDepth = renderer.getPlotFrame().getColumnDepth();

        // shift is the gap between category groups: series 0's gap width, read as an unsigned
        // 16-bit percentage, times seriesWidth. Example: seriesWidth 20 and gap width 150 give 30,
        // and half of it goes before the first column of each category.
        float shift = seriesWidth
                * (renderer.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapWidth() & 0xFFFF)
                / 100.0F;

        // When getRotationX() is above 180 the categories are visited from last to first. x still
        // comes from index, so only the painting order changes, and the rightmost columns are
        // drawn first.
        for (int indexRaw = 0; indexRaw < catNum; indexRaw++) {
            int index = indexRaw;
            if (renderer.getRotationX() > 180) {
                index = catNum - 1 - indexRaw;
            }
            // prevRatio starts at 1 for each category and is passed in a one-element array.
            // drawDataPointShape uses it as both ratios for a zero value under the tapered shapes.
            double prevRatio = 1;
            // Series order flips under the same rotation test. groupIndex also sets the x offset,
            // so each series keeps its own slot and only the overlap order changes.
            for (int groupIndexRaw = 0; groupIndexRaw < seriesGroups.size(); groupIndexRaw++) {
                int groupIndex = groupIndexRaw;
                if (renderer.getRotationX() > 180) {
                    groupIndex = seriesGroups.size() - 1 - groupIndexRaw;
                }
                SeriesRenderer group = seriesGroups.get_Item(groupIndex);
                // x is getPlotFrame().getLeft() plus the earlier categories, half the gap, and the
                // earlier series slots. Example: catWidth 100, shift 30 and seriesWidth 20 put
                // series 2 of category 1 at 100 + 15 + 40 = 155.
                int serIndex = group.getIndex();
                // .. координата x столбика
                float horz = renderer.getPlotFrame().getLeft()
                        + (catWidth * index + shift / 2.0F + groupIndex * seriesWidth);
                List<DataPointRenderer> points = group.getPoints();
                // realIndex picks the data point shown in this slot. A reversed category axis
                // mirrors it: with catNum 5, slot 1 shows point 3, and the first category lands in
                // the rightmost slot.
                int realIndex = index;
                if (catAx.getAxis().isPlotOrderReversed()) {
                    realIndex = catNum - 1 - index;
                }
                // A series with fewer points than catNum leaves its trailing slots empty, with no
                // column and no label.
                if (realIndex <= group.getPoints().size() - 1) {
                    DataPointRenderer point = points.get_Item(realIndex);
                    // A null slot, or a point whose isMissing() is true, draws nothing and adds no
                    // label.
                    if (point != null && !point.isMissing()) {
                        // .. расстояние от места пересечения осей до вершины столбика
                        float height = (float) Stacking.difference(vertAxis, valAx.toAxisUnits(point.getValue()))
                                / (float) (valAx.getMaxValue() - valAx.getMinValue()) * renderer.getPlotFrame().getHeight();
                        // The height is Stacking.difference of vertAxis and the converted value,
                        // divided by the span getMaxValue() - getMinValue() and scaled by
                        // getHeight(). Example: 25 over a span of 100 with getHeight() 400 gives
                        // 100. A reversed value axis flips the sign, and a zero span gives an
                        // infinite or NaN height.
                        if (valAx.getAxis().isPlotOrderReversed()) {
                            height = -height;
                        }

                        // .. непосредственно отображение фигуры маркера
                        double[] prevRatioRef = {prevRatio};
                        // Plain columns pass NaN as stackTop. The ratio formulas use stackTop only
                        // for types that ChartTypeCharacterizer.isStacked or isPercentStacked
                        // accepts.
                        drawDataPointShape(point, horz, seriesWidth, columnDepth, horzAxis, height, Double.NaN, prevRatioRef, renderer);
                        // Copies back whatever the array holds after the call, so the next series
                        // in this category starts from that value.
                        prevRatio = prevRatioRef[0];

                        // A zero height counts as negative here. The label of a zero-height column
                        // therefore goes to the negative side in computeLabelPosition and
                        // drawDataLabels.
                        boolean isNegative = Stacking.difference(height, 0.0) <= 0.0;
                        // The anchor lies at the column's horizontal centre and BAR_END_GAP beyond
                        // its end, on the front edge.
                        PointF position = computeLabelPosition(renderer, horz, seriesWidth, horzAxis, height, isNegative).copy();
                        // The stored series index is group.getIndex(), not groupIndex.
                        // drawDataLabels uses it as a position in renderer.getSeries(), and
                        // realIndex as the position in that series' points.
                        labelPoints.addItem(new PointLabelInfo(serIndex, realIndex, position.copy(), isNegative));
                    }
                }
            }
        }

        // *** Нанесение меток ***
        drawDataLabels(labelPoints, renderer);
    }

    /**
     * Draws clustered columns on a date category axis. Each date from
     * SeriesHelper.getCategoryDates gets its own slot position by counting base units from the
     * axis minimum, so gaps between dates leave empty slots. Example: catWidth 50 and a date whose
     * unit start lies 3 units after the minimum put that slot 150 plus half the gap to the right
     * of getLeft().
     */
    private static void drawColumnsDateAxis(float horzAxis, double vertAxis, ChartRenderer renderer) {
        List<SeriesRenderer> seriesGroups = renderer.getSeries();

        // .. определение количества групп
        int seriesGroupsNum = seriesGroups.size();
        AxisRenderer catAx = renderer.getCategoryAxis();
        AxisRenderer valAx = renderer.getValueAxis();

        // .. массив точек, по которым рисуются метки значений
        List<PointLabelInfo> labelPoints = new List<PointLabelInfo>();

        // The date-axis count comes from the two axis ends through DateUnits.unitsBetween, plus
        // one. It sets the slot width even when datesList holds fewer entries than that.
        int lastCatValueInt = (int) catAx.getMaxValue();
        int firstCatValueInt = (int) catAx.getMinValue();
        int baseUnitScale = catAx.getAxis().getBaseUnitScale();
        int catNum = DateUnits.unitsBetween(baseUnitScale, lastCatValueInt, firstCatValueInt, false) + 1;

        float catWidth = renderer.getPlotFrame().getWidth() / catNum;
        float seriesWidth = renderer.getPlotFrame().getSeriesWidth(false, catNum, seriesGroupsNum);
        float columnDepth = renderer.getPlotFrame().getColumnDepth();

        float shift = seriesWidth
                * (renderer.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapWidth() & 0xFFFF)
                / 100.0F;

        // .. список дат на оси категорий
        List<Integer> datesList = SeriesHelper.getCategoryDates(renderer.getChartData(), false);
        // The loops run over the dates, not over catNum slots. catNum only sets catWidth and
        // seriesWidth.
        int branchLength = datesList.size();

        // A rotation above 180 reverses the order the dates are visited in, as drawColumns does
        // for categories.
        for (int indexRaw = 0; indexRaw < branchLength; indexRaw++) {
            int index = indexRaw;
            if (renderer.getRotationX() > 180) {
                index = branchLength - 1 - indexRaw;
            }
            // .. координата x начала категории
            float horz = catWidth * DateUnits.unitsBetween(baseUnitScale,
                    DateUnits.startOfUnit(baseUnitScale, datesList.get_Item(index), false),
                    (int) catAx.getMinValue(), false)
                    + (renderer.getPlotFrame().getLeft() + shift / 2.0F);

            double prevRatio = 1;
            for (int groupIndexRaw = 0; groupIndexRaw < seriesGroups.size(); groupIndexRaw++) {
                int groupIndex = groupIndexRaw;
                if (renderer.getRotationX() > 180) {
                    groupIndex = seriesGroups.size() - 1 - groupIndexRaw;
                }
                SeriesRenderer group = seriesGroups.get_Item(groupIndex);
                int serIndex = group.getIndex();
                // .. координата x столбика
                float barHorz = horz + groupIndex * seriesWidth;
                List<DataPointRenderer> points = group.getPoints();
                // With a reversed category axis, point branchLength - 1 - index is drawn at the
                // position of date index. The points are mirrored over the date list, while the
                // positions stay tied to the dates.
                int realIndex = index;
                if (catAx.getAxis().isPlotOrderReversed()) {
                    realIndex = branchLength - 1 - index;
                }
                // There is no length check here, so every series is expected to hold at least
                // branchLength points.
                DataPointRenderer point = points.get_Item(realIndex);
                if (point != null && !point.isMissing()) {
                    // .. расстояние от места пересечения осей до вершины столбика
                    float height = (float) Stacking.difference(vertAxis, valAx.toAxisUnits(point.getValue()))
                            / (float) (valAx.getMaxValue() - valAx.getMinValue()) * renderer.getPlotFrame().getHeight();
                    if (valAx.getAxis().isPlotOrderReversed()) {
                        height = -height;
                    }

                    // .. непосредственно отображение фигуры маркера
                    double[] prevRatioRef = {prevRatio};
                    drawDataPointShape(point, barHorz, seriesWidth, columnDepth, horzAxis, height, Double.NaN, prevRatioRef, renderer);
                    prevRatio = prevRatioRef[0];

                    // Unlike drawColumns, a zero height is not negative here, so its label is
                    // placed as for a positive column.
                    boolean isNegative = Stacking.difference(height, 0.0) < 0.0;
                    PointF position = computeLabelPosition(renderer, barHorz, seriesWidth, horzAxis, height, isNegative).copy();
                    labelPoints.addItem(new PointLabelInfo(serIndex, realIndex, position.copy(), isNegative));
                }
            }
        }

        // *** Нанесение меток ***
        drawDataLabels(labelPoints, renderer);
    }

    /**
     * Рисует столбики с накоплением.
     *
     * @param vertAxis - позиция оси.
     *
     * @param catNum - количество категорий.
     *
     * @param renderer - данные для построения графика.
     */
    static void drawStacked(double vertAxis, int catNum, ChartRenderer renderer) {
        // Each category becomes one column made of segments, one per series, whose positions come
        // from Stacking.stack.
        List<SeriesRenderer> seriesGroups = renderer.getSeries();
        AxisRenderer catAx = renderer.getCategoryAxis();
        AxisRenderer valAx = renderer.getValueAxis();

        // classifySigns summarises the signs of all values. Only the results 1 and 2 change
        // anything below, both here and in the first series' height.
        int valueSigns = SeriesHelper.classifySigns(seriesGroups);

        // minTopLine is the value the first series is measured from. It is valAx.getMinValue()
        // when SeriesHelper.classifySigns gives 1 and valAx.getMaxValue() when it gives 2. Any
        // other count leaves it at 0, which shifts nothing.
        double minTopLine = 0;
        if (valueSigns == 1) {
            minTopLine = valAx.getMinValue();
        } else if (valueSigns == 2) {
            minTopLine = valAx.getMaxValue();
        }

        // позиция нулевой отметки на оси
        float zeroPosition;
        // zeroPosition is getBottom() moved by the share of the axis span between minTopLine and
        // the chosen axis end, scaled by getHeight(). A zero span (getMaxValue() equal to
        // getMinValue()) makes the quotient infinite or NaN.
        if (valAx.getAxis().isPlotOrderReversed()) {
            // With a reversed value axis, the share is measured from getMaxValue(), so the zero
            // line sits as far from the bottom as minTopLine lies from the maximum.
            zeroPosition = renderer.getPlotFrame().getBottom() - (float) Math.abs((valAx.getMaxValue() - minTopLine)
                    / (float) (valAx.getMaxValue() - valAx.getMinValue())) * renderer.getPlotFrame().getHeight();
        } else {
            // Example: getMinValue() -50, getMaxValue() 50, minTopLine 0, getBottom() 500 and
            // getHeight() 400 give 500 - 0.5 * 400 = 300, the y of the stack origin.
            zeroPosition = renderer.getPlotFrame().getBottom() - (float) Math.abs((valAx.getMinValue() - minTopLine)
                    / (float) (valAx.getMaxValue() - valAx.getMinValue())) * renderer.getPlotFrame().getHeight();
        }

        // The date variant is entered only after zeroPosition is set, because it takes
        // zeroPosition as a parameter instead of computing it.
        if (renderer.getCategoryAxis().getAxis().getCategoryAxisType() == 1) {
            drawStackedDateAxis(zeroPosition, vertAxis, renderer);
            return;
        }

        // .. массив точек, по которым рисуются метки значений
        List<PointLabelInfo> labelPoints = new List<PointLabelInfo>();

        float catWidth = renderer.getPlotFrame().getWidth() / catNum;
        // A series count of 1 makes every stacked segment span the full column width.
        float seriesWidth = renderer.getPlotFrame().getSeriesWidth(false, catNum, 1);
        float columnDepth = renderer.getPlotFrame().getColumnDepth();

        float shift = seriesWidth
                * (renderer.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapWidth() & 0xFFFF)
                / 100.0F;

        for (int indexRaw = 0; indexRaw < catNum; indexRaw++) {
            int index = indexRaw;
            if (renderer.getRotationX() > 180) {
                index = catNum - 1 - indexRaw;
            }
            // .. координата x столбика
            float horz = renderer.getPlotFrame().getLeft() + catWidth * index + shift / 2.0F;

            // ... рассчитанные сегменты столбика, отрисовываются после сортировки
            List<PendingSegment> pendingSegments = new List<PendingSegment>();

            // Series are taken in list order for every rotation. groupIndex goes to
            // Stacking.stack, and the painting order comes from the sort instead.
            for (int groupIndex = 0; groupIndex < seriesGroups.size(); groupIndex++) {
                SeriesRenderer group = seriesGroups.get_Item(groupIndex);
                int serIndex = group.getIndex();
                List<DataPointRenderer> points = group.getPoints();

                int realIndex = index;
                if (catAx.getAxis().isPlotOrderReversed()) {
                    realIndex = catNum - 1 - index;
                }

                // get_Item(realIndex) expects every series to have a slot for each of the catNum
                // categories. A null slot, or a point whose isMissing() is true, adds neither a
                // segment nor a label.
                DataPointRenderer point = points.get_Item(realIndex);
                if (point == null || point.isMissing()) {
                    continue;
                }

                // .. значение точки и накопленная сумма предыдущих серий
                double[] newValue = {point.getValue()};
                double[] previousValue = {0.0};

                // Stacking.stack writes back through the one-element arrays. newValue[0] becomes
                // the height used below, and previousValue[0] becomes the running total kept as
                // the segment's base. When it returns false the point is neither drawn nor
                // labelled.
                boolean isWorkSer = Stacking.stack(newValue, previousValue, seriesGroups, groupIndex, realIndex, valAx.getMaxValue(), valAx.getMinValue());
                double height = newValue[0];
                double minTopLineCumulative = previousValue[0];
                if (isWorkSer) {
                    // Both branches subtract the same amount. Only the first series is measured
                    // from minTopLine, and the shift matters only when valueSigns is 1 or 2, since
                    // otherwise minTopLine is 0.
                    if (valueSigns == 1 && groupIndex == 0) {
                        height -= minTopLine;
                    } else if (valueSigns == 2 && groupIndex == 0) {
                        height -= minTopLine;
                    }

                    // .. перевод высоты в координаты графика
                    float dist = (float) height / (float) (valAx.getMaxValue() - valAx.getMinValue()) * renderer.getPlotFrame().getHeight();
                    float heightNorm = (float) (minTopLineCumulative - minTopLine) / (float) (valAx.getMaxValue() - valAx.getMinValue())
                            * renderer.getPlotFrame().getHeight();

                    float startPosition;
                    float distance;

                    // .. определение начальной координаты и величины смещения заполнения столбика
                    if (valAx.getAxis().isPlotOrderReversed()) {
                        // On a reversed axis segments grow from zeroPosition toward larger y, so
                        // the start lies past the zero line and distance is positive.
                        startPosition = zeroPosition + (heightNorm - dist);
                        distance = dist;
                    } else {
                        // Continuing the example, start is zeroPosition - 160 and distance is -80.
                        // The segment therefore ends at zeroPosition - 240, the pixel height of
                        // the cumulative total.
                        startPosition = zeroPosition - (heightNorm - dist);
                        distance = -dist;
                    }

                    // Sorting uses the segment's end y. height, the stacked value, only breaks
                    // ties between equal ends.
                    insertSegmentSorted(height, new PendingSegment(point, horz, startPosition, distance, minTopLineCumulative), pendingSegments, valAx);
                    // The label anchor is the middle of the segment, start + distance / 2,
                    // projected with the column depth.
                    PointF position = computeLabelAnchor(renderer, horz, seriesWidth, columnDepth, startPosition, distance).copy();
                    labelPoints.addItem(new PointLabelInfo(serIndex, realIndex, position.copy()));
                }
            }

            // prevRatio restarts at 1 for each category before its segments are drawn.
            double prevRatio = 1;
            for (int pendingIndex = 0; pendingIndex < pendingSegments.size(); pendingIndex++) {
                PendingSegment seg = pendingSegments.get_Item(pendingIndex);

                // .. непосредственно отображение фигуры маркера
                double[] prevRatioRef = {prevRatio};
                // Each segment is drawn from seg.getStart() with the signed length
                // seg.getLength(). seg.getBase() goes in as stackTop, which the tapered shapes
                // compare with the category sums.
                drawDataPointShape(seg.getPoint(), seg.getX(), seriesWidth, columnDepth, seg.getStart(), seg.getLength(), seg.getBase(), prevRatioRef, renderer);
                prevRatio = prevRatioRef[0];
            }
            pendingSegments.clear();
            // *** Нанесение меток ***
            drawDataLabels(labelPoints, renderer);
            // Labels are drawn once per category, after its segments, and the list is emptied.
            // Columns of later categories are painted after these labels.
            labelPoints.clear();
        }
    }

    /**
     * Date-axis form of drawStacked. The column for each date from SeriesHelper.getCategoryDates
     * is placed by its unit distance from the axis minimum, and zeroPosition comes from
     * drawStacked. Here heightNorm is the cumulative value itself, with no minTopLine subtracted,
     * and the first series' height is not reduced.
     */
    private static void drawStackedDateAxis(float zeroPosition, double vertAxis, ChartRenderer renderer) {
        List<SeriesRenderer> seriesGroups = renderer.getSeries();
        AxisRenderer catAx = renderer.getCategoryAxis();
        AxisRenderer valAx = renderer.getValueAxis();

        // .. массив точек, по которым рисуются метки значений
        List<PointLabelInfo> labelPoints = new List<PointLabelInfo>();

        // The date-axis count comes from the two axis ends through DateUnits.unitsBetween, plus
        // one. It sets the slot width even when datesList holds fewer entries than that.
        int lastCatValueInt = (int) catAx.getMaxValue();
        int firstCatValueInt = (int) catAx.getMinValue();
        int baseUnitScale = catAx.getAxis().getBaseUnitScale();
        int catNum = DateUnits.unitsBetween(baseUnitScale, lastCatValueInt, firstCatValueInt, false) + 1;

        float catWidth = renderer.getPlotFrame().getWidth() / catNum;
        float seriesWidth = renderer.getPlotFrame().getSeriesWidth(false, catNum, 1);
        float columnDepth = renderer.getPlotFrame().getColumnDepth();

        float shift = seriesWidth
                * (renderer.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapWidth() & 0xFFFF)
                / 100.0F;

        // .. список дат на оси категорий
        List<Integer> datesList = SeriesHelper.getCategoryDates(renderer.getChartData(), false);
        int branchLength = datesList.size();

        for (int indexRaw = 0; indexRaw < branchLength; indexRaw++) {
            int index = indexRaw;
            if (renderer.getRotationX() > 180) {
                index = branchLength - 1 - indexRaw;
            }
            // dist is the number of base units between the axis minimum and the start of the
            // date's unit, times catWidth. Two dates in the same unit therefore get the same x.
            float dist = catWidth * DateUnits.unitsBetween(baseUnitScale,
                    DateUnits.startOfUnit(baseUnitScale, datesList.get_Item(index), false),
                    (int) catAx.getMinValue(), false);
            // .. координата x столбика
            float horz = renderer.getPlotFrame().getLeft() + shift / 2.0F + dist;

            // ... рассчитанные сегменты столбика, отрисовываются после сортировки
            List<PendingSegment> pendingSegments = new List<PendingSegment>();

            for (int groupIndex = 0; groupIndex < seriesGroups.size(); groupIndex++) {
                SeriesRenderer group = seriesGroups.get_Item(groupIndex);
                int serIndex = group.getIndex();
                List<DataPointRenderer> points = group.getPoints();

                int realIndex = index;
                if (catAx.getAxis().isPlotOrderReversed()) {
                    realIndex = branchLength - 1 - index;
                }

                // Each series needs a point slot for every date index. Null points and points
                // whose isMissing() is true are skipped.
                DataPointRenderer point = points.get_Item(realIndex);
                if (point == null || point.isMissing()) {
                    continue;
                }

                // .. значение точки и накопленная сумма предыдущих серий
                double[] newValue = {point.getValue()};
                double[] previousValue = {0.0};

                // The one-element arrays carry values in and out exactly as in drawStacked, and
                // false skips the point.
                boolean isWorkSer = Stacking.stack(newValue, previousValue, seriesGroups, groupIndex, realIndex, valAx.getMaxValue(), valAx.getMinValue());
                double height = newValue[0];
                double minTopLineCumulative = previousValue[0];
                if (isWorkSer) {
                    // .. перевод высоты в координаты графика
                    float dist1 = (float) height / (float) (valAx.getMaxValue() - valAx.getMinValue()) * renderer.getPlotFrame().getHeight();
                    float heightNorm = (float) minTopLineCumulative / (float) (valAx.getMaxValue() - valAx.getMinValue())
                            * renderer.getPlotFrame().getHeight();

                    float startPosition;
                    float distance;

                    // .. определение начальной координаты и величины смещения заполнения столбика
                    if (valAx.getAxis().isPlotOrderReversed()) {
                        startPosition = zeroPosition + (heightNorm - dist1);
                        distance = dist1;
                    } else {
                        startPosition = zeroPosition - (heightNorm - dist1);
                        distance = -dist1;
                    }

                    insertSegmentSorted(height, new PendingSegment(point, horz, startPosition, distance, minTopLineCumulative), pendingSegments, valAx);
                    PointF position = computeLabelAnchor(renderer, horz, seriesWidth, columnDepth, startPosition, distance).copy();
                    labelPoints.addItem(new PointLabelInfo(serIndex, realIndex, position.copy()));
                }
            }

            // Segments are drawn in sorted order, and prevRatio starts again at 1 for each date.
            double prevRatio = 1;
            for (int pendingIndex = 0; pendingIndex < pendingSegments.size(); pendingIndex++) {
                PendingSegment seg = pendingSegments.get_Item(pendingIndex);

                // .. непосредственно отображение фигуры маркера
                double[] prevRatioRef = {prevRatio};
                drawDataPointShape(seg.getPoint(), seg.getX(), seriesWidth, columnDepth, seg.getStart(), seg.getLength(), seg.getBase(), prevRatioRef, renderer);
                prevRatio = prevRatioRef[0];
            }
            pendingSegments.clear();
            // *** Нанесение меток ***
            drawDataLabels(labelPoints, renderer);
            // Labels for this date are drawn before the next date's segments, and the list starts
            // empty for it.
            labelPoints.clear();
        }
    }

    /**
     * Рисует столбики с накоплением до 100%.
     *
     * @param vertAxis - позиция оси.
     *
     * @param catNum - количество категорий.
     *
     * @param renderer - данные для отображения.
     */
    static void drawPercentStacked(double vertAxis, int catNum, ChartRenderer renderer) {
        // Percent-stacked columns: each point's share of its category's total is stacked and
        // mapped through the value axis span.
        List<SeriesRenderer> seriesGroups = renderer.getSeries();

        AxisRenderer catAx = renderer.getCategoryAxis();
        AxisRenderer valAx = renderer.getValueAxis();

        // originPos is the y of the stack origin: getBottom() moved by |getMinValue()| over the
        // span, or by |getMaxValue()| on a reversed axis. Example: min -100, max 100, bottom 500
        // and height 400 give 300, and min 0 gives the bottom itself.
        float originPos;
        if (renderer.getValueAxis().getAxis().isPlotOrderReversed()) {
            originPos = renderer.getPlotFrame().getBottom() - (float) Math.abs(valAx.getMaxValue()
                    / (float) (valAx.getMaxValue() - valAx.getMinValue())) * renderer.getPlotFrame().getHeight();
        } else {
            originPos = renderer.getPlotFrame().getBottom() - (float) Math.abs(valAx.getMinValue()
                    / (float) (valAx.getMaxValue() - valAx.getMinValue())) * renderer.getPlotFrame().getHeight();
        }

        // The date variant receives originPos already computed.
        if (renderer.getCategoryAxis().getAxis().getCategoryAxisType() == 1) {
            drawPercentStackedDateAxis(originPos, vertAxis, renderer);
            return;
        }

        // .. массив точек, по которым рисуются метки значений
        List<PointLabelInfo> labelPoints = new List<PointLabelInfo>();

        float catWidth = renderer.getPlotFrame().getWidth() / catNum;
        // There is one full-width column per category, as in drawStacked.
        float seriesWidth = renderer.getPlotFrame().getSeriesWidth(false, catNum, 1);
        float columnDepth = renderer.getPlotFrame().getColumnDepth();

        float shift = seriesWidth
                * (renderer.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapWidth() & 0xFFFF)
                / 100.0F;

        for (int indexRaw = 0; indexRaw < catNum; indexRaw++) {
            int index = indexRaw;
            if (renderer.getRotationX() > 180) {
                index = catNum - 1 - indexRaw;
            }
            // .. координата x столбика
            float horz = renderer.getPlotFrame().getLeft() + catWidth * index + shift / 2.0F;

            // ... рассчитанные сегменты столбика, отрисовываются после сортировки
            List<PendingSegment> pendingSegments = new List<PendingSegment>();

            for (int groupIndex = 0; groupIndex < seriesGroups.size(); groupIndex++) {
                SeriesRenderer group = seriesGroups.get_Item(groupIndex);
                int serIndex = group.getIndex();
                List<DataPointRenderer> points = group.getPoints();

                int realIndex = index;
                if (catAx.getAxis().isPlotOrderReversed()) {
                    realIndex = catNum - 1 - index;
                }

                DataPointRenderer point = points.get_Item(realIndex);
                if (point == null || point.isMissing()) {
                    continue;
                }

                // ... общая сумма значений в данной категории
                double sum = Stacking.absoluteSum(seriesGroups, realIndex);
                if (sum == 0.0) {
                    continue;
                }

                double height = point.getValue();
                double[] newValue = {height};
                // Unlike drawStacked, previousValue starts at the point's own value rather than at
                // 0 before Stacking.stackPercent updates it.
                double[] previousValue = {height};

                // stackPercent receives the category total and the value axis and writes back the
                // stacked value and cumulative total through the arrays. A false result skips both
                // drawing and the label.
                boolean isWorkSer = Stacking.stackPercent(newValue, previousValue, seriesGroups, groupIndex, realIndex, sum, valAx);
                height = newValue[0];
                double minTopLineCumulative = previousValue[0];
                if (isWorkSer) {
                    // .. перевод доли в процентах в координаты графика
                    float dist = (float) height * 100.0F / (float) sum / (float) (valAx.getMaxValue() - valAx.getMinValue())
                            * renderer.getPlotFrame().getHeight();
                    float heightNorm = (float) minTopLineCumulative * 100.0F / (float) sum / (float) (valAx.getMaxValue() - valAx.getMinValue())
                            * renderer.getPlotFrame().getHeight();

                    float startPosition;
                    float distance;

                    // .. определение начальной координаты и величины смещения заполнения столбика
                    if (valAx.getAxis().isPlotOrderReversed()) {
                        // A reversed axis grows from originPos toward larger y, as in drawStacked.
                        startPosition = originPos + (heightNorm - dist);
                        distance = dist;
                    } else {
                        startPosition = originPos - (heightNorm - dist);
                        distance = -dist;
                    }

                    insertSegmentSorted(height, new PendingSegment(point, horz, startPosition, distance, minTopLineCumulative), pendingSegments, valAx);
                    PointF position = computeLabelAnchor(renderer, horz, seriesWidth, columnDepth, startPosition, distance).copy();
                    labelPoints.addItem(new PointLabelInfo(serIndex, realIndex, position.copy()));
                }
            }

            // Segments are drawn in the sorted order, and prevRatio starts at 1 for each category.
            double prevRatio = 1;
            for (int pendingIndex = 0; pendingIndex < pendingSegments.size(); pendingIndex++) {
                PendingSegment seg = pendingSegments.get_Item(pendingIndex);

                // .. непосредственно отображение фигуры маркера
                double[] prevRatioRef = {prevRatio};
                drawDataPointShape(seg.getPoint(), seg.getX(), seriesWidth, columnDepth, seg.getStart(), seg.getLength(), seg.getBase(), prevRatioRef, renderer);
                prevRatio = prevRatioRef[0];
            }
            pendingSegments.clear();
            // *** Нанесение меток ***
            drawDataLabels(labelPoints, renderer);
            labelPoints.clear();
        }
    }

    /**
     * Date-axis form of drawPercentStacked. The slot count comes from the axis ends through
     * DateUnits, each position comes from the date's unit distance to the axis minimum, and the
     * same percent mapping runs from originPos.
     */
    private static void drawPercentStackedDateAxis(float originPos, double vertAxis, ChartRenderer renderer) {
        List<SeriesRenderer> seriesGroups = renderer.getSeries();
        AxisRenderer catAx = renderer.getCategoryAxis();
        AxisRenderer valAx = renderer.getValueAxis();

        // .. массив точек, по которым рисуются метки значений
        List<PointLabelInfo> labelPoints = new List<PointLabelInfo>();

        int lastCatValueInt = (int) catAx.getMaxValue();
        int firstCatValueInt = (int) catAx.getMinValue();
        int baseUnitScale = catAx.getAxis().getBaseUnitScale();
        // Example: if unitsBetween gives 11 between the axis ends, catNum is 12 and each slot is a
        // twelfth of the plot width.
        int catNum = DateUnits.unitsBetween(baseUnitScale, lastCatValueInt, firstCatValueInt, false) + 1;

        float catWidth = renderer.getPlotFrame().getWidth() / catNum;
        float seriesWidth = renderer.getPlotFrame().getSeriesWidth(false, catNum, 1);
        float columnDepth = renderer.getPlotFrame().getColumnDepth();

        float shift = seriesWidth
                * (renderer.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapWidth() & 0xFFFF)
                / 100.0F;

        // .. список дат на оси категорий
        List<Integer> datesList = SeriesHelper.getCategoryDates(renderer.getChartData(), false);
        // Only the dates in the list are visited, and slots without a date stay empty.
        int branchLength = datesList.size();

        for (int indexRaw = 0; indexRaw < branchLength; indexRaw++) {
            int index = indexRaw;
            if (renderer.getRotationX() > 180) {
                index = branchLength - 1 - indexRaw;
            }
            float dist = catWidth * DateUnits.unitsBetween(baseUnitScale,
                    DateUnits.startOfUnit(baseUnitScale, datesList.get_Item(index), false),
                    (int) catAx.getMinValue(), false);

            // .. координата x столбика
            float horz = renderer.getPlotFrame().getLeft() + shift / 2.0F + dist;

            // ... рассчитанные сегменты столбика, отрисовываются после сортировки
            List<PendingSegment> pendingSegments = new List<PendingSegment>();

            for (int groupIndex = 0; groupIndex < seriesGroups.size(); groupIndex++) {
                SeriesRenderer group = seriesGroups.get_Item(groupIndex);
                int serIndex = group.getIndex();
                List<DataPointRenderer> points = group.getPoints();

                int realIndex = index;
                if (catAx.getAxis().isPlotOrderReversed()) {
                    realIndex = branchLength - 1 - index;
                }

                DataPointRenderer point = points.get_Item(realIndex);
                if (point == null || point.isMissing()) {
                    continue;
                }

                // ... общая сумма значений в данной категории
                double sum = Stacking.absoluteSum(seriesGroups, realIndex);
                // A zero category total skips the point, which guards the divisions by sum below.
                if (sum == 0.0) {
                    continue;
                }

                double height = point.getValue();
                double[] newValue = {height};
                // previousValue starts at the point's own value, as in drawPercentStacked.
                double[] previousValue = {height};

                boolean isWorkSer = Stacking.stackPercent(newValue, previousValue, seriesGroups, groupIndex, realIndex, sum, valAx);
                height = newValue[0];
                double minTopLineCumulative = previousValue[0];

                if (isWorkSer) {
                    // .. перевод доли в процентах в координаты графика
                    float dist1 = (float) height * 100.0F / (float) sum / (float) (valAx.getMaxValue() - valAx.getMinValue())
                            * renderer.getPlotFrame().getHeight();
                    float heightNorm = (float) minTopLineCumulative * 100.0F / (float) sum / (float) (valAx.getMaxValue() - valAx.getMinValue())
                            * renderer.getPlotFrame().getHeight();

                    float startPosition;
                    float distance;

                    // .. определение начальной координаты и величины смещения заполнения столбика
                    if (valAx.getAxis().isPlotOrderReversed()) {
                        startPosition = originPos + (heightNorm - dist1);
                        distance = dist1;
                    } else {
                        startPosition = originPos - (heightNorm - dist1);
                        distance = -dist1;
                    }

                    insertSegmentSorted(height, new PendingSegment(point, horz, startPosition, distance, minTopLineCumulative), pendingSegments, valAx);
                    PointF position = computeLabelAnchor(renderer, horz, seriesWidth, columnDepth, startPosition, distance).copy();
                    labelPoints.addItem(new PointLabelInfo(serIndex, realIndex, position.copy()));
                }
            }

            // Segments are drawn in sorted order, with prevRatio reset for each date.
            double prevRatio = 1;
            for (int pendingIndex = 0; pendingIndex < pendingSegments.size(); pendingIndex++) {
                PendingSegment seg = pendingSegments.get_Item(pendingIndex);

                // .. непосредственно отображение фигуры маркера
                double[] prevRatioRef = {prevRatio};
                drawDataPointShape(seg.getPoint(), seg.getX(), seriesWidth, columnDepth, seg.getStart(), seg.getLength(), seg.getBase(), prevRatioRef, renderer);
                prevRatio = prevRatioRef[0];
            }
            pendingSegments.clear();
            // *** Нанесение меток ***
            drawDataLabels(labelPoints, renderer);
            labelPoints.clear();
        }
    }

    /**
     * 3D columns arranged in depth rows, one row per series. Each bar is drawn by drawBarShape at
     * its row and labelled at once through computeHeightPoint.
     */
    static void drawBars3D(float horzAxis, double vertAxis, int catNum, ChartRenderer renderer) {
        List<SeriesRenderer> seriesGroups = renderer.getSeries();

        AxisRenderer catAx = renderer.getCategoryAxis();
        AxisRenderer valAx = renderer.getValueAxis();

        if (renderer.getCategoryAxis().getAxis().getCategoryAxisType() == 1) {
            drawBars3DDateAxis(horzAxis, vertAxis, renderer);
            return;
        }

        // catDepth is getDepthPercent() as a fraction. The gap depth and gap width come from
        // series 0's parent group as unsigned 16-bit percentages.
        float catDepth = renderer.getDepthPercent() / 100.0F;
        float serDepth = (renderer.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapDepth() & 0xFFFF)
                / 100.0F;
        float shift = (renderer.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapWidth() & 0xFFFF)
                / 100.0F;

        // The list holds at most one anchor at a time, because it is cleared before each bar's
        // label.
        List<PointLabelInfo> labelPoints = new List<PointLabelInfo>();

        // ширина и смещения столбика по оси X
        float catWidth = renderer.getPlotFrame().getWidth() / catNum;
        // shift is a plain fraction here, not pixels. Example: catWidth 100 and gap width 150 give
        // shift 1.5, seriesWidth 40 and offset 60, so each bar starts 30 into its category.
        float seriesWidth = catWidth / (1.0F + shift);
        float offset = seriesWidth * shift;

        // .. толщина столбика по глубине
        float depth = catWidth * catDepth / (1.0F + serDepth);
        // Example for the depth above: getDepthPercent() of 100 and gap depth 150 with catWidth
        // 100 give a depth of 100 / 2.5 = 40.

        // The painting order depends on the angle in renderer.getRotationX(), and shapes drawn
        // later cover earlier ones. In [0,90) and [180,270) the series form the outer loop; in
        // [90,180) and [270,360) the categories do. Angles outside 0..360 match neither branch and
        // draw nothing.
        if (renderer.getRotationX() >= 0 && renderer.getRotationX() < 90
                || renderer.getRotationX() >= 180 && renderer.getRotationX() < 270) {
            // Series order in this branch is last to first in [0,90) and first to last in
            // [180,270), and a reversed series axis flips it again. Example with 3 series: 2, 1, 0
            // at 30 degrees, and 0, 1, 2 at 200 degrees.
            for (int groupIndexRaw = 0; groupIndexRaw < seriesGroups.size(); groupIndexRaw++) {
                int groupIndex = seriesGroups.size() - 1 - groupIndexRaw;
                if (renderer.getRotationX() >= 180 && renderer.getRotationX() < 270) {
                    groupIndex = seriesGroups.size() - 1 - groupIndex;
                }
                if (renderer.getSeriesAxis().getAxis().isPlotOrderReversed()) {
                    groupIndex = seriesGroups.size() - 1 - groupIndex;
                }
                SeriesRenderer group = seriesGroups.get_Item(groupIndex);
                int serIndex = group.getIndex();
                List<DataPointRenderer> points = group.getPoints();
                // Categories run left to right in [0,90) and right to left in [180,270). x follows
                // pointIndex0, so only the painting order changes.
                for (int pointIndexRaw = 0; pointIndexRaw < catNum; pointIndexRaw++) {
                    int pointIndex0 = pointIndexRaw;
                    if (renderer.getRotationX() >= 180 && renderer.getRotationX() < 270) {
                        pointIndex0 = catNum - 1 - pointIndex0;
                    }
                    // .. координата x столбика
                    float horz = renderer.getPlotFrame().getLeft() + (catWidth * pointIndex0 + offset / 2.0F);
                    int pointIndex = pointIndex0;
                    // A reversed category axis mirrors which point fills the slot, not the slot's
                    // x.
                    if (catAx.getAxis().isPlotOrderReversed()) {
                        pointIndex = catNum - 1 - pointIndex0;
                    }
                    DataPointRenderer point = points.get_Item(pointIndex);
                    if (point != null && !point.isMissing()) {
                        // The height conversion is the same as in drawColumns: the difference from
                        // vertAxis over the axis span, times the plot height.
                        float height = (float) Stacking.difference(vertAxis, valAx.toAxisUnits(point.getValue()))
                                / (float) (valAx.getMaxValue() - valAx.getMinValue()) * renderer.getPlotFrame().getHeight();
                        if (valAx.getAxis().isPlotOrderReversed()) {
                            height = -height;
                        }

                        // serIndex + 1 gives a 1-based row number, which the row geometry compares
                        // with half the series count.
                        drawBarShape(point, horzAxis, height, horz, seriesWidth, depth, serIndex + 1, seriesGroups.size(), renderer);

                        // A zero height is not negative here, so its anchor is pushed as for a
                        // positive bar.
                        boolean isNegative = Stacking.difference(height, 0.0) < 0.0;
                        // .. координаты вершины
                        PointF endPoint = computeHeightPoint(horzAxis, height, horz, seriesWidth, depth,
                                serIndex + 1, seriesGroups.size(), isNegative, renderer).copy();
                        // Each bar's label is drawn right after the bar, so bars painted later may
                        // cover it.
                        labelPoints.clear();
                        labelPoints.addItem(new PointLabelInfo(serIndex, pointIndex, endPoint.copy(), isNegative));
                        // *** Нанесение меток ***
                        drawDataLabels(labelPoints, renderer);
                    }
                }
            }
        } else if (renderer.getRotationX() >= 90 && renderer.getRotationX() < 180
                || renderer.getRotationX() >= 270 && renderer.getRotationX() < 360) {
            // In [90,180) and [270,360) categories form the outer loop, right to left in
            // [270,360). Series run ascending in [90,180) and descending in [270,360), before any
            // series-axis flip.
            for (int pointIndexRaw = 0; pointIndexRaw < catNum; pointIndexRaw++) {
                int pointIndex0 = pointIndexRaw;
                if (renderer.getRotationX() >= 270 && renderer.getRotationX() < 360) {
                    pointIndex0 = catNum - 1 - pointIndex0;
                }
                for (int groupIndexRaw = 0; groupIndexRaw < seriesGroups.size(); groupIndexRaw++) {
                    int groupIndex = groupIndexRaw;
                    if (renderer.getRotationX() >= 270 && renderer.getRotationX() < 360) {
                        groupIndex = seriesGroups.size() - 1 - groupIndex;
                    }
                    if (renderer.getSeriesAxis().getAxis().isPlotOrderReversed()) {
                        groupIndex = seriesGroups.size() - 1 - groupIndex;
                    }
                    SeriesRenderer group = seriesGroups.get_Item(groupIndex);
                    int serIndex = group.getIndex();
                    // .. координата x столбика
                    float horz = renderer.getPlotFrame().getLeft() + (catWidth * pointIndex0 + offset / 2.0F);
                    List<DataPointRenderer> points = group.getPoints();
                    int pointIndex = pointIndex0;
                    if (catAx.getAxis().isPlotOrderReversed()) {
                        pointIndex = catNum - 1 - pointIndex0;
                    }
                    DataPointRenderer point = points.get_Item(pointIndex);
                    if (point != null && !point.isMissing()) {
                        float height = (float) Stacking.difference(vertAxis, valAx.toAxisUnits(point.getValue()))
                                / (float) (valAx.getMaxValue() - valAx.getMinValue()) * renderer.getPlotFrame().getHeight();
                        if (valAx.getAxis().isPlotOrderReversed()) {
                            height = -height;
                        }

                        drawBarShape(point, horzAxis, height, horz, seriesWidth, depth, serIndex + 1, seriesGroups.size(), renderer);

                        boolean isNegative = Stacking.difference(height, 0.0) < 0.0;
                        PointF endPoint = computeHeightPoint(horzAxis, height, horz, seriesWidth, depth,
                                serIndex + 1, seriesGroups.size(), isNegative, renderer).copy();
                        labelPoints.clear();
                        labelPoints.addItem(new PointLabelInfo(serIndex, pointIndex, endPoint.copy(), isNegative));
                        // *** Нанесение меток ***
                        drawDataLabels(labelPoints, renderer);
                    }
                }
            }
        }
    }

    /**
     * Date-axis form of drawBars3D with the same loop orders. The slot count comes from the axis
     * ends, and each date's x is its unit distance from the axis minimum times catWidth.
     */
    private static void drawBars3DDateAxis(float horzAxis, double vertAxis, ChartRenderer renderer) {
        List<SeriesRenderer> seriesGroups = renderer.getSeries();

        AxisRenderer catAx = renderer.getCategoryAxis();
        AxisRenderer valAx = renderer.getValueAxis();
        // The series axis is fetched once here, and its plot order flips the series order below.
        AxisRenderer serAx = renderer.getSeriesAxis();

        float catDepth = renderer.getDepthPercent() / 100.0F;
        float serDepth = (renderer.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapDepth() & 0xFFFF)
                / 100.0F;
        float shift = (renderer.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapWidth() & 0xFFFF)
                / 100.0F;

        List<PointLabelInfo> labelPoints = new List<PointLabelInfo>();

        int lastCatValueInt = (int) catAx.getMaxValue();
        int firstCatValueInt = (int) catAx.getMinValue();
        int baseUnitScale = catAx.getAxis().getBaseUnitScale();
        int catNum = DateUnits.unitsBetween(baseUnitScale, lastCatValueInt, firstCatValueInt, false) + 1;

        // ширина и смещения столбика по оси X
        float catWidth = renderer.getPlotFrame().getWidth() / catNum;
        float seriesWidth = catWidth / (1.0F + shift);
        float offset = seriesWidth * shift;

        // .. толщина столбика по глубине
        float depth = catWidth * catDepth / (1.0F + serDepth);

        // .. список дат на оси категорий
        List<Integer> datesList = SeriesHelper.getCategoryDates(renderer.getChartData(), false);
        // The category loops run over the date list, so branchLength, not catNum, bounds the point
        // indexes.
        int branchLength = datesList.size();
        if (renderer.getRotationX() >= 0 && renderer.getRotationX() < 90
                || renderer.getRotationX() >= 180 && renderer.getRotationX() < 270) {
            for (int groupIndexRaw = 0; groupIndexRaw < seriesGroups.size(); groupIndexRaw++) {
                int groupIndex = seriesGroups.size() - 1 - groupIndexRaw;
                if (renderer.getRotationX() >= 180 && renderer.getRotationX() < 270) {
                    groupIndex = seriesGroups.size() - 1 - groupIndex;
                }
                if (serAx.getAxis().isPlotOrderReversed()) {
                    groupIndex = seriesGroups.size() - 1 - groupIndex;
                }
                SeriesRenderer group = seriesGroups.get_Item(groupIndex);
                int serIndex = group.getIndex();
                List<DataPointRenderer> points = group.getPoints();

                for (int pointIndexRaw = 0; pointIndexRaw < branchLength; pointIndexRaw++) {
                    int pointIndex0 = pointIndexRaw;
                    if (renderer.getRotationX() >= 180 && renderer.getRotationX() < 270) {
                        pointIndex0 = branchLength - 1 - pointIndex0;
                    }

                    // Example: catWidth 30 and a date three units after the axis minimum put the
                    // bar at getLeft() + 90 + offset / 2.
                    float dist = catWidth * DateUnits.unitsBetween(baseUnitScale,
                            DateUnits.startOfUnit(baseUnitScale, datesList.get_Item(pointIndex0), false),
                            (int) catAx.getMinValue(), false);
                    // .. координата x столбика
                    float horz = renderer.getPlotFrame().getLeft() + dist + offset / 2.0F;

                    int pointIndex = pointIndex0;
                    if (catAx.getAxis().isPlotOrderReversed()) {
                        pointIndex = branchLength - 1 - pointIndex0;
                    }
                    // Every series needs at least branchLength points, and null points and points
                    // whose isMissing() is true are skipped.
                    DataPointRenderer point = points.get_Item(pointIndex);
                    if (point != null && !point.isMissing()) {
                        float height = (float) Stacking.difference(vertAxis, valAx.toAxisUnits(point.getValue()))
                                / (float) (valAx.getMaxValue() - valAx.getMinValue()) * renderer.getPlotFrame().getHeight();
                        if (valAx.getAxis().isPlotOrderReversed()) {
                            height = -height;
                        }

                        drawBarShape(point, horzAxis, height, horz, seriesWidth, depth, serIndex + 1, seriesGroups.size(), renderer);

                        boolean isNegative = Stacking.difference(height, 0.0) < 0.0;
                        PointF endPoint = computeHeightPoint(horzAxis, height, horz, seriesWidth, depth,
                                serIndex + 1, seriesGroups.size(), isNegative, renderer).copy();
                        labelPoints.clear();
                        labelPoints.addItem(new PointLabelInfo(serIndex, pointIndex, endPoint.copy(), isNegative));
                        // *** Нанесение меток ***
                        drawDataLabels(labelPoints, renderer);
                    }
                }
            }
        } else if (renderer.getRotationX() >= 90 && renderer.getRotationX() < 180
                || renderer.getRotationX() >= 270 && renderer.getRotationX() < 360) {
            for (int pointIndexRaw = 0; pointIndexRaw < branchLength; pointIndexRaw++) {
                int pointIndex0 = pointIndexRaw;
                if (renderer.getRotationX() >= 270 && renderer.getRotationX() < 360) {
                    pointIndex0 = branchLength - 1 - pointIndex0;
                }
                // Here the date offset is computed once per date, outside the series loop, because
                // categories form the outer loop.
                float dist = catWidth * DateUnits.unitsBetween(baseUnitScale,
                        DateUnits.startOfUnit(baseUnitScale, datesList.get_Item(pointIndex0), false),
                        (int) catAx.getMinValue(), false);
                // .. координата x столбика
                float horz = renderer.getPlotFrame().getLeft() + dist + offset / 2.0F;
                for (int groupIndexRaw = 0; groupIndexRaw < seriesGroups.size(); groupIndexRaw++) {
                    int groupIndex = groupIndexRaw;
                    if (renderer.getRotationX() >= 270 && renderer.getRotationX() < 360) {
                        groupIndex = seriesGroups.size() - 1 - groupIndex;
                    }
                    if (serAx.getAxis().isPlotOrderReversed()) {
                        groupIndex = seriesGroups.size() - 1 - groupIndex;
                    }
                    SeriesRenderer group = seriesGroups.get_Item(groupIndex);
                    int serIndex = group.getIndex();
                    List<DataPointRenderer> points = group.getPoints();
                    int pointIndex = pointIndex0;
                    if (catAx.getAxis().isPlotOrderReversed()) {
                        pointIndex = branchLength - 1 - pointIndex0;
                    }
                    DataPointRenderer point = points.get_Item(pointIndex);
                    if (point != null && !point.isMissing()) {
                        float height = (float) Stacking.difference(vertAxis, valAx.toAxisUnits(point.getValue()))
                                / (float) (valAx.getMaxValue() - valAx.getMinValue()) * renderer.getPlotFrame().getHeight();
                        if (valAx.getAxis().isPlotOrderReversed()) {
                            height = -height;
                        }

                        drawBarShape(point, horzAxis, height, horz, seriesWidth, depth, serIndex + 1, seriesGroups.size(), renderer);

                        boolean isNegative = Stacking.difference(height, 0.0) < 0.0;
                        PointF endPoint = computeHeightPoint(horzAxis, height, horz, seriesWidth, depth,
                                serIndex + 1, seriesGroups.size(), isNegative, renderer).copy();
                        labelPoints.clear();
                        labelPoints.addItem(new PointLabelInfo(serIndex, pointIndex, endPoint.copy(), isNegative));
                        // *** Нанесение меток ***
                        drawDataLabels(labelPoints, renderer);
                    }
                }
            }
        }
    }

    /**
     * 3D ribbons: each series becomes a strip at its depth row. The strip is built from a
     * two-point edge per category, joined to the next edge by connectPolygons, and labels go on
     * one end of each edge.
     */
    static void drawSeries3D(float horzAxis, double vertAxis, int catNum, ChartRenderer renderer) {
        List<SeriesRenderer> seriesGroups = renderer.getSeries();

        AxisRenderer catAx = renderer.getCategoryAxis();
        AxisRenderer valAx = renderer.getValueAxis();

        if (renderer.getCategoryAxis().getAxis().getCategoryAxisType() == 1) {
            drawSeries3DDateAxis(horzAxis, vertAxis, renderer);
            return;
        }
        float catDepth = renderer.getDepthPercent() / 100.0F;
        float serDepth = (renderer.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapDepth() & 0xFFFF)
                / 100.0F;

        List<PointLabelInfo> labelPoints = new List<PointLabelInfo>();

        // The span and origin are in axis units. On a logarithmic axis, vertAxis goes through
        // log10 so that it matches toAxisUnits of each value.
        double maxValAx = valAx.getMaxInAxisUnits();
        double minValAx = valAx.getMinInAxisUnits();
        double origin = valAx.getAxis().isLogarithmic() ? valAx.log10(vertAxis) : vertAxis;

        // With isCentered3D (catAx.isCrossBetween() or a data table) the points sit in the middle
        // of catNum equal slots. Otherwise the first and last points sit on the plot edges, catNum
        // - 1 intervals apart. Example: width 300 and catNum 4 give x of 37.5, 112.5, 187.5 and
        // 262.5 when centred, or 0, 100, 200 and 300 otherwise. A single category divides by 1
        // instead of 0.
        boolean isCentered3D = catAx.isCrossBetween() || renderer.getChart().hasDataTable();
        float catWidth;
        if (isCentered3D) {
            catWidth = renderer.getPlotFrame().getWidth() / catNum;
        } else {
            catWidth = renderer.getPlotFrame().getWidth() / ((catNum - 1) == 0 ? 1 : (catNum - 1));
        }

        // Ribbon depth uses the same formula as drawBars3D: catWidth times the depth fraction,
        // over one plus the gap depth fraction.
        float depth = catWidth * catDepth / (1.0F + serDepth);

        // pp keeps one entry per visited category of one series, in drawing order, with null for
        // gaps. It is emptied after each series.
        List<PointPolygon> pp = new List<PointPolygon>();

        if (renderer.getRotationX() >= 0 && renderer.getRotationX() < 90
                || renderer.getRotationX() >= 180 && renderer.getRotationX() < 270) {
            // Series order matches drawBars3D for these angles, but each series is finished,
            // ribbon and labels, before the next one starts.
            for (int groupIndexRaw = 0; groupIndexRaw < seriesGroups.size(); groupIndexRaw++) {
                int groupIndex = seriesGroups.size() - 1 - groupIndexRaw;
                if (renderer.getRotationX() >= 180 && renderer.getRotationX() < 270) {
                    groupIndex = seriesGroups.size() - 1 - groupIndex;
                }
                if (renderer.getSeriesAxis().getAxis().isPlotOrderReversed()) {
                    groupIndex = seriesGroups.size() - 1 - groupIndex;
                }
                SeriesRenderer group = seriesGroups.get_Item(groupIndex);
                int serIndex = group.getIndex();
                List<DataPointRenderer> points = group.getPoints();

                // Points are visited left to right in [0,90) and right to left in [180,270), which
                // is also the order connectPolygons joins them in.
                for (int pointIndexRaw = 0; pointIndexRaw < catNum; pointIndexRaw++) {
                    int pointIndex0 = pointIndexRaw;
                    if (renderer.getRotationX() >= 180 && renderer.getRotationX() < 270) {
                        pointIndex0 = catNum - 1 - pointIndex0;
                    }

                    // Without centring, x starts at the plot's left edge, and centring moves each
                    // point half a slot right. Example: catWidth 75 and index 2 give getLeft() +
                    // 150, or + 187.5 when centred.
                    float horz = renderer.getPlotFrame().getLeft() + catWidth * pointIndex0;
                    if (isCentered3D) {
                        horz += catWidth / 2.0F;
                    }

                    int pointIndex = pointIndex0;
                    if (catAx.getAxis().isPlotOrderReversed()) {
                        pointIndex = catNum - 1 - pointIndex0;
                    }
                    DataPointRenderer point = points.get_Item(pointIndex);
                    if (point != null && !point.isMissing()) {
                        // height is measured in axis units from origin and scaled by the plot
                        // height over the axis-unit span. A zero span gives an infinite or NaN
                        // height.
                        float height = (float) (origin - valAx.toAxisUnits(point.getValue())) / (float) (maxValAx - minValAx)
                                * renderer.getPlotFrame().getHeight();
                        if (valAx.getAxis().isPlotOrderReversed()) {
                            height = -height;
                        }

                        PointPolygon pPolygon = new PointPolygon(point, computeSeries3DPolygon(horzAxis, height, horz, depth,
                                serIndex + 1, seriesGroups.size(), renderer));
                        pp.addItem(pPolygon);
                        // cor chooses the edge point for the label: point 0 outside [90,270) and
                        // point 1 inside it.
                        int cor = 0;
                        if (renderer.getRotationX() >= 90 && renderer.getRotationX() < 270) {
                            cor = 1;
                        }
                        labelPoints.addItem(new PointLabelInfo(serIndex, pointIndex, pPolygon.getPolygon()[cor].copy()));
                    } else {
                        // A null entry stops the ribbon here, and connectPolygons joins nothing
                        // across it.
                        pp.addItem(null);
                    }
                }

                // Joining needs the whole series collected, so it runs after the point loop and
                // before the labels.
                connectPolygons(renderer, pp);
                pp.clear();
                // *** Нанесение меток ***
                drawDataLabels(labelPoints, renderer);
                labelPoints.clear();
            }
        } else if (renderer.getRotationX() >= 90 && renderer.getRotationX() < 180
                || renderer.getRotationX() >= 270 && renderer.getRotationX() < 360) {
            // Both branches loop series outside categories. In [90,180) series are in list order
            // and categories run left to right; in [270,360) both are reversed.
            for (int groupIndexRaw = 0; groupIndexRaw < seriesGroups.size(); groupIndexRaw++) {
                int groupIndex = groupIndexRaw;
                if (renderer.getRotationX() >= 270 && renderer.getRotationX() < 360) {
                    groupIndex = seriesGroups.size() - 1 - groupIndex;
                }
                if (renderer.getSeriesAxis().getAxis().isPlotOrderReversed()) {
                    groupIndex = seriesGroups.size() - 1 - groupIndex;
                }
                SeriesRenderer group = seriesGroups.get_Item(groupIndex);
                int serIndex = group.getIndex();
                List<DataPointRenderer> points = group.getPoints();

                for (int pointIndexRaw = 0; pointIndexRaw < catNum; pointIndexRaw++) {
                    int pointIndex0 = pointIndexRaw;
                    if (renderer.getRotationX() >= 270 && renderer.getRotationX() < 360) {
                        pointIndex0 = catNum - 1 - pointIndex0;
                    }

                    float horz = renderer.getPlotFrame().getLeft() + catWidth * pointIndex0;
                    if (isCentered3D) {
                        horz += catWidth / 2.0F;
                    }

                    int pointIndex = pointIndex0;
                    if (catAx.getAxis().isPlotOrderReversed()) {
                        pointIndex = catNum - 1 - pointIndex0;
                    }
                    DataPointRenderer point = points.get_Item(pointIndex);
                    if (point != null && !point.isMissing()) {
                        float height = (float) (origin - valAx.toAxisUnits(point.getValue())) / (float) (maxValAx - minValAx)
                                * renderer.getPlotFrame().getHeight();
                        if (valAx.getAxis().isPlotOrderReversed()) {
                            height = -height;
                        }

                        PointPolygon pPolygon = new PointPolygon(point, computeSeries3DPolygon(horzAxis, height, horz, depth,
                                serIndex + 1, seriesGroups.size(), renderer));
                        pp.addItem(pPolygon);
                        int cor = 0;
                        if (renderer.getRotationX() >= 90 && renderer.getRotationX() < 270) {
                            cor = 1;
                        }
                        labelPoints.addItem(new PointLabelInfo(serIndex, pointIndex, pPolygon.getPolygon()[cor].copy()));
                    } else {
                        pp.addItem(null);
                    }
                }
                connectPolygons(renderer, pp);
                pp.clear();
                // *** Нанесение меток ***
                drawDataLabels(labelPoints, renderer);
                labelPoints.clear();
            }
        }
    }

    /**
     * Date-axis form of drawSeries3D, with points placed by each date's unit distance from the
     * axis minimum. Heights use vertAxis and getMaxValue() minus getMinValue() directly, with no
     * log10 step.
     */
    private static void drawSeries3DDateAxis(float horzAxis, double vertAxis, ChartRenderer renderer) {
        List<SeriesRenderer> seriesGroups = renderer.getSeries();

        AxisRenderer catAx = renderer.getCategoryAxis();
        AxisRenderer valAx = renderer.getValueAxis();

        float catDepth = renderer.getDepthPercent() / 100.0F;
        float serDepth = (renderer.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapDepth() & 0xFFFF)
                / 100.0F;

        List<PointLabelInfo> labelPoints = new List<PointLabelInfo>();

        int baseUnitScale = catAx.getAxis().getBaseUnitScale();
        // The category count comes from catAx.getCategorySlotCount(), not from the caller.
        int catNum = catAx.getCategorySlotCount();
        boolean isCentered3D = catAx.isCrossBetween() || renderer.getChart().hasDataTable();
        // catWidth uses the slot count, and a count of 0 makes it infinite. The ribbon depth
        // follows from catWidth as in drawSeries3D.
        float catWidth = renderer.getPlotFrame().getWidth() / catNum;
        float depth = catWidth * catDepth / (1.0F + serDepth);

        List<PointPolygon> pp = new List<PointPolygon>();

        // .. список дат на оси категорий
        List<Integer> datesList = SeriesHelper.getCategoryDates(renderer.getChartData(), false);
        // Each series must hold a point for every date index.
        int branchLength = datesList.size();

        if (renderer.getRotationX() >= 0 && renderer.getRotationX() < 90
                || renderer.getRotationX() >= 180 && renderer.getRotationX() < 270) {
            for (int groupIndexRaw = 0; groupIndexRaw < seriesGroups.size(); groupIndexRaw++) {
                int groupIndex = seriesGroups.size() - 1 - groupIndexRaw;
                if (renderer.getRotationX() >= 180 && renderer.getRotationX() < 270) {
                    groupIndex = seriesGroups.size() - 1 - groupIndex;
                }
                if (renderer.getSeriesAxis().getAxis().isPlotOrderReversed()) {
                    groupIndex = seriesGroups.size() - 1 - groupIndex;
                }
                SeriesRenderer group = seriesGroups.get_Item(groupIndex);
                int serIndex = group.getIndex();
                List<DataPointRenderer> points = group.getPoints();

                for (int pointIndexRaw = 0; pointIndexRaw < branchLength; pointIndexRaw++) {
                    int pointIndex0 = pointIndexRaw;
                    if (renderer.getRotationX() >= 180 && renderer.getRotationX() < 270) {
                        pointIndex0 = branchLength - 1 - pointIndex0;
                    }
                    // Example: catWidth 40 and a date two units after the minimum give x getLeft()
                    // + 80, plus 20 when centred.
                    float dist = catWidth * DateUnits.unitsBetween(baseUnitScale,
                            DateUnits.startOfUnit(baseUnitScale, datesList.get_Item(pointIndex0), false),
                            (int) catAx.getMinValue(), false);
                    float horz = renderer.getPlotFrame().getLeft() + dist;
                    if (isCentered3D) {
                        horz += catWidth / 2.0F;
                    }

                    int pointIndex = pointIndex0;
                    if (catAx.getAxis().isPlotOrderReversed()) {
                        pointIndex = branchLength - 1 - pointIndex0;
                    }
                    DataPointRenderer point = points.get_Item(pointIndex);

                    if (point != null && !point.isMissing()) {
                        float height = (float) (vertAxis - valAx.toAxisUnits(point.getValue())) / (float) (valAx.getMaxValue() - valAx.getMinValue())
                                * renderer.getPlotFrame().getHeight();
                        if (valAx.getAxis().isPlotOrderReversed()) {
                            height = -height;
                        }

                        PointPolygon pPolygon = new PointPolygon(point, computeSeries3DPolygon(horzAxis, height, horz, depth,
                                serIndex + 1, seriesGroups.size(), renderer));
                        pp.addItem(pPolygon);
                        int cor = 0;
                        if (renderer.getRotationX() >= 90 && renderer.getRotationX() < 270) {
                            cor = 1;
                        }
                        labelPoints.addItem(new PointLabelInfo(serIndex, pointIndex, pPolygon.getPolygon()[cor].copy()));
                    } else {
                        pp.addItem(null);
                    }
                }

                // Ribbon and labels for one series are finished before the next series starts.
                connectPolygons(renderer, pp);
                pp.clear();
                // *** Нанесение меток ***
                drawDataLabels(labelPoints, renderer);
                labelPoints.clear();
            }
        } else if (renderer.getRotationX() >= 90 && renderer.getRotationX() < 180
                || renderer.getRotationX() >= 270 && renderer.getRotationX() < 360) {
            for (int groupIndexRaw = 0; groupIndexRaw < seriesGroups.size(); groupIndexRaw++) {
                int groupIndex = groupIndexRaw;
                if (renderer.getRotationX() >= 270 && renderer.getRotationX() < 360) {
                    groupIndex = seriesGroups.size() - 1 - groupIndex;
                }
                if (renderer.getSeriesAxis().getAxis().isPlotOrderReversed()) {
                    groupIndex = seriesGroups.size() - 1 - groupIndex;
                }
                SeriesRenderer group = seriesGroups.get_Item(groupIndex);
                int serIndex = group.getIndex();
                List<DataPointRenderer> points = group.getPoints();

                for (int pointIndexRaw = 0; pointIndexRaw < branchLength; pointIndexRaw++) {
                    int pointIndex0 = pointIndexRaw;
                    if (renderer.getRotationX() >= 270 && renderer.getRotationX() < 360) {
                        pointIndex0 = branchLength - 1 - pointIndex0;
                    }
                    float dist = catWidth * DateUnits.unitsBetween(baseUnitScale,
                            DateUnits.startOfUnit(baseUnitScale, datesList.get_Item(pointIndex0), false),
                            (int) catAx.getMinValue(), false);
                    float horz = renderer.getPlotFrame().getLeft() + dist;
                    if (isCentered3D) {
                        horz += catWidth / 2.0F;
                    }

                    int pointIndex = pointIndex0;
                    if (catAx.getAxis().isPlotOrderReversed()) {
                        pointIndex = branchLength - 1 - pointIndex0;
                    }
                    DataPointRenderer point = points.get_Item(pointIndex);
                    if (point != null && !point.isMissing()) {
                        float height = (float) (vertAxis - valAx.toAxisUnits(point.getValue())) / (float) (valAx.getMaxValue() - valAx.getMinValue())
                                * renderer.getPlotFrame().getHeight();
                        if (valAx.getAxis().isPlotOrderReversed()) {
                            height = -height;
                        }

                        PointPolygon pPolygon = new PointPolygon(point, computeSeries3DPolygon(horzAxis, height, horz, depth,
                                serIndex + 1, seriesGroups.size(), renderer));
                        pp.addItem(pPolygon);
                        int cor = 0;
                        if (renderer.getRotationX() >= 90 && renderer.getRotationX() < 270) {
                            cor = 1;
                        }
                        labelPoints.addItem(new PointLabelInfo(serIndex, pointIndex, pPolygon.getPolygon()[cor].copy()));
                    } else {
                        pp.addItem(null);
                    }
                }
                connectPolygons(renderer, pp);
                pp.clear();
                // *** Нанесение меток ***
                drawDataLabels(labelPoints, renderer);
                labelPoints.clear();
            }
        }
    }

    /**
     * Вставляет сегмент в список в порядке отрисовки: по краю сегмента, а при
     * совпадении краёв - по знаку значения и порядку оси.
     */
    private static void insertSegmentSorted(double height, PendingSegment region, List<PendingSegment> regions, AxisRenderer ax) {
        // Keeps regions in the order they will be drawn. The callers draw the list from first to
        // last, so a later entry paints over an earlier one. The key of a segment is its end
        // coordinate start+length, shifted by 0.5 and converted to int. When
        // renderer.getRotationY() is zero or positive, larger keys come first. Example: with keys
        // 120 and 80 already listed, a new key of 100 goes in at index 1. When getRotationY() is
        // negative the order is ascending.
        ChartRenderer renderer = ax.getChartRenderer();
        // The cast truncates toward zero, so adding 0.5 rounds non-negative ends to the nearest
        // integer. Example: 99.6 becomes 100 and 99.4 becomes 99.
        int key = (int) (region.getStart() + region.getLength() + 0.5F);
        // The first segment of a category goes in directly.
        if (regions.size() == 0) {
            regions.addItem(region);
        } else {
            for (int i = 0; i < regions.size(); i++) {
                PendingSegment regionPrev = regions.get_Item(i);
                int prevKey = (int) (regionPrev.getStart() + regionPrev.getLength() + 0.5F);
                if (renderer.getRotationY() >= 0) {
                    if (key > prevKey) {
                        regions.insertItem(i, region);
                        // Every insertion breaks at once. After insertItem the same previous
                        // segment sits at i + 1, and continuing would meet it again and insert the
                        // new segment twice.
                        break;
                    } else if (key == prevKey) {
                        // For equal ends with rotationY >= 0 on a normal axis, a negative height
                        // goes before the existing segment and a zero or positive one goes after
                        // it. A reversed axis swaps this.
                        if (ax.getAxis().isPlotOrderReversed()) {
                            if (height > 0) {
                                regions.insertItem(i, region);
                                break;
                            } else {
                                regions.insertItem(i + 1, region);
                                break;
                            }
                        } else {
                            if (height < 0) {
                                regions.insertItem(i, region);
                                break;
                            } else {
                                regions.insertItem(i + 1, region);
                                break;
                            }
                        }
                    } else if (i == regions.size() - 1) {
                        regions.addItem(region);
                        break;
                    }
                } else {
                    // Mirror of the branch above: keys ascend, and the height tie rule is swapped.
                    if (key < prevKey) {
                        regions.insertItem(i, region);
                        break;
                    } else if (key == prevKey) {
                        if (ax.getAxis().isPlotOrderReversed()) {
                            if (height < 0) {
                                regions.insertItem(i, region);
                                break;
                            } else {
                                regions.insertItem(i + 1, region);
                                break;
                            }
                        } else {
                            if (height > 0) {
                                regions.insertItem(i, region);
                                break;
                            } else {
                                regions.insertItem(i + 1, region);
                                break;
                            }
                        }
                    } else if (i == regions.size() - 1) {
                        // Reaching the end in this branch means the new key is the largest, so the
                        // segment goes last.
                        regions.addItem(region);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Расчет координат расположения метки.
     *
     * @param renderer - параметры для графика.
     *
     * @param horz - положение столбика по горизонтали.
     *
     * @param width - ширина столбика.
     *
     * @param horzAxis - позиция оси категорий.
     *
     * @param vertAxis - высота столбика.
     *
     * @param isNegative - столбик направлен в отрицательную сторону.
     */
    private static PointF computeLabelPosition(ChartRenderer renderer, float horz, float width, float horzAxis,
                                               float vertAxis, boolean isNegative) {
        // Half the width moves horz to the bar's centre. The bar height is pushed
        // DataLabelSpacing.BAR_END_GAP further in the bar's direction so the label clears the bar
        // end.
        width = width / 2.0F;

        float shift = DataLabelSpacing.BAR_END_GAP;

        if (isNegative) {
            vertAxis = vertAxis - shift;
        } else {
            vertAxis = vertAxis + shift;
        }

        // computeCorner centres its rectangle on the plot's middle, so an extent of twice the
        // distance to the centre puts the chosen corner over horz. That is corner 0 left of centre
        // and corner 1 right of it. Example: centre 200 and horz 150 give extent 100.
        float frame = renderer.getPlotFrame().getCenterX();
        horz = horz + width;

        if (horz <= frame) {
            // Zero depth is passed, so the anchor sits on the front edge at height horzAxis plus
            // the pushed bar height.
            return computeCorner(renderer, horzAxis + vertAxis, 2.0F * (frame - horz), 0.0F, 0);
        }
        return computeCorner(renderer, horzAxis + vertAxis, 2.0F * (horz - frame), 0.0F, 1);
    }

    /**
     * Координаты точки привязки метки для сегмента столбика с накоплением; угол
     * выбирается по текущему углу поворота.
     */
    static PointF computeLabelAnchor(ChartRenderer renderer, float horz, float width, float depth, float start,
                                     float length) {
        // There is one case per 45-degree octant of renderer.getRotationX(). fx moves the
        // anchor across the bar width, and octants 1, 2, 5 and 6 drop the depth. corner 1 or 2
        // select the far-side corner indices 3 and 2 below, and an octant outside 0..8 falls to
        // the default.
        int convertedAngle = renderer.getRotationX();

        float fx = 0.0F;
        int corner = 0;
        // convertedAngle / 45 is the octant, and 360 gives 8, which shares case 0. Example:
        // rotation 150 is octant 3, so fx is width / 2 and corner is 1.
        switch (convertedAngle / 45) {
            case 0:
            case 8:
                fx = width / 2.0F;
                break;
            case 1:
                fx = width;
                depth = 0.0F;
                break;
            case 2:
                fx = width;
                depth = 0.0F;
                break;
            case 3:
                fx = width / 2.0F;
                corner = 1;
                break;
            case 4:
                fx = width / 2.0F;
                corner = 2;
                break;
            case 5:
                fx = 0.0F;
                depth = 0.0F;
                break;
            case 6:
                fx = 0.0F;
                depth = 0.0F;
                break;
            case 7:
                fx = width / 2.0F;
                break;
            default:
                break;
        }

        float frame = renderer.getPlotFrame().getCenterX();
        horz = horz + fx;

        // Left of centre uses corner 0 or 3, and right of centre uses 1 or 2, with the extent
        // mirrored in both halves.
        if (horz <= frame) {
            int cornerIndex;
            if (corner == 0) {
                cornerIndex = 0;
            } else {
                cornerIndex = 3;
            }
            // The vertical anchor is the middle of the segment, start + length / 2. Example: start
            // 300 and length -80 give 260.
            return computeCorner(renderer, start + length / 2.0F, 2.0F * (frame - horz), depth, cornerIndex);
        }
        int cornerIndex;
        if (corner == 0) {
            cornerIndex = 1;
        } else {
            cornerIndex = 2;
        }
        return computeCorner(renderer, start + length / 2.0F, 2.0F * (horz - frame), depth, cornerIndex);
    }

    /**
     * Draws each collected label centred on its anchor. For negative bars the box lies wholly on
     * one side of the anchor: ending at it when the entry's isBarEnd() is true, starting at it
     * otherwise. Each entry looks up its point again through renderer.getSeries().
     */
    static void drawDataLabels(List<PointLabelInfo> labelPoints, ChartRenderer renderer) {
        List<SeriesRenderer> seriesGroups = renderer.getSeries();

        for (int i = 0; i < labelPoints.size(); i++) {
            PointLabelInfo pointLabelInfo = labelPoints.get_Item(i);
            int groupIndex = pointLabelInfo.getSeriesIndex();
            int pointIndex = pointLabelInfo.getPointIndex();
            PointF endPoint = pointLabelInfo.getAnchor().copy();
            boolean isNegative = pointLabelInfo.isNegative();
            boolean isEnd = pointLabelInfo.isBarEnd();

            // groupIndex and pointIndex come from the PointLabelInfo and index
            // renderer.getSeries() and its points directly. The point at that slot must be present
            // to supply its DataLabelFormat.
            DataLabelFormat formatting = renderer.getSeries().get_Item(groupIndex).getPoints().get_Item(pointIndex).getDataLabelFormat();
            // The label size is measured with the plot width as the available width before the
            // label is placed.
            SizeF size = DataLabelRenderer.measure(seriesGroups, groupIndex, pointIndex,
                    (int) renderer.getPlotFrame().getWidth(), renderer, renderer.getCategoryAxis())
                    .copy();

            // Example: anchor (200, 100) and size 40 by 20 give x 180 and y 90. A negative bar end
            // moves y to 80, and another negative entry moves it to 100.
            float x = endPoint.getX() - size.getWidth() / 2.0F;
            float y = endPoint.getY() - size.getHeight() / 2.0F;

            if (isNegative) {
                if (isEnd) {
                    y = endPoint.getY() - size.getHeight();
                } else {
                    y = endPoint.getY();
                }
            }
            // place runs before draw, and draw takes the font height from the same format.
            DataLabelRenderer.place(x, y, formatting, size.copy(), renderer);
            DataLabelRenderer.draw(seriesGroups, groupIndex, pointIndex, formatting.textFormat.font.getFontHeight(), renderer, renderer.getCategoryAxis());
        }
    }

    /**
     * Рисует фигуру точки данных в соответствии с формой столбика серии.
     *
     * @param stackTop - накопленное значение вершины сегмента (NaN для обычных столбиков).
     *
     * @param prevRatio - доля, используемая для нулевых значений.
     */
    private static void drawDataPointShape(DataPointRenderer point, float horz, float width, float depth, float base, float height,
                                           double stackTop, double[] prevRatio, ChartRenderer renderer) {
        // .. объект графической серии
        SeriesRenderer group = point.getSeriesRenderer();
        // Both ratios start at 1, full size, and keep that value for every shape and type that
        // sets nothing.
        double topRatio = 1.0;
        double bottomRatio = 1.0;

        // getBar3DShape selects the body. Codes 0 and 3 call drawBox and drawCylinder with both
        // ratios at 1, codes 1, 2, 4 and 5 taper according to the series type, and any other code
        // draws nothing.
        switch (group.getSeries().getBar3DShape()) {
            case 0:
                drawBox(point, renderer, horz, width, depth, base, height, (float) topRatio, (float) bottomRatio);
                break;
            // For types that neither ChartTypeCharacterizer.isStacked nor isPercentStacked
            // accepts, the top collapses to a point. For those types, each stacked segment is one
            // slice of a single tapered shape sized by this category's sums. Example: a positive
            // sum of 100, stackTop 60 and value 20 give topRatio 0.4 and bottomRatio 0.6.
            case 1: {
                if (!ChartTypeCharacterizer.isStacked(group.getSeries().getType())
                        && !ChartTypeCharacterizer.isPercentStacked(group.getSeries().getType())) {
                    topRatio = 0.0;
                } else {
                    double[] positiveSumRef = {0.0};
                    double[] negativeSumRef = {0.0};
                    sumPositiveNegative(group.getChartRenderer().getSeries(), point.getCategoryIndex(), positiveSumRef, negativeSumRef);
                    double valuePositiveSum = positiveSumRef[0];
                    double valueNegativeSum = negativeSumRef[0];
                    // A zero value takes prevRatio for both faces, so it is drawn at the ratio
                    // handed in by the caller.
                    if (point.getValue() == 0.0) {
                        topRatio = prevRatio[0];
                        bottomRatio = prevRatio[0];
                    } else if (point.getValue() > 0.0) {
                        // Positive values taper against the positive sum: the top shrinks with
                        // stackTop, and the bottom shrinks with stackTop minus the value.
                        topRatio = valuePositiveSum == 0.0 ? 1.0 : (valuePositiveSum - stackTop) / valuePositiveSum;
                        bottomRatio = valuePositiveSum == 0.0 ? 1.0
                                : (valuePositiveSum - (stackTop - point.getValue())) / valuePositiveSum;
                    } else {
                        // Negative values use the negative sum. Numerator and denominator are both
                        // negative, so the proportions match the positive case: sum -100 and
                        // stackTop -60 give 0.4.
                        topRatio = valueNegativeSum == 0.0 ? 1.0 : (valueNegativeSum - stackTop) / valueNegativeSum;
                        bottomRatio = valueNegativeSum == 0.0 ? 1.0
                                : (valueNegativeSum - (stackTop - point.getValue())) / valueNegativeSum;
                    }
                }
                drawCylinder(point, renderer, horz, width, depth, base, height, (float) topRatio, (float) bottomRatio);
                break;
            }
            case 2: {
                // For isStacked types the taper is measured against the largest positive and
                // smallest negative category totals over all categories. Every category therefore
                // shares one scale.
                if (ChartTypeCharacterizer.isStacked(group.getSeries().getType())) {
                    double[] maxValueRef = {0.0};
                    double[] minValueRef = {0.0};
                    maxMinSums(group.getChartRenderer().getSeries(), point.getCategoryIndex(), maxValueRef, minValueRef, renderer);
                    double maxValue = maxValueRef[0];
                    double minValue = minValueRef[0];
                    if (point.getValue() == 0.0) {
                        topRatio = prevRatio[0];
                        bottomRatio = prevRatio[0];
                    } else if (point.getValue() > 0.0) {
                        topRatio = maxValue == 0.0 ? 1.0 : (maxValue - stackTop) / maxValue;
                        bottomRatio = maxValue == 0.0 ? 1.0 : (maxValue - (stackTop - point.getValue())) / maxValue;
                    } else {
                        topRatio = minValue == 0.0 ? 1.0 : (minValue - stackTop) / minValue;
                        bottomRatio = minValue == 0.0 ? 1.0 : (minValue - (stackTop - point.getValue())) / minValue;
                    }
                } else if (ChartTypeCharacterizer.isPercentStacked(group.getSeries().getType())) {
                    double[] maxValueRef = {0.0};
                    double[] minValueRef = {0.0};
                    sumPositiveNegative(group.getChartRenderer().getSeries(), point.getCategoryIndex(), maxValueRef, minValueRef);
                    double maxValue = maxValueRef[0];
                    double minValue = minValueRef[0];
                    if (point.getValue() == 0.0) {
                        topRatio = prevRatio[0];
                        bottomRatio = prevRatio[0];
                    } else if (point.getValue() > 0.0) {
                        topRatio = maxValue == 0.0 ? 1.0 : (maxValue - stackTop) / maxValue;
                        bottomRatio = maxValue == 0.0 ? 1.0 : (maxValue - (stackTop - point.getValue())) / maxValue;
                    } else {
                        topRatio = minValue == 0.0 ? 1.0 : (minValue - stackTop) / minValue;
                        bottomRatio = minValue == 0.0 ? 1.0 : (minValue - (stackTop - point.getValue())) / minValue;
                    }
                } else {
                    // Types that are not stacked taper from a full bottom to a top from
                    // computeRelativeRatio, which is 1 minus the value's share of the largest
                    // deviation from the cross value.
                    topRatio = (float) computeRelativeRatio(point, renderer);
                    bottomRatio = 1.0;
                }
                drawCylinder(point, renderer, horz, width, depth, base, height, (float) topRatio, (float) bottomRatio);
                break;
            }
            // Code 3 keeps both ratios at 1 for every chart type.
            case 3:
                drawCylinder(point, renderer, horz, width, depth, base, height, (float) topRatio, (float) bottomRatio);
                break;
            case 4: {
                // For isStacked types the sums are taken relative to startPos, chosen from the
                // value signs the same way drawStacked chooses minTopLine. The first series also
                // has its own height reduced by startPos. Example: maxValue 100, startPos 20 and
                // stackTop 60 give topRatio (100 - 60) / 80 = 0.5.
                if (ChartTypeCharacterizer.isStacked(group.getSeries().getType())) {
                    List<SeriesRenderer> seriesGroups = renderer.getSeries();
                    SeriesRenderer firstGroup = seriesGroups.get_Item(0);
                    int valueSigns = SeriesHelper.classifySigns(seriesGroups);
                    double startPos = 0.0;
                    if (valueSigns == 1) {
                        startPos = renderer.getValueAxis().getMinValue();
                    } else if (valueSigns == 2) {
                        startPos = renderer.getValueAxis().getMaxValue();
                    }
                    double[] maxValueRef = {0.0};
                    double[] minValueRef = {0.0};
                    sumPositiveNegative(group.getChartRenderer().getSeries(), point.getCategoryIndex(), maxValueRef, minValueRef);
                    double maxValue = maxValueRef[0];
                    double minValue = minValueRef[0];

                    if (point.getValue() == 0.0) {
                        topRatio = prevRatio[0];
                        bottomRatio = prevRatio[0];
                    } else if (point.getValue() > 0.0) {
                        double pointHeight = point.getValue();
                        // Only the first series in renderer.getSeries() has startPos subtracted,
                        // matching the minTopLine shift drawStacked applies to its first series.
                        if (group == firstGroup) {
                            pointHeight -= startPos;
                        }
                        topRatio = maxValue == 0.0 ? 1.0 : (maxValue - stackTop) / (maxValue - startPos);
                        bottomRatio = maxValue == 0.0 ? 1.0 : (maxValue - (stackTop - pointHeight)) / (maxValue - startPos);
                    } else {
                        double pointHeight = point.getValue();
                        if (group == firstGroup) {
                            pointHeight -= startPos;
                        }
                        topRatio = minValue == 0.0 ? 1.0 : (minValue - stackTop) / (minValue - startPos);
                        bottomRatio = minValue == 0.0 ? 1.0 : (minValue - (stackTop - pointHeight)) / (minValue - startPos);
                    }
                } else if (ChartTypeCharacterizer.isPercentStacked(group.getSeries().getType())) {
                    double[] positiveSumRef = {0.0};
                    double[] negativeSumRef = {0.0};
                    sumPositiveNegative(group.getChartRenderer().getSeries(), point.getCategoryIndex(), positiveSumRef, negativeSumRef);
                    double valuePositiveSum = positiveSumRef[0];
                    double valueNegativeSum = negativeSumRef[0];

                    if (point.getValue() == 0.0) {
                        topRatio = prevRatio[0];
                        bottomRatio = prevRatio[0];
                    } else if (point.getValue() > 0.0) {
                        topRatio = valuePositiveSum == 0.0 ? 1.0 : (valuePositiveSum - stackTop) / valuePositiveSum;
                        bottomRatio = valuePositiveSum == 0.0 ? 1.0
                                : (valuePositiveSum - (stackTop - point.getValue())) / valuePositiveSum;
                    } else {
                        topRatio = valueNegativeSum == 0.0 ? 1.0 : (valueNegativeSum - stackTop) / valueNegativeSum;
                        bottomRatio = valueNegativeSum == 0.0 ? 1.0
                                : (valueNegativeSum - (stackTop - point.getValue())) / valueNegativeSum;
                    }
                } else {
                    // Types that are not stacked get topRatio 0, so drawBox brings the top face
                    // down to a single point.
                    topRatio = 0.0;
                }
                drawBox(point, renderer, horz, width, depth, base, height, (float) topRatio, (float) bottomRatio);
                break;
            }
            case 5: {
                // Code 5 computes the same ratios as code 2 but draws with drawBox.
                if (ChartTypeCharacterizer.isStacked(group.getSeries().getType())) {
                    double[] maxValueRef = {0.0};
                    double[] minValueRef = {0.0};
                    maxMinSums(group.getChartRenderer().getSeries(), point.getCategoryIndex(), maxValueRef, minValueRef, renderer);
                    double maxValue = maxValueRef[0];
                    double minValue = minValueRef[0];
                    if (point.getValue() == 0.0) {
                        topRatio = prevRatio[0];
                        bottomRatio = prevRatio[0];
                    } else if (point.getValue() > 0.0) {
                        topRatio = maxValue == 0.0 ? 1.0 : (maxValue - stackTop) / maxValue;
                        bottomRatio = maxValue == 0.0 ? 1.0 : (maxValue - (stackTop - point.getValue())) / maxValue;
                    } else {
                        topRatio = minValue == 0.0 ? 1.0 : (minValue - stackTop) / minValue;
                        bottomRatio = minValue == 0.0 ? 1.0 : (minValue - (stackTop - point.getValue())) / minValue;
                    }
                } else if (ChartTypeCharacterizer.isPercentStacked(group.getSeries().getType())) {
                    double[] maxValueRef = {0.0};
                    double[] minValueRef = {0.0};
                    sumPositiveNegative(group.getChartRenderer().getSeries(), point.getCategoryIndex(), maxValueRef, minValueRef);
                    double maxValue = maxValueRef[0];
                    double minValue = minValueRef[0];
                    if (point.getValue() == 0.0) {
                        topRatio = prevRatio[0];
                        bottomRatio = prevRatio[0];
                    } else if (point.getValue() > 0.0) {
                        topRatio = maxValue == 0.0 ? 1.0 : (maxValue - stackTop) / maxValue;
                        bottomRatio = maxValue == 0.0 ? 1.0 : (maxValue - (stackTop - point.getValue())) / maxValue;
                    } else {
                        topRatio = minValue == 0.0 ? 1.0 : (minValue - stackTop) / minValue;
                        bottomRatio = minValue == 0.0 ? 1.0 : (minValue - (stackTop - point.getValue())) / minValue;
                    }
                } else {
                    topRatio = (float) computeRelativeRatio(point, renderer);
                    bottomRatio = 1.0;
                }
                drawBox(point, renderer, horz, width, depth, base, height, (float) topRatio, (float) bottomRatio);
                break;
            }
            // Any other shape code draws nothing.
            default:
                break;
        }
    }

    /**
     * Проекция прямоугольника заданных размеров с центром на графике; возвращает
     * указанный угол.
     */
    static PointF computeCorner(ChartRenderer renderer, float vertAxis, float horz, float vert, int corner) {
        // .. точка в замкнутом на центр графика пространстве координат
        PointF center = new PointF(renderer.getPlotFrame().getLeft()
                + renderer.getPlotFrame().getWidth() / 2.0F, vertAxis);

        // The rectangle of r1 by r2 is centred at the middle of the plot width and at vertAxis,
        // then projected. convertedAngle folds renderer.getRotationX() into 0..45: 100 becomes 10,
        // and 80 becomes 10 as well. The octant (angle / 45) decides which side leads; 8 occurs
        // only at exactly 360.
        int convertedAngle = renderer.getRotationX() % 90;
        if (convertedAngle >= 45) {
            convertedAngle = 90 - convertedAngle;
        }
        // An octant outside 0 to 8 takes both defaults: r1 gets vert, and no corner is set.
        int octant = renderer.getRotationX() / 45;
        float r1;
        float r2;
        // In octants 0, 3, 4, 7 and 8 the width lies along x and the depth goes into the slant; in
        // the other octants the two swap.
        switch (octant) {
            case 0:
            case 3:
            case 4:
            case 7:
            case 8:
                r1 = horz;
                r2 = vert;
                break;
            default:
                r1 = vert;
                r2 = horz;
                break;
        }

        // rz1 and rz2 are r2 passed through Math.sin with convertedAngle and with
        // renderer.getRotationY(). With r2 of 0 both are 0, so in octant 0 corners 0 and 1 sit at
        // centre x ± r1/2. Example: centre 200 and horz 100 give x 150 and 250.
        float rz1 = r2 * (float) Math.sin(convertedAngle * Math.PI / 180.0);
        float rz2 = r2 * (float) Math.sin(renderer.getRotationY() * Math.PI / 180.0);

        PointF[] points = Array.createInstance(PointF.class, 4);

        // Example for octant 0: centre (200, 300), horz 100, vert 40, rotationX 0 and rotationY 30
        // give r1 100, rz1 0 and rz2 20. The corners are then (150, 310), (250, 310), (250, 290)
        // and (150, 290), with 0 and 1 sharing the larger y.
        switch (octant) {
            case 0:
            case 8:
                points[0].setX(center.getX() - (r1 + rz1) / 2.0F);
                points[1].setX(points[0].getX() + r1);
                points[2].setX(points[1].getX() + rz1);
                points[3].setX(points[0].getX() + rz1);
                points[0].setY(center.getY() + rz2 / 2.0F);
                points[1].setY(points[0].getY());
                points[2].setY(points[1].getY() - rz2);
                points[3].setY(points[2].getY());
                break;
            case 1:
                points[0].setX(center.getX() - (r1 + rz1) / 2.0F);
                points[1].setX(points[0].getX() + rz1);
                points[2].setX(points[1].getX() + r1);
                points[3].setX(points[0].getX() + r1);
                points[0].setY(center.getY() - rz2 / 2.0F);
                points[1].setY(points[0].getY() + rz2);
                points[2].setY(points[1].getY());
                points[3].setY(points[0].getY());
                break;
            case 2:
                points[1].setX(center.getX() - (r1 + rz1) / 2.0F);
                points[0].setX(points[1].getX() + rz1);
                points[2].setX(points[1].getX() + r1);
                points[3].setX(points[0].getX() + r1);
                points[0].setY(center.getY() - rz2 / 2.0F);
                points[1].setY(points[0].getY() + rz2);
                points[2].setY(points[1].getY());
                points[3].setY(points[0].getY());
                break;
            case 3:
                points[1].setX(center.getX() - (r1 + rz1) / 2.0F);
                points[0].setX(points[1].getX() + r1);
                points[2].setX(points[1].getX() + rz1);
                points[3].setX(points[2].getX() + r1);
                points[0].setY(center.getY() - rz2 / 2.0F);
                points[1].setY(points[0].getY());
                points[2].setY(points[1].getY() + rz2);
                points[3].setY(points[2].getY());
                break;
            // From octant 4 on, x runs the other way, so corner 0 is on the right and corner 1
            // lies r1 to its left.
            case 4:
                points[0].setX(center.getX() + (r1 + rz1) / 2.0F);
                points[1].setX(points[0].getX() - r1);
                points[2].setX(points[1].getX() - rz1);
                points[3].setX(points[2].getX() + r1);
                points[0].setY(center.getY() - rz2 / 2.0F);
                points[1].setY(points[0].getY());
                points[2].setY(points[1].getY() + rz2);
                points[3].setY(points[2].getY());
                break;
            case 5:
                points[0].setX(center.getX() + (r1 + rz1) / 2.0F);
                points[1].setX(points[0].getX() - rz1);
                points[2].setX(points[1].getX() - r1);
                points[3].setX(points[0].getX() - r1);
                points[0].setY(center.getY() + rz2 / 2.0F);
                points[1].setY(points[0].getY() - rz2);
                points[2].setY(points[1].getY());
                points[3].setY(points[0].getY());
                break;
            case 6:
                points[1].setX(center.getX() + (r1 + rz1) / 2.0F);
                points[0].setX(points[1].getX() - rz1);
                points[2].setX(points[1].getX() - r1);
                points[3].setX(points[0].getX() - r1);
                points[0].setY(center.getY() + rz2 / 2.0F);
                points[1].setY(points[0].getY() - rz2);
                points[2].setY(points[1].getY());
                points[3].setY(points[0].getY());
                break;
            case 7:
                points[1].setX(center.getX() + (r1 + rz1) / 2.0F);
                points[0].setX(points[1].getX() - r1);
                points[2].setX(points[1].getX() - rz1);
                points[3].setX(points[2].getX() - r1);
                points[0].setY(center.getY() + rz2 / 2.0F);
                points[1].setY(points[0].getY());
                points[2].setY(points[1].getY() - rz2);
                points[3].setY(points[2].getY());
                break;
            default:
                break;
        }

        // Only the chosen corner is returned, so corner must be 0 to 3.
        return points[corner];
    }

    /**
     * Returns the two ends of one ribbon edge at horzAxis + height: a point at the row's depth
     * position and one 2 * depth further across that row, through the same corner of
     * computeCorner.
     */
    static PointF[] computeSeries3DPolygon(float horzAxis, float height, float horz, float depth,
                                           int serIndex, int groupsCount, ChartRenderer renderer) {
        // serDepth is the gap between rows: depth scaled by the gap-depth percentage.
        float serDepth = depth
                * (renderer.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapDepth() & 0xFFFF)
                / 100.0F;

        PointF[] polygon = Array.createInstance(PointF.class, 2);

        float frame = renderer.getPlotFrame().getCenterX();
        // The depth getDepth() is shared equally between the series rows. Example: 4 series and
        // getDepth() of 200 give rowDepth 50 and middle 2.
        float rowDepth = renderer.getPlotFrame().getDepth() / groupsCount;
        float middle = groupsCount / 2.0F;

        // A reversed series axis mirrors the row number within 1 to groupsCount, so with 4 series
        // row 1 becomes 4. It also forces the second branch below.
        if (renderer.getSeriesAxis().getAxis().isPlotOrderReversed()) {
            serIndex = groupsCount + 1 - serIndex;
        }

        // Rows in the first half use corners 0 or 1, with pos measured from the middle. Example: 4
        // series, rowDepth 50, serDepth 20, depth 20 and serIndex 1 give pos (50 + 10 + 20) * 2 =
        // 160 and a second point at 120. The doubling matches computeCorner halving its rectangle.
        if (serIndex <= middle && !renderer.getSeriesAxis().getAxis().isPlotOrderReversed()) {
            float pos = ((middle - serIndex) * rowDepth + serDepth / 2.0F + depth) * 2.0F;
            if (horz <= frame) {
                float extent = 2.0F * (frame - horz);
                computeCorner(renderer, horzAxis + height, extent, pos, 0).copyTo(polygon[0]);
                computeCorner(renderer, horzAxis + height, extent, pos - depth * 2.0F, 0).copyTo(polygon[1]);
            } else {
                float extent = 2.0F * (horz - frame);
                computeCorner(renderer, horzAxis + height, extent, pos, 1).copyTo(polygon[0]);
                computeCorner(renderer, horzAxis + height, extent, pos - depth * 2.0F, 1).copyTo(polygon[1]);
            }
        } else {
            // Rows in the second half use corners 3 or 2. Their pos grows with serIndex, and the
            // second point lies 2 * depth further out.
            float pos = ((serIndex - middle) * rowDepth - serDepth / 2.0F - depth) * 2.0F;
            if (horz <= frame) {
                float extent = 2.0F * (frame - horz);
                computeCorner(renderer, horzAxis + height, extent, pos, 3).copyTo(polygon[0]);
                computeCorner(renderer, horzAxis + height, extent, pos + depth * 2.0F, 3).copyTo(polygon[1]);
            } else {
                float extent = 2.0F * (horz - frame);
                computeCorner(renderer, horzAxis + height, extent, pos, 2).copyTo(polygon[0]);
                computeCorner(renderer, horzAxis + height, extent, pos + depth * 2.0F, 2).copyTo(polygon[1]);
            }
        }

        return polygon;
    }

    /**
     * Only codes 0, 1, 3 and 4 draw anything. A fillRatio of 1 keeps the top full size, and 0
     * narrows it to the bar's centre.
     */
    private static void drawBarShape(DataPointRenderer point, float horzAxis, float height, float horz, float width, float depth,
                                     int serIndex, int groupsCount, ChartRenderer renderer) {
        switch (point.getSeriesRenderer().getSeries().getBar3DShape()) {
            case 0:
                drawBarBox(point, horzAxis, height, horz, width, depth, serIndex, groupsCount, 1.0F, renderer);
                break;
            case 1:
                drawBarCylinder(point, horzAxis, height, horz, width, depth, serIndex, groupsCount, 0.0F, renderer);
                break;
            case 3:
                drawBarCylinder(point, horzAxis, height, horz, width, depth, serIndex, groupsCount, 1.0F, renderer);
                break;
            case 4:
                drawBarBox(point, horzAxis, height, horz, width, depth, serIndex, groupsCount, 0.0F, renderer);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the eight corners of a 3D bar at its depth row, then draws them with
     * drawPolygonFaces. Slots 0 to 3 form the quad at horzAxis, and slots 4 to 7 form the quad
     * shifted by height.
     */
    private static void drawBarBox(DataPointRenderer point, float horzAxis, float height, float horz, float width, float depth,
                                   int serIndex, int groupsCount, float fillRatio, ChartRenderer renderer) {
        float serDepth = depth
                * (renderer.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapDepth() & 0xFFFF)
                / 100.0F;

        // The first pass fills slots 0 and 3 from the left edge and the second fills 1 and 2 from
        // the right edge. The top slots are the same indexes plus 4.
        PointF[] coords = Array.createInstance(PointF.class, 8);

        float frame = renderer.getPlotFrame().getCenterX();
        float posHorz = horz;
        // position is the top face's left edge, inset by width * (1 - fillRatio) / 2, so fillRatio
        // 0 puts it at the bar's centre.
        float position = horz + width * (1.0F - fillRatio) / 2.0F;
        float rowDepth = renderer.getPlotFrame().getDepth() / groupsCount;
        float middle = groupsCount / 2.0F;

        if (renderer.getSeriesAxis().getAxis().isPlotOrderReversed()) {
            serIndex = groupsCount + 1 - serIndex;
        }
        // isNormal marks rows in the first half when the series axis is not reversed. It picks
        // corners 0 and 1 and the sign of the row offset.
        boolean isNormal = serIndex <= middle && !renderer.getSeriesAxis().getAxis().isPlotOrderReversed();

        // coord is the signed depth offset of the row, doubled for computeCorner. It equals the
        // pos that computeSeries3DPolygon computes for the same row.
        float coord = ((serIndex - middle) * rowDepth - serDepth / 2.0F - depth) * 2.0F;
        int idx0;
        int idx1;
        if (isNormal) {
            coord = -coord;
            idx0 = 0;
            idx1 = 1;
        } else {
            idx0 = 3;
            idx1 = 2;
        }
        int step = 3;
        PointF tmpPoint = PointF.EMPTY.copy();

        for (int imgIndex = 0; imgIndex < 2; imgIndex++) {
            // .. нижняя грань
            if (posHorz <= frame) {
                float extent = 2.0F * (frame - posHorz);
                // Near and far base corners lie 2 * depth apart in depth, on the side that
                // isNormal selects.
                computeCorner(renderer, horzAxis, extent, coord, idx0).copyTo(coords[imgIndex]);
                float farCoord;
                if (isNormal) {
                    farCoord = coord - depth * 2.0F;
                } else {
                    farCoord = coord + depth * 2.0F;
                }
                computeCorner(renderer, horzAxis, extent, farCoord, idx0).copyTo(coords[imgIndex + step]);
            } else {
                float extent = 2.0F * (posHorz - frame);
                computeCorner(renderer, horzAxis, extent, coord, idx1).copyTo(coords[imgIndex]);
                float farCoord;
                if (isNormal) {
                    farCoord = coord - depth * 2.0F;
                } else {
                    farCoord = coord + depth * 2.0F;
                }
                computeCorner(renderer, horzAxis, extent, farCoord, idx1).copyTo(coords[imgIndex + step]);
            }

            // .. верхняя грань
            float topCoord = ((serIndex - middle) * rowDepth - serDepth / 2.0F - depth) * 2.0F;
            if (isNormal) {
                topCoord = -topCoord;
            }
            if (position <= frame) {
                float extent = 2.0F * (frame - position);
                // computeOffset pulls the top inward by depth * (1 - fillRatio). The far top edge
                // moves back by 2 * depth only when fillRatio is 1, so with 0 both top edges meet
                // in one line.
                computeCorner(renderer, horzAxis, extent, computeOffset(topCoord, isNormal, depth, fillRatio), idx0).copyTo(tmpPoint);
                coords[imgIndex + 4].setX(tmpPoint.getX());
                // Top points are projected at horzAxis like the base and then shifted by height in
                // y.
                coords[imgIndex + 4].setY(tmpPoint.getY() + height);
                if (fillRatio == 1.0F) {
                    if (isNormal) {
                        topCoord -= depth * 2.0F;
                    } else {
                        topCoord += depth * 2.0F;
                    }
                }
                computeCorner(renderer, horzAxis, extent, computeOffset(topCoord, isNormal, depth, fillRatio), idx0).copyTo(tmpPoint);
                coords[imgIndex + step + 4].setX(tmpPoint.getX());
                coords[imgIndex + step + 4].setY(tmpPoint.getY() + height);
            } else {
                float extent = 2.0F * (position - frame);
                computeCorner(renderer, horzAxis, extent, computeOffset(topCoord, isNormal, depth, fillRatio), idx1).copyTo(tmpPoint);
                coords[imgIndex + 4].setX(tmpPoint.getX());
                coords[imgIndex + 4].setY(tmpPoint.getY() + height);
                if (fillRatio == 1.0F) {
                    if (isNormal) {
                        topCoord -= depth * 2.0F;
                    } else {
                        topCoord += depth * 2.0F;
                    }
                }
                computeCorner(renderer, horzAxis, extent, computeOffset(topCoord, isNormal, depth, fillRatio), idx1).copyTo(tmpPoint);
                coords[imgIndex + step + 4].setX(tmpPoint.getX());
                coords[imgIndex + step + 4].setY(tmpPoint.getY() + height);
            }

            // In the second pass, step 1 writes slots 1, 2, 5 and 6. The base edge moves right by
            // width and the top edge by width * fillRatio, which is 0 for a collapsed top.
            step = 1;
            posHorz += width;
            position += width * fillRatio;
            coord = ((serIndex - middle) * rowDepth - serDepth / 2.0F - depth) * 2.0F;
            if (isNormal) {
                coord = -coord;
            }
        }

        // drawPolygonFaces draws the edges, the visible sides and the cap from the eight slots.
        drawPolygonFaces(renderer, point, coords, height);
    }

    /**
     * Builds the base and top rings of a round 3D bar at its row, one point per degree keyed 0 to
     * 360, and hands them to drawGradientFaces.
     */
    private static void drawBarCylinder(DataPointRenderer point, float horzAxis, float height, float horz, float width, float depth,
                                        int serIndex, int groupsCount, float fillRatio, ChartRenderer renderer) {
        float frame = renderer.getPlotFrame().getCenterX();
        Dictionary<Integer, PointF> coords = new Dictionary<Integer, PointF>();
        Dictionary<Integer, PointF> projCoordsTop = new Dictionary<Integer, PointF>();

        // position is the bar's centre in x.
        float position = horz + width / 2.0F;

        float serDepth = depth
                * (renderer.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapDepth() & 0xFFFF)
                / 100.0F;

        float rowDepth = renderer.getPlotFrame().getDepth() / groupsCount;
        float middle = groupsCount / 2.0F;

        if (renderer.getSeriesAxis().getAxis().isPlotOrderReversed()) {
            serIndex = groupsCount + 1 - serIndex;
        }
        boolean isNormal = serIndex <= middle && !renderer.getSeriesAxis().getAxis().isPlotOrderReversed();

        // coord offsets the ring centre by half the depth, where drawBarBox offsets by the full
        // depth.
        float coord = ((serIndex - middle) * rowDepth - serDepth / 2.0F - depth / 2.0F) * 2.0F;
        int idx0;
        int idx1;
        if (isNormal) {
            coord = -coord;
            idx0 = 0;
            idx1 = 1;
        } else {
            idx0 = 3;
            idx1 = 2;
        }

        // .. точки окружностей основания и вершины по градусам 0..360
        for (int tt = 0; tt <= 180; tt++) {
            // Each step tt gives a pair of points, keys tt and 360 - tt, with the same x, placed
            // on opposite sides of coord by computeCylinderOffset.
            double rad = tt * Math.PI / 180.0;
            float coordZ = (float) (depth * Math.sin(rad));
            float coordX = (float) (position + width / 2.0F * Math.cos(rad));
            if (coordX <= frame) {
                float extent = 2.0F * (frame - coordX);
                // The containsKey checks keep the first point for each key. tt 0 writes keys 360
                // and 0, and tt 180 writes key 180 only once, for 361 keys in all.
                if (!coords.containsKey(360 - tt)) {
                    coords.addItem(Integer.valueOf(360 - tt),
                            computeCorner(renderer, horzAxis, extent, computeCylinderOffset(360 - tt, isNormal, coord, coordZ), idx0).copy());
                }
                if (!coords.containsKey(tt)) {
                    coords.addItem(Integer.valueOf(tt),
                            computeCorner(renderer, horzAxis, extent, computeCylinderOffset(tt, isNormal, coord, coordZ), idx0).copy());
                }
            } else {
                float extent = 2.0F * (coordX - frame);
                if (!coords.containsKey(360 - tt)) {
                    coords.addItem(Integer.valueOf(360 - tt),
                            computeCorner(renderer, horzAxis, extent, computeCylinderOffset(360 - tt, isNormal, coord, coordZ), idx1).copy());
                }
                if (!coords.containsKey(tt)) {
                    coords.addItem(Integer.valueOf(tt),
                            computeCorner(renderer, horzAxis, extent, computeCylinderOffset(tt, isNormal, coord, coordZ), idx1).copy());
                }
            }

            // The top ring uses width and depth scaled by fillRatio, so 0 puts every top point at
            // the centre and the sides meet in one point.
            float topX = (float) (position + width / 2.0F * fillRatio * Math.cos(rad));
            float topZ = (float) (depth * fillRatio * Math.sin(rad));
            if (topX <= frame) {
                float extent = 2.0F * (frame - topX);
                if (!projCoordsTop.containsKey(360 - tt)) {
                    PointF topPoint = computeCorner(renderer, horzAxis, extent,
                            computeCylinderOffset(360 - tt, isNormal, coord, topZ), idx0).copy();
                    // Top points are projected at horzAxis and then shifted by height.
                    topPoint.setY(topPoint.getY() + height);
                    projCoordsTop.addItem(Integer.valueOf(360 - tt), topPoint.copy());
                }
                if (!projCoordsTop.containsKey(tt)) {
                    PointF topPoint = computeCorner(renderer, horzAxis, extent,
                            computeCylinderOffset(tt, isNormal, coord, topZ), idx0).copy();
                    topPoint.setY(topPoint.getY() + height);
                    projCoordsTop.addItem(Integer.valueOf(tt), topPoint.copy());
                }
            } else {
                float extent = 2.0F * (topX - frame);
                if (!projCoordsTop.containsKey(360 - tt)) {
                    PointF topPoint = computeCorner(renderer, horzAxis, extent,
                            computeCylinderOffset(360 - tt, isNormal, coord, topZ), idx1).copy();
                    topPoint.setY(topPoint.getY() + height);
                    projCoordsTop.addItem(Integer.valueOf(360 - tt), topPoint.copy());
                }
                if (!projCoordsTop.containsKey(tt)) {
                    PointF topPoint = computeCorner(renderer, horzAxis, extent,
                            computeCylinderOffset(tt, isNormal, coord, topZ), idx1).copy();
                    topPoint.setY(topPoint.getY() + height);
                    projCoordsTop.addItem(Integer.valueOf(tt), topPoint.copy());
                }
            }
        }

        // drawGradientFaces reaches the renderer through the point's series rather than through
        // this method's arguments.
        drawGradientFaces(point, coords, projCoordsTop, height);
    }

    /**
     * Puts keys up to 180 on one side of pos and keys above 180 on the other, and isLeft flips the
     * sides. Example: pos 100 and coordZ 10 give 90 for key 90 and 110 for key 270 when isLeft is
     * true.
     */
    private static float computeCylinderOffset(int index, boolean isLeft, float pos, float coordZ) {
        if (isLeft) {
            if (index <= 180) {
                return pos - coordZ;
            }
            return pos + coordZ;
        }
        if (index <= 180) {
            return pos + coordZ;
        }
        return pos - coordZ;
    }

    /**
     * Moves a depth position inward by serDepth * (1 - fillRatio), toward lower values when isLeft
     * is true. Example: pos 100, serDepth 40 and fillRatio 0 give 60, or 140 otherwise, and
     * fillRatio 1 leaves 100.
     */
    private static float computeOffset(float pos, boolean isLeft, float serDepth, float fillRatio) {
        float offset;
        if (isLeft) {
            offset = pos - serDepth * (1.0F - fillRatio);
        } else {
            offset = pos + serDepth * (1.0F - fillRatio);
        }
        return offset;
    }

    /**
     * Joins each ribbon edge to the previous non-null edge with connectPair. Fewer than two
     * entries draw nothing.
     */
    private static void connectPolygons(ChartRenderer renderer, List<PointPolygon> pp) {
        if (pp.size() > 1) {
            PointF[] prevPolygon = null;

            // .. поиск первой непустой точки
            int i;
            // Leading nulls are skipped. If every entry is null, i ends at pp.size() and the
            // second loop never runs.
            for (i = 0; i < pp.size(); i++) {
                if (pp.get_Item(i) != null) {
                    prevPolygon = pp.get_Item(i).getPolygon();
                    break;
                }
            }

            for (int ii = i + 1; ii < pp.size(); ii++) {
                if (pp.get_Item(ii) != null) {
                    PointPolygon pPolygon = pp.get_Item(ii);
                    DataPointRenderer point = pPolygon.getPoint();
                    PointF[] poly = pPolygon.getPolygon();
                    connectPair(renderer, point, prevPolygon, poly);
                    prevPolygon = poly;
                } else {
                    // A null resets prevPolygon, so the next edge has nothing to join. Example:
                    // [A, null, B, C] joins only B to C.
                    prevPolygon = null;
                }
            }
        }
    }

    /**
     * Соединяем две точки линиями и заливаем полученный четырехугольник. Сами координаты
     * рассчитываются в вызывающем коде.
     *
     * @param point - сам маркер, к которому "привязываем" всю информацию о графике.
     *
     * @param prevPolygon - прошлый маркер, точка.
     *
     * @param poly - текущий маркер.
     */
    private static void connectPair(ChartRenderer renderer, DataPointRenderer point, PointF[] prevPolygon,
                                    PointF[] poly) {
        // Any null argument draws nothing.
        if (prevPolygon == null || poly == null || point == null) {
            return;
        }
        GraphicsPath region = new GraphicsPath();
        // The quad runs from the previous edge's first point to the current edge's first point,
        // then back along the two second points.
        region.addPolygon(new PointF[]{prevPolygon[0], poly[0], poly[1], prevPolygon[1]});
        region.closeFigure();

        // .. коэффициент затемнения грани
        float k = 1.0F;

        // k is the factor passed to fillPath, either 1 or 0.6666667. The tests split rotation into
        // exact 0, 180 and 360, exact 90 and 270, and all other angles.
        if (renderer.getRotationX() != 0 && renderer.getRotationX() != 360 && renderer.getRotationX() != 180) {
            if (renderer.getRotationX() != 90 && renderer.getRotationX() != 270) {
                // The slope test needs the previous and current second points to differ in both x
                // and y; otherwise k stays 1.
                if (prevPolygon[1].getX() != poly[1].getX() && prevPolygon[1].getY() != poly[1].getY()) {
                    float c = 0.0F;
                    // a and b give the line through the two second points with y negated, since c
                    // is 0, and rX is the negated y of poly[0]. Example: second points (0, 100)
                    // and (10, 90) give a 1 and b -100, and poly[0] at (10, 50) gives rX -50
                    // against ePointX -90.
                    float a = (c - prevPolygon[1].getY() - (c - poly[1].getY())) / (prevPolygon[1].getX() - poly[1].getX());
                    float b = c - poly[1].getY() - a * poly[1].getX();
                    float rX = c - poly[0].getY();
                    float ePointX = a * poly[0].getX() + b;

                    if (renderer.getRotationX() > 0 && renderer.getRotationX() < 90
                            || renderer.getRotationX() > 270 && renderer.getRotationX() < 360) {
                        // Between 0 and 90 or between 270 and 360, a current first point lying at
                        // smaller y than that line darkens the face. Between 90 and 270, one at
                        // larger y does.
                        if (rX > ePointX) {
                            k = 0.6666667F;
                        }
                    } else if (renderer.getRotationX() > 90 && renderer.getRotationX() < 270 && rX < ePointX) {
                        k = 0.6666667F;
                    }
                }
            } else if (!(poly[0].getY() > prevPolygon[0].getY())) {
                // At exactly 90 or 270 the face is darkened unless the current first point has a
                // larger y than the previous first point.
                k = 0.6666667F;
            }
        } else if (poly[1].getY() > poly[0].getY()) {
            // At 0 or 360 the face is darkened when its second point has a larger y than its
            // first; at 180 it is darkened when it does not.
            if (renderer.getRotationX() == 0 || renderer.getRotationX() == 360) {
                k = 0.6666667F;
            }
        } else if (renderer.getRotationX() != 0 && renderer.getRotationX() != 360) {
            k = 0.6666667F;
        }

        // The fill goes first, and the four edges are outlined over it.
        point.fillPath(region, k);
        point.drawLine(prevPolygon[0].copy(), poly[0].copy());
        point.drawLine(poly[0].copy(), poly[1].copy());
        point.drawLine(poly[1].copy(), prevPolygon[1].copy());
        point.drawLine(prevPolygon[1].copy(), prevPolygon[0].copy());
    }

    /**
     * Finds the label anchor at the end of a 3D bar. The point is shifted across the width and
     * into the depth by octant, then projected with the same row offsets as drawBarBox.
     */
    private static PointF computeHeightPoint(float horzAxis, float vertAxis, float horz,
                                             float width, float depth, int serIndex, int groupsCount,
                                             boolean isNegative, ChartRenderer renderer) {
        int convertedAngle = renderer.getRotationX();

        float fx = 0.0F;
        float fy = 0.0F;
        // Octants 1, 2, 5 and 6 reach half way into the depth, 3 and 4 reach all the way, and the
        // rest stay on the front. fx follows computeLabelAnchor.
        switch (convertedAngle / 45) {
            case 0:
            case 8:
                fx = width / 2.0F;
                break;
            case 1:
                fx = width;
                fy = depth / 2.0F;
                break;
            case 2:
                fx = width;
                fy = depth / 2.0F;
                break;
            case 3:
                fx = width / 2.0F;
                fy = depth;
                break;
            case 4:
                fx = width / 2.0F;
                fy = depth;
                break;
            case 5:
                fx = 0.0F;
                fy = depth / 2.0F;
                break;
            case 6:
                fx = 0.0F;
                fy = depth / 2.0F;
                break;
            case 7:
                fx = width / 2.0F;
                break;
            default:
                break;
        }

        float frame = renderer.getPlotFrame().getCenterX();
        horz = horz + fx;

        // The end point is pushed DataLabelSpacing.BAR_END_GAP further in the bar's direction so
        // the label clears the bar end.
        float shift = DataLabelSpacing.BAR_END_GAP;
        if (isNegative) {
            vertAxis = vertAxis - shift;
        } else {
            vertAxis = vertAxis + shift;
        }

        PointF point = new PointF();

        float serDepth = depth
                * (renderer.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapDepth() & 0xFFFF)
                / 100.0F;
        // depthPix and middle match rowDepth and middle in drawBarBox.
        float depthPix = renderer.getPlotFrame().getDepth() / groupsCount;
        float middle = groupsCount / 2.0F;

        if (renderer.getSeriesAxis().getAxis().isPlotOrderReversed()) {
            serIndex = groupsCount + 1 - serIndex;
        }
        if (serIndex <= middle && !renderer.getSeriesAxis().getAxis().isPlotOrderReversed()) {
            // fy moves the anchor back from the row's near edge. Example: depth 40 in octant 3
            // reduces pos by 80.
            float pos = ((middle - serIndex) * depthPix + serDepth / 2.0F + depth - fy) * 2.0F;
            if (horz <= frame) {
                computeCorner(renderer, horzAxis + vertAxis, 2.0F * (frame - horz), pos, 0).copyTo(point);
            } else {
                computeCorner(renderer, horzAxis + vertAxis, 2.0F * (horz - frame), pos, 1).copyTo(point);
            }
        } else {
            // The mirrored rows add fy instead of subtracting it.
            float pos = ((serIndex - middle) * depthPix - serDepth / 2.0F - depth + fy) * 2.0F;
            if (horz <= frame) {
                computeCorner(renderer, horzAxis + vertAxis, 2.0F * (frame - horz), pos, 3).copyTo(point);
            } else {
                computeCorner(renderer, horzAxis + vertAxis, 2.0F * (horz - frame), pos, 2).copyTo(point);
            }
        }

        return point;
    }

    /**
     * Доля высоты столбика относительно наибольшего отклонения значений от оси
     * значений по всем категориям.
     */
    static double computeRelativeRatio(DataPointRenderer point, ChartRenderer renderer) {
        double topBorder = 0.0;
        double bottomBorder = 0.0;
        // Deviations are measured from the value axis cross value.
        double vertAxisPos = renderer.getValueAxis().getCrossValue();

        List<SeriesRenderer> seriesGroups = renderer.getSeries();
        // Every series is read at each category index of this point's series, so each needs at
        // least as many points. Null points are skipped.
        for (int catIndex = 0; catIndex < point.getSeriesRenderer().getPoints().size(); catIndex++) {
            for (int serIndex = 0; serIndex < seriesGroups.size(); serIndex++) {
                DataPointRenderer otherPoint = seriesGroups.get_Item(serIndex).getPoints().get_Item(catIndex);
                if (otherPoint != null) {
                    double currHeight = otherPoint.getValue();
                    // topBorder collects the largest distance above the cross value, and
                    // bottomBorder the largest distance below it.
                    if (currHeight > vertAxisPos && topBorder < currHeight - vertAxisPos) {
                        topBorder = currHeight - vertAxisPos;
                    }
                    if (currHeight < vertAxisPos && bottomBorder < vertAxisPos - currHeight) {
                        bottomBorder = vertAxisPos - currHeight;
                    }
                }
            }
        }
        double realValue = renderer.getValueAxis().toAxisUnits(point.getValue());

        if (point.getValue() >= vertAxisPos) {
            // Example: cross 0, topBorder 80 and a point at 20 give (80 - 20) / 80 = 0.75 when
            // toAxisUnits returns 20, and the largest value gets 0. With nothing above the cross
            // value the ratio is 1.
            return topBorder == 0.0 ? 1.0 : (topBorder - (realValue - vertAxisPos)) / topBorder;
        }
        return bottomBorder == 0.0 ? 1.0 : (bottomBorder - (vertAxisPos - realValue)) / bottomBorder;
    }

    /**
     * Суммы положительных и отрицательных значений категории по всем сериям.
     */
    static void sumPositiveNegative(List<SeriesRenderer> seriesGroups, int catIndex, double[] positiveSum, double[] negativeSum) {
        // Both outputs are reset first, and zeros go to neither sum. Example: 5, -3, 2 and 0 give
        // 7 and -3. Every series must have a non-null point at catIndex.
        positiveSum[0] = 0.0;
        negativeSum[0] = 0.0;

        for (int serIndex = 0; serIndex < seriesGroups.size(); serIndex++) {
            double value = seriesGroups.get_Item(serIndex).getPoints().get_Item(catIndex).getValue();
            if (value > 0.0) {
                positiveSum[0] += value;
            }
            if (value < 0.0) {
                negativeSum[0] += value;
            }
        }
    }

    /**
     * Наибольшая положительная и наименьшая отрицательная суммы по всем категориям.
     */
    static void maxMinSums(List<SeriesRenderer> seriesGroups, int catIndex, double[] positiveSum, double[] negativeSum, ChartRenderer renderer) {
        // Starts both results at 0 and scans every category that ChartRenderer.getCategoryCount
        // reports, so the positive result is never below 0 and the negative one never above 0.
        // Example: category sums (7, -3) and (4, -9) give 7 and -9.
        positiveSum[0] = 0.0;
        negativeSum[0] = 0.0;
        int count = ChartRenderer.getCategoryCount(seriesGroups);

        for (int i = 0; i < count; i++) {
            double[] sumRef = {0.0};
            double[] bottomSumRef = {0.0};

            sumPositiveNegative(seriesGroups, i, sumRef, bottomSumRef);
            double sum = sumRef[0];
            double bottomSum = bottomSumRef[0];
            if (sum > positiveSum[0]) {
                positiveSum[0] = sum;
            }
            if (bottomSum < negativeSum[0]) {
                negativeSum[0] = bottomSum;
            }
        }
    }

    /**
     * Builds the eight corners of a column or segment whose corners are placed at horz, with the
     * base at y base and the top shifted by height. Each face is inset and reduced in depth by its
     * ratio, and drawPolygonFaces draws the result.
     */
    private static void drawBox(DataPointRenderer point, ChartRenderer renderer, float horz, float width, float depth, float base, float height,
                                float topRatio, float bottomRatio) {
        // Slots 0 to 3 hold the base face and 4 to 7 the top face. The first pass writes 0 and 3
        // on the left, and the second writes 1 and 2 on the right.
        PointF[] coords = Array.createInstance(PointF.class, 8);

        float frame = renderer.getPlotFrame().getCenterX();
        int idx2 = 3;

        PointF tmpPoint = PointF.EMPTY.copy();
        // Example: width 40 and topRatio 0.5 inset the top by 10 on each side, leaving a top 20
        // wide and half as deep.
        float topX = horz + width * (1.0F - topRatio) / 2.0F;
        float bottomX = horz + width * (1.0F - bottomRatio) / 2.0F;

        for (int imgIndex = 0; imgIndex < 2; imgIndex++) {
            // .. нижняя грань
            if (bottomX <= frame) {
                float t = 2.0F * (frame - bottomX);
                // The depth handed to computeCorner is scaled by the same ratio, so a ratio of 0
                // flattens that face to one point.
                computeCorner(renderer, base, t, depth * bottomRatio, 0).copyTo(coords[imgIndex]);
                computeCorner(renderer, base, t, depth * bottomRatio, 3).copyTo(coords[imgIndex + idx2]);
            } else {
                float t = 2.0F * (bottomX - frame);
                computeCorner(renderer, base, t, depth * bottomRatio, 1).copyTo(coords[imgIndex]);
                computeCorner(renderer, base, t, depth * bottomRatio, 2).copyTo(coords[imgIndex + idx2]);
            }
            // .. верхняя грань
            if (topX <= frame) {
                float t = 2.0F * (frame - topX);
                computeCorner(renderer, base, t, depth * topRatio, 0).copyTo(tmpPoint);
                coords[imgIndex + 4].setX(tmpPoint.getX());
                // Top points are projected at base and then shifted by height in y.
                coords[imgIndex + 4].setY(tmpPoint.getY() + height);
                computeCorner(renderer, base, t, depth * topRatio, 3).copyTo(tmpPoint);
                coords[imgIndex + idx2 + 4].setX(tmpPoint.getX());
                coords[imgIndex + idx2 + 4].setY(tmpPoint.getY() + height);
            } else {
                float t = 2.0F * (topX - frame);
                computeCorner(renderer, base, t, depth * topRatio, 1).copyTo(tmpPoint);
                coords[imgIndex + 4].setX(tmpPoint.getX());
                coords[imgIndex + 4].setY(tmpPoint.getY() + height);
                computeCorner(renderer, base, t, depth * topRatio, 2).copyTo(tmpPoint);
                coords[imgIndex + idx2 + 4].setX(tmpPoint.getX());
                coords[imgIndex + idx2 + 4].setY(tmpPoint.getY() + height);
            }

            // The second pass writes slots 1, 2, 5 and 6, with each edge moved right by its scaled
            // width.
            idx2 = 1;
            bottomX += width * bottomRatio;
            topX += width * topRatio;
        }

        drawPolygonFaces(renderer, point, coords, height);
    }

    private static void drawPolygonFaces(ChartRenderer renderer, DataPointRenderer point, PointF[] coords, float height) {
        new GraphicsPath().addPolygon(coords);

        // The base quad outline is drawn for every height.
        point.drawLine(coords[0].copy(), coords[1].copy());
        point.drawLine(coords[1].copy(), coords[2].copy());
        point.drawLine(coords[2].copy(), coords[3].copy());
        point.drawLine(coords[0].copy(), coords[3].copy());

        // With height 0 the top quad would coincide with the base, so its edges and the vertical
        // edges are skipped.
        if (height != 0.0F) {
            point.drawLine(coords[4].copy(), coords[5].copy());
            point.drawLine(coords[5].copy(), coords[6].copy());
            point.drawLine(coords[6].copy(), coords[7].copy());
            point.drawLine(coords[4].copy(), coords[7].copy());
            point.drawLine(coords[0].copy(), coords[4].copy());
            point.drawLine(coords[1].copy(), coords[5].copy());
            point.drawLine(coords[2].copy(), coords[6].copy());
            point.drawLine(coords[3].copy(), coords[7].copy());
        }

        if (height != 0.0F) {
            // .. видимые боковые грани в зависимости от угла поворота
            PointF[] sideFace;
            PointF[] shadedFace;
            boolean hasSides = true;
            // The two visible sides change every 45 degrees of getRotationX(). sideFace is filled
            // at full strength and shadedFace at 0.5. Up to 45 degrees, or at exactly 360, the
            // faces are 0-1-5-4 and 1-2-6-5.
            if (renderer.getRotationX() > 45 && renderer.getRotationX() != 360) {
                if (renderer.getRotationX() > 45 && renderer.getRotationX() <= 90) {
                    sideFace = new PointF[]{coords[1], coords[2], coords[6], coords[5]};
                    shadedFace = new PointF[]{coords[0], coords[1], coords[5], coords[4]};
                } else if (renderer.getRotationX() > 90 && renderer.getRotationX() <= 135) {
                    sideFace = new PointF[]{coords[1], coords[2], coords[6], coords[5]};
                    shadedFace = new PointF[]{coords[2], coords[3], coords[7], coords[6]};
                } else if (renderer.getRotationX() > 135 && renderer.getRotationX() <= 180) {
                    sideFace = new PointF[]{coords[2], coords[3], coords[7], coords[6]};
                    shadedFace = new PointF[]{coords[1], coords[2], coords[6], coords[5]};
                } else if (renderer.getRotationX() > 180 && renderer.getRotationX() <= 225) {
                    sideFace = new PointF[]{coords[2], coords[3], coords[7], coords[6]};
                    shadedFace = new PointF[]{coords[3], coords[0], coords[4], coords[7]};
                } else if (renderer.getRotationX() > 225 && renderer.getRotationX() <= 270) {
                    sideFace = new PointF[]{coords[3], coords[0], coords[4], coords[7]};
                    shadedFace = new PointF[]{coords[2], coords[3], coords[7], coords[6]};
                } else if (renderer.getRotationX() > 270 && renderer.getRotationX() <= 315) {
                    sideFace = new PointF[]{coords[3], coords[0], coords[4], coords[7]};
                    shadedFace = new PointF[]{coords[0], coords[1], coords[5], coords[4]};
                } else if (renderer.getRotationX() > 315 && renderer.getRotationX() < 360) {
                    sideFace = new PointF[]{coords[0], coords[1], coords[5], coords[4]};
                    shadedFace = new PointF[]{coords[3], coords[0], coords[4], coords[7]};
                } else {
                    sideFace = null;
                    shadedFace = null;
                    hasSides = false;
                }
            } else {
                sideFace = new PointF[]{coords[0], coords[1], coords[5], coords[4]};
                shadedFace = new PointF[]{coords[1], coords[2], coords[6], coords[5]};
            }
            if (hasSides) {
                GraphicsPath sidePath = new GraphicsPath();
                sidePath.addPolygon(sideFace);
                point.fillPath(sidePath);
                GraphicsPath shadedPath = new GraphicsPath();
                shadedPath.addPolygon(shadedFace);
                point.fillPath(shadedPath, 0.5F);
                point.drawOutline(sidePath);
                point.drawOutline(shadedPath);
            }

            // .. верхняя или нижняя грань в зависимости от наклона
            if (renderer.getRotationY() > 0) {
                // A positive rotationY fills the base quad for positive heights and the top quad
                // otherwise, at 2/3. A negative rotationY does the opposite at 1/3, and rotationY
                // 0 draws no cap.
                GraphicsPath pt = new GraphicsPath();
                if (height <= 0.0F) {
                    pt.addPolygon(new PointF[]{coords[4], coords[5], coords[6], coords[7]});
                } else {
                    pt.addPolygon(new PointF[]{coords[0], coords[1], coords[2], coords[3]});
                }
                point.fillPath(pt, 0.6666667F);
                point.drawOutline(pt);
            } else if (renderer.getRotationY() < 0) {
                GraphicsPath pt = new GraphicsPath();
                if (height <= 0.0F) {
                    pt.addPolygon(new PointF[]{coords[0], coords[1], coords[2], coords[3]});
                } else {
                    pt.addPolygon(new PointF[]{coords[4], coords[5], coords[6], coords[7]});
                }
                point.fillPath(pt, 0.33333334F);
                point.drawOutline(pt);
            }
        } else {
            // A zero-height shape is a single quad, shaded 2/3 for a positive rotationY and 1/3
            // otherwise, zero included.
            GraphicsPath pt = new GraphicsPath();
            pt.addPolygon(new PointF[]{coords[0], coords[1], coords[2], coords[3]});

            if (renderer.getRotationY() > 0) {
                point.fillPath(pt, 0.6666667F);
            } else {
                point.fillPath(pt, 0.33333334F);
            }
            point.drawOutline(pt);
        }
    }

    /**
     * Builds the base and top rings of a column or segment around x horz + width / 2, one point
     * per degree keyed 0 to 360. Each ring's width and depth are scaled by its ratio before
     * drawGradientFaces draws them.
     */
    private static void drawCylinder(DataPointRenderer point, ChartRenderer renderer, float horz, float width, float depth, float base, float height,
                                     float topRatio, float bottomRatio) {
        float frame = renderer.getPlotFrame().getCenterX();
        Dictionary<Integer, PointF> coordsBottom = new Dictionary<Integer, PointF>();
        Dictionary<Integer, PointF> coordsTop = new Dictionary<Integer, PointF>();

        float position = horz + width / 2.0F;

        // .. точки окружностей основания и вершины по градусам 0..360
        for (int tt = 0; tt <= 180; tt++) {
            double rad = tt * Math.PI / 180.0;
            float coordZ = (float) (depth * Math.sin(rad));
            // Keys above 180 come from corners 0 and 1, and keys up to 180 from corners 3 and 2,
            // so the two halves lie on opposite sides of the ring. Example: tt 90 gives keys 270
            // and 90 at the same x.
            float coordX = (float) (position + width * bottomRatio / 2.0F * Math.cos(rad));
            if (coordX <= frame) {
                float extent = 2.0F * (frame - coordX);
                // The key checks keep one point per key. tt 0 and tt 180 produce keys 0, 180 and
                // 360 once each, for 361 keys in all.
                if (!coordsBottom.containsKey(360 - tt)) {
                    coordsBottom.addItem(Integer.valueOf(360 - tt), computeCorner(renderer, base, extent, coordZ * bottomRatio, 0).copy());
                }
                if (!coordsBottom.containsKey(tt)) {
                    coordsBottom.addItem(Integer.valueOf(tt), computeCorner(renderer, base, extent, coordZ * bottomRatio, 3).copy());
                }
            } else {
                float extent = 2.0F * (coordX - frame);
                if (!coordsBottom.containsKey(360 - tt)) {
                    coordsBottom.addItem(Integer.valueOf(360 - tt), computeCorner(renderer, base, extent, coordZ * bottomRatio, 1).copy());
                }
                if (!coordsBottom.containsKey(tt)) {
                    coordsBottom.addItem(Integer.valueOf(tt), computeCorner(renderer, base, extent, coordZ * bottomRatio, 2).copy());
                }
            }
            // A topRatio of 0 collapses the top ring to its centre.
            float topX = (float) (position + width * topRatio / 2.0F * Math.cos(rad));
            if (topX <= frame) {
                float extent = 2.0F * (frame - topX);
                if (!coordsTop.containsKey(360 - tt)) {
                    PointF topPoint = computeCorner(renderer, base, extent, coordZ * topRatio, 0).copy();
                    topPoint.setY(topPoint.getY() + height);
                    coordsTop.addItem(Integer.valueOf(360 - tt), topPoint.copy());
                }
                if (!coordsTop.containsKey(tt)) {
                    PointF topPoint = computeCorner(renderer, base, extent, coordZ * topRatio, 3).copy();
                    topPoint.setY(topPoint.getY() + height);
                    coordsTop.addItem(Integer.valueOf(tt), topPoint.copy());
                }
            } else {
                float extent = 2.0F * (topX - frame);
                if (!coordsTop.containsKey(360 - tt)) {
                    PointF topPoint = computeCorner(renderer, base, extent, coordZ * topRatio, 1).copy();
                    topPoint.setY(topPoint.getY() + height);
                    coordsTop.addItem(Integer.valueOf(360 - tt), topPoint.copy());
                }
                if (!coordsTop.containsKey(tt)) {
                    PointF topPoint = computeCorner(renderer, base, extent, coordZ * topRatio, 2).copy();
                    topPoint.setY(topPoint.getY() + height);
                    coordsTop.addItem(Integer.valueOf(tt), topPoint.copy());
                }
            }
        }

        drawGradientFaces(point, coordsBottom, coordsTop, height);
    }

    private static void drawGradientFaces(DataPointRenderer point, Dictionary<Integer, PointF> coordsBottom,
                                          Dictionary<Integer, PointF> coordsTop, float height) {
        ChartRenderer renderer = point.getSeriesRenderer().getChartRenderer();
        int convertedAngle = renderer.getRotationX();

        // .. крайние левая и правая точки основания
        PointF bottomMax = new PointF();
        PointF bottomMin = new PointF();
        PointF[] bottomMaxRef = {bottomMax};
        PointF[] bottomMinRef = {bottomMin};
        int[] bottomMaxKeyRef = {0};
        int[] bottomMinKeyRef = {0};
        // The leftmost and rightmost base points are the lower silhouette ends, and their keys
        // bound the arc that connectRing draws.
        findExtremes(coordsBottom, bottomMaxRef, bottomMinRef, bottomMaxKeyRef, bottomMinKeyRef);
        bottomMaxRef[0].copyTo(bottomMax);
        bottomMinRef[0].copyTo(bottomMin);
        int maxKey = bottomMaxKeyRef[0];
        int minKey = bottomMinKeyRef[0];

        // .. крайние левая и правая точки вершины
        PointF topMax = new PointF();
        PointF topMin = new PointF();
        PointF[] topMaxRef = {topMax};
        PointF[] topMinRef = {topMin};
        int[] topMaxKeyRef = {0};
        int[] topMinKeyRef = {0};
        // The top extremes give the upper silhouette ends.
        findExtremes(coordsTop, topMaxRef, topMinRef, topMaxKeyRef, topMinKeyRef);
        topMaxRef[0].copyTo(topMax);
        topMinRef[0].copyTo(topMin);

        // geom holds 181 top points followed by 181 base points in reverse, 362 in all, outlining
        // half of the side surface.
        PointF[] geom = Array.createInstance(PointF.class, 362);

        // .. контур видимой половины боковой поверхности
        int index = 0;
        // The half starts at 180 + rotationX and runs 181 degrees. Example: rotationX 0 reads keys
        // 180 to 359 and then 0, and rotationX 90 reads 270 to 359 and then 0 to 90.
        for (float angle = 180.0F + convertedAngle; angle <= 360.0F + convertedAngle; angle += 1.0F) {
            int key = (int) (angle % 360.0F);
            PointF bottomPoint = coordsBottom.get_Item(key).copy();
            // Top points fill geom from the front and base points from the back, so the polygon
            // runs along the top and returns along the base.
            coordsTop.get_Item(key).copy().copyTo(geom[index]);
            bottomPoint.copyTo(geom[geom.length - 1 - index]);
            index++;
        }

        GraphicsPath outline = new GraphicsPath();
        outline.addPolygon(geom);
        // The plain fill goes down first, and the gradient fill below is painted over it.
        point.fillPath(outline);

        GraphicsPath pt = new GraphicsPath();
        pt.addPolygon(geom);

        FillFormat ffmt = new FillFormat(point.getFormat());
        // .. градиентная заливка, линейный градиент
        ffmt.setFillType((byte) 2);
        ffmt.getGradientFormat().setGradientShape((byte) 0);
        ffmt.getGradientFormat().setLinearGradientAngle(0.0F);
        // c supplies the colour of the middle stop. Only its red, green and blue are used, each
        // masked to 0..255.
        ArgbColor c = point.getFormat().getFillColor().copy();

        // Each rotation band picks three stops: black at one end, the fill colour at alpha 130
        // near 0.64, and fully transparent white at the other end. Between 30 and 160 the stops
        // are mirrored, with black at 1.0 and the colour at 0.36. Some bands give the black stop a
        // higher alpha, up to 200 between 240 and 320.
        if (convertedAngle >= 0 && convertedAngle < 30) {
            ffmt.getGradientFormat().getGradientStops().add(0.0F, ArgbColor.fromArgb(143, 0, 0, 0).copy());
            ffmt.getGradientFormat().getGradientStops().add(0.64F, ArgbColor.fromArgb(130, c.getRed() & 0xFF, c.getGreen() & 0xFF, c.getBlue() & 0xFF).copy());
            ffmt.getGradientFormat().getGradientStops().add(1.0F, ArgbColor.fromArgb(0, 255, 255, 255).copy());
        } else if (convertedAngle >= 30 && convertedAngle < 160) {
            ffmt.getGradientFormat().getGradientStops().add(1.0F, ArgbColor.fromArgb(143, 0, 0, 0).copy());
            ffmt.getGradientFormat().getGradientStops().add(0.36F, ArgbColor.fromArgb(130, c.getRed() & 0xFF, c.getGreen() & 0xFF, c.getBlue() & 0xFF).copy());
            ffmt.getGradientFormat().getGradientStops().add(0.0F, ArgbColor.fromArgb(0, 255, 255, 255).copy());
        } else if (convertedAngle >= 160 && convertedAngle < 200) {
            ffmt.getGradientFormat().getGradientStops().add(0.0F, ArgbColor.fromArgb(143, 0, 0, 0).copy());
            ffmt.getGradientFormat().getGradientStops().add(0.64F, ArgbColor.fromArgb(130, c.getRed() & 0xFF, c.getGreen() & 0xFF, c.getBlue() & 0xFF).copy());
            ffmt.getGradientFormat().getGradientStops().add(1.0F, ArgbColor.fromArgb(0, 255, 255, 255).copy());
        } else if (convertedAngle >= 200 && convertedAngle < 240) {
            ffmt.getGradientFormat().getGradientStops().add(0.0F, ArgbColor.fromArgb(170, 0, 0, 0).copy());
            ffmt.getGradientFormat().getGradientStops().add(0.64F, ArgbColor.fromArgb(130, c.getRed() & 0xFF, c.getGreen() & 0xFF, c.getBlue() & 0xFF).copy());
            ffmt.getGradientFormat().getGradientStops().add(1.0F, ArgbColor.fromArgb(0, 255, 255, 255).copy());
        } else if (convertedAngle >= 240 && convertedAngle < 320) {
            ffmt.getGradientFormat().getGradientStops().add(0.0F, ArgbColor.fromArgb(200, 0, 0, 0).copy());
            ffmt.getGradientFormat().getGradientStops().add(0.64F, ArgbColor.fromArgb(130, c.getRed() & 0xFF, c.getGreen() & 0xFF, c.getBlue() & 0xFF).copy());
            ffmt.getGradientFormat().getGradientStops().add(1.0F, ArgbColor.fromArgb(0, 255, 255, 255).copy());
        } else if (convertedAngle >= 320 && convertedAngle < 340) {
            ffmt.getGradientFormat().getGradientStops().add(0.0F, ArgbColor.fromArgb(170, 0, 0, 0).copy());
            ffmt.getGradientFormat().getGradientStops().add(0.64F, ArgbColor.fromArgb(130, c.getRed() & 0xFF, c.getGreen() & 0xFF, c.getBlue() & 0xFF).copy());
            ffmt.getGradientFormat().getGradientStops().add(1.0F, ArgbColor.fromArgb(0, 255, 255, 255).copy());
        } else {
            ffmt.getGradientFormat().getGradientStops().add(0.0F, ArgbColor.fromArgb(143, 0, 0, 0).copy());
            ffmt.getGradientFormat().getGradientStops().add(0.64F, ArgbColor.fromArgb(130, c.getRed() & 0xFF, c.getGreen() & 0xFF, c.getBlue() & 0xFF).copy());
            ffmt.getGradientFormat().getGradientStops().add(1.0F, ArgbColor.fromArgb(0, 255, 255, 255).copy());
        }

        // The gradient is painted over the side path through PathFiller.fill.
        PathFiller.fill(ArgbColor.EMPTY.copy(), point.getSeriesRenderer().getChartRenderer(), pt, ffmt, 1.0F, null);

        GraphicsPath ebottom = new GraphicsPath();
        GraphicsPath etop = new GraphicsPath();
        // Both arrays take their size from the base ring. The loop needs both rings keyed 0 to
        // 360, 361 entries, as both ring builders produce.
        PointF[] geomBottom = Array.createInstance(PointF.class, coordsBottom.size());
        PointF[] geomTop = Array.createInstance(PointF.class, coordsBottom.size());

        for (int indexXY = 0; indexXY <= 360; indexXY++) {
            coordsBottom.get_Item(indexXY).copyTo(geomBottom[indexXY]);
            coordsTop.get_Item(indexXY).copyTo(geomTop[indexXY]);
        }
        // addLines turns each full ring into a polyline for filling and outlining.
        ebottom.addLines(geomBottom);
        etop.addLines(geomTop);

        // .. видимый торец
        if (renderer.getRotationY() > 0) {
            // With a positive rotationY, a negative height fills the top ring and a positive one
            // fills the base ring, at 0.7. connectRing then outlines an arc of the other ring
            // between the base extremes, and a zero height fills only the base ring.
            if (height < 0.0F) {
                point.fillPath(etop, 0.7F);
                point.drawOutline(etop);
                connectRing(point, maxKey, minKey, coordsBottom);
            } else if (height > 0.0F) {
                point.fillPath(ebottom, 0.7F);
                point.drawOutline(ebottom);
                connectRing(point, maxKey, minKey, coordsTop);
            } else {
                point.fillPath(ebottom, 0.7F);
                point.drawOutline(ebottom);
            }
        } else if (renderer.getRotationY() < 0) {
            // A negative rotationY swaps the rings for nonzero heights and fills at 1/3.
            if (height < 0.0F) {
                point.fillPath(ebottom, 0.33333334F);
                point.drawOutline(ebottom);
                connectRing(point, maxKey, minKey, coordsTop);
            } else if (height > 0.0F) {
                point.fillPath(etop, 0.33333334F);
                point.drawOutline(etop);
                connectRing(point, maxKey, minKey, coordsBottom);
            } else {
                point.fillPath(ebottom, 0.33333334F);
                point.drawOutline(ebottom);
            }
        } else {
            // At rotationY 0, only straight lines joining each ring's leftmost and rightmost
            // points are drawn.
            GraphicsPath bpt = new GraphicsPath();
            bpt.addLine(bottomMin.getX(), bottomMin.getY(), bottomMax.getX(), bottomMax.getY());
            bpt.addLine(topMin.getX(), topMin.getY(), topMax.getX(), topMax.getY());
            point.drawOutline(bpt);
        }

        if (height != 0.0F) {
            // .. боковые образующие
            GraphicsPath bpt = new GraphicsPath();
            // The two silhouette lines join leftmost to leftmost and rightmost to rightmost.
            // startFigure keeps them as separate lines.
            bpt.startFigure();
            bpt.addLine(bottomMin.getX(), bottomMin.getY(), topMin.getX(), topMin.getY());
            bpt.startFigure();
            bpt.addLine(bottomMax.getX(), bottomMax.getY(), topMax.getX(), topMax.getY());
            point.drawOutline(bpt);
        }
    }

    /**
     * Находит точки с наибольшей и наименьшей координатой x и их ключи.
     */
    private static void findExtremes(Dictionary<Integer, PointF> collection,
                                     PointF[] maxPointRef, PointF[] minPointRef,
                                     int[] maxKeyRef, int[] minKeyRef) {
        // Both points start at the PointF.EMPTY sentinel, so the first entry always replaces them.
        // Ties keep the earlier key because the tests are strict. An empty collection leaves the
        // sentinel and keys of 0.
        PointF.EMPTY.copyTo(maxPointRef[0]);
        PointF.EMPTY.copyTo(minPointRef[0]);
        maxKeyRef[0] = 0;
        minKeyRef[0] = 0;
        // The iterator is disposed in the finally block when it implements IDisposable, even if a
        // lookup throws.
        Iterator<KeyValuePair<Integer, PointF>> iterator = collection.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<Integer, PointF> pair = iterator.next();
                if (PointF.areEqual(maxPointRef[0], PointF.EMPTY)
                        || pair.getValue().getX() > maxPointRef[0].getX()) {
                    pair.getValue().copyTo(maxPointRef[0]);
                    maxKeyRef[0] = pair.getKey();
                }
                if (PointF.areEqual(minPointRef[0], PointF.EMPTY)
                        || pair.getValue().getX() < minPointRef[0].getX()) {
                    pair.getValue().copyTo(minPointRef[0]);
                    minKeyRef[0] = pair.getKey();
                }
            }
        } finally {
            if (iterator instanceof IDisposable) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Outlines the ring points from key end up to key start, wrapping through 360. Example: start
     * 10 and end 200 become 370 and 200, giving 171 points: keys 200 to 359, then 0 to 10.
     */
    static void connectRing(DataPointRenderer point, int start, int end, Dictionary<Integer, PointF> coords) {
        if (end > start) {
            start += 360;
        }
        // The array has start - end + 1 slots, so start equal to end gives a single point.
        PointF[] geom = Array.createInstance(PointF.class, Math.abs(start - end + 1));

        int k = 0;
        for (int indexXY = end; indexXY <= start; indexXY++) {
            // The modulo maps 360 and above back into 0..359, so key 360 itself is never read.
            coords.get_Item(indexXY % 360).copyTo(geom[k]);
            k++;
        }

        GraphicsPath pt = new GraphicsPath();
        pt.addLines(geom);
        point.drawOutline(pt);
    }

    /**
     * There are no fields, so copying leaves the target unchanged.
     */
    public void copyTo(ChartShapeDrawer target) {
    }

    /**
     * Returns a fresh instance. With no state, it compares equal to this one.
     */
    public ChartShapeDrawer copy() {
        ChartShapeDrawer dst = new ChartShapeDrawer();
        copyTo(dst);
        return dst;
    }

    /**
     * clone and Clone both return the result of copy().
     */
    @Override
    public Object clone() {
        return copy();
    }

    /**
     * With no fields, every two instances match.
     */
    private boolean sameAs(ChartShapeDrawer other) {
        return true;
    }

    /**
     * Null or another type gives false, and any ChartShapeDrawer gives true through sameAs.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChartShapeDrawer)) {
            return false;
        }
        return sameAs((ChartShapeDrawer) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    /**
     * The cast throws ClassCastException for any target that is not a ChartShapeDrawer.
     */
    @Override
    public void CloneTo(Object target) {
        copyTo((ChartShapeDrawer) target);
    }

    /**
     * Pairs a data point with the two-point edge from computeSeries3DPolygon. It keeps the array
     * it is given, and connectPolygons reads both values back.
     */
    private static class PointPolygon {
        private DataPointRenderer point;
        private PointF[] polygon;

        public PointPolygon(DataPointRenderer point, PointF[] polygon) {
            this.point = point;
            this.polygon = polygon;
        }

        public final DataPointRenderer getPoint() {
            return this.point;
        }

        public final PointF[] getPolygon() {
            return this.polygon;
        }
    }

    /**
     * Сегмент столбика с накоплением, ожидающий отрисовки.
     */
    private static class PendingSegment {
        private DataPointRenderer point;
        /**
         * The column's left x in pixels, shared by all segments of a category.
         */
        private float x;
        /**
         * The segment's start y in pixels.
         */
        private float start;
        /**
         * The signed pixel length. It is negative on a normal value axis, so the segment ends at a
         * smaller y than it starts.
         */
        private float length;
        /**
         * The cumulative value from Stacking in value units, which drawDataPointShape takes as
         * stackTop.
         */
        private double base;

        public PendingSegment(DataPointRenderer point, float x, float start, float length, double base) {
            this.point = point;
            this.x = x;
            this.start = start;
            this.length = length;
            this.base = base;
        }

        public final DataPointRenderer getPoint() {
            return this.point;
        }

        public final float getX() {
            return this.x;
        }

        public final float getStart() {
            return this.start;
        }

        public final float getLength() {
            return this.length;
        }

        public final double getBase() {
            return this.base;
        }
    }
}
