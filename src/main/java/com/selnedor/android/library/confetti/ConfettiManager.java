/*
 * Mutable motion settings that Confetti reads directly each time a piece is emitted or stepped.
 * Setters return this for chaining, and each value is paired with a deviation that vary spreads
 * evenly on both sides.
 */
package com.selnedor.android.library.confetti;

import java.util.Random;

/**
 * 彩纸的运动参数，单位为像素/秒（加速度为像素/秒²），每个值可带一个随机偏差
 */
public class ConfettiManager {
    float velocityX;
    float velocityXDeviation;
    float velocityY;
    float velocityYDeviation;
    float accelerationX;
    float accelerationXDeviation;
    /**
     * 纵向速度的上限（下落的终端速度），小于 0 表示不限
     */
    float targetVelocityY = -1;
    float targetVelocityYDeviation;
    /**
     * 纵向加速度（重力）
     */
    float accelerationY = 500;

    public ConfettiManager setVelocityX(float velocity, float deviation) {
        velocityX = velocity;
        velocityXDeviation = deviation;
        return this;
    }

    public ConfettiManager setVelocityY(float velocity, float deviation) {
        velocityY = velocity;
        velocityYDeviation = deviation;
        return this;
    }

    public ConfettiManager setAccelerationX(float acceleration, float deviation) {
        accelerationX = acceleration;
        accelerationXDeviation = deviation;
        return this;
    }

    public ConfettiManager setTargetVelocityY(float velocity, float deviation) {
        targetVelocityY = velocity;
        targetVelocityYDeviation = deviation;
        return this;
    }

    static float vary(Random random, float value, float deviation) {
        // Uniform in [value - deviation, value + deviation): vary(100, 20) yields a value from 80
        // up to just under 120. A deviation of 0 returns the value unchanged.
        return value + (random.nextFloat() * 2 - 1) * deviation;
    }
}
