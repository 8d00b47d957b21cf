package com.lorvavik.util;

/**
 * A one-method callback
 */
public interface ActionListener extends Action {
}
