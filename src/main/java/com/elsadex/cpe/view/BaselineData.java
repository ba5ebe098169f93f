/*
 * Fixed-shape sample chart data with four series of 97 points. Series 0 gets unseeded random
 * values in [min, max) and series 1 to 3 stay at zero, so each run differs. Every series shares
 * one x array, and edits are refused.
 */
package com.elsadex.cpe.view;

import com.klg.jclass.chart.EditableChartDataModel;
import com.klg.jclass.chart.LabelledChartDataModel;
import com.elsadex.cpe.ChartStylesConstants;

import java.util.Random;

public class BaselineData
    implements EditableChartDataModel, LabelledChartDataModel, ChartStylesConstants {

  protected double[][] xvalues;
  protected double[][] yvalues;

  public BaselineData(int min, int max) {
    xvalues = new double[4][97];
    yvalues = new double[4][97];
    Random r = new Random();
    for (int j=0; j<97; ++j) {
      yvalues[0][j] = min + (r.nextDouble())*(max-min);
      for (int i=1; i<4; ++i) {
        yvalues[i][j] = 0.0;
      }
      // Only row 0 of xvalues is filled, which getXSeries returns for every index. Values start at
      // 18000 and rise by 900 per point, reaching 104400 at index 96.
      xvalues[0][j] = 5*60*60 + j*15*60;
    }
  }

  public int getNumSeries() {
    return 4;
  }

  public double[] getXSeries(int series_index) {
    return xvalues[0];
  }

  public double[] getYSeries(int series_index) {
    return yvalues[series_index];
  }

  public String getDataSourceName() {
    return "";
  }

  public String[] getPointLabels() {
    return null;
  }

  public String[] getSeriesLabels() {

        return new String[]{
           "sample statistic label:avg",
           "sample representation of serie 2",
            "sample representation of serie 3",
            "sample representation of serie 4"
        };
  }

  public boolean setDataItem(int i, int j, double value) {
    return false;
  }
}
