/*
 * Immutable holder pairing an index with float x and y coordinates in public final fields.
 */
package com.rendalin.miiread;

public class Vertex {

    /**
     * 顶点下标
     */
    public final int index;

    /**
     * 顶点x轴坐标
     */
    public final float x;

    /**
     * 顶点y轴坐标
     */
    public final float y;

    public Vertex(int index, float x, float y) {
        this.index = index;
        this.x = x;
        this.y = y;
    }
}
