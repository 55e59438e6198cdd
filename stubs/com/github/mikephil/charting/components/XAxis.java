/*
 * Part of the small working replacement for MPAndroidChart (see CombinedChart): the x axis, whose
 * labels CombinedChart draws under the line; the position it is given is kept out of the drawing.
 */
package com.github.mikephil.charting.components;

public class XAxis {

    public enum XAxisPosition { BOTH_SIDED }

    public void setPosition(XAxisPosition position) {
    }
}
