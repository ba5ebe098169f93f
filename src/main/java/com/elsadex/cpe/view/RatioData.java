/*
 * Sample chart data with ten series of one point each: series i has x equal to i and a random y
 * between min and max, plus fixed series labels.
 */
package com.elsadex.cpe.view;

import com.klg.jclass.chart.EditableChartDataModel;
import com.klg.jclass.chart.LabelledChartDataModel;

import java.util.Random;

public class RatioData implements EditableChartDataModel,
                                  LabelledChartDataModel
{
  protected double[][] xvalues;
  protected double[][] yvalues;
  
  public RatioData(int min, int max)
  {
    xvalues = new double[10][1];
    yvalues = new double[10][1];

    Random rnd = new Random();
    for (int i = 0; i < 10; i++)
    {
      // nextDouble lies in [0,1), so with min 10 and max 20 each y lies in [10,20). Each new
      // instance draws a new set of values.
      yvalues[i][0] = min + (rnd.nextDouble()*(max-min));
      xvalues[i][0] = i;
    }
  }

  public int getNumSeries() { return 10; }
  public double[] getXSeries(int s) { return xvalues[s]; }
  public double[] getYSeries(int s) { return yvalues[s]; }
  /**
   * Edits are refused, so the stored values never change.
   */
  public boolean setDataItem(int s,int i,double yval) { return false; }
  public String getDataSourceName() { return ""; }
  public String[] getPointLabels() { return null; }
  /**
   * Ten labels, one per series in index order; the tenth reads "Others metrics".
   */
  public String[] getSeriesLabels() 
  {
    String[] labels = 
    { "sample representation of serie 1",
      "sample representation of serie 2",
      "sample representation of serie 3",
      "sample representation of serie 4",
      "sample representation of serie 5",
      "sample representation of serie 6",
      "sample representation of serie 7",
      "sample representation of serie 8",
      "sample representation of serie 9", 
      "Others metrics"    
    };
    return labels;
  }
}
