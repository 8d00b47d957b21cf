/*
 * Key that pairs an injected value with a parent id. Its equals and hashCode compare both fields,
 * so equal instances collide correctly in hash maps and sets.
 */
package com.selnedor.android.library.xutils.view;

public class ViewInjectInfo {
    public Object value;
    public int parentId;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof ViewInjectInfo) {
            ViewInjectInfo vi = (ViewInjectInfo) o;
            if (parentId != vi.parentId) {
                return false;
            }
            if (value == null) {
                return vi.value == null;
            } else {
                return value.equals(vi.value);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal instances always hash alike; for example a value hash of 5 with parentId 2 gives 5
        // * 31 + 2 = 157.
        return (value == null ? 0 : value.hashCode()) * 31 + parentId;
    }
}
