/*
 * Supplies a fixed chart data model of ten ranked points: three series of random values in
 * descending order, plus five all-zero series, labelled 1 to 10. setInvert flips those three
 * series and the point labels between descending and ascending order, and setDataItem refuses
 * every edit.
 */
package com.elsadex.cpe.view;

import com.klg.jclass.chart.EditableChartDataModel;
import com.klg.jclass.chart.LabelledChartDataModel;
import com.elsadex.cpe.ChartStylesConstants;

import java.util.Arrays;
import java.util.Random;

public class TopNData implements EditableChartDataModel, LabelledChartDataModel, ChartStylesConstants {
    
  /**
   * Shared x values 1 to 10, returned by getXSeries whatever index is asked for.
   */
  protected double [] xvalues;
  protected double [][] yvalues;
  /**
   * Kept in ascending order after construction, so setInvert can copy them forwards or backwards.
   */
  protected double [] maxArray;
  protected double [] avgArray;
  protected double [] minArray;
  protected String [] pointLabel;
  protected String [] pointLabelInverted;
  protected boolean invert;
  
  public TopNData(int min, int max) {
    invert = false;
    maxArray = new double[10];
    avgArray = new double[10];
    minArray = new double[10];
    pointLabel = new String[] {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    pointLabelInverted = new String[] {"10", "9", "8", "7", "6", "5", "4", "3", "2", "1"};
    
    xvalues = new double[10];
    yvalues = new double[8][10];

    Random random = new Random();

    for (int i = 0; i < 10; i++) {
      // With min 40 and max 100, each max lies in [40, 100), its avg 10 lower and its min 20
      // lower.
      maxArray[i] = min + (random.nextDouble() * (max-min));
      avgArray[i] = maxArray[i] - 10;
      minArray[i] = maxArray[i] - 20;
      
      for (int t = 3; t < 8; t++) {
        yvalues[t][i] = 0;
      }
      xvalues[i] = i + 1;
    }
    
    // Needs to be from highest to lowest
    Arrays.sort(maxArray); 
    // Sorting each array on its own keeps a point's avg and min aligned with its max, since all
    // three differ only by fixed offsets.
    Arrays.sort(avgArray); 
    Arrays.sort(minArray); 
    
    for (int i = 0; i < 10; i++) {
      // Index 9-i reverses the ascending arrays, so point 1 holds the largest values.
      yvalues[2][i] = maxArray[9-i];
      yvalues[1][i] = avgArray[9-i];
      yvalues[0][i] = minArray[9-i];
    }
    
  }
  
  /**
   * Eight series are reported, though only 0 to 2 carry data and getSeriesLabels names just those
   * three.
   */
  public int getNumSeries() {
    return 8;
  }

  public double[] getXSeries(int index) {
    return xvalues;
  }

  public double[] getYSeries(int index) {
    return yvalues[index];
  }


  public String getDataSourceName() {
    return "";
  }


  public String[] getPointLabels() {
    if (invert) {
        return pointLabelInverted;
    } else {
        return pointLabel;
    }
  }

  public String[] getSeriesLabels() {
    return new String[] {"min", "avg", "max"};
  }
  
  public boolean setDataItem(int series, int item, double newValue) {
    return false;
  }
  
  public void setInvert(boolean inv) {
    if (invert != inv) {
        // Leaving inverted mode restores descending order; entering it copies the ascending arrays
        // as they are.
        if (invert == true) {
            for (int i = 0; i < 10; i++) {
              yvalues[2][i] = maxArray[9-i];
              yvalues[1][i] = avgArray[9-i];
              yvalues[0][i] = minArray[9-i];
            }
        } else {
            for (int i = 0; i < 10; i++) {
              yvalues[2][i] = maxArray[i];
              yvalues[1][i] = avgArray[i];
              yvalues[0][i] = minArray[i];
            }
        }
    }
    invert = inv;
  }
  
}
