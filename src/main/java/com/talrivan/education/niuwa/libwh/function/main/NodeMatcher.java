/*
 * Serves as a two-argument matcher for chain lookups: execute casts its arguments to a NodeBean
 * and an Integer and returns whether the node's value is a SelectModeFragment.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.util.BiTransformer;
import com.talrivan.corefeature.education.datamodel.bean.node.NodeBean;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.SelectModeFragment;

class NodeMatcher implements BiTransformer {
    final NextNodeClickListener parent;

    NodeMatcher(NextNodeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public Object execute(Object a, Object b) {
        // The first argument must be a NodeBean and the second an Integer, or the casts throw
        // ClassCastException; the index is ignored.
        return isPlanNode((NodeBean) a, (Integer) b);
    }

    public Boolean isPlanNode(NodeBean node, Integer index) {
        // Only nodes whose value is a SelectModeFragment match. A null value never matches.
        if (node.getValue() != null && node.getValue() instanceof SelectModeFragment) {
            return Boolean.valueOf(true);
        }
        return Boolean.valueOf(false);
    }
}
