/*
 * Builds grid rows of portraits and treasures from the user data and the memory cache, and answers
 * ownership questions. Portraits are linked into chains through their require field: pre points to
 * the required portrait and next points forward. Each chain then contributes one entry.
 * groupPortraitRows uses the last owned link, and groupAllPortraitRows uses the first link the
 * user does not own. splitIntoRows pads the last row with a blank bean so every row has exactly
 * rowSize entries.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.PortraitBean;
import com.talrivan.corefeature.education.datamodel.bean.SimplePortraitBean;
import com.talrivan.corefeature.education.datamodel.bean.SimpleTreasureBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PortraitHelper {

    static final PortraitHelper INSTANCE = new PortraitHelper();

    public static PortraitHelper getInstance() {
        return INSTANCE;
    }

    public boolean hasPortrait2(int id) {
        return UserDataManager.getInstance().getUserInfo().hasPortrait(id);
    }


    public ArrayList<ArrayList<SimpleTreasureBean>> groupTreasureRows(int rowSize) {
        // The values are copied into a new list, so the sort and the padding in splitIntoRows act
        // on that list rather than on the user's item map.
        ArrayList<SimpleTreasureBean> all = new ArrayList<SimpleTreasureBean>(UserDataManager.getInstance().getUserInfo().itemList().values());
        Collections.sort(all, new TreasureOrderComparator(this));
        return splitIntoRows(all, new SimpleTreasureBean(), rowSize);
    }

    public ArrayList<ArrayList<PortraitBean>> groupPortraitRows(int rowSize) {
        List<SimplePortraitBean> all = UserDataManager.getInstance().getPortraitList();
        //将自己有的按照前置形象(require字段标识)依次串联起来
        List<PortraitBean> allItems = new ArrayList<PortraitBean>();
        for(SimplePortraitBean sb : all) {
            // Portraits the user lists but the cache lacks are skipped.
            PortraitBean p = MemCacheManager.getInstance().getPortraitsById().get(sb.getPid());
            if (p != null) {
                p.cloneSimplePortraitBean(sb);
                p.clean();
                // The cached bean is filled and cleaned, then deep-copied, so the chain links set
                // below are placed on the copies.
                allItems.add(JsonUtil.deepCopy(p));
            }
        }
        // Indexing by pid lets each require value be resolved to an owned portrait.
        Map<Integer, PortraitBean> itemsMap = CommonUtil.indexByKey(allItems, new PortraitPidExtractor(this));
        for(PortraitBean p : allItems) {
            PortraitBean prePortrait = itemsMap.get(p.getRequire());
            // A require with no owned match leaves the portrait as the head of its chain.
            if (prePortrait != null) {
                p.setPre(prePortrait);
                prePortrait.setNext(p);
            }
        }

        List<PortraitBean> items = new ArrayList<PortraitBean>();
        for(PortraitBean p : allItems) {
            // Only chain heads are walked, so each chain yields exactly one entry, its tail. For
            // example, owned portraits 3 requiring 2 requiring 1 give the single entry 3.
            if (p.getPre() == null) {
                PortraitBean up = findChainTail(p);
                if (up != null) {
                    items.add(up);
                }
            }
        }
        // Sorted newest creation time first.
        Collections.sort(items, new PortraitTimeComparator(this));
        return splitIntoRows(items, new PortraitBean(), rowSize);
    }

    /**
     * Pads the given list in place with the same filler object until its size is a multiple of
     * rowSize, then cuts it into rows. For example, 7 items with rowSize 3 give off 1, so 2
     * fillers are added and 3 rows return, the last holding one item and two fillers. An empty
     * list gives no rows, and a rowSize of 0 throws ArithmeticException at the modulo.
     */
    private <T> ArrayList<ArrayList<T>> splitIntoRows(List<T> items, T t, int rowSize) {
        int off = items.size() % rowSize;
        if (off != 0) {
            off = rowSize - off;
            for(int i = 0; i < off; i++) {
                items.add(t);
            }
        }
        ArrayList<ArrayList<T>> result = new ArrayList<ArrayList<T>>();
        for(int r = 0; r < items.size() / rowSize; r++) {
            ArrayList<T> ps = new ArrayList<T>();
            for(int i = 0; i < rowSize; i++) {
                ps.add(items.get(r * rowSize + i));
            }
            result.add(ps);
        }
        return result;
    }

    public ArrayList<ArrayList<PortraitBean>> groupAllPortraitRows(int rowSize) {
        //将按照前置形象(require字段标识)依次串联起来
        List<PortraitBean> allItems = MemCacheManager.getInstance().getPortraitsCopy();
        Map<Integer, PortraitBean> itemsMap = CommonUtil.indexByKey(allItems, new PortraitPidKeyFunc(this));
        for(PortraitBean p : allItems) {
            PortraitBean prePortrait = itemsMap.get(p.getRequire());
            if (prePortrait != null) {
                p.setPre(prePortrait);
                prePortrait.setNext(p);
            }
        }

        List<PortraitBean> items = new ArrayList<PortraitBean>();
        for(PortraitBean p : allItems) {
            if (p.getPre() == null) {
                // Each chain contributes its first portrait the user does not own, and fully owned
                // chains are left out. For example, a chain 1, 2, 3 with 1 and 2 owned yields 3.
                // No sort follows, so rows keep the cache order.
                PortraitBean up = firstUnownedPortrait(p);
                if (up != null) {
                    items.add(up);
                }
            }
        }

        return splitIntoRows(items, new PortraitBean(), rowSize);
    }

    /**
     * Follows next until it is null and returns the last bean reached. A bean with no next returns
     * itself.
     */
    public PortraitBean findChainTail(PortraitBean p) {
        while (true) {
            PortraitBean next = p.getNext();
            if (next == null) {
                return p;
            } else {
                p = next;
            }
        }
    }

    /**
     * Returns p itself when the user does not own it, and otherwise walks forward along next. It
     * returns null once the chain runs out.
     */
    public PortraitBean firstUnownedPortrait(PortraitBean p) {
        while (true) {
            if (!hasPortrait2(p.getPid())) {
                return p;
            } else {
                p = p.getNext();
                if (p == null) {
                    return null;
                }
            }
        }
    }

    /**
     * Coin treasures return true without any balance check. Any other treasure needs an owned
     * entry with at least the requested number. For example, owning 3 when 5 are needed returns
     * false.
     */
    public boolean hasEnoughTreasure(SimpleTreasureBean v) {
        if (!TreasureHelper.getInstance().isCoinTreasure(v)) {
            SimpleTreasureBean st = UserDataManager.getInstance().getUserInfo().myItem(v.getTid());
            if (st == null) {
                return false;
            }
            if (st.getNum() < v.getNum()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The coin balance comes from money. Any other id returns its item count, or 0 when the user
     * has no such item.
     */
    public long getOwnedAmount(long tid) {
        if (TreasureHelper.getInstance().isCoinTreasure(new SimpleTreasureBean(tid))) {
            return UserDataManager.getInstance().getUserInfo().getMoney();
        } else {
            SimpleTreasureBean st = UserDataManager.getInstance().getUserInfo().myItem(tid);
            return st == null ? 0L : st.getNum();
        }
    }
}
