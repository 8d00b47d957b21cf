package com.lorvavik.util;

/**
 * Converts a value into a result.
 */
public interface Transformer<T, DATA> {
	/**
	 * Maps one input to a result.
	 */
	public T execute( DATA data );
}
