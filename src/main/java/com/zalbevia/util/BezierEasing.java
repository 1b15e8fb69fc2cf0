/*
 * Evaluates a cubic Bezier easing curve running from (0,0) to (1,1): bezierY finds the curve
 * parameter whose x equals t, then returns the y at that parameter.
 */
package com.zalbevia.util;

public class BezierEasing {
    public static double bezierY(double t, double b1, double b2, double c1, double c2) {
        double ratio = solveParameter(t, b1, b2);
        return bezierCoordinate(ratio, c1, c2);
    }

    /**
     * Starts at 0.5 with a step of 0.1 and halves and reverses the step each time it passes x. It
     * stops within 1e-5 or after 256 steps and returns the last estimate.
     */
    private static double solveParameter(double x, double b1, double b2) {
        int resolution = 256;
        double epsilon = 1e-5;
        double t = 0.5;
        double direction = 0.1;
        for (int i = 0; i < resolution; i++) {
            double curSol = bezierCoordinate(t, b1, b2);
            if (Math.abs(curSol - x) < epsilon) {
                break;
            }
            if ((curSol > x && direction > 0) || (curSol < x && direction < 0)) {
                direction /= -2.0;
            }
            t += direction;
        }
        return t;
    }

    private static double bezierCoordinate(double t, double c1, double c2) {
        double ct = 1 - t;
        return 3 * ct * ct * t * c1 + 3 * ct * t * t * c2 + t * t * t;
    }

}
