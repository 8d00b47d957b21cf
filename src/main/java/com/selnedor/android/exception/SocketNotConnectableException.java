/*
 * Checked exception that carries only a caller-supplied message and adds no fields of its own.
 */
package com.selnedor.android.exception;

public class SocketNotConnectableException extends Exception
{
	public SocketNotConnectableException(String msg)
	{
		super(msg);
	}
}
