/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.draralia.module.common.system_event_module;

class EventStub {
}
