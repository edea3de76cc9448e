/*
 * Holds an integer pair; y can change through setY, while x is set only by the constructor.
 */
package com.tallario.bongda0h.model;

public class Point {

    private int y;
    private int x;

    public Point(int x, int y)
    {
        this.y = y;
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getX() {
        return x;
    }
}
