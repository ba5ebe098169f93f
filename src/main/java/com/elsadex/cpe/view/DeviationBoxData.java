/*
 * Supplies fixed sample data for a chart: four series of 24 points sharing one x array, where
 * series 2 and 3 run 4 apart as 3+2i and 7+2i (3 and 7 at the first point, 49 and 53 at the last).
 * Series 0 and 1 hold Double.MIN_VALUE, the smallest positive double.
 */
package com.elsadex.cpe.view;

import com.klg.jclass.chart.EditableChartDataModel;
import com.klg.jclass.chart.LabelledChartDataModel;
import com.elsadex.cpe.ChartStylesConstants;

public class DeviationBoxData implements EditableChartDataModel, LabelledChartDataModel, ChartStylesConstants {

  protected double[][] xvalues = new double[4][24];
  protected double[][] yvalues = new double[4][24];

  public DeviationBoxData() {
    int i=0;
    for (i = 0; i < 24; i++) {

      yvalues[0][i] = Double.MIN_VALUE;
      yvalues[1][i] = Double.MIN_VALUE;
      yvalues[2][i] = 3 + i*2;
      yvalues[3][i] = 7 + i*2;

      // Steps of 3600 from 19800 at i=0 to 102600 at i=23; only row 0 is filled.
      xvalues[0][i] = i * 3600 + (5 * 3600) + 1800;
    }

  }

  public int getNumSeries() {
    return 4;
  }

  /**
   * Every series uses row 0, whatever s is.
   */
  public double[] getXSeries(int s) {
    return xvalues[0];
  }

  public double[] getYSeries(int s) {
    return yvalues[s];
  }

  public String getDataSourceName() {
    return "";
  }

  public String[] getPointLabels() {
    return null;
  }

  public String[] getSeriesLabels() {
    return new String[] {"Baseline Deviation","sample: not used","sample: not used", "sample: not used"};
  }

  /**
   * Always false, so the data never changes after construction.
   */
  public boolean setDataItem(int i, int j, double value)
  {
      return false;
  }   

}
