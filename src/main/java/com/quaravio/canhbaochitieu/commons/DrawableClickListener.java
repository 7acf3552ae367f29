/*
 * A callback that reports which side's compound drawable the user clicked.
 */
package com.quaravio.canhbaochitieu.commons;

public interface DrawableClickListener {

    public enum DrawablePosition {TOP, BOTTOM, LEFT, RIGHT}

    public void onClick(DrawablePosition target);
}
