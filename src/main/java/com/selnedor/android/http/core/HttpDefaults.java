/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.selnedor.android.http.core;

class HttpDefaults
{
}
