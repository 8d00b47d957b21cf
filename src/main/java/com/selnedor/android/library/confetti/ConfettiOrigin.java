/*
 * Immutable emission point; every piece starts at these pixel coordinates.
 */
package com.selnedor.android.library.confetti;

/**
 * 彩纸的发射点，坐标相对于容器左上角（可以在容器外）
 */
public class ConfettiOrigin {
    public final int x;
    public final int y;

    public ConfettiOrigin(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
