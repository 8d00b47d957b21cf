package com.lorvavik.util;

import java.io.Serializable;

/**
 * A serializable one-argument callback.
 */
public interface Callback<Type> extends Serializable {
	/**
	 * Called with the single argument. Implementations must be serializable because the interface
	 * extends Serializable.
	 */
	public void execute( Type argument );
}
