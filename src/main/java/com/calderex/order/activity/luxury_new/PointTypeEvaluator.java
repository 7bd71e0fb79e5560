/*
 * Produces points along a quadratic Bezier curve from the start point to the end point, using the
 * stored control point, for a property animator.
 */
package com.calderex.order.activity.luxury_new;

import android.animation.TypeEvaluator;

public class PointTypeEvaluator implements TypeEvaluator<Point> {
    //二次贝塞尔曲线的控制点
    private Point point;
    public PointTypeEvaluator(Point point) {
        this.point=point;
    }

    //按二次贝塞尔曲线返回当前的Point，x 方向另偏移 80
    @Override
    public Point evaluate(float t, Point startValue, Point endValue) {
        // Example: start (0,0), control (100,0), end (200,200) and t 0.5 give x 100 and y 50, so
        // the result is (180,50).
        return  new Point((float) (Math.pow(1-t,2)*startValue.getX()+(1-t)*2*t*point.getX()+Math.pow(t,2)*endValue.getX())+80,
                (float) (Math.pow(1-t,2)*startValue.getY()+(1-t)*2*t*point.getY()+Math.pow(t,2)*endValue.getY()));


    }
}
