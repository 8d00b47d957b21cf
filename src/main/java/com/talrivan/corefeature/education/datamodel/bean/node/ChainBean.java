/*
 * A doubly linked list of NodeBean, reached only through one cursor node. The first and last nodes
 * are found by walking links from the cursor, and indexes come from NodeBean.position, so most
 * queries are linear in length. Searches take a BiTransformer predicate that gets each node and
 * its 0-based index. each/doEach walk recursively from a start node in either direction, and the
 * move methods shift the cursor to the first match. add and insert leave the cursor in place,
 * while delete and replaceCurrentNode can move it.
 */
package com.talrivan.corefeature.education.datamodel.bean.node;

import com.lorvavik.util.BiTransformer;

import java.io.Serializable;

public class ChainBean implements Serializable {

    /**
     * The cursor; null means the chain is empty.
     */
    private NodeBean node;

    public NodeBean getNode() {
        return node;
    }

    /**
     * The first node added becomes the cursor. Later ones are linked after the last node, and the
     * cursor stays where it is.
     */
    public void add(NodeBean bean) {
        if (node == null) {
            node = bean;
        } else {
            node.getLast().setNext(bean);
        }
    }

    /**
     * bean goes directly after the cursor and the old next node is relinked after bean. A null
     * bean is ignored when the chain is non-empty.
     */
    public void insert(NodeBean bean) {
        if (node == null) {
            node = bean;
        } else {
            NodeBean next = node.next;
            if (bean != null) {
                node.setNext(bean);
                bean.setNext(next);
            }
        }
    }

    /**
     * The neighbours are joined around which, while which keeps its own pre and next links.
     * Deleting the only node leaves the cursor null.
     */
    public void delete(NodeBean which) {
        // When the cursor is deleted it falls back to the previous node, or to the next node if it
        // was the first.
        if (node == which) {
            node = which.getPre() != null ? which.getPre() : which.getNext();
        }
        if (which.getPre() != null) {
            which.getPre().setNext(which.getNext());
        }
        if (which.getNext() != null) {
            which.getNext().setPre(which.getPre());
        }
    }

    /**
     * The cursor becomes the last node in the forward chain.
     */
    public void removeNodeAllAfter() {
        if (node != null) {
            node.setNext(null);
        }
    }

    /**
     * setPre and setNext also point the neighbours back at bean. On an empty chain bean simply
     * becomes the cursor.
     */
    public void replaceCurrentNode(NodeBean bean) {
        if (node != null) {
            bean.setPre(node.getPre());
            bean.setNext(node.getNext());
        }
        node = bean;
    }

    /**
     * Each pass searches again from the first node and deletes one match, until none is left. A
     * null type matches nothing, so the loop ends at once.
     */
    public void removeNodeByType(final String type) {
        while (true) {
            NodeBean nodeBean = getNode(new BiTransformer<Boolean, NodeBean, Integer>() {
                @Override
                public Boolean execute(NodeBean nodeBean, Integer integer) {
                    if (type != null && type.equals(nodeBean.getType())) {
                        return true;
                    }
                    return false;
                }
            });
            if (nodeBean == null) {
                break;
            }
            delete(nodeBean);
        }

    }

    public int size() {
        return node != null ? node.size() : 0;
    }

    /**
     * An empty chain counts as both first and last.
     */
    public boolean isLast() {
        return node == null ? true : node.isLast();
    }

    public boolean isFirst() {
        return node == null ? true : node.isFirst();
    }

    /**
     * The argument is resolved through getNode. When nothing matches, the cursor stays put,
     * because moveTo(NodeBean) ignores null.
     */
    public void moveTo(Object whichOrFunction) {
        moveTo(getNode(whichOrFunction));
    }

    public void moveTo(NodeBean bean) {
        if (bean != null) {
            node = bean;
        }
    }

    /**
     * The search starts one node before the cursor and walks backwards, with the index falling
     * from that node's position.
     */
    public void movePre(BiTransformer<Boolean, NodeBean, Integer> function) {
        if (node != null) {
            NodeBean temp = each(function, "pre", node.getPre());
            if (temp != null) {
                node = temp;
            }
        }
    }

    /**
     * Unlike moveNext, the cursor itself is tested first, so a match there leaves it in place.
     */
    public void moveNextFromCurrent(BiTransformer<Boolean, NodeBean, Integer> function) {
        NodeBean temp = each(function, "next", node);
        if (temp != null) {
            node = temp;
        }
    }

    public void moveNext(BiTransformer<Boolean, NodeBean, Integer> function) {
        if (node != null) {
            NodeBean temp = each(function, "next", node.getNext());
            if (temp != null) {
                node = temp;
            }
        }
    }

    public void moveToNext() {
        if (node != null) {
            if (node.next != null) {
                node = node.next;
            }
        }
    }

    public void moveToPre() {
        if (node != null) {
            if (node.pre != null) {
                node = node.pre;
            }
        }
    }

    public int position() {
        return node.position();
    }

    public void moveToFirst() {
        node = node.getFirst();
    }

    public void moveToLast() {
        node = node.getLast();
    }

    public boolean isEnd() {
        return isLast();
    }

    /**
     * A null start gives null. The index handed to the predicate starts at the start node's
     * position, not at 0.
     */
    public NodeBean each(BiTransformer<Boolean, NodeBean, Integer> function, String direction, NodeBean startNode) {
        return startNode == null ? null : doEach(startNode, function, startNode.position(), direction);
    }

    /**
     * "pre" walks backwards and any other direction, null included, walks forwards. The result is
     * the first node for which the predicate returns true, or null past the end. The predicate
     * must not return null, because the result is unboxed. Recursion depth can reach the chain
     * length.
     */
    private NodeBean doEach(NodeBean node, BiTransformer<Boolean, NodeBean, Integer> function, int i, String direction) {
        Boolean result = function.execute(node, i);
        if (result) {
            return node;
        }
        NodeBean nextNode;
        int nextI;
        if ("pre".equals(direction)) {
            nextNode = node.pre;
            nextI = i - 1;
        } else {
            nextNode = node.next;
            nextI = i + 1;
        }
        if (nextNode == null) {
            return null;
        }
        return doEach(nextNode, function, nextI, direction);
    }

    /**
     * An Integer is compared with each node's index, a NodeBean is matched by identity, and a
     * BiTransformer is used as the predicate. All three search forward from the first node. A null
     * argument, any other type or an empty chain gives null.
     */
    public NodeBean getNode(Object whichOrFunction) {
        NodeBean res = null;
        if (node != null) {
            if (whichOrFunction != null && whichOrFunction instanceof Integer) {
                res = each(new BiTransformer<Boolean, NodeBean, Integer>() {
                    @Override
                    public Boolean execute(NodeBean node, Integer i) {
                        if (whichOrFunction == i) {
                            return true;
                        }
                        return false;
                    }
                }, null, node.getFirst());
            } else if (whichOrFunction != null && whichOrFunction instanceof NodeBean) {
                res = each(new BiTransformer<Boolean, NodeBean, Integer>() {
                    @Override
                    public Boolean execute(NodeBean node, Integer i) {
                        if (node == whichOrFunction) {
                            return true;
                        }
                        return false;
                    }
                }, null, node.getFirst());
            } else if (whichOrFunction != null && whichOrFunction instanceof BiTransformer) {
                res = each((BiTransformer<Boolean, NodeBean, Integer>) whichOrFunction, null, node.getFirst());
            }
        }
        return res;
    }

    /**
     * The cursor's place from 0 at the first node to 1 at the last, e.g. position 3 of size 7 gives
     * 3/6 = 0.5.
     */
    public float progress() {
        float res = 1;
        if(size() == 0){
            res = 0;
        }else if(size() == 1){
            res = 1;
        }else{
            res = (float) position()/(size()-1);
        }
        return res;
    }

    /**
     * Trace: after seven adds the cursor is still node1, with size 7 and position 0. moveToPre is
     * a no-op at the first node, and moveToNext then lands on node2. The type3 predicate finds
     * node5. The seven moveToNext calls stop at node7, so isLast prints true.
     */
    public static void test() {
        ChainBean list = new ChainBean();

        NodeBean node1 = new NodeBean("position 1", "type1");
        NodeBean node2 = new NodeBean("position 2", "type1");
        NodeBean node3 = new NodeBean("position 3", "type2");
        NodeBean node4 = new NodeBean("position 4", "type2");
        NodeBean node5 = new NodeBean("position 5", "type3");
        NodeBean node6 = new NodeBean("position 6", "type3");
        NodeBean node7 = new NodeBean("position 7", "type4");

        list.add(node1);
        list.add(node2);
        list.add(node3);
        list.add(node4);
        list.add(node5);
        list.add(node6);
        list.add(node7);

        System.out.println("current = " + list.getNode());

        System.out.println("size = " + list.size());

        System.out.println("position = " + list.position());

        list.moveToPre();
        list.moveToNext();
        System.out.println("current = " + list.getNode());

        list.moveTo(new BiTransformer<Boolean, NodeBean, Integer>() {
            @Override
            public Boolean execute(NodeBean node, Integer i) {
                if ("type3".equals(node.getType())) {
                    return true;
                }
                return false;
            }
        });
        System.out.println("current = " + list.getNode());
        list.moveToNext();
        list.moveToNext();
        list.moveToNext();
        list.moveToNext();
        list.moveToNext();
        list.moveToNext();
        list.moveToNext();

        System.out.println("isLast = " + list.isLast());

    }

}
