/*
 * Holds a fixed pair of float screen coordinates, set in the constructor and read only through the
 * getters.
 */
package com.calderex.order.activity.luxury_new;

/**
 * A point on the screen, used to animate along a curve.
 */
public class Point {
    private float x;
    private float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
