/*
 * Collection over an ArrayList whose iterators stay correct when elements are removed
 * mid-iteration by any means. Each removal goes through removeAt, which shifts back every
 * registered cursor positioned past the removed slot, so no element is skipped or seen twice.
 */
package com.lorvavik.util;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.WeakHashMap;

/**
 * A list which can be iterated while deleting elements.
 */
public class IteratorSafeList<E> extends AbstractCollection<E> {

    private final List<E> data = new ArrayList();
    /**
     * Every live iterator is tracked so that removals shift its position. A cursor leaves this
     * set when hasNext returns false, or once it is no longer reachable.
     */
    private final Collection<Cursor> cursors =
            Collections.newSetFromMap(new WeakHashMap<Cursor, Boolean>());

    @Override
    public boolean add(E e) {
        data.add(e);
        return true;
    }

    public E get(int n) {
        return data.get(n);
    }

    public Iterator<E> iterator() {
        Cursor cursor = new Cursor();
        cursors.add(cursor);
        return cursor;
    }

    public void removeAt(int n) {
        data.remove(n);
        adjustCursors(n);
    }

    public boolean remove(Object object) {
        int index = data.indexOf(object);
        if (index != -1) {
            removeAt(index);
            return true;
        } else {
            return false;
        }
    }

    public int size() {
        return data.size();
    }

    /**
     * Example: a cursor at index 3 with element 1 removed moves to 2, where its next element now
     * sits; a cursor at exactly the removed index stays, as the following element slides into it.
     */
    private void adjustCursors(int removed) {
        for (Cursor cursor : cursors) {
            if (cursor.getIndex() > removed)
                cursor.stepBack();
        }
    }

    private class Cursor implements Iterator<E> {

        private int index = 0;
        private int lastReturned = -1;

        public void stepBack() {
            if (index > 0)
                --index;
        }

        public int getIndex() {
            return index;
        }

        public boolean hasNext() {
            // Reaching the end unregisters the cursor, so finished iterators are no longer
            // adjusted.
            boolean hasNext = index != size();
            if (!hasNext)
                cursors.remove(this);
            return hasNext;
        }

        /**
         * Maps an out-of-range read to NoSuchElementException as the Iterator contract requires.
         */
        public E next() {
            try {
                E returned = get(index);
                lastReturned = index++;
                return returned;
            } catch (IndexOutOfBoundsException e) {
                throw new NoSuchElementException();
            }
        }

        public void remove() {
            if (lastReturned == -1)
                throw new IllegalStateException();
            try {
                removeAt(lastReturned);
                // removeAt already stepped this cursor back if it was registered, making this test
                // false; it decrements only for a cursor unregistered by hasNext.
                if (lastReturned < index)
                    --index;
                lastReturned = -1;
            } catch (IndexOutOfBoundsException e) {
                throw new IllegalStateException();
            }
        }
    }
}
