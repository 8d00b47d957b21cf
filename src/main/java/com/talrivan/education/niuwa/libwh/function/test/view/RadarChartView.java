/*
 * Renders a radar chart: concentric polygon rings with alternating fills, spokes to each outer
 * vertex with a dot marking the selected one, a filled polygon of Plan values, and wrapped title
 * labels outside each vertex. onSizeChanged derives the center, angle step, radius and label width
 * from pointCount and the current data. onDraw translates the canvas to the center and then draws
 * grid, axes, data and labels in that order, so each later layer sits on top. Each draw also
 * records the outer vertices, and onTouchEvent hit-tests them to change the selection and notify
 * the listener.
 */
package com.talrivan.education.niuwa.libwh.function.test.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;
import com.talrivan.education.niuwa.libwh.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 雷达图
 */
public class RadarChartView extends View {

    private int centerX;
    private int centerY;
    private float angleStep;
    private float radius;
    /**
     * Hit radius around each outer vertex; each Point copies it when created, and points are
     * rebuilt on every draw, so setTouchOffset applies from the next draw.
     */
    private float touchOffset;

    /**
     * Vertex count; setData overwrites it with the list size, and drawData and drawLabels skip
     * drawing unless the list size equals it.
     */
    private int pointCount;
    private int segmentCount;
    /**
     * Divisor in drawData; combined with the factor 100 there, a maxValue of 100 makes a value of
     * 1 reach the outer ring.
     */
    private float maxValue;

    private int gridColor;
    private Paint gridPaint;
    private int gridFillColorOdd;
    private int gridFillColorEven;
    private Paint gridFillPaint;

    private int dataFillColor;
    private Paint dataFillPaint;

    private TextPaint textPaint;
    private int textColor;
    private float textSize;
    private float textSpacing;
    private float textTopHeight;
    private float textBottomHeight;
    private int textLineLimit;
    private int textWidth;

    private float selectDotRadius;
    private int selectBgColor;
    private int selectCenterColor;
    private Paint selectPaint;
    private int noSelectBgColor;
    private int noSelectCenterColor;
    private Paint noSelectPaint;

    private int dataStrokeColor;
    private Paint dataStrokePaint;

    /**
     * Outer-ring vertices in view coordinates rather than translated canvas coordinates, so they
     * can be compared with touch positions; index k pairs with the k-th Plan.
     */
    private ArrayList<Point> points = new ArrayList<>();
    private int selectPosition = 0;

    private List<Plan> dataList = new ArrayList<>();

    /**
     * Title of the vertex hit on ACTION_DOWN; ACTION_UP selects only a vertex whose title equals
     * it.
     */
    private String touchedTitle = "";

    private int unusedCount = 0;
    private HashMap<String, Boolean> unusedMap = new HashMap<>();

    private Context context;

    public RadarChartView(Context context) {
        this(context, null);
    }

    public RadarChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Starts from hard-coded defaults and lets XML attributes override them only when present; the
     * grid fill colors, data stroke color, dot colors and dot radius keep their hard-coded values
     * here.
     */
    private void initAttributes(AttributeSet attrs, int defStyle) {
        touchOffset = dpToPx(context, 18);

        pointCount = 3;
        segmentCount = 4;
        maxValue = 100;

        gridColor = Color.BLACK;
        gridFillColorOdd = Color.WHITE;
        gridFillColorEven = Color.parseColor("#ececec");

        dataStrokeColor = Color.parseColor("#2ea06c");
        dataFillColor = Color.RED;

        textColor = Color.BLACK;
        textSize = dpToPx(context, 12);
        textSpacing = dpToPx(context, 10);
        textLineLimit = 6;

        selectBgColor = Color.parseColor("#505cbe95");
        selectCenterColor = Color.parseColor("#ff5cbe95");
        noSelectBgColor = Color.parseColor("#50C1C1C1");
        noSelectCenterColor = Color.parseColor("#ffC1C1C1");

        selectDotRadius = dpToPx(context, 6);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadarChartView, defStyle, 0);

        touchOffset = a.getDimension(R.styleable.RadarChartView_mTouchOffset, touchOffset);

        pointCount = a.getInteger(R.styleable.RadarChartView_mAcmeCount, pointCount);
        segmentCount = a.getInteger(R.styleable.RadarChartView_mSegmentCount, segmentCount);
        maxValue = a.getFloat(R.styleable.RadarChartView_mMaxValue, maxValue);

        gridColor = a.getColor(R.styleable.RadarChartView_mGridPaintColor, gridColor);
        dataFillColor = a.getColor(R.styleable.RadarChartView_mDataFillPaintColor, dataFillColor);

        textColor = a.getColor(R.styleable.RadarChartView_mTextPaintColor, textColor);
        textSize = a.getDimension(R.styleable.RadarChartView_mTextSize, textSize);
        textSpacing = a.getDimension(R.styleable.RadarChartView_mTextSpacing, textSpacing);
        textLineLimit = a.getInteger(R.styleable.RadarChartView_mTextLineLimit, textLineLimit);
        a.recycle();
    }

    private void initPaints() {
        gridPaint = createPaint(gridColor, 0, 2, 0);
        gridFillPaint = createPaint(gridFillColorOdd, 1, 0, 0);
        dataStrokePaint = createPaint(dataStrokeColor, 0, 2, 0);
        dataFillPaint = createPaint(dataFillColor, 1, 0, 0);
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setStrokeWidth(2);
        textPaint.setTextSize(textSize);

        selectPaint = createPaint(selectBgColor, 1, 2, 0);
        noSelectPaint = createPaint(noSelectBgColor, 1, 2, 0);
    }

    /**
     * Style codes: 0 is stroke, 1 fill, 2 fill and stroke; any other value leaves the paint's
     * default style.
     */
    private Paint createPaint(int color, int style, float strokeWidth, float textSize) {
        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        switch (style) {
            case 0:
                paint.setStyle(Paint.Style.STROKE);
                break;
            case 1:
                paint.setStyle(Paint.Style.FILL);
                break;
            case 2:
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                break;
        }
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize(textSize);
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Moves the origin to the chart center so every helper works in center-relative
        // coordinates.
        canvas.translate(centerX, centerY);

        drawGrid(canvas);
        drawAxesAndPoints(canvas);
        drawData(canvas);
        drawLabels(canvas);
    }

    /**
     * 绘制网格
     */
    private void drawGrid(Canvas canvas) {

        // Fills the rings from the outermost inward so each smaller polygon paints over the larger
        // one, leaving visible bands; with 4 segments rings 4 and 2 use the even color and rings 3
        // and 1 the odd color.
        float itemDistance = radius / segmentCount;
        Path path = new Path();
        for (int i = segmentCount; i > 0; i--) {
            float tempRadius = itemDistance * i;
            path.reset();
            for (int j = 0; j < pointCount; j++) {
                // Subtracting a quarter turn puts vertex 0 straight up; since screen y grows
                // downward, later vertices follow clockwise.
                float pointX = (float) (tempRadius * Math.cos(angleStep * j - Math.PI / 2));
                float pointY = (float) (tempRadius * Math.sin(angleStep * j - Math.PI / 2));
                if (j == 0) {
                    path.moveTo(pointX, pointY);
                } else {
                    path.lineTo(pointX, pointY);
                }
            }
            path.close();

            if (i % 2 == 0) {
                gridFillPaint.setColor(gridFillColorEven);
                canvas.drawPath(path, gridFillPaint);
            } else {
                gridFillPaint.setColor(gridFillColorOdd);
                canvas.drawPath(path, gridFillPaint);
            }
        }
    }

    /**
     * 连接点
     */
    private void drawAxesAndPoints(Canvas canvas) {

        // Cleared each draw so the list holds only the vertices of the current outer ring.
        points.clear();

        float itemDistance = radius / segmentCount;
        Path path = new Path();
        Path linePath = new Path();
        for (int i = 1; i <= segmentCount; i++) {
            float tempRadius = itemDistance * i;
            path.reset();

            for (int j = 0; j < pointCount; j++) {
                float pointX = (float) (tempRadius * Math.cos(angleStep * j - Math.PI / 2));
                float pointY = (float) (tempRadius * Math.sin(angleStep * j - Math.PI / 2));
                if (i == segmentCount) {
                    float x = centerX + pointX;
                    float y = centerY + pointY;
                    points.add(new Point(x, y));

                    // linePath has no moveTo, so lineTo starts at the origin, which is the chart
                    // center after the canvas translation; resetting after each draw yields one
                    // spoke per vertex.
                    linePath.lineTo(pointX, pointY);

                    canvas.drawPath(linePath, gridPaint);
                    linePath.reset();
                }

                if (j == 0) {
                    path.moveTo(pointX, pointY);
                } else {
                    path.lineTo(pointX, pointY);
                }
            }

            path.close();
            canvas.drawPath(path, gridPaint);

            // Runs for every ring, but points is filled only on the outer ring, so the dots are
            // drawn once, after the outer outline; each dot is a full-radius background circle
            // under a half-radius center circle.
            for (int k = 0; k < points.size(); k++) {
                Point point = points.get(k);
                float circleX = point.x - this.centerX;
                float circleY = point.y - this.centerY;
                if (k == selectPosition) {
                    selectPaint.setColor(this.selectBgColor);
                    canvas.drawCircle(circleX, circleY, selectDotRadius, selectPaint);

                    selectPaint.setColor(this.selectCenterColor);
                    canvas.drawCircle(circleX, circleY, selectDotRadius / 2, selectPaint);
                } else {
                    noSelectPaint.setColor(this.noSelectBgColor);
                    canvas.drawCircle(circleX, circleY, selectDotRadius, noSelectPaint);

                    noSelectPaint.setColor(this.noSelectCenterColor);
                    canvas.drawCircle(circleX, circleY, selectDotRadius / 2, noSelectPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are ignored until the drawn vertices and the data line up one to one, because
        // the loops below advance the Plan iterator once per vertex.
        if (points.size() != dataList.size()) {
            return super.onTouchEvent(event);
        }

        float moveX = event.getX();
        float moveY = event.getY();

        // Returning true on ACTION_DOWN is what lets the view receive the matching ACTION_UP; a
        // down that misses every vertex falls through to the default View handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            Iterator<Plan> iterator = dataList.iterator();

            for (int k = 0; k < points.size(); k++) {
                Plan plan = iterator.next();

                if (points.get(k).contains(moveX, moveY)) {
                    touchedTitle = plan.title();
                    return true;
                }
            }

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            Iterator<Plan> iterator = dataList.iterator();

            for (int k = 0; k < points.size(); k++) {
                Plan plan = iterator.next();

                if (points.get(k).contains(moveX, moveY)) {
                    // Selection needs the finger to land and lift on vertices with the same title,
                    // so a drag between vertices with different titles selects nothing.
                    if (touchedTitle.equals(plan.title())) {
                        selectPosition = k;
                        invalidateView();
                        if (listener != null) {
                            listener.onItemClick(k, plan);
                        }
                        return true;
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void setSelectItem(int num) {
        selectPosition = num;
        invalidateView();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public Plan getSelectItem() {
        // Returns null for an empty list; otherwise selectPosition must be a valid index, as
        // setSelectItem stores any number as given.
        return CommonUtil.isEmptyObject(dataList) ? null : dataList.get(selectPosition);
    }

    private class Point {
        private float x;
        private float y;
        private float radius;

        public Point(float x, float y) {
            this.x = x;
            this.y = y;
            this.radius = touchOffset;
        }

        public boolean contains(float x, float y) {
            // A hit is a touch strictly inside the circle of the captured radius around the
            // vertex, by straight-line distance.
            return radius > Math.sqrt((x - this.x) * (x - this.x) + (y - this.y) * (y - this.y));
        }

    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position, Plan plan);
    }

    /**
     * 绘制数据
     */
    private void drawData(Canvas canvas) {
        // Draws nothing until the list holds exactly pointCount items.
        if (dataList.size() == 0) {
            return;
        }
        if (dataList.size() != pointCount) {
            return;
        }
        Iterator<Plan> iterator = dataList.iterator();

        Path pathFill = new Path();
        Path pathStroke = new Path();
        for (int i = 0; i < pointCount; i++) {
            Plan plan = iterator.next();
            float value = plan.value();
            // A zero value is drawn as 0.3 so the vertex sits away from the center; with maxValue
            // 100 that places it at 30% of the radius.
            if (value == 0) {
                value = 0.3f;
            }
            float dataRadius = radius / maxValue;// 每一份数值长度
            // Distance from center is radius / maxValue * value * 100; e.g. radius 294, maxValue
            // 100 and value 0.5 give 147, halfway to the outer ring.
            float x = (float) Math.cos(angleStep * i - Math.PI / 2) * dataRadius * value * 100;
            float y = value * ((float) Math.sin(angleStep * i - Math.PI / 2) * dataRadius) * 100;

            if (i == 0) {
                pathFill.moveTo(x, y);
                pathStroke.moveTo(x, y);
            } else {
                pathFill.lineTo(x, y);
                pathStroke.lineTo(x, y);
            }

        }
        pathFill.close();
        pathStroke.close();
        canvas.drawPath(pathFill, dataFillPaint);
        canvas.drawPath(pathStroke, dataStrokePaint);
    }

    /**
     * 绘制文字
     */
    private void drawLabels(Canvas canvas) {

        if (dataList.size() == 0) {
            return;
        }
        if (dataList.size() != pointCount) {
            return;
        }
        Iterator<Plan> iterator = dataList.iterator();
        for (int i = 0; i < pointCount; i++) {
            Plan plan = iterator.next();

            // The angle is measured clockwise from the top, so 0 is up, pi/2 right, pi down and
            // 3pi/2 left; the label anchor lies textSpacing beyond the outer ring in that
            // direction.
            double angle = angleStep * i;
            float x = (float) ((radius + textSpacing) * Math.cos(angle - Math.PI / 2));
            float y = (float) ((radius + textSpacing) * Math.sin(angle - Math.PI / 2));

            canvas.save();
            DynamicLayout textLayout =
                    new DynamicLayout((CharSequence) plan.titleSpan(), textPaint, textWidth,
                            Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);

            int layoutHeight = measureLayoutHeight(textLayout);

            // Labels on the four axis directions extend away from the chart: above the point at
            // the top, right of it on the right, below it at the bottom and left of it on the
            // left, centered across the other axis; each branch restores the save so translations
            // do not accumulate.
            if (isSameAngle(angle, 0.0)) {
                // 角度 0
                canvas.translate(x - textWidth / 2, y - layoutHeight);
                textLayout.draw(canvas);
                canvas.restore();
            } else if (isSameAngle(angle, Math.PI / 2)) {
                // 角度 90
                canvas.translate(x, y - layoutHeight / 2);
                textLayout.draw(canvas);
                canvas.restore();
            } else if (isSameAngle(angle, Math.PI)) {
                // 角度 180
                canvas.translate(x - textWidth / 2, y);
                textLayout.draw(canvas);
                canvas.restore();
            } else if (isSameAngle(angle, Math.PI * 3 / 2)) {
                // 角度 270
                canvas.translate(x - textWidth, y - layoutHeight / 2);
                textLayout.draw(canvas);
                canvas.restore();
            } else {
                // 任意角度
                if (angle >= 0.0 && angle <= Math.PI / 2) {
                    // Any other angle in the right half puts the label's left edge at the point,
                    // vertically centered.
                    canvas.translate(x, y - layoutHeight / 2);
                } else if (angle > Math.PI / 2 && angle <= Math.PI) {
                    canvas.translate(x, y - layoutHeight / 2);
                } else if (angle >= Math.PI && angle < Math.PI * 3 / 2) {
                    // In the left half the label's right edge sits at the point instead.
                    canvas.translate(x - textWidth, y - layoutHeight / 2);
                } else if (angle >= Math.PI * 3 / 2 && angle < Math.PI * 2) {
                    canvas.translate(x - textWidth, y - layoutHeight / 2);
                }
                textLayout.draw(canvas);
                canvas.restore();
            }
        }
    }

    // 行数乘以第一行的高度
    private int measureLayoutHeight(DynamicLayout layout) {
        // Assumes every line is as tall as the first; e.g. 3 lines of 42px measure 126.
        return layout.getLineCount() * (layout.getLineBottom(0) - layout.getLineTop(0));
    }

    /**
     * Derives all geometry per size change: textWidth (textLineLimit times the text size, e.g. 6 *
     * 36 = 216) first, because label layouts and the side margins use it, then angleStep, which
     * getVerticalTextHeight needs to find the top and bottom labels, then the radius.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        textWidth = (int) (textLineLimit * textSize);
        // 求出每个点的夹角
        angleStep = (float) (Math.PI * 2 / pointCount);

        // 算出上下文字的高度
        float textVerticalHeight = getVerticalTextHeight();

        // 求出雷达图最大半径
        float tempRadius = Math.min(w - getHorizontalTextWidth() - textSpacing * 2,
                h - textVerticalHeight - textSpacing * 2) / 2;

        // Half the smaller of the width left after two label widths and two spacings and the
        // height left after the top and bottom labels and two spacings; e.g. 1080 by 800 with
        // textWidth 216, spacing 30 and zero label height gives min(588, 740) / 2 = 294.
        radius = tempRadius;

        // 圆心坐标
        centerX = w / 2;
        centerY = h / 2;

        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * 设定value数据
     */
    public void setData(List<? extends Plan> data) {
        // Replaces the list and sets pointCount from its size, but neither redraws nor recomputes
        // angleStep and radius; those come only from onSizeChanged, so data must be set before the
        // view is sized for the geometry to match.
        dataList.clear();
        dataList.addAll(data);
        pointCount = dataList.size();
    }

    /**
     * 获取上下文字的高度
     */
    private float getVerticalTextHeight() {
        // Returns the summed heights of the top and bottom labels, or zero with no data.
        float totalHeight = 0;
        if (dataList == null || dataList.size() == 0) {
            return totalHeight;
        }
        textTopHeight = 0f;
        textBottomHeight = 0f;

        Iterator<Plan> iterator = dataList.iterator();
        DynamicLayout textLayout = null;
        for (int i = 0; i < pointCount; i++) {
            Plan plan = iterator.next();

            double angle = angleStep * i;
            // The layout is built from the first item's title only and reused, so both the top and
            // bottom slots are measured with that first title.
            if (textLayout == null) {
                textLayout =
                        new DynamicLayout((CharSequence) plan.titleSpan(), textPaint, textWidth,
                                Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);
            }
            // The top slot always exists, at vertex 0; a bottom slot exists only for an even
            // pointCount, e.g. 5 vertices leave textBottomHeight at 0.
            if (isSameAngle(angle, 0.0)) {
                // 角度 0
                textTopHeight = measureLayoutHeight(textLayout);
            } else if (isSameAngle(angle, Math.PI)) {
                // 角度 180
                textBottomHeight = measureLayoutHeight(textLayout);
            }
        }
        totalHeight = textTopHeight + textBottomHeight;

        return totalHeight;
    }

    /**
     * 获取左右文字的宽度
     */
    private float getHorizontalTextWidth() {
        return textWidth * 2;
    }

    public void invalidateView() {
        postInvalidate();
    }

    public void setTouchOffset(float touchOffset) {
        this.touchOffset = touchOffset;
    }

    /**
     * Grid and data colors are applied to their paints at once; these styling setters do not
     * request a redraw.
     */
    public void setGridPaintColor(int gridColor) {
        this.gridColor = gridColor;
        this.gridPaint.setColor(this.gridColor);
    }

    public void setDataPaintColor(int dataFillColor) {
        this.dataFillColor = dataFillColor;
        this.dataFillPaint.setColor(this.dataFillColor);
    }

    public void setSegmentCount(int segmentCount) {
        this.segmentCount = segmentCount;

    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setTextPaintColor(int textColor) {
        this.textColor = textColor;
        this.textPaint.setColor(this.textColor);
    }

    public void setTextSpacing(float space) {
        this.textSpacing = space;
    }

    public void setTextLineLimit(int maxLine) {
        this.textLineLimit = maxLine;
    }

    /**
     * textWidth and the radius depend on the text size but are recomputed only in onSizeChanged.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        this.textPaint.setTextSize(this.textSize);
    }

    /**
     * Dot colors only update fields; drawAxesAndPoints copies them into the paints on each draw.
     */
    public void setSelectCenterPaintColor(int selectCenterColor) {
        this.selectCenterColor = selectCenterColor;
    }

    public void setSelectBGPaintColor(int selectBgColor) {
        this.selectBgColor = selectBgColor;
    }

    public void setNoSelectCenterPaintColor(int noSelectCenterColor) {
        this.noSelectCenterColor = noSelectCenterColor;
    }

    public void setNoSelectBGPaintColor(int noSelectBgColor) {
        this.noSelectBgColor = noSelectBgColor;
    }

    public void setSelectDotRadius(float selectDotRadius) {
        this.selectDotRadius = selectDotRadius;
    }

    /**
     * These return the live paints; colors set on the select and no-select paints are replaced
     * from the fields on the next draw.
     */
    public Paint getDataPaint() {
        return dataFillPaint;
    }

    public Paint getGridPaint() {
        return gridPaint;
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public Paint getSelectPaint() {
        return selectPaint;
    }

    public Paint getNoSelectPaint() {
        return noSelectPaint;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * dp转换成px
     */
    private static int dpToPx(Context context, float dpValue) {
        // Rounds to the nearest pixel by adding 0.5 before truncating; e.g. 18dp at density 2.75
        // is 49.5, giving 50.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Compares angles after rounding both to four decimals, because angleStep is a float and its
     * multiples need not equal the double constants exactly; e.g. with 4 vertices angleStep times
     * 1 and pi/2 both round to 1.5708.
     */
    private boolean isSameAngle(double angle1, double angle2) {
        BigDecimal value1 = new BigDecimal(angle1);
        BigDecimal value2 = new BigDecimal(angle2);
        value1 = value1.setScale(4, BigDecimal.ROUND_HALF_UP);
        value2 = value2.setScale(4, BigDecimal.ROUND_HALF_UP);

        return value1.doubleValue() == value2.doubleValue();
    }
}
