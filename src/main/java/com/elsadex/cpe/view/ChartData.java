/*
 * Sample chart data model that keeps x values in row 0 and each series' y values in the rows after
 * it, which getYSeries reaches by adding one to the index. The shorter constructors fill in
 * defaults: range 100, min 10, 10 points and 3 series.
 */
package com.elsadex.cpe.view;

import com.klg.jclass.chart.EditableChartDataModel;
import com.klg.jclass.chart.LabelledChartDataModel;

import java.util.Date;
import java.util.Random;

/**
 * A test data model.
 */
public class ChartData implements EditableChartDataModel, LabelledChartDataModel {
    private double[][] data;
    private final int nbSeries;

    public ChartData(long seed) {
        this(seed, 100., 10., 10, 3);
    }

    public ChartData(long seed, double range, double min) {
        this(seed, range, min, 10, 3);
    }


    public ChartData(long seed, int num, int nbSeries) {
        this(seed, 100., 10., num, nbSeries);
    }

    public ChartData(long seed, double range, double min, int num, int nbSeries) {
        this.nbSeries = nbSeries;
        data = new double[nbSeries + 1][num];

        Date d = new Date();
        // X values are the construction time in seconds, stepping by 60, so they change between
        // runs even with the same seed.
        double t = d.getTime() / 1000.;

        for (int i = 0; i < num; i++) {
            data[0][i] = t + i * 60;
        }

        // The seed fixes only the y values, each in [min, min + range); with the defaults that is
        // [10, 110).
        Random r = new Random(seed);
        for (int i = 0; i < nbSeries; i++) {
            for (int j = 0; j < num; j++) {
                data[i + 1][j] = min + r.nextDouble() * range;
            }
        }
    }

    public int getNumSeries() {
        return nbSeries;
    }

    public double[] getXSeries(int seriesIndex) {
        return data[0];
    }

    public double[] getYSeries(int seriesIndex) {
        return data[seriesIndex + 1];
    }

    /**
     * Always eight labels, whatever the number of points.
     */
    public String[] getPointLabels() {
        return new String[]{"1", "2", "3", "4", "5", "6", "7", "8"};
    }

    public String[] getSeriesLabels() {
        return null;
    }

    public String getDataSourceName() {
        return "";
    }

    public boolean setDataItem(int i, int j, double v) {
        return false;
    }


}
