/*
 * Creates a full-size overlay view in the given container and drives it with an open-ended
 * ValueAnimator. Each frame first emits pieces at EMIT_PER_SECOND up to the current play time,
 * while that time is within duration. It then moves every piece forward by the elapsed time using
 * the shared ConfettiManager settings, and drops pieces that have left the area. Once emission has
 * ended and no pieces remain, the animator is cancelled and the overlay is removed. Configure the
 * manager before play, because pieces read it while they are emitted and stepped.
 */
package com.selnedor.android.library.confetti;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 撒彩纸：在容器上盖一层视图，从发射点不断发出彩色小方片，按 ConfettiManager 的参数运动，
 * 发射 duration 毫秒，飞出容器后移除这层视图
 */
public class Confetti {

    /**
     * 每秒发出的片数
     */
    static final int EMIT_PER_SECOND = 60;

    private final ViewGroup container;
    private final ConfettiOrigin origin;
    private final int[] colors;
    private final ConfettiManager manager = new ConfettiManager();
    private final Random random = new Random();

    private Confetti(ViewGroup container, ConfettiOrigin origin, int[] colors) {
        this.container = container;
        this.origin = origin;
        this.colors = colors;
    }

    public static Confetti create(ViewGroup container, ConfettiOrigin origin, int[] colors) {
        return new Confetti(container, origin, colors);
    }

    public ConfettiManager getManager() {
        return manager;
    }

    /**
     * 发射 duration 毫秒
     */
    public void play(final long duration) {
        // Without a container or at least one color there is nothing to draw, so no overlay is
        // added.
        if (container == null || colors == null || colors.length == 0) {
            return;
        }
        final ConfettiView view = new ConfettiView(container.getContext());
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setInterpolator(new LinearInterpolator());
        // The animator serves only as a frame clock. Its length is effectively unlimited and the
        // listener cancels it, so the run length depends on duration and on how long the pieces
        // stay on screen.
        animator.setDuration(Long.MAX_VALUE / 4);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long now = animation.getCurrentPlayTime();
                // Emission stops after duration, but stepping continues so pieces already in
                // flight finish falling.
                if (now <= duration) {
                    view.emitUntil(now);
                }
                view.step(now);
                // The overlay is removed only when no pieces are left. Each play call adds its own
                // overlay.
                if (now > duration && view.pieces.isEmpty()) {
                    animation.cancel();
                    container.removeView(view);
                }
            }
        });
        animator.start();
    }

    /**
     * Position is in pixels relative to the overlay, velocities in px/s, ax in px/s² and rotation
     * in degrees. A targetVy below 0 means no cap on fall speed.
     */
    private static class Piece {
        float x;
        float y;
        float vx;
        float vy;
        float ax;
        float targetVy;
        float rotation;
        float rotationSpeed;
        int color;
    }

    private class ConfettiView extends View {
        final List<Piece> pieces = new ArrayList<>();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final float size;
        /**
         * Count of pieces emitted so far, kept across frames so that emission is cumulative rather
         * than per frame.
         */
        long emitted;
        /**
         * Play time of the previous step. Starting at 0 makes the first dt equal the first frame's
         * play time.
         */
        long lastTime;

        ConfettiView(Context context) {
            super(context);
            // Square side of 6dp, converted to pixels.
            size = 6 * context.getResources().getDisplayMetrics().density;
        }

        void emitUntil(long time) {
            // Total pieces due by this time, plus one so that a piece appears at time 0. At 500ms
            // the total is 500*60/1000+1 = 31, and the loop adds only the pieces still missing
            // from it.
            long target = time * EMIT_PER_SECOND / 1000 + 1;
            for (; emitted < target; emitted++) {
                Piece p = new Piece();
                p.x = origin.x;
                p.y = origin.y;
                p.vx = ConfettiManager.vary(random, manager.velocityX, manager.velocityXDeviation);
                p.vy = ConfettiManager.vary(random, manager.velocityY, manager.velocityYDeviation);
                p.ax = ConfettiManager.vary(random, manager.accelerationX, manager.accelerationXDeviation);
                // A negative manager target disables the cap for every piece. Otherwise each piece
                // gets its own varied cap, clamped at 0 so the variation cannot push it into the
                // uncapped range.
                p.targetVy = manager.targetVelocityY < 0 ? -1
                        : Math.max(0, ConfettiManager.vary(random, manager.targetVelocityY, manager.targetVelocityYDeviation));
                // Spin between -180 and 180 degrees per second.
                p.rotationSpeed = random.nextFloat() * 360 - 180;
                p.color = colors[random.nextInt(colors.length)];
                pieces.add(p);
            }
        }

        void step(long time) {
            float dt = (time - lastTime) / 1000f;
            lastTime = time;
            // Walking backwards lets pieces be removed by index without skipping the next one.
            for (int i = pieces.size() - 1; i >= 0; i--) {
                Piece p = pieces.get(i);
                p.vx += p.ax * dt;
                // Gravity: with 500 px/s² and a 16ms frame, vy grows by 8 px/s.
                p.vy += manager.accelerationY * dt;
                if (p.targetVy >= 0 && p.vy > p.targetVy) {
                    p.vy = p.targetVy;
                }
                p.x += p.vx * dt;
                p.y += p.vy * dt;
                p.rotation += p.rotationSpeed * dt;
                // 飞出容器（下方或左右两侧）后移除
                if (p.y > getHeight() + size || p.x < -getWidth() || p.x > 2 * getWidth()) {
                    pieces.remove(i);
                }
            }
            // Redraws every step, so the overlay also clears after the last piece is removed.
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (Piece p : pieces) {
                paint.setColor(p.color);
                canvas.save();
                // Rotating around the piece's center spins it in place; save and restore keep each
                // rotation from affecting the next piece.
                canvas.rotate(p.rotation, p.x, p.y);
                canvas.drawRect(p.x - size / 2, p.y - size / 2, p.x + size / 2, p.y + size / 2, paint);
                canvas.restore();
            }
        }
    }
}
