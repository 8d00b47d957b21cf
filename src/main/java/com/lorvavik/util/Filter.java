package com.lorvavik.util;

/**
 * A predicate over values.
 */
public interface Filter<Type> {
	/**
	 * Returns true to keep the object.
	 */
	public boolean accept( Type object );
}
