/*
 * Runnable that offers the owner's items, in queue order, to a filter and stops at the first item
 * the filter accepts.
 */
package com.lorvavik.event;

import com.lorvavik.util.Filter;

class FilterTask implements Runnable
{

    final ListenerSet owner;

    final Filter filter;

    FilterTask(ListenerSet owner, Filter filter)
    {
        this.owner = owner;
        this.filter = filter;
    }

    public void run()
    {
        for (Object item : this.owner.items)
        {
            if (item != null)
            {
                // A true result counts as handled, so no later item is offered.
                boolean handled = this.filter.accept(item);
                if (handled)
                {
                    break;
                }
            }
        }
    }
}
