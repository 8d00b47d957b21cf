/*
 * Acts as a BiTransformer over pairs of unit id and message. It fills three caller-owned
 * collections that are shared across calls: seen records handled unit ids, messages gathers
 * distinct messages, and groupMessages maps each bean group to its messages.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.util.BiTransformer;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.corefeature.education.datamodel.database.Table_message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Collects each redo-capable message once per key and groups it by the bean's group.
 */
class RedoMessageCollector implements BiTransformer {
    final MessageManager owner;
    final Map seen;
    final List messages;
    final Map groupMessages;

    RedoMessageCollector(MessageManager owner, Map seen, List messages, Map groupMessages) {
        this.owner = owner;
        this.seen = seen;
        this.messages = messages;
        this.groupMessages = groupMessages;
    }

    @Override
    public Object execute(Object key, Object value) {
        return collect((String) key, (Table_message) value);
    }

    public TikuReadBean collect(String unitId, Table_message message) {
        TikuReadBean bean = TikuReadBean.toTikuReadBean(unitId);
        // Only the first call for a given unit id whose TikuReadBean exists and canRedo() gets
        // processed. seen is checked before the put, so later calls with the same id are ignored.
        if (bean != null && bean.canRedo() && seen.get(unitId) == null) {
            seen.put(unitId, true);
            // A message can arrive under several unit ids. contains() keeps the messages list free
            // of duplicates, but a group list can still receive the same message twice.
            if (!messages.contains(message)) {
                messages.add(message);
            }
            String group = bean.group();
            if (group != null) {
                List list = (List) groupMessages.get(group);
                if (list == null) {
                    list = new ArrayList();
                    groupMessages.put(group, list);
                }
                list.add(message);
            }
        }
        // The bean is returned even when nothing was collected, and it may be null.
        return bean;
    }
}
