package com.lorvavik.thread;

/**
 * Maps {@link SynchronizationPoint.State} constants to switch case indices.
 */
class StateSwitchMap {

    /**
     * Indexed by ordinal. Entries that are never assigned stay 0, which matches no case label.
     */
    static final int[] $SwitchMap$com$lorvavik$thread$SynchronizationPoint$State = new int[SynchronizationPoint.State.values().length];

    static {
        // Each assignment is guarded on its own, so a constant missing at run time leaves only its
        // own slot at 0.
        try {
            $SwitchMap$com$lorvavik$thread$SynchronizationPoint$State[SynchronizationPoint.State.Initial.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvavik$thread$SynchronizationPoint$State[SynchronizationPoint.State.NoResponse.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvavik$thread$SynchronizationPoint$State[SynchronizationPoint.State.RequestSent.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }

}
