/*
 * Holds the names, limits and indexes shared by the chart code. The names cover the four views,
 * the root node and the general panel. The limits cover the series allowed in each data view, the
 * number of views and the default chart size. The indexes give the position of each series in data
 * view 2. ChartUpdatter implements this interface so that it can use DV2SERIES_WARN and
 * DV2SERIES_CRIT without a prefix.
 */
package com.elsadex.cpe;

public interface ChartStylesConstants {
    
    /**
     * These are display names of the four kinds of view: metric statistics, baseline, threshold
     * and baseline deviation.
     */
    public static final String VIEW_NAME_VIEW0 = "Metric Stats";
    public static final String VIEW_NAME_VIEW1 = "Baseline";
    public static final String VIEW_NAME_THRESHOLD = "Threshold";
    public static final String VIEW_NAME_DEVIATION = "Baseline Deviation";
    
    
    public static final String ROOTNODENAME = "Chart Properties";
    public static final String PANEL_NAME_GENERAL = "general";
    
    /**
     * DV0 to DV5 give the series limit for data views 0 to 5, six in all, which matches MAX_VIEWS.
     * MAX_SERIES has the same value, 8, as DV0_MAX_SERIES.
     */
    public static final int MAX_SERIES = 8;
    public static final int DV0_MAX_SERIES = 8;
    public static final int DV1_MAX_SERIES = 4;
    public static final int DV2_MAX_SERIES = 13;
    public static final int DV3_MAX_SERIES = 1;
    public static final int DV4_MAX_SERIES = 4;
    public static final int DV5_MAX_SERIES = 4;	
    public static final int MAX_VIEWS = 6;

    /**
     * The default chart size is 480 by 380 pixels.
     */
    public static final int DEFAULT_WIDTH = 480;
    public static final int DEFAULT_HEIGHT = 380;
    
    /**
     * Four percentile lines and four property lines match the four PRCNTL and four PROP series
     * indexes below.
     */
    public static final int NUMBER_OF_PERCENTILE_LINES = 4;
    public static final int NUMBER_OF_PROPERTY_LINES = 4;

    /**
     * Each value is a series index inside data view 2. The values run from 0 to 12, so there are
     * 13 indexes, which equals DV2_MAX_SERIES. ChartUpdatter removes the symbol from the WARN and
     * CRIT series.
     */
    public static final int DV2SERIES_WARN = 0;
    public static final int DV2SERIES_CRIT = 1;
    public static final int DV2SERIES_PROP1 = 2;
    public static final int DV2SERIES_PROP2 = 3;
    public static final int DV2SERIES_PROP3 = 4;
    public static final int DV2SERIES_PROP4 = 5;
    public static final int DV2SERIES_PRCNTL1 = 6;
    public static final int DV2SERIES_PRCNTL2 = 7;
    public static final int DV2SERIES_PRCNTL3 = 8;
    public static final int DV2SERIES_PRCNTL4 = 9;
    public static final int DV2SERIES_TREND = 10;
    public static final int DV2SERIES_UPGRADE = 11;
    public static final int DV2SERIES_VLABEL = 12;
    
    /**
     * The array lists the indexes in ascending order, so element k equals k and the length is 13.
     * Loops over it therefore visit every series of data view 2 in order.
     */
    public static final int DV2Series[] = {
                                            DV2SERIES_WARN,
                                            DV2SERIES_CRIT,
                                            DV2SERIES_PROP1,
                                            DV2SERIES_PROP2,
                                            DV2SERIES_PROP3,
                                            DV2SERIES_PROP4,
                                            DV2SERIES_PRCNTL1,
                                            DV2SERIES_PRCNTL2,
                                            DV2SERIES_PRCNTL3,
                                            DV2SERIES_PRCNTL4,
                                            DV2SERIES_TREND,
                                            DV2SERIES_UPGRADE,
                                            DV2SERIES_VLABEL
                                          };
}
