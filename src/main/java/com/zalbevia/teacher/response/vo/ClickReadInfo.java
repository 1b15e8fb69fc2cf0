/*
 * Mutable bean with private fields behind plain getters and setters for four float edges; values
 * pass through unchanged, so nothing checks that left is at most right or top at most bottom, or
 * that any value lies between 0 and 1.
 */
package com.zalbevia.teacher.response.vo;

/**
 * The click area as fractions of the picture's width and height.
 */
public class ClickReadInfo {
    private float left;
    private float top;
    private float right;
    private float bottom;

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getRight() {
        return right;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public float getBottom() {
        return bottom;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }
}
