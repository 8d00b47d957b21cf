/*
 * Draws a line chart onto a Canvas and hit-tests touches against it. updateBounds sets the content
 * area from the view size and padding. updateAxisRange copies the data range. Both rebuild
 * plotRect, which is inset by the halo radius. toPixelX and toPixelY map data into plotRect
 * linearly, and scaleY then stretches y distances from the data-zero line by zoom. draw2 paints
 * the axes, then smoothed segments with shaded areas, then unselected dots with label bubbles,
 * then the selected point on top. The chart data and the selection index are read from the chart
 * view's data on every call, and a selection change triggers a redraw.
 */
package com.selnedor.android.library.linechart.renderer;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.linechart.LineChartView;
import com.selnedor.android.library.linechart.model.AxisValueRange;
import com.selnedor.android.library.linechart.model.PointValue;
import com.selnedor.android.library.linechart.util.ChartUtils;
import com.selnedor.android.util.ActivityUtils;
import com.lorvavik.util.CommonUtil;

import java.util.ArrayList;

public class ChartRenderer {

    private LineChartView chartView;
    /**
     * Display density read once in the constructor; ChartUtils uses it to turn chart-data dp sizes
     * into pixels.
     */
    protected float density;

    private Paint pointPaint = new Paint(); //画数据圆点
    private Paint pointHaloPaint = new Paint(); //画数据圆点选中时外圈
    private Paint pointStrokePaint = new Paint();//画数据圆点选中时内圈
    private Paint linePaint = new Paint(); // 画折线
    private Paint dashedPaint = new Paint();//选中数据后的虚线

    private Paint labelPaint = new Paint();
    /**
     * Reused by drawLine for each axis segment and reset before every use.
     */
    private Path axisPath = new Path();
    // 贝塞尔曲线
    private Path curvePath = new Path(); // for curve

    private Path scratchPath = new Path();
    private DashPathEffect dashEffect = new DashPathEffect(new float[]{8, 8}, 1);

    private Rect contentRect = new Rect();//内容区域矩形
    private Rect plotRect = new Rect();//内部绘画区域矩陈
    //坐标系x,y轴矩陈
    private AxisValueRange axisRange = new AxisValueRange();

    /**
     * Vertical factor applied by scaleY around the data-zero line and to the printed value; 1.0
     * leaves positions unchanged.
     */
    private float zoom = 1.0f;

    // 读取屏幕密度并初始化画笔
    public ChartRenderer(LineChartView chartView) {
        this.chartView = chartView;
        this.density = chartView.getContext().getResources().getDisplayMetrics().density;

        initPaints();
    }

    /**
     * Sets fixed styles only; colors, widths and alphas are applied during each draw from the
     * chart data.
     */
    private void initPaints() {
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);

        pointHaloPaint.setAntiAlias(true);
        pointHaloPaint.setStyle(Paint.Style.FILL);

        pointStrokePaint.setAntiAlias(true);
        pointStrokePaint.setStyle(Paint.Style.STROKE);

        labelPaint.setAntiAlias(true);
        dashedPaint.setAntiAlias(true);

        linePaint.setStrokeCap(Paint.Cap.ROUND);
        dashedPaint.setStyle(Paint.Style.STROKE);
        dashedPaint.setPathEffect(dashEffect);
    }


    //实现自己的绘图代码
    public void draw2(Canvas canvas) {
        // Axes start at the pixel of data (0,0) rather than at the plot corner, so they follow the
        // data origin when the axis range does not start at zero.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtils.dpToPx(1));
        paint.setColor(0xffdddddd);
        //画y轴
        drawLine(canvas, new Point((int) toPixelX(0), (int) toPixelY(0)), new Point((int) toPixelX(0), plotRect.top), paint);
        //画x轴
        drawLine(canvas, new Point((int) toPixelX(0), (int) toPixelY(0)), new Point(plotRect.right, (int) toPixelY(0)), paint);
        //画折线
        drawLines(canvas);
        //画点
        drawPoints(canvas);
        //画选中点
        drawSelectedPoint(canvas);
    }

    /**
     * Reset first so segments drawn earlier through the shared path are not drawn again.
     */
    private void drawLine(Canvas canvas, Point start, Point stop, Paint paint) {
        axisPath.reset();
        axisPath.moveTo(start.x, start.y);
        axisPath.lineTo(stop.x, stop.y);
        canvas.drawPath(axisPath, paint);
    }


    //选中一个数据点
    public void selectPointAt(float touchX, float touchY) {
        // pointNum tracks the position in drawValues and is the index stored as the selection.
        int pointNum = 0;
        // The hit test uses the halo radius, which isWithinRadius widens by a factor of √2.
        float secondRadius = ChartUtils.dpToPx(density, chartView.getChartData().getPointSecondRadius());
        for (PointValue value : chartView.getChartData().getDrawValues()) {
            float rawX = toPixelX(value.getX());
            // Y goes through scaleY so hit testing matches where drawPoint places zoomed dots.
            float rawY = scaleY(toPixelY(value.getY()));
            // The loop does not stop at a hit, so where halos overlap the last matching point
            // wins; a redraw is posted only when the index changes.
            if (isWithinRadius(rawX, rawY, touchX, touchY, secondRadius)) {
                if (pointNum != chartView.getChartData().getSelectedPointIndex()) {
                    chartView.getChartData().setSelectedPointIndex(pointNum);
                    chartView.postInvalidate();
                }
            }
            pointNum++;
        }
    }

    //画折线
    private void drawLines(Canvas canvas) {
        // Width and color are read again from the chart data on each draw.
        linePaint.setStrokeWidth(ChartUtils.dpToPx(density, chartView.getChartData().getLineStrokeWidth()));
        linePaint.setColor(chartView.getChartData().getLineColor());

        ArrayList<PointValue> drawValues = chartView.getChartData().getDrawValues();
        int numPoints = drawValues.size();
        float prevRawX;
        float prevRawY;
        float rawX;
        float rawY;
        float nextRawX;
        float nextRawY;
        ArrayList<PointValue> value = new ArrayList<>();
        // Each consecutive pair gets its own curve segment and area fill; with fewer than two
        // points nothing is drawn.
        for (int i = 0; i < numPoints - 1; i++) {
            PointValue point = drawValues.get(i);
            prevRawX = rawX = toPixelX(point.getX());
            prevRawY = rawY = toPixelY(point.getY());
            // Only y values are zoomed; x stays linear.
            rawY = scaleY(rawY);

            point = drawValues.get(i + 1);
            nextRawX = toPixelX(point.getX());
            nextRawY = toPixelY(point.getY());
            nextRawY = scaleY(nextRawY);

            // prevRawX equals rawX here, so both control points sit at the horizontal midpoint of
            // the segment, giving a flat start and end; e.g. from x=100 to x=200 both control
            // points are at x=150.
            curvePath.moveTo(rawX, rawY);
            //SmoothCubic:平滑三次曲线
            curvePath.cubicTo(rawX + (nextRawX - prevRawX) / 2, rawY, rawX + (nextRawX - prevRawX) / 2, nextRawY, nextRawX, nextRawY);
            // Alpha is set again on each pass because drawArea leaves linePaint at the area
            // transparency.
            linePaint.setAlpha(150);
            canvas.drawPath(curvePath, linePaint);
            // The segment's two endpoints are passed so drawArea can close this same curve down to
            // the base line.
            value.clear();
            value.add(drawValues.get(i));
            value.add(drawValues.get(i + 1));
            drawArea(canvas, value);
            // Reset after the fill, because drawArea appended closing edges to curvePath.
            curvePath.reset();
        }
    }

    /**
     * 画折线下的阴影
     *
     * @param canvas
     * @param pointValues
     */
    private void drawArea(Canvas canvas, ArrayList<PointValue> pointValues) {
        int numValues = pointValues.size();

        // At least two points are needed to span an area.
        if (numValues < 2) {
            return;
        }

        // The base line uses the unzoomed base value, while the curve above it went through
        // scaleY.
        float baseRawValue = toPixelY(chartView.getChartData().getBaseValue());

        // The horizontal extent is clamped to contentRect, so the fill's vertical edges stay
        // within the content area.
        float firstRawX = Math.max(toPixelX(pointValues.get(0).getX()), contentRect.left);
        float lastRawX = Math.min(toPixelX(pointValues.get(numValues - 1).getX()), contentRect.right);

        // Continues the open curve from its end straight down to the base line, across to the
        // start x, and back up via close(), forming the shaded polygon.
        curvePath.lineTo(lastRawX, baseRawValue);
        curvePath.lineTo(firstRawX, baseRawValue);
        curvePath.close();

        // Switches to fill for this draw only and restores stroke, because drawLines reuses the
        // same paint for the next segment.
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAlpha(chartView.getChartData().getAreaTransparency());
        canvas.drawPath(curvePath, linePaint);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    private void drawPoints(Canvas canvas) {
        for (PointValue pointValue : chartView.getChartData().getDrawValues()) {
            // Identity comparison skips the selected point here; drawSelectedPoint paints it last
            // so its halo and bubble cover the others.
            if (pointValue != chartView.getChartData().getSelectedPoint()) {
                //当前的点没被选中时
                drawPoint(canvas, pointValue, false);
            }
        }
    }

    private void drawSelectedPoint(Canvas canvas) {
        // With no selection this draws nothing, since drawPoint ignores null.
        drawPoint(canvas, chartView.getChartData().getSelectedPoint(), true);
    }

    private void drawPoint(Canvas canvas, PointValue pointValue, boolean isSelect) {
        if (pointValue != null) {
            // Colors are set on every call because later in this method pointPaint is switched to
            // the bubble gray.
            pointPaint.setColor(chartView.getChartData().getPointColor());
            pointHaloPaint.setColor(chartView.getChartData().getPointSecondColor());
            pointStrokePaint.setColor(chartView.getChartData().getPointColor());
            pointStrokePaint.setStrokeWidth(ChartUtils.dpToPx(density, chartView.getChartData().getPointSecondStrokeWidth()));

            int radius = ChartUtils.dpToPx(density, chartView.getChartData().getPointRadius());
            int secondRadius = ChartUtils.dpToPx(density, chartView.getChartData().getPointSecondRadius());

            float centerX = toPixelX(pointValue.getX());
            float centerY = toPixelY(pointValue.getY());
            centerY = scaleY(centerY);
            // A selected dot is drawn translucent, then covered by the halo circle and joined to
            // the x axis by a vertical line at the same alpha.
            if (isSelect) {
                pointPaint.setAlpha(100);
            } else {
                pointPaint.setAlpha(255);
            }
            canvas.drawCircle(centerX, centerY, radius, pointPaint);
            if (isSelect) {
                canvas.drawCircle(centerX, centerY, secondRadius, pointHaloPaint); //scale radius画外圆
                canvas.drawLine(centerX, centerY + radius, centerX, toPixelY(0), pointPaint);
            }
            pointPaint.setAlpha(255);

            String topText = pointValue.getTopText();
            // The value label is the zoomed y truncated to an integer plus the unit; e.g. y=12.7
            // at zoom 1 prints 12 followed by the unit.
            String value = ((int) (pointValue.getY() * zoom)) + pointValue.getUnit();
            labelPaint.setColor(0xffffffff);
            pointPaint.setColor(0xff798697);

            // Each label is measured at the size and weight later used to draw it: 10dp regular
            // for the top text and 12dp bold for the value.
            labelPaint.setTextSize(DensityUtils.dpToPx(10));
            labelPaint.setFakeBoldText(false);
            Rect topRect = ActivityUtils.TextViewUtil.getTextRect(labelPaint, topText);
            labelPaint.setTextSize(DensityUtils.dpToPx(12));
            labelPaint.setFakeBoldText(true);
            Rect vRect = ActivityUtils.TextViewUtil.getTextRect(labelPaint, value);

            // The bubble's bottom edge sits 8dp above the top of the dot.
            int bottom = (int) (centerY - radius - DensityUtils.dpToPx(8));
            // Width fits the wider label plus 5dp, capped at 80dp; longer text wraps inside
            // drawWrappedText.
            int width = Math.min(Math.max(vRect.width() + DensityUtils.dpToPx(5), topRect.width() + DensityUtils.dpToPx(5)), DensityUtils.dpToPx(80));

            // The top row is two lines high (26dp) unless the top text is narrower than 80dp and
            // has a single line, in which case it is 13dp.
            int height = DensityUtils.dpToPx(26);
            if (topRect.width() < DensityUtils.dpToPx(80) && CommonUtil.nullToEmpty(topText).split("\n").length == 1) {
                height = DensityUtils.dpToPx(13);
            }
            // margin is the height of the value row beneath the top-text row.
            int margin = DensityUtils.dpToPx(12);

            // Centers the bubble on the dot, but never more than 12dp left of the y axis.
            int left = Math.max((int) (centerX - width / 2), (int) toPixelX(0) - DensityUtils.dpToPx(12));
            // bounds holds the top text and valueBounds the value row just below it.
            Rect bounds = new Rect(left, bottom - height - margin, left + width, bottom - margin);
            Rect valueBounds = new Rect(left, bottom - margin, left + width, bottom);

            // The background covers both rows, padded by 2dp on every side, with 5dp corners, in
            // the gray set above.
            canvas.drawRoundRect(new RectF(left - DensityUtils.dpToPx(2), (bottom - height - margin - DensityUtils.dpToPx(2)), left + width + DensityUtils.dpToPx(2), bottom + DensityUtils.dpToPx(2)), DensityUtils.dpToPx(5), DensityUtils.dpToPx(5), pointPaint);

            labelPaint.setTextSize(DensityUtils.dpToPx(10));
            labelPaint.setFakeBoldText(false);
            drawWrappedText(topText, canvas, bounds, labelPaint);

            labelPaint.setTextSize(DensityUtils.dpToPx(12));
            labelPaint.setFakeBoldText(true);
            drawWrappedText(value, canvas, valueBounds, labelPaint);

            // The bottom label takes the target color only for the selected point.
            if (isSelect) {
                labelPaint.setColor(chartView.getChartData().getTargetColor());
            } else {
                labelPaint.setColor(0xff798697);
            }
            // The bottom label is centered on the dot's x, with its baseline 5dp above the pixel
            // of the axis range bottom.
            labelPaint.setFakeBoldText(false);

            //画点下方的字体标签。
            drawCenteredText(canvas, pointValue.getBottomText(), (int) centerX, (int) (toPixelY(axisRange.bottom) - ChartUtils.dpToPx(density, 5)), labelPaint);
        }
    }

    private void drawWrappedText(String text, Canvas canvas, Rect bounds, Paint paint) {
        // Moves the origin to the box and clips to it, so overflowing lines are cut off;
        // restoreToCount undoes both.
        int c = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        canvas.clipRect(new Rect(0, 0, bounds.width(), bounds.height()));
        // Lines wrap to the box width, centered, with 1.2 line spacing.
        StaticLayout layout = new StaticLayout(text, new TextPaint(paint), bounds.width(), Layout.Alignment.ALIGN_CENTER, 1.2f, 0, false);
        layout.draw(canvas);
        canvas.restoreToCount(c);
    }

    private void drawCenteredText(Canvas canvas, String text, int x, int y, Paint paint) {
        // Null or empty text is skipped, and x is treated as the text's center.
        if (text == null || text.length() == 0) {
            return;
        }
        canvas.drawText(text, x - measureText(paint, text) / 2, y, paint);
    }

    /**
     * Sums per-character advance widths; returns 0 for null or empty strings.
     */
    public float measureText(Paint paint, String str) {
        float iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += widths[j];
            }
        }
        return iRet;
    }

    /**
     * Pixels per x data unit, the same factor toPixelX uses.
     */
    public float getXScale() {
        return plotRect.width() / axisRange.width();
    }

    private boolean isWithinRadius(float x1, float y1, float x2, float y2, float radius) {
        // Compares the squared distance with 2·radius², so the accepted circle has radius·√2; e.g.
        // radius 10 and an offset of (12,0) gives 144 ≤ 200, a hit.
        return Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2) <= Math.pow(radius, 2) * 2;
    }

    //将数据x转换为在canvas上x坐标;
    private float toPixelX(float rawX) {//参数是数据集合的值
        // Linear map of axisRange.left..left+width onto plotRect.left..right; e.g. an axis of
        // 0..10 on a plot from 20 to 220 sends 5 to 120.
        return (rawX - axisRange.left) * (plotRect.width() / axisRange.width()) + plotRect.left;
    }

    //将数据y转换为在canvas上y坐标;
    private float toPixelY(float rawY) {//参数是数据集合的值
        // Flipped because canvas y grows downward, so axisRange.bottom lands on plotRect.bottom;
        // e.g. an axis of 0..100 on a plot from 100 to 500 sends 25 to 400.
        float y = (rawY - axisRange.bottom) * (plotRect.height() / axisRange.height());
        return plotRect.bottom - y;
    }

    //更新canvas的内容区和绘图区；
    public void updateBounds(int width, int height, int left, int top, int right, int bottom) {
        // right and bottom are padding amounts subtracted from the view size, not coordinates.
        contentRect.set(left, top, width - right, height - bottom);
        plotRect.set(contentRect);
        updatePlotRect();
    }


    //更新坐标x，y轴矩陈
    public void updateAxisRange() {
        // Copies the range from the chart data and recomputes the insets, since the halo size also
        // comes from the chart data.
        axisRange.set(chartView.getChartData().getAxisValueRange());
        updatePlotRect();

        chartView.postInvalidate();
    }

    private int getSecondRadiusPx() {
        return ChartUtils.dpToPx(density, chartView.getChartData().getPointSecondRadius());
    }

    private void updatePlotRect() {
        int radiusPix = getSecondRadiusPx();
        int borderWidth = chartView.getChartData().getPointSecondStrokeWidth();
        // Insets contentRect by the halo radius on every side so halos at the edges fit; the top
        // is inset further by the halo stroke width, used without dp conversion.
        plotRect.set(contentRect.left + radiusPix, borderWidth + (contentRect.top + radiusPix), contentRect.right - radiusPix, contentRect.bottom - radiusPix);
    }

    public int findPointIndex(float x, float y) {

        // Reads getValues rather than getDrawValues; returns -1 when there are no values or no
        // slot matches.
        int num = chartView.getChartData().getValues().size();
        if (num == 0) {
            return -1;
        }

        // Half of an equal share of the content width per value, using integer division; e.g.
        // 600px and 6 values give 50px on each side.
        int width = contentRect.width() / num;
        width = width / 2;

        for (int i = 0; i < num; i++) {
            PointValue point = chartView.getChartData().getValues().get(i);
            float centerX = toPixelX(point.getX());
            // The first point whose x lies in [centerX-width, centerX+width) is returned.
            if (x >= centerX - width && x < centerX + width) {
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(4);
                paint.setColor(0xffb2dfee);
                return i;
            }
        }
        return -1;
    }

    public void setZoom(float zoom) {
        // Does not invalidate; the new factor takes effect on the next draw.
        this.zoom = zoom;
    }

    /**
     * Takes a pixel y and scales its distance from the pixel of data zero by zoom; e.g. zero at
     * 500, a point at 300 and zoom 0.5 give 400.
     */
    private float scaleY(float valueY) {
        //原点y坐标
        float p2Y = toPixelY(0);
        float p1Y = valueY;
        //取点y的值            和      原点y的值    按比例      缩放;
        return p2Y - (p2Y - p1Y) * zoom;
    }
}
