/*
 * ORs bit flags into a running mask and runs the listener whenever an add leaves the mask equal to
 * target.
 */
package com.lorvavik.util;

/**
 * Tracks completion using bit flags.
 */
public class CompletionFlags {

	private final CompletionListener onComplete;
	private final int target;
	private int flags;
	
	public CompletionFlags( CompletionListener onComplete, int target ) {
		this.onComplete=onComplete;
		this.target=target;
	}
	
	public boolean isComplete() {
		return flags==target;
	}
	
	public void addFlags( int add ) {
		flags|=add;
		// Bits outside target keep the mask from ever matching.
		if ( flags==target ) {
			if ( onComplete!=null )
				onComplete.execute();
		}
	}
	
}
