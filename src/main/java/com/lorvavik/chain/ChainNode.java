/*
 * Contract for chain nodes: neighbour-link setters, a lookup key and an index.
 */
package com.lorvavik.chain;

/**
 * 节点对象
 */
public interface ChainNode<View, Context>
{
    public void setPrevious(ChainNode node);
    
    public void setNext(ChainNode node);
    
    public String getKey();
    
    public int getIndex();
}
