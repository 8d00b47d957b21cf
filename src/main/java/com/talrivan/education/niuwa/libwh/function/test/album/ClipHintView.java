/*
 * Draws a rectangular crop frame with corner marks and an optional dimmed area outside it, and
 * lets one finger move the whole frame or drag its sides and corners. The frame is four corner
 * Points that every mutator updates in pairs. onSizeChanged and setClipSize centre it; hitTest
 * picks a mode on the first down, moveEdge applies moves beyond touch slop, keepInBounds shifts
 * the whole frame, and limitMinSize enforces a minimum size and the view edges. Mode codes are bit
 * sums: 1 top, 2 bottom, 4 left, 8 right, corners add two of these, and 15 means inside.
 */
package com.talrivan.education.niuwa.libwh.function.test.album;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.selnedor.android.library.row.DensityUtils;
import com.talrivan.education.niuwa.libwh.R;

public class ClipHintView extends View {

    private Paint paint;
    //裁剪框宽度
    private float clipWidth;
    //裁剪框高度
    private float clipHeight;
    //裁剪线颜色
    private int clipLineColor;
    //裁剪线四个角标记色
    private int clipAngleColor;
    //裁剪线宽度
    private int clipLineWidth;
    //角标宽度
    private int clipAngleWidth;
    //角标线条长度
    private float angleLineLength;
    //触摸偏移量
    private float touchOffset;
    //自定义View宽度
    private int viewWidth;
    //自定义View高度
    private int viewHeight;
    //调试模式
    private boolean debug;
    //裁剪框四个角标记偏移量
    float angleMarginOffset;
    //是否可拖拽
    private boolean drag;
    //是否显示角标
    private boolean showClipAngle;

    //是否显示阴影
    private boolean showShadow;


    //触摸点坐标
    private float downX;
    private float downY;

    //上次触摸点坐标
    private float lastX;
    private float lastY;

    //裁剪框边角
    private Point leftTop = new Point();
    /**
     * Corners repeat shared coordinates: leftTop and rightTop share y, leftTop and leftBottom
     * share x, and so on, so every edit moves each pair together.
     */
    private Point rightTop = new Point();
    private Point leftBottom = new Point();
    private Point rightBottom = new Point();

    //触摸点位置
    private int touchMode = -1;

    /**
     * Pointer index taken from the last down; only index 0 drives drags, and -1 means no finger is
     * tracked.
     */
    private int pointerId = -1;

    public ClipHintView(Context context) {
        this(context, null);
    }

    public ClipHintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
        initPaint();
    }

    /**
     * 初始化属性
     */
    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ClipHintView);
        // Sizes are in pixels; a width or height of 0 means fill the view, which onSizeChanged
        // resolves.
        clipWidth = typedArray.getDimension(R.styleable.ClipHintView_ClipRectWidth, 0);
        clipHeight = typedArray.getDimension(R.styleable.ClipHintView_ClipRectHeight, 0);
        clipLineColor = typedArray.getColor(R.styleable.ClipHintView_ClipLineColor, Color.BLUE);
        clipAngleColor = typedArray.getColor(R.styleable.ClipHintView_ClipLineAngleColor, Color.RED);
        clipLineWidth = (int) typedArray.getDimension(R.styleable.ClipHintView_ClipLineWidth, DensityUtils.dpToPx(1));
        clipAngleWidth = (int) typedArray.getDimension(R.styleable.ClipHintView_ClipLineAngleWidth, DensityUtils.dpToPx(4));
        angleLineLength = (int) typedArray.getDimension(R.styleable.ClipHintView_ClipAngleLineLength, DensityUtils.dpToPx(15));
        angleMarginOffset = (int) typedArray.getDimension(R.styleable.ClipHintView_AngleMarginOffset, DensityUtils.dpToPx(4));
        touchOffset = (int) typedArray.getDimension(R.styleable.ClipHintView_TouchOffset, DensityUtils.dpToPx(10));
        debug = typedArray.getBoolean(R.styleable.ClipHintView_Debug, false);
        drag = typedArray.getBoolean(R.styleable.ClipHintView_IsDrag, true);
        showClipAngle = typedArray.getBoolean(R.styleable.ClipHintView_IsShowClipAngle, true);

        showShadow = typedArray.getBoolean(R.styleable.ClipHintView_IsShowShadow, false);


        // A TypedArray must be recycled once all values are read; reading from it afterwards is
        // invalid.
        typedArray.recycle();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for both EXACTLY and AT_MOST, so wrap_content fills
        // the space the parent offers.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
        // A size of 0 or one larger than the view becomes the view size, and the frame is then
        // centred. Example: view 1000x800 with clip 600x400 gives leftTop (200,200) and
        // rightBottom (800,600). Any dragged position is replaced on every size change.
        if (clipWidth == 0 || clipWidth > viewWidth) {
            clipWidth = viewWidth;
        }
        if (clipHeight == 0 || clipHeight > viewHeight) {
            clipHeight = viewHeight;
        }
        //计算裁剪框四个点
        leftTop.x = (int) ((viewWidth - clipWidth) / 2);
        leftTop.y = (int) ((viewHeight - clipHeight) / 2);
        rightTop.x = (int) (leftTop.x + clipWidth);
        rightTop.y = (int) ((viewHeight - clipHeight) / 2);
        leftBottom.x = (int) ((viewWidth - clipWidth) / 2);
        leftBottom.y = (int) (leftTop.y + clipHeight);
        rightBottom.x = (int) (leftTop.x + clipWidth);
        rightBottom.y = (int) (leftTop.y + clipHeight);
        super.onSizeChanged(w, h, oldw, oldh);
    }


    @Override
    protected void onDraw(Canvas canvas) {

        // The shadow goes first so the frame lines are painted over its edge.
        if (showShadow) {
            drawShadow(canvas);
        }


        //绘制裁剪框边
        paint.setColor(clipLineColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(clipLineWidth);
        canvas.drawRect(leftTop.x, leftTop.y, rightBottom.x, rightBottom.y, paint);
        if (showClipAngle) {
            // Moves each mark out from its corner by half the frame line, half the mark stroke and
            // the margin, so it sits outside the line; with 1, 4 and 4 px that is 0.5 + 2 + 4 =
            // 6.5 px.
            float angleOffset = lengthHalf() + clipAngleWidth * 0.5f + angleMarginOffset;
            //左上
            drawAngleMark(canvas, leftTop, 0, -angleOffset, -angleOffset);
            //右上
            drawAngleMark(canvas, rightTop, 90, angleOffset, -angleOffset);
            //左下
            drawAngleMark(canvas, leftBottom, 270, -angleOffset, angleOffset);
            //右下
            drawAngleMark(canvas, rightBottom, 180, angleOffset, angleOffset);
        }
        // Draws the same two rectangles hitTest builds: green for the outer touch limit and yellow
        // for the inner drag-all area. Change both places together.
        if (debug) {
            paint.setColor(Color.GREEN);
            paint.setStrokeWidth(2.0f);
            int offset = (int) (lengthHalf() + angleMarginOffset + clipAngleWidth);
            Point leftTopLargePoint = new Point(leftTop.x - offset, leftTop.y - offset);
            Point rightBottomLargePoint = new Point(rightBottom.x + offset, rightBottom.y + offset);
            RectF largeRect = new RectF(leftTopLargePoint.x - touchOffset, leftTopLargePoint.y - touchOffset, rightBottomLargePoint.x + touchOffset, rightBottomLargePoint.y + touchOffset);
            RectF smallRect = new RectF(leftTop.x + touchOffset, leftTop.y + touchOffset, rightBottom.x - touchOffset, rightBottom.y - touchOffset);
            //绘制大矩形
            canvas.drawRect(largeRect, paint);
            paint.setColor(Color.YELLOW);
            //绘制小矩形
            canvas.drawRect(smallRect, paint);
        }
    }

    /**
     * The frame rectangle is added clockwise and the full view counter-clockwise; under the
     * default winding fill rule the opposite directions cancel, so only the area outside the frame
     * is dimmed.
     */
    private void drawShadow(Canvas canvas) {
        paint.setColor(Color.parseColor("#B0000000"));
        paint.setStyle(Paint.Style.FILL);
        Path path = new Path();
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        RectF outsideRectF = new RectF(leftTop.x, leftTop.y, rightBottom.x, rightBottom.y);
        path.addRect(outsideRectF, Path.Direction.CW);
        path.addRect(rectF, Path.Direction.CCW);
        canvas.drawPath(path, paint);
    }

    /**
     * 绘制角标
     *
     * @param canvas 画布
     * @param pos    中心位置
     * @param angle  旋转角度
     * @param dx     偏移x坐标
     * @param dy     偏移y坐标
     */
    private void drawAngleMark(Canvas canvas, Point pos, float angle, float dx, float dy) {
        // Draws an L whose arms run along +x and +y after translation. Rotation 0 suits top-left,
        // 90 turns the arms down and left for top-right, 270 up and right for bottom-left, and 180
        // left and up for bottom-right. save and restore keep the transform from reaching later
        // drawing, but paint colour and width stay changed.
        canvas.save();
        paint.setColor(clipAngleColor);
        paint.setStrokeWidth(clipAngleWidth);
        canvas.translate(pos.x + dx, pos.y + dy);
        canvas.rotate(angle);
        // Arms are shortened by half the stroke and the second starts half a stroke above the
        // origin, so each arm measures angleLineLength from the outer corner and the thick strokes
        // meet without a notch.
        canvas.drawLine(0, 0, angleLineLength - clipAngleWidth * 0.5f, 0, paint);
        canvas.drawLine(0, -clipAngleWidth * 0.5f, 0, angleLineLength - clipAngleWidth * 0.5f, paint);
        canvas.restore();
    }

    /**
     * With drag off, events get the default View handling. The switch compares the raw action,
     * which carries the pointer index in its upper bits, so pointer down and up events for any
     * index but 0 land in default.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drag) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                pointerId = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                // Only the first pointer starts a drag. A down outside the outer touch zone
                // returns super's result, and if that is false for ACTION_DOWN the view gets no
                // further events of this gesture.
                if (pointerId == 0) {
                    downX = event.getX();
                    downY = event.getY();
                    lastX = downX;
                    lastY = downY;
                    //获取点击部位
                    touchMode = hitTest(downX, downY);
                    if (touchMode == -1) {
                        return super.onTouchEvent(event);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Releasing pointer 0 stops tracking; lastX and lastY get a fixed value, and the
                // next down overwrites them before any move reads them.
                if (pointerId == 0) {
                    pointerId = -1;
                    lastX = 1.6842924E07F;
                    lastY = 1.6842924E07F;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pointerId == 0) {
                    float moveX = event.getX(pointerId);
                    float moveY = event.getY(pointerId);
                    // Movement counts only once the finger is farther than the system touch slop
                    // from the down point, not from the last point. Example: slop 24 px with the
                    // finger 10 px right and 20 px down gives about 22.4 px, so nothing moves yet,
                    // though lastX and lastY still advance.
                    if (Math.sqrt((moveX - downX) * (moveX - downX) + (moveY - downY) * (moveY - downY)) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        moveEdge(touchMode, moveX, moveY);
                    }
                    lastX = moveX;
                    lastY = moveY;
                }
                break;
            default:

                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * 移动边
     *
     * @param moveBorder 触摸模式
     * @param x          x坐标
     * @param y          y坐标
     */
    private void moveEdge(int moveBorder, float x, float y) {
        // Sides jump to the finger's absolute position, not by a delta. A corner sets one x and
        // one y and then runs limitMinSize once per side: 9 (1 + 8) moves the right x and the top
        // y, then checks 8 and 1. Mode -1 falls to default and only redraws.
        switch (moveBorder) {
            case 15:
                keepInBounds(x, y);
                break;
            case 1:
                leftTop.y = (int) y;
                rightTop.y = (int) y;
                limitMinSize(moveBorder);
                break;
            case 9:
                rightBottom.x = (int) x;
                leftTop.y = (int) y;
                rightTop.x = (int) x;
                rightTop.y = (int) y;
                limitMinSize(8);
                limitMinSize(1);
                break;
            case 2:
                leftBottom.y = (int) y;
                rightBottom.y = (int) y;
                limitMinSize(moveBorder);
                break;
            case 10:
                leftBottom.y = (int) y;
                rightTop.x = (int) x;
                rightBottom.x = (int) x;
                rightBottom.y = (int) y;
                limitMinSize(8);
                limitMinSize(2);
                break;
            case 4:
                leftTop.x = (int) x;
                leftBottom.x = (int) x;
                limitMinSize(moveBorder);
                break;
            case 5:
                leftBottom.x = (int) x;
                rightTop.y = (int) y;
                leftTop.x = (int) x;
                leftTop.y = (int) y;
                limitMinSize(4);
                limitMinSize(1);
                break;
            case 6:
                leftTop.x = (int) x;
                rightBottom.y = (int) y;
                leftBottom.x = (int) x;
                leftBottom.y = (int) y;
                limitMinSize(4);
                limitMinSize(2);
                break;
            case 8:
                rightTop.x = (int) x;
                rightBottom.x = (int) x;
                limitMinSize(moveBorder);
                break;
            default:
                break;
        }
        invalidate();
    }

    /**
     * 保持移动范围在view可视范围内
     *
     * @param x x坐标
     * @param y y坐标
     */
    private void keepInBounds(float x, float y) {
        // Each flag is true when that side, widened by half the line, reaches the view edge; when
        // all four touch, the frame fills the view and is not moved.
        boolean toLeft = leftTop.x - lengthHalf() <= 0;
        boolean toRight = rightTop.x + lengthHalf() >= getWidth();
        boolean toTop = leftTop.y - lengthHalf() <= 0;
        boolean toBottom = leftBottom.y + lengthHalf() >= getHeight();
        if (!toLeft || !toRight || !toTop || !toBottom) {
            //获取用户拖拽的方向
            int touchDirection = getTouchDirection(x, y);
            // The frame shifts horizontally by the change since the last event only if the drag
            // direction points at a side still off the edge; the vertical test below works the
            // same way.
            if ((!toLeft && ((touchDirection & 4) == 4)) || (!toRight && ((touchDirection & 8) == 8))) {
                //拖拽方向一侧未触边，水平平移
                leftTop.x = (int) (leftTop.x + (x - lastX));
                leftBottom.x = (int) (leftBottom.x + (x - lastX));
                rightTop.x = (int) (rightTop.x + (x - lastX));
                rightBottom.x = (int) (rightBottom.x + (x - lastX));
            }
            if ((!toTop && ((touchDirection & 1) == 1)) || (!toBottom && ((touchDirection & 2) == 2))) {
                //拖拽方向一侧未触边，竖直平移
                leftTop.y = (int) (leftTop.y + (y - lastY));
                rightTop.y = (int) (rightTop.y + (y - lastY));
                leftBottom.y = (int) (leftBottom.y + (y - lastY));
                rightBottom.y = (int) (rightBottom.y + (y - lastY));
            }
            if (leftTop.x - lengthHalf() <= 0) {
                //左边界触边
                leftTop.x = (int) lengthHalf();
                leftBottom.x = (int) lengthHalf();
                rightTop.x = (int) (leftTop.x + clipWidth);
                rightBottom.x = (int) (leftTop.x + clipWidth);
            }
            if (rightTop.x + lengthHalf() >= getWidth()) {
                //右边界触边
                rightTop.x = (int) (getWidth() - lengthHalf());
                rightBottom.x = (int) (getWidth() - lengthHalf());
                leftTop.x = (int) (rightTop.x - clipWidth);
                leftBottom.x = (int) (rightBottom.x - clipWidth);
            }
            if (leftTop.y - lengthHalf() <= 0) {
                //顶边触边
                leftTop.y = (int) lengthHalf();
                rightTop.y = (int) lengthHalf();
                leftBottom.y = (int) (leftTop.y + clipHeight);
                rightBottom.y = (int) (rightTop.y + clipHeight);
            }
            if (leftBottom.y + lengthHalf() >= getHeight()) {
                //底边触边
                leftBottom.y = (int) (getHeight() - lengthHalf());
                rightBottom.y = (int) (getHeight() - lengthHalf());
                leftTop.y = (int) (leftBottom.y - clipHeight);
                rightTop.y = (int) (rightBottom.y - clipHeight);
            }
        }
    }

    /**
     * 判断用户进行拖拽的方向
     */
    private int getTouchDirection(float x, float y) {
        // Bits come from the change since the last event: left 4 or right 8, plus up 1 or down 2.
        // Offsets are truncated, and 0 counts as right or down. Example: last (100,100) and now
        // (90,105) give 4 | 2 = 6.
        byte result = 0;
        int xOffset = (int) (lastX - x);
        int yOffset = (int) (lastY - y);
        if (xOffset > 0) {
            //向左拖拽
            result |= 0x04;
        } else {
            //向右拖拽
            result |= 0x08;
        }
        if (yOffset > 0) {
            //向上拖拽
            result |= 0x01;
        } else {
            //向下拖拽
            result |= 0x02;
        }
        return result;
    }

    /**
     * 限制最小尺寸
     */
    private void limitMinSize(int moveBorder) {
        // Minimum frame side in pixels, the same both ways; with line length 15, mark width 4,
        // line width 1 and touch offset 10 it is 30 - 8 - 1 + 20 = 41.
        final int minHorizontalBoundary = (int) (angleLineLength * 2 - clipAngleWidth * 2 - clipLineWidth + touchOffset * 2);
        final int minVerticalBoundary = minHorizontalBoundary;

        switch (moveBorder) {
            // Each case moves only the dragged side back, measured from the fixed opposite side.
            case 1:
                //上拉
                if ((leftBottom.y - leftTop.y) <= minVerticalBoundary) {
                    leftTop.y = leftBottom.y - minVerticalBoundary;
                    rightTop.y = leftBottom.y - minVerticalBoundary;
                }
                break;
            case 2:
                //下拉
                if ((leftBottom.y - leftTop.y) <= minVerticalBoundary) {
                    leftBottom.y = leftTop.y + minVerticalBoundary;
                    rightBottom.y = rightTop.y + minVerticalBoundary;
                }
                break;
            case 4:
                //左拉
                if ((rightTop.x - leftTop.x) <= minHorizontalBoundary) {
                    leftTop.x = rightTop.x - minHorizontalBoundary;
                    leftBottom.x = rightTop.x - minHorizontalBoundary;
                }
                break;
            case 8:
                //右拉
                if ((rightTop.x - leftTop.x) <= minHorizontalBoundary) {
                    rightTop.x = leftTop.x + minHorizontalBoundary;
                    rightBottom.x = leftTop.x + minHorizontalBoundary;
                }
                break;
            default:
                break;
        }
        // Edge clamping runs after the minimum for all four sides, whatever was dragged, and pins
        // only the side at the edge, so there the frame shrinks rather than shifts and the clamp
        // wins over the minimum.
        boolean toLeft = leftTop.x - lengthHalf() <= 0;
        boolean toRight = rightTop.x + lengthHalf() >= getWidth();
        boolean toTop = leftTop.y - lengthHalf() <= 0;
        boolean toBottom = leftBottom.y + lengthHalf() >= getHeight();
        if (toLeft) {
            //左边界触边
            leftTop.x = (int) lengthHalf();
            leftBottom.x = (int) lengthHalf();
        }
        if (toRight) {
            //右边界触边
            rightTop.x = (int) (getWidth() - lengthHalf());
            rightBottom.x = (int) (getWidth() - lengthHalf());
        }
        if (toTop) {
            //顶边触边
            leftTop.y = (int) lengthHalf();
            rightTop.y = (int) lengthHalf();
        }
        if (toBottom) {
            //底边触边
            leftBottom.y = (int) (getHeight() - lengthHalf());
            rightBottom.y = (int) (getHeight() - lengthHalf());
        }
        // Width and height are read back from the corners, so later whole-frame shifts and
        // getClipWidth use the new size.
        clipWidth = Math.abs(rightTop.x - leftTop.x);
        clipHeight = Math.abs(rightBottom.y - rightTop.y);
    }

    /**
     * 触摸点坐标探测
     *
     * @param x x坐标
     * @param y y坐标
     * @return 点击方位 -1 无效 15 内部 1 上方 2 下方 4 左方 8 右方 5 左上角 6 左下角 9 右上角 10 右下角
     */
    private int hitTest(float x, float y) {
        int touchDirection = -1;
        int offset = (int) (lengthHalf() + angleMarginOffset + clipAngleWidth);
        Point leftTopLargePoint = new Point(leftTop.x - offset, leftTop.y - offset);
        Point rightBottomLargePoint = new Point(rightBottom.x + offset, rightBottom.y + offset);
        RectF largeRect = new RectF(leftTopLargePoint.x - touchOffset, leftTopLargePoint.y - touchOffset, rightBottomLargePoint.x + touchOffset, rightBottomLargePoint.y + touchOffset);
        RectF smallRect = new RectF(leftTop.x + touchOffset, leftTop.y + touchOffset, rightBottom.x - touchOffset, rightBottom.y - touchOffset);
        // Inside the inner rectangle the whole frame moves and its size is captured for
        // keepInBounds. In the band between the rectangles, corner zones reach at least to the
        // inner edges, or angleLineLength in from the outer edges if that is farther, and the rest
        // of the band picks a side; outside the outer rectangle the result stays -1.
        if (smallRect.contains(x, y)) {
            //内部
            touchDirection = 15;
            clipWidth = rightTop.x - leftTop.x;
            clipHeight = leftBottom.y - leftTop.y;
        } else if (largeRect.contains(x, y) && !smallRect.contains(x, y)) {
            //裁剪线条区域
            if (x < Math.max(largeRect.left + angleLineLength, smallRect.left)) {
                //左
                if (y < Math.max(largeRect.top + angleLineLength, smallRect.top)) {
                    //左上
                    touchDirection = 5;
                } else if (y > Math.min(largeRect.bottom - angleLineLength, smallRect.bottom)) {
                    //左下
                    touchDirection = 6;
                } else {
                    //左
                    touchDirection = 4;
                }
            } else if (x > Math.min(largeRect.right - angleLineLength, smallRect.right)) {
                //右
                if (y < Math.max(largeRect.top + angleLineLength, smallRect.top)) {
                    //右上
                    touchDirection = 9;
                } else if (y > Math.min(largeRect.bottom - angleLineLength, smallRect.bottom)) {
                    //右下
                    touchDirection = 10;
                } else {
                    //右
                    touchDirection = 8;
                }
            } else if (y < smallRect.top) {
                //上
                touchDirection = 1;
            } else {
                //下
                touchDirection = 2;
            }
        }
        return touchDirection;
    }

    /**
     * 裁剪线宽度一半
     *
     * @return 宽度一半
     */
    private float lengthHalf() {
        // The stroke is centred on the frame line, so half of it lies outside; this half width is
        // the inset kept from the view edges so the line stays fully visible.
        return clipLineWidth * 0.5f;
    }

    /**
     * Only touch handling reads drag, so no redraw is requested.
     */
    public void setDrag(boolean drag) {
        this.drag = drag;
    }

    public void setShowClipAngle(boolean showClipAngle) {
        this.showClipAngle = showClipAngle;
        invalidate();
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
        invalidate();
    }

    /**
     * Subtracts one full line width, half for each side's stroke; clipWidth 600 with a 4 px line
     * gives 596.
     */
    public float getClipWidth() {
        return clipWidth - clipLineWidth;
    }

    public float getClipHeight() {
        return clipHeight - clipLineWidth;
    }

    /**
     * Returns the live Point, so changing it moves the frame without a redraw or any update of
     * clipWidth and clipHeight.
     */
    public Point getLeftTop() {
        return leftTop;
    }

    public Point getRightTop() {
        return rightTop;
    }

    public Point getLeftBottom() {
        return leftBottom;
    }

    public Point getRightBottom() {
        return rightBottom;
    }

    public void setClipSize(float clipWidth, float clipHeight) {
        this.clipWidth = clipWidth;
        this.clipHeight = clipHeight;
        if (this.clipWidth == 0 || this.clipWidth > viewWidth) {
            this.clipWidth = viewWidth;
        }
        if (this.clipHeight == 0 || this.clipHeight > viewHeight) {
            this.clipHeight = viewHeight;
        }
        leftTop.x = (int) ((viewWidth - this.clipWidth + clipLineWidth) / 2);
        leftTop.y = (int) ((viewHeight - this.clipHeight + clipLineWidth) / 2);
        rightTop.x = (int) (leftTop.x + this.clipWidth - clipLineWidth);
        rightTop.y = (int) ((viewHeight - this.clipHeight + clipLineWidth) / 2);
        leftBottom.x = (int) ((viewWidth - this.clipWidth + clipLineWidth) / 2);
        leftBottom.y = (int) (leftTop.y + this.clipHeight - clipLineWidth);
        rightBottom.x = (int) (leftTop.x + this.clipWidth - clipLineWidth);
        rightBottom.y = (int) (leftTop.y + this.clipHeight - clipLineWidth);
        invalidate();
    }
}
