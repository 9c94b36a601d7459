// Stand-in for the MPAndroidChart library (not served by any registry here), written from the app's calls.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * What a LineChart draws: the x labels and one or more line data sets whose entries index them.
 */
public class LineData {

    private List<String> xVals;
    private List<LineDataSet> dataSets;

    public LineData(List<String> xVals, List<LineDataSet> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    /** Number of x positions: the x labels, or the highest entry index + 1 when there are more entries. */
    public int getXValCount() {
        int count = xVals.size();
        for (LineDataSet set : dataSets) {
            for (Entry e : set.getEntries()) {
                count = Math.max(count, e.getXIndex() + 1);
            }
        }
        return count;
    }

    /** True when no data set holds an entry. */
    public boolean isEmpty() {
        for (LineDataSet set : dataSets) {
            if (!set.getEntries().isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
