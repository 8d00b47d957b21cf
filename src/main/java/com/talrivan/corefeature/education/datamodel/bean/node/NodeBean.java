/*
 * A node of a doubly linked list. It holds an untyped value, a type tag and two extra params.
 * setPre and setNext link both directions at once. No count or index is stored: getFirst, getLast,
 * position and size walk the links on every call. ChainBean builds its list from these nodes.
 */
package com.talrivan.corefeature.education.datamodel.bean.node;

import java.io.Serializable;

public class NodeBean<T> implements Serializable {

    /**
     * ChainBean reads these directly. Assigning them directly skips the back-link that the setters
     * add.
     */
    public NodeBean pre = null;
    public NodeBean next = null;

    private Object value;
    private String type;
    private Object param;
    private Object param2;

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getParam() {
        return param;
    }

    public void setParam(Object param) {
        this.param = param;
    }

    public Object getParam2() {
        return param2;
    }

    public void setParam2(Object param2) {
        this.param2 = param2;
    }

    public NodeBean(Object value, String type) {
        this.value = value;
        this.type = type;
    }

    public NodeBean(Object value, String type, Object param) {
        this.value = value;
        this.type = type;
        this.param = param;
    }

    public NodeBean(Object value, String type, Object param, Object param2) {
        this.value = value;
        this.type = type;
        this.param = param;
        this.param2 = param2;
    }

    public NodeBean getPre() {
        return pre;
    }

    public NodeBean getNext() {
        return next;
    }

    /**
     * Only the new neighbour's back-link is updated; a node that was linked before is not touched.
     * A null clears just this side.
     */
    public void setPre(NodeBean pre) {
        this.pre = pre;
        if(pre != null){
            pre.next = this;
        }
    }

    public void setNext(NodeBean next) {
        this.next = next;
        if(next != null){
            next.pre = this;
        }
    }

    /**
     * Follows pre links until one is null, which is this node itself when it has no pre.
     */
    public NodeBean getFirst(){
        NodeBean res = this;
        if(pre == null){
            res = this;
        }else{
            while(true){
                if(res.pre == null){
                    break;
                }else{
                    res = res.pre;
                }
            }
        }

        return res;
    }

    public NodeBean getLast(){
        NodeBean res = this;
        if(next == null){
            res = this;
        }else{
            while(true){
                if(res.next == null){
                    break;
                }else{
                    res = res.next;
                }
            }
        }

        return res;
    }

    public boolean isFirst(){
        return pre == null;
    }

    public boolean isLast(){
        return next == null;
    }

    /**
     * Counts next links from the first node, e.g. the third of three gives 2. It returns -1 if
     * walking next links from the first node never reaches this node.
     */
    public int position(){
        int res = 0;
        NodeBean target = this;
        NodeBean temp = getFirst();
        while(temp != null){
            if(temp == target){
                return res;
            }
            temp = temp.next;
            res++;
        }
        return -1;
    }

    /**
     * getLast never returns null, so this is the last node's index plus 1. The result is the whole
     * chain's length, whichever node it is called on: three nodes give 3.
     */
    public int size(){
        NodeBean end = getLast();
        return end != null?end.position()+1:0;
    }

    @Override
    public String toString() {
        return "NodeBean{" +
                "value=" + value +
                ", type='" + type + '\'' +
                ", param=" + param +
                ", param2=" + param2 +
                '}';
    }
}
