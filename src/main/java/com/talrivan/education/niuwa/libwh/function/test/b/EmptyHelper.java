/*
 * Declares no fields or methods, so it holds no state and does nothing.
 */
package com.talrivan.education.niuwa.libwh.function.test.b;

public class EmptyHelper {
}
