/*
 * Small working replacement for MPAndroidChart's CombinedChart, which no registry serves, with
 * only the members that the app calls: it keeps the data it is given and draws the first line
 * data set through its entries (its colour and width, the circles) over the x labels. The other
 * settings it is given are kept out of the drawing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public class CombinedChart extends View {

    public enum DrawOrder { BAR, BUBBLE, LINE, CANDLE, SCATTER }

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CombinedData data;

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The text is dropped here, unlike MPAndroidChart, which draws the description on the chart.
     */
    public void setDescription(String description) {
    }

    /**
     * Nothing changes here, while MPAndroidChart fills the grid area with a background colour when
     * this is enabled.
     */
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawOrder(DrawOrder[] order) {
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public CombinedData getData() {
        return data;
    }

    public void setData(CombinedData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getLineData() == null || data.getLineData().getDataSets().isEmpty())
            return;
        float density = getResources().getDisplayMetrics().density;
        String[] xVals = data.getXVals();
        float step = getWidth() / (float) Math.max(xVals.length, 1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(9 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xVals.length; i++)
            canvas.drawText(xVals[i], step * (i + 0.5f), getHeight() - 2 * density, paint);

        LineDataSet set = data.getLineData().getDataSets().get(0);
        float max = 1;
        for (Entry entry : set.getYVals())
            max = Math.max(max, entry.getVal());
        float radius = set.getCircleSize() * density;
        float top = radius + density;
        float bottom = getHeight() - 14 * density - radius;
        // Each entry's point, worked out once for the line and its circle.
        float[] points = new float[set.getYVals().size() * 2];
        Path line = new Path();
        for (int i = 0; i < set.getYVals().size(); i++) {
            Entry entry = set.getYVals().get(i);
            points[2 * i] = step * (entry.getXIndex() + 0.5f);
            points[2 * i + 1] = bottom - (bottom - top) * entry.getVal() / max;
            if (i == 0)
                line.moveTo(points[0], points[1]);
            else
                line.lineTo(points[2 * i], points[2 * i + 1]);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * density);
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.getCircleColor());
        for (int i = 0; i < points.length; i += 2)
            canvas.drawCircle(points[i], points[i + 1], radius, paint);
    }
}
