/*
 * Keeps nodes in an ordered list and rewires the previous/next links of neighbours on every
 * insert, append or removal, so the links follow list order. A key map records keys in use so a
 * second node with the same non-null key is rejected, while lookups by key still scan the list.
 * Positions are zero-based, and out-of-range reads return null rather than throwing, which insert
 * and removeAt rely on at the ends of the chain.
 */
package com.lorvavik.chain;

import com.lorvavik.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 *
 * 节点链
 * <pre>
 * 一个节点链由多个节点组成，按顺序及按key管理节点，并维护节点间的前后关系
 *  </pre>
 */
public class NodeChain 
{
	//按顺序保存的节点
    private final List<ChainNode> nodes = new ArrayList<ChainNode>();
    //按key保存的键值对，提供快速查询
    private final ConcurrentHashMap<String, ChainNode> nodesByKey = new ConcurrentHashMap<String, ChainNode>();
   
    /**
     * 返回指定位置的节点,如index越界，则返回 null;
     * @param index 索引值
     * @return 节点，越界时为null
     */
    public ChainNode getNode(int index)
    {
        // The bounds check lets callers pass -1 or size(), as insert and removeAt do when looking
        // up the neighbours of an end node.
        if (index >= 0 && index < size())
        {
            return nodes.get(index);
        }

        return null;
    }

    public ChainNode getNode(String key)
    {
    	//通过key找到index,然后通过index返回节点
        return getNode(indexOfKey(key));
    }
    
    /**
     * 返回最后一个节点，如不存在，则返回null
     * @return
     */
    public ChainNode getLast()
    {
        int last = size() - 1;
        return last >= 0? getNode(last) : null;
    }
    
    /**
     * 返回指定键在当前链中的 index，如指定的key不存在，返回 -1
     * @param key
     * @return 当前key对应的索引
     */
    public int indexOfKey(String key)
    {
        int result = -1;
        // Linear scan that returns the first position whose node key equals the given key; a null
        // key never matches, so the result is -1.
        for (int i = 0; i < size(); i++)
        {
            if (key != null && key.equals(getNode(i).getKey()))
            {
                result = i;
                break;
            }
        }
        
        return result;
    }
    
    
    /**
     * 返回当前链的节点数
     * @return
     */
    public int size()
    {
        return nodes.size();
    }

    public boolean isEmpty()
    {
        return nodes.isEmpty();
    }
    
    /**
     * 向链表指定位置插入指定节点，如节点为null或key已存在则不做任何操作
     * @param index
     * @param node
     */
    public void insert(int index, ChainNode node)
    {
        // A null node or an already registered non-null key is ignored silently; nodes with a null
        // key are never checked for duplicates. index must lie between 0 and size(), the range
        // ArrayList.add accepts.
        if (node != null && node != null && (node.getKey() == null || !nodesByKey.containsKey(node.getKey())))
        {
            if (node.getKey() != null)
            {
                nodesByKey.put(node.getKey(), node);
            }
            
            // Neighbours are read before the list changes. Inserting X at 1 into [A, B] sets
            // A.next = X, X.previous = A, B.previous = X and X.next = B, and the list becomes [A,
            // X, B]; at index 0 the previous lookup is getNode(-1), which is null.
            ChainNode nextNode = getNode(index);
            ChainNode previousNode = getNode(index - 1);
            
            if (previousNode != null)
            {
                previousNode.setNext(node);
                node.setPrevious(previousNode);
            }
            
            if (nextNode != null)
            {
                nextNode.setPrevious(node);
                node.setNext(nextNode);
            }
            
            nodes.add(index, node);
        }
    }

    /**
     * 将指定node 添加到链尾
     * @param node 待添加的节点
     */
    public void append(ChainNode node)
    {
        // Same duplicate-key rule as insert; on an empty chain getLast is null, so the new node
        // gets no links set.
        if (node != null && node != null && (node.getKey() == null || !nodesByKey.containsKey(node.getKey())))
        {
            if (node.getKey() != null)
            {
                nodesByKey.put(node.getKey(), node);
            }
            
            ChainNode last = getLast();
            if (last != null)
            {
                node.setPrevious(last);
                last.setNext(node);
            }
            
            nodes.add(node);
        }
    }
    
    public void appendAll(List<? extends ChainNode> context)
    {
        if (context != null)
        {
            for(int i = 0; i < context.size(); i++)
            {
                append(context.get(i));
            }
        }
    }
    

    /**
     * 删除指定的节点,不是同一对象，不做删除动作
     * @param node
     */
    public void remove(ChainNode node)
    {
        if (node != null)
        {
            // Nodes whose key CommonUtil.isEmptyObject reports as empty are found by identity.
            // Keyed nodes are removed by key, which removes whichever node holds that key, even a
            // different object.
            if (CommonUtil.isEmptyObject(node.getKey()))
            {
                removeAt(indexOf(node));
            }
            else
            {
                removeByKey(node.getKey());
            }
        }
    }

    /**
     * 删除指定索引位置的节点
     * @param index 
     */
    public void removeAt(int index)
    {
        if (index >= 0 && index < nodes.size())
        {
            // Removing B from [A, B, C] sets A.next = C and C.previous = A. At an end the missing
            // neighbour is null, so the remaining end node gets a null link; no setter is called
            // on the removed node itself.
            ChainNode previous = getNode(index - 1);
            ChainNode next = getNode(index + 1);
            
            if (previous != null)
            {
                previous.setNext(next);
            }
            
            if (next != null)
            {
                next.setPrevious(previous);
            }
            
            ChainNode chainContext = nodes.remove(index);
            if (chainContext != null && chainContext.getKey() != null)
            {
                nodesByKey.remove(chainContext.getKey());
            }
        }
    }
    
    public void removeByKey(String key)
    {
        int index = indexOfKey(key);
        if (index >= 0)
        {
            removeAt(index);
        }
    }
    
    public void removeLast()
    {
        int last = size() - 1;
        if (last >= 0)
        {
            removeAt(last);
        }
        
    }
    

    /**
     * Returns the backing list itself, so changes made through it skip the key map and the
     * neighbour links.
     */
    public List<ChainNode> getNodes()
    {
        return nodes;
    }

    /**
     * 删除所有的节点
     */
    public void clear()
    {
        nodes.clear();
        nodesByKey.clear();
    }
    
    /**
     * 返回指定node在list中的index,如果不在list中，则返回-1
     * @param node
     * @return
     */
    public int indexOf(ChainNode node)
    {
        int index = 0;
        int result = -1;
        // Compares by reference, not equals, so only the very same object matches.
        for(ChainNode contextContainer : getNodes())
        {
            if (contextContainer == node)
            {
                result = index;
                break;
            }
            
            index++;
        }
        
        return result;
    }
}
