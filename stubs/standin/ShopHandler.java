/*
 * Part of the stand-in for the app's backend (see StandInServer): the shop area: permissions, their groups and prices, orders (always unpaid).
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class ShopHandler {
    private final Store store;

    public ShopHandler(Store store) {
        this.store = store;
    }

    public void register(StandInServer server) {

    }
}
