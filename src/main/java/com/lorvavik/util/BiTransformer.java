package com.lorvavik.util;

/**
 * Converts two values into a result.
 */
public interface BiTransformer<T, A, B> {
	/**
	 * Maps two inputs to a result.
	 */
	public T execute( A a, B b );
}
