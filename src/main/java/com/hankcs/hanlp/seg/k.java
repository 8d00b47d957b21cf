/*
 * One state of a character trie used for multi-keyword matching. Each state holds its depth, an
 * integer id, a failure link, child transitions in a TreeMap and a set of emitted integers. The
 * trie is built by calling c(Character) from the root, which reuses or adds a child one level
 * deeper. Ids are given with b(int) before a(k, int[]) sets failure links, because that method
 * stores the failure state's id in a table indexed by this state's id. During matching,
 * a(Character) sends unknown characters at the root back to the root, while b(Character) returns
 * null instead.
 */
package com.hankcs.hanlp.seg;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class k {

    // state id, used as index into the failure id table
    private int e;
    // failure state
    private k b = null;
    // emitted values, highest first
    private Set<Integer> c = null;
    // transitions by character
    private Map<Character, k> d = new TreeMap<>();

    // depth of this state; 0 is the root
    protected final int a;

    public k(int depth) {
        super();
        this.a = depth;
    }

    public k() {
        this(0);
    }

    public int a() {
        return a;
    }


    /**
     * Creates the set lazily, in reverse order, so that iteration and b() see the largest value
     * first; adding a value already present has no effect.
     */
    public void a(int keyword) {
        if (this.c == null) {
            this.c = new TreeSet<>(Collections.reverseOrder());
        }
        this.c.add(keyword);
    }

    public Integer b() {
        // Yields the largest emitted value, or null when none was added. For example, after a(3)
        // and a(7) it returns 7.
        return (this.c == null || this.c.size() == 0) ? null : this.c.iterator().next();
    }

    public void a(Collection<Integer> emits) {
        for (Integer emit : emits) {
            a(emit);
        }
    }

    public Collection<Integer> c() {
        // Returns the live set itself, so changes made through it alter this state; with no emits
        // it returns an immutable empty list.
        return this.c == null ? Collections.emptyList() : this.c;
    }

    public boolean d() {
        // True only for a non-root state with at least one added value, because the set is created
        // on the first add and never removed.
        return this.a > 0 && this.c != null;
    }

    public k e() {
        return this.b;
    }

    /**
     * failState must be non-null, and failureId must be longer than this state's id, or this
     * throws.
     */
    public void a(k failState, int[] failureId) {
        this.b = failState;
        failureId[this.e] = failState.e;
    }

    // the root state loops back to itself unless ignoreRootState is set
    private k a(Character character, boolean ignoreRootState) {
        k nextState = this.d.get(character);
        // Only the root, at depth 0, loops back to itself; deeper states return null for a
        // character they have no transition for.
        if (!ignoreRootState && nextState == null && this.a == 0) {
            nextState = this;
        }
        return nextState;
    }

    public k a(Character character) {
        return a(character, false);
    }

    public k b(Character character) {
        return a(character, true);
    }

    /**
     * Uses the non-looping lookup so that building from the root adds a real child. For example,
     * at a root with no 'a' child, a('a') returns the root itself, but c('a') creates and stores a
     * new state of depth 1.
     */
    public k c(Character character) {
        k nextState = b(character);
        if (nextState == null) {
            nextState = new k(this.a + 1);
            this.d.put(character, nextState);
        }
        return nextState;
    }

    public Collection<k> f() {
        return this.d.values();
    }

    public Collection<Character> g() {
        return this.d.keySet();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("State{");
        sb.append("depth=").append(a);
        sb.append(", ID=").append(e);
        sb.append(", emits=").append(c);
        sb.append(", success=").append(d.keySet());
        // Prints -1 when no failure link has been set.
        sb.append(", failureID=").append(b == null ? "-1" : b.e);
        sb.append(", failure=").append(b);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Exposes the transition map itself, so callers can change the trie structure directly.
     */
    public Map<Character, k> h() {
        return d;
    }

    public int i() {
        return e;
    }

    /**
     * Sets the id that a(k, int[]) uses as this state's index into the failure id table.
     */
    public void b(int index) {
        e = index;
    }
}
