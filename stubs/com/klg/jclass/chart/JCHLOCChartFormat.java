// Stand-in for the commercial chart library (com.klg.jclass), written from this project's calls alone.
// It draws no data; it keeps the properties that the editor sets and gives them back.
package com.klg.jclass.chart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The format of a hi-lo-open-close view: a hi-lo style and a tick size for each series. */
public class JCHLOCChartFormat {
    private final List<JCChartStyle> hiloStyles = new ArrayList<>();
    private final Map<Integer, Integer> tickSizes = new HashMap<>();
    private boolean openCloseFullWidth;
    private boolean showingClose = true;

    public JCChartStyle getHiloStyle(int series) { return JCCandleChartFormat.styleOf(hiloStyles, series); }
    public boolean isOpenCloseFullWidth() { return openCloseFullWidth; }
    public void setOpenCloseFullWidth(boolean openCloseFullWidth) { this.openCloseFullWidth = openCloseFullWidth; }
    public boolean isShowingClose() { return showingClose; }
    public void setShowingClose(boolean showingClose) { this.showingClose = showingClose; }
    public int getTickSize(int series) { return tickSizes.getOrDefault(series, 1); }
    public void setTickSize(int series, int size) { tickSizes.put(series, size); }
}
