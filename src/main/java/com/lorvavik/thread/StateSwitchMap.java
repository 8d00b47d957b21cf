/*
 * Table indexed by State ordinal giving case numbers 1 to 3 for Initial, NoResponse and
 * RequestSent; any other constant keeps 0.
 */
package com.lorvavik.thread;

/**
 * Maps {@link SynchronizationPoint.State} constants to switch case indices.
 */
class StateSwitchMap {

    static final int[] CASE_INDEX_BY_ORDINAL = new int[SynchronizationPoint.State.values().length];

    static {
        // A NoSuchFieldError, raised if a constant is absent at run time, just leaves its entry at
        // 0.
        try {
            CASE_INDEX_BY_ORDINAL[SynchronizationPoint.State.Initial.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASE_INDEX_BY_ORDINAL[SynchronizationPoint.State.NoResponse.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASE_INDEX_BY_ORDINAL[SynchronizationPoint.State.RequestSent.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }

}
