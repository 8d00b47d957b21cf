/*
 * Empty package-private class with no members or behaviour.
 */
package com.draralia.module.common.math.adapter;

class MathAdapterStub {
}
