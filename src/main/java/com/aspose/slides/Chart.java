package com.aspose.slides;

/**
 * A chart: its data, its category, value and series axes, and its 3D view.
 */
public class Chart {
    private final ChartData chartData;
    /**
     * Each axis starts with Axis defaults: a text axis spanning 0 to 100.
     */
    private final Axis categoryAxis = new Axis();
    private final Axis valueAxis = new Axis();
    private final Axis seriesAxis = new Axis();
    private boolean dataTable;
    private int rotationX;
    private int rotationY;
    /**
     * Fixed at 100 with no setter, so the depth always equals one category's width.
     */
    private final int depthPercent = 100;

    public Chart(ChartData chartData) {
        this.chartData = chartData;
    }

    public ChartData getChartData() {
        return this.chartData;
    }

    /**
     * Defaults to false.
     */
    public boolean hasDataTable() {
        return this.dataTable;
    }

    public void setDataTable(boolean dataTable) {
        this.dataTable = dataTable;
    }

    public Axis getCategoryAxis() {
        return this.categoryAxis;
    }

    public Axis getValueAxis() {
        return this.valueAxis;
    }

    public Axis getSeriesAxis() {
        return this.seriesAxis;
    }

    /**
     * Rotation X in degrees, 0..360.
     */
    public int getRotationX() {
        return this.rotationX;
    }

    /**
     * Rotation Y (the tilt) in degrees.
     */
    public int getRotationY() {
        return this.rotationY;
    }

    /**
     * Both angles are stored as given. The 0..360 range is not checked here.
     */
    public void setRotation(int rotationX, int rotationY) {
        this.rotationX = rotationX;
        this.rotationY = rotationY;
    }

    /**
     * The depth of the 3D view as a percent of a category's width.
     */
    public int getDepthPercent() {
        return this.depthPercent;
    }
}
