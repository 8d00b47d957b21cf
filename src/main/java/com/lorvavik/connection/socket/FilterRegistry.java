/*
 * Process-wide list of registered filters, handed out as an array that is built lazily and reused
 * until the next registration.
 */
package com.lorvavik.connection.socket;

import java.util.ArrayList;

public class FilterRegistry
{
    static final FilterRegistry INSTANCE = new FilterRegistry();

    IoFilter[] cache;

    ArrayList<IoFilter> filters = new ArrayList();

    public static FilterRegistry getInstance()
    {
        return INSTANCE;
    }

    public void register(IoFilter filter)
    {
        // Dropping the cached array forces getFilters to rebuild it, so the new filter is
        // included.
        this.cache = null;
        this.filters.add(filter);
    }

    public IoFilter[] getFilters()
    {
        IoFilter[] tmp = this.cache;

        if (tmp == null)
        {
            ArrayList myfilters = this.filters;
            tmp = new IoFilter[myfilters.size()];
            myfilters.toArray(tmp);
            this.cache = tmp;
        }

        return tmp;
    }
}
