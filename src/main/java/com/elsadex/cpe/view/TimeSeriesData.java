/*
 * Supplies fixed sample chart data: eight series of 97 points each, where only the first series
 * holds random values and all series share one set of x values. Series labels are fixed strings,
 * point labels are absent, and edits are refused.
 */
package com.elsadex.cpe.view;

import com.klg.jclass.chart.EditableChartDataModel;
import com.klg.jclass.chart.LabelledChartDataModel;
import com.elsadex.cpe.ChartStylesConstants;

import java.util.Random;

public class TimeSeriesData implements EditableChartDataModel, LabelledChartDataModel, ChartStylesConstants
{
	/**
	 * Arrays are indexed [series][point]. Only xvalues[0] is ever filled, and the other rows stay
	 * zero.
	 */
	protected double[][] xvalues = new double[8][97];
	protected double[][] yvalues = new double[8][97];
	
	public TimeSeriesData(final int min, final int max)
	{
		// The first series gets random values between min and max, the other series are zero.
		// The x values start at 18000 seconds and are 900 seconds apart.
		Random gen = new Random();
	    for ( int i = 0; i < 97; i++ )
	    {
	    	// Uniform in [min, max): with min 10, max 20 and nextDouble 0.25, the value is 12.5.
	    	yvalues[0][i] = min + gen.nextDouble() * (max-min);
	    	for (int j = 1; j < 8; j++)
	    	{
	    		yvalues[j][i] = 0.0;
	    	}
	    	// i = 0 gives 18000 and i = 96 gives 18000 + 96 * 900 = 104400.
	    	xvalues[0][i] = 18000 + i*900;
	    }
	}
	
	public int getNumSeries()
	{
		return 8;
	}
	
	public double[] getXSeries(int idx)
	{
		// idx is ignored; every series shares the first row of x values.
		return xvalues[0];
	}
	
	public double[] getYSeries(int idx)
	{
		// An idx outside 0 to 7 throws ArrayIndexOutOfBoundsException.
		return yvalues[idx];
	}
	
	public String getDataSourceName()
	{
		return "";
	}
	
	public String[] getPointLabels()
	{
		return null;
	}
	
	public String[] getSeriesLabels()
	{
		return new String[]
		{
			"sample metric label:raw",
			"sample representation of serie 2",
			"sample representation of serie 3",
			"sample representation of serie 4",
			"sample representation of serie 5",
			"sample representation of serie 6",
			"sample representation of serie 7",
			"sample representation of serie 8"
		};
	}
	
	public boolean setDataItem(int series, int index, double data)
	{
		// Refuses every edit by returning false without touching the arrays.
		return false;
	}
}
