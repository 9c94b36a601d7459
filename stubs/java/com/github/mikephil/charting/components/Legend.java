// Stand-in for the MPAndroidChart library (not served by any registry here), written from the app's calls.
package com.github.mikephil.charting.components;

/**
 * The legend under the chart: a colour square and the label of each data set that has one.
 */
public class Legend extends ComponentBase {
}
