package com.lorvavik.util;

/**
 * A one-method listener for completion events.
 */
public interface CompletionListener extends Action {
}
