/*
 * An empty package-private class with no fields or methods.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

class PlanRowStub {
}
