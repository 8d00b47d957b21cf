/*
 * Parses timed lyric text into Line entries sorted by start time and draws them as a vertical list
 * whose position is the single float offset. updateTime picks the current line from the playback
 * time and scrolls to it. A vertical drag moves offset directly and shows a center timeline. On
 * release the list snaps to the nearest line, and a tap on the play mark passes that line's time
 * to the listener. A delayed runnable hides the timeline after four seconds and brings the view
 * back to the current line.
 */
package com.talrivan.education.niuwa.libwh.function.test.lrc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 歌词控件：解析 [mm:ss.xx] 格式的歌词，当前行高亮并居中；拖动时显示时间线，
 * 点左侧播放按钮把中间那行的时间交给 OnPlayClickListener。
 */
public class LrcView extends View {

    /**
     * 拖动后点播放按钮的回调，返回 true 表示已跳转
     */
    public interface OnPlayClickListener {
        /**
         * Returning false leaves the timeline showing and lets the hide timer run.
         */
        boolean onPlayClick(long time);
    }

    /**
     * Each tag has minutes and seconds of one or two digits, plus an optional fraction of one to
     * three digits after a dot or colon, e.g. [01:02.50].
     */
    private static final Pattern TIME_PATTERN = Pattern.compile("\\[(\\d{1,2}):(\\d{1,2})(?:[.:](\\d{1,3}))?\\]");
    /**
     * Milliseconds the timeline stays visible after a touch ends.
     */
    private static final long TIMELINE_KEEP_TIME = 4000L;

    /**
     * Kept sorted by time after setLrcText; indexes into this list are the line numbers used by
     * currentLine and offset.
     */
    private final List<Line> lines = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint timePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPlayClickListener onPlayClickListener;
    private int currentLine = 0;
    /** 整体向上滚动的距离 */
    private float offset = 0;
    /**
     * Twice the text size; it is both the spacing between lines and the unit that offset is
     * measured in.
     */
    private float lineHeight;
    /**
     * Width of the left strip that holds the play mark; the timeline leaves this inset on both
     * sides.
     */
    private float playButtonWidth;
    private int normalColor = Color.parseColor("#999999");
    private int currentColor = Color.parseColor("#48dc98");
    private String emptyLabel = "暂无歌词";
    /**
     * While true, updateTime only repaints and does not scroll, so playback does not pull the list
     * away from the user's drag.
     */
    private boolean timelineShown = false;
    private boolean dragging = false;
    private float lastY;
    private float downY;
    /**
     * Cancelled on each new touch and on detach, so it never fires in the middle of a drag.
     */
    private final Runnable hideTimelineRunnable = new Runnable() {
        @Override
        public void run() {
            timelineShown = false;
            scrollToLine(currentLine);
        }
    };

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LrcView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        timePaint.setTextSize(textSize * 0.75f);
        timePaint.setColor(normalColor);
        // 16sp at a scale of 2 gives 32px text and 64px line spacing.
        lineHeight = textSize * 2;
        playButtonWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
    }

    public void setOnPlayClickListener(OnPlayClickListener listener) {
        this.onPlayClickListener = listener;
    }

    /**
     * 设置歌词文本；null 或空文本显示“暂无歌词”
     */
    public void setLrcText(String text) {
        // Resets the state before parsing so that new text starts at the top, with the first line
        // current.
        lines.clear();
        currentLine = 0;
        offset = 0;
        if (!TextUtils.isEmpty(text)) {
            // Splits on LF or CRLF; trimming each row keeps leading spaces from blocking the tag
            // match.
            for (String row : text.split("\\r?\\n")) {
                parseLine(row.trim());
            }
            // A row with several tags adds one Line per tag, so sorting places repeated lyrics at
            // each of their times; the sort is stable, so equal times keep their text order.
            Collections.sort(lines);
        }
        invalidate();
    }

    public boolean hasLrc() {
        return !lines.isEmpty();
    }

    /**
     * 按播放时间刷新当前行
     */
    public void updateTime(long time) {
        if (lines.isEmpty()) {
            return;
        }
        // A repaint happens only when the line changes.
        int line = findLine(time);
        if (line != currentLine) {
            currentLine = line;
            if (!timelineShown) {
                scrollToLine(line);
            } else {
                invalidate();
            }
        }
    }

    private void parseLine(String row) {
        Matcher matcher = TIME_PATTERN.matcher(row);
        List<Long> times = new ArrayList<>();
        int end = 0;
        // Tags are read only while they follow one another from the row start with no gap, so a
        // tag inside the lyric stays part of the text; e.g. "[00:10][00:20]la" gives times 10000
        // and 20000, both with content "la".
        while (matcher.find() && matcher.start() == end) {
            long min = Long.parseLong(matcher.group(1));
            long sec = Long.parseLong(matcher.group(2));
            String fraction = matcher.group(3);
            long mil = 0;
            if (fraction != null) {
                mil = Long.parseLong(fraction);
                // The fraction is scaled to milliseconds by its digit count: "5" becomes 500, "05"
                // becomes 50 and "050" stays 50, so [01:02.5] gives 60000 + 2000 + 500 = 62500.
                if (fraction.length() == 2) {
                    mil *= 10;
                } else if (fraction.length() == 1) {
                    mil *= 100;
                }
            }
            times.add(min * 60000 + sec * 1000 + mil);
            end = matcher.end();
        }
        String content = row.substring(end).trim();
        // A row without a leading time tag, or with empty text after its tags, adds nothing.
        if (times.isEmpty() || content.isEmpty()) {
            return;
        }
        for (Long time : times) {
            lines.add(new Line(time, content));
        }
    }

    /** 开始时间不晚于 time 的最后一行 */
    private int findLine(long time) {
        // A linear scan that stops at the first later line. A time before the first line returns
        // 0; e.g. start times 0, 5000 and 9000 with time 6000 give 1.
        int line = 0;
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).time <= time) {
                line = i;
            } else {
                break;
            }
        }
        return line;
    }

    private void scrollToLine(int line) {
        // An offset of line * lineHeight puts that line's baseline on the vertical center in
        // onDraw.
        offset = line * lineHeight;
        invalidate();
    }

    /** 处在中间的那一行 */
    private int getCenterLine() {
        // Rounds to the nearest whole line and clamps to the list; e.g. offset 100 with lineHeight
        // 32 gives round(3.125) = 3.
        int line = Math.round(offset / lineHeight);
        return Math.max(0, Math.min(lines.size() - 1, line));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        if (lines.isEmpty()) {
            textPaint.setColor(currentColor);
            canvas.drawText(emptyLabel, centerX, centerY, textPaint);
            return;
        }
        for (int i = 0; i < lines.size(); i++) {
            // Line i sits i line heights below the center, shifted up by offset; lines more than
            // one line height outside the view are skipped.
            float y = centerY + i * lineHeight - offset;
            if (y < -lineHeight || y > getHeight() + lineHeight) {
                continue;
            }
            textPaint.setColor(i == currentLine ? currentColor : normalColor);
            canvas.drawText(lines.get(i).text, centerX, y, textPaint);
        }
        if (timelineShown) {
            canvas.drawLine(playButtonWidth, centerY, getWidth() - playButtonWidth, centerY, timePaint);
            // 左侧三角形播放按钮
            float size = playButtonWidth / 3;
            // The triangle's vertical edge is at x = size, and its point is at x = 2 * size on the
            // center line.
            canvas.drawLine(size, centerY - size / 2, size, centerY + size / 2, timePaint);
            canvas.drawLine(size, centerY - size / 2, size * 2, centerY, timePaint);
            canvas.drawLine(size, centerY + size / 2, size * 2, centerY, timePaint);
            // Shows the start time of the line nearest the center, as mm:ss at the right inset.
            canvas.drawText(formatTime(lines.get(getCenterLine()).time), getWidth() - playButtonWidth, centerY, timePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no lyrics the view does not consume touches, so a parent can handle them.
        if (lines.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancelling the pending hide keeps the timeline up while the finger is down.
                removeCallbacks(hideTimelineRunnable);
                lastY = event.getY();
                downY = lastY;
                dragging = false;
                // Returning true on down is what makes the later move and up events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag starts only after the finger moves a quarter line height from where it
                // went down, so the jitter of a tap does not scroll.
                if (!dragging && Math.abs(event.getY() - downY) > lineHeight / 4) {
                    dragging = true;
                    timelineShown = true;
                }
                if (dragging) {
                    // Moving the finger up increases offset. The clamp keeps the first line from
                    // going below the center and the last line from going above it.
                    offset += lastY - event.getY();
                    offset = Math.max(0, Math.min((lines.size() - 1) * lineHeight, offset));
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Snaps to a whole line so that the centered line and the shown time match.
                    offset = getCenterLine() * lineHeight;
                    invalidate();
                } else if (timelineShown && event.getX() < playButtonWidth
                        && Math.abs(event.getY() - getHeight() / 2f) < playButtonWidth / 2) {
                    // A tap counts only while the timeline is already showing, inside the play
                    // strip, and within half the strip width of the center line.
                    int line = getCenterLine();
                    // When the listener accepts, that line becomes current and the early return
                    // skips the hide timer.
                    if (onPlayClickListener != null && onPlayClickListener.onPlayClick(lines.get(line).time)) {
                        timelineShown = false;
                        currentLine = line;
                        scrollToLine(line);
                        return true;
                    }
                }
                // Every other end of a touch, a finished drag included, schedules the timeline to
                // hide.
                postDelayed(hideTimelineRunnable, TIMELINE_KEEP_TIME);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending hide so that it cannot run after the view leaves the window.
        removeCallbacks(hideTimelineRunnable);
        super.onDetachedFromWindow();
    }

    private static String formatTime(long time) {
        // Fractions of a second are dropped, e.g. 62500 gives "01:02"; minutes are not capped at
        // 59.
        long sec = time / 1000;
        return String.format("%02d:%02d", sec / 60, sec % 60);
    }

    private static class Line implements Comparable<Line> {
        final long time;
        final String text;

        Line(long time, String text) {
            this.time = time;
            this.text = text;
        }

        @Override
        public int compareTo(Line other) {
            // Compares by time only and ignores the text.
            return time < other.time ? -1 : (time == other.time ? 0 : 1);
        }
    }
}
