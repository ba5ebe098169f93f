/*
 * Generates random sample data for a chart: 25 points whose series 2 is a value drawn uniformly
 * from [min, max), with series 0 and 1 at 110% and 90% of it and series 3 at Double.MIN_VALUE. A
 * new unseeded Random is made per construction, so each instance gets different values.
 */
package com.elsadex.cpe.view;

import com.klg.jclass.chart.EditableChartDataModel;
import com.klg.jclass.chart.LabelledChartDataModel;
import com.elsadex.cpe.ChartStylesConstants;

import java.util.Random;

public class DeviationData implements EditableChartDataModel, LabelledChartDataModel, ChartStylesConstants {

  protected double[][] xvalues = new double[4][25];
  protected double[][] yvalues = new double[4][25];

  public DeviationData(int min, int max) {
    int i = 0;
    Random r = new Random();

    for (i = 0; i < 25; i++) {
      // Example: min 10, max 60 and nextDouble 0.8 give 50, so series 0 and 1 get 55 and 45.
      double newValue = min + r.nextDouble() * (max - min);
      yvalues[2][i] = newValue +0.0;
      yvalues[0][i] = newValue + (newValue/10);
      yvalues[1][i] = newValue - (newValue/10);
      yvalues[3][i] = Double.MIN_VALUE;

      // Runs from 18000 at i=0 to 104400 at i=24 in steps of 3600; only row 0 is filled.
      xvalues[0][i] = i * 3600 + (5 * 3600);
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
    return new String[] {"sample: Baseline Deviation","sample: not used","sample: not used", "sample: not used"};
  }

  public boolean setDataItem(int i, int j, double value)
  {
      return false;
  }   

}
