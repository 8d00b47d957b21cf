package com.lorvavik.util;

/**
 * A callback without arguments.
 */
public interface Action {
	/**
	 * Takes no arguments and returns nothing.
	 */
	public void execute();
}
