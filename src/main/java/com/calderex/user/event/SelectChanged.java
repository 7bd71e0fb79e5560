/*
 * Groups three public ints, count, position and isadd, which the constructor sets together.
 */
package com.calderex.user.event;

public class SelectChanged {
    public int count;
    public int position;
    public int isadd;

    public SelectChanged(int count, int position, int isadd) {
        this.count = count;
        this.position = position;
        this.isadd = isadd;
    }
}
