package com.talrivan.corefeature.education.datamodel.bean.node;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The progress of a chain's cursor runs from 0 at the first node to 1 at the last.
 */
public class ChainBeanTest {

    @Test
    public void theMiddleNodeOfFiveIsHalfWay() {
        ChainBean chain = new ChainBean();
        NodeBean middle = new NodeBean("3", "type");
        chain.add(new NodeBean("1", "type"));
        chain.add(new NodeBean("2", "type"));
        chain.add(middle);
        chain.add(new NodeBean("4", "type"));
        chain.add(new NodeBean("5", "type"));

        chain.moveTo(middle);
        assertEquals(0.5f, chain.progress(), 0.001f);
    }
}
