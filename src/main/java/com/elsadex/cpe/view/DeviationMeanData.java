/*
 * Supplies fixed sample data for a chart: four series of 24 points on one shared x array, where
 * only series 2 varies, as 5+2i (5 up to 51), and the others hold Double.MIN_VALUE. It uses the
 * same x values as DeviationBoxData, and 5+2i lies midway between that class's series 2 and 3.
 */
package com.elsadex.cpe.view;

import com.klg.jclass.chart.EditableChartDataModel;
import com.klg.jclass.chart.LabelledChartDataModel;
import com.elsadex.cpe.ChartStylesConstants;

public class DeviationMeanData implements EditableChartDataModel, LabelledChartDataModel, ChartStylesConstants {

  protected double[][] xvalues = new double[4][24];
  protected double[][] yvalues = new double[4][24];

  public DeviationMeanData() {
    int i = 0;

    for (i = 0; i < 24; i++) {
      yvalues[0][i] = Double.MIN_VALUE;
      yvalues[1][i] = Double.MIN_VALUE;
      yvalues[2][i] = 5 + i*2;
      yvalues[3][i] = Double.MIN_VALUE;
      xvalues[0][i] = i * 3600 + (5 * 3600) + 1800;
    }
  }

  public int getNumSeries() {
    return 4;
  }

  /**
   * Row 0 serves every series; s is ignored.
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
    return new String[] {"Deviation - Mean","sample: not used","sample: not used", "sample: not used"};
  }
  /**
   * Always false, so edits are refused.
   */
  public boolean setDataItem(int i, int j, double value)
  {
      return false;
  }   


}
