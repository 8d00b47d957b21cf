/*
 * Part of the stand-in for the app's backend (see StandInServer): the shop area: permissions, their groups and prices, orders (always unpaid).
 * Names, prices and tips come from the data file's "shop" part. No permission is ever granted and
 * no order is ever paid: an order is stored with status 0 whatever its payment or invite code, and
 * the user's permission maps stay empty.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopHandler {
    /** PlaceOrderRequest's payment: 1 invite code, 2 Alipay. */
    static final int PAYMENT_INVITE_CODE = 1;
    static final int PAYMENT_ALIPAY = 2;
    /** Order types: 1 a single permission; 2 a permission group; 3 a vip level, 4 coins (the mall's groups). */
    static final int TYPE_PERMISSION = 1;
    static final int TYPE_VIP = 3;

    private final Store store;
    /** Per user: the orders placed (t_permission_order), in order; none is ever paid. */
    private final Map<Long, List<JSONObject>> orders = new HashMap<>();
    private long nextOrderId = 1;

    public ShopHandler(Store store) {
        this.store = store;
    }

    public void register(StandInServer server) {
        server.endpoint("/permission/getmallpermissiongroup", this::mallGroups);
        server.endpoint("/permission/getmultipermissions", this::multiPermissions);
        server.endpoint("/permission/getPermission", call -> {
            JSONObject permission = permission(call.body.getString("permission"));
            return permission == null ? Reply.error(10030, "商品不存在") : Reply.ok(permissionBody(permission));
        });
        server.endpoint("/permission/getPermissionGroup", call -> {
            JSONObject group = group(call.body.getString("permissiongroup"));
            return group == null ? Reply.error(10030, "套餐不存在") : Reply.ok(groupBody(group, call.body.getString("permission")));
        });
        server.endpoint("/permission/placeOrder", this::placeOrder);
    }

    /** The orders the user placed. */
    public List<JSONObject> orders(User user) {
        return orders.computeIfAbsent(user.uid, uid -> new ArrayList<>());
    }

    private JSONArray list(String name) {
        return store.area("shop").getJSONArray(name);
    }

    JSONObject permission(String name) {
        List<JSONObject> found = store.select(list("permissions"), "permission", name);
        return found.isEmpty() ? null : found.get(0);
    }

    JSONObject group(String name) {
        List<JSONObject> found = store.select(list("groups"), "permissiongroup", name);
        return found.isEmpty() ? null : found.get(0);
    }

    /** GetPermissionBody: the permission's prices and the groups (packages) that hold it. */
    private JSONObject permissionBody(JSONObject permission) {
        JSONObject body = new JSONObject();
        for (String key : new String[]{"permission", "name", "tips", "gradeUrl", "iconUrl", "actualPrice", "originPrice", "balances"}) {
            body.put(key, permission.get(key));
        }
        body.put("permissionGroupResponses", packages(permission.getString("permission"), null));
        return body;
    }

    /** The packages (groups of type 2) that hold the permission, or with none given that share one with the group; not the group itself. */
    private JSONArray packages(String permission, JSONObject except) {
        JSONArray packages = new JSONArray();
        for (JSONObject group : store.select(list("groups"), "type", 2)) {
            JSONArray held = group.getJSONArray("permissions");
            boolean holds = false;
            List<Object> wanted = permission != null ? Collections.singletonList(permission) : except.getJSONArray("permissions");
            for (int i = 0; wanted != null && i < wanted.size(); i++) {
                holds |= held.contains(wanted.get(i));
            }
            if (holds && group != except) {
                packages.add(groupBody(group, null, false));
            }
        }
        return packages;
    }

    private JSONObject groupBody(JSONObject group, String permission) {
        return groupBody(group, permission, true);
    }

    /** GetPermissionGroupBody; its content is the JSON text of PermissionGroupContentBean (the courses it opens, the tags). */
    private JSONObject groupBody(JSONObject group, String permission, boolean withPackages) {
        JSONObject body = new JSONObject();
        body.put("permissionGroup", group.getString("permissiongroup"));
        body.put("name", group.getString("name"));
        body.put("tips", group.getString("tips"));
        body.put("actualPrice", group.containsKey("actualPrice") ? group.get("actualPrice") : group.get("price"));
        body.put("originPrice", group.containsKey("originPrice") ? group.get("originPrice") : group.get("price"));
        body.put("balances", group.getJSONArray("balances"));
        body.put("content", content(group));
        if (withPackages) {
            body.put("permissionGroupResponses", packages(permission, group));
        }
        return body;
    }

    private String content(JSONObject group) {
        JSONObject content = new JSONObject();
        content.put("vip", group.get("vip"));
        content.put("mall", group.get("mall"));
        content.put("tags", group.get("balances"));
        JSONArray courses = new JSONArray();
        JSONArray held = group.getJSONArray("permissions");
        for (int i = 0; held != null && i < held.size(); i++) {
            JSONObject permission = permission(held.getString(i));
            JSONObject course = new JSONObject();
            course.put("title", permission.getString("name"));
            course.put("gradeUrl", permission.getString("gradeUrl"));
            course.put("iconUrl", permission.getString("iconUrl"));
            courses.add(course);
        }
        content.put("body", courses);
        return content.toJSONString();
    }

    /** PermissionGroupBean as the mall lists it, with the next vip level in next. */
    private JSONObject mallGroup(JSONObject group) {
        JSONObject bean = new JSONObject();
        for (String key : new String[]{"permissiongroup", "name", "type", "price", "tips"}) {
            bean.put(key, group.get(key));
        }
        bean.put("content", content(group));
        JSONObject next = group(group.getString("next"));
        if (next != null) {
            bean.put("next", mallGroup(next));
        }
        return bean;
    }

    /** The mall: the user's own vip level (the lowest, as no level is ever bought) offering the next, then the coin offers. */
    private Reply mallGroups(Call call) {
        JSONArray mall = new JSONArray();
        JSONObject vip = null;
        for (JSONObject group : store.select(list("groups"), "type", TYPE_VIP)) {
            if (vip == null || group.getJSONObject("vip").getIntValue("lv") < vip.getJSONObject("vip").getIntValue("lv")) {
                vip = group;
            }
        }
        if (vip != null) {
            mall.add(mallGroup(vip));
        }
        for (JSONObject group : store.select(list("groups"), "type", 4)) {
            mall.add(mallGroup(group));
        }
        JSONObject body = new JSONObject();
        body.put("list", mall);
        return Reply.ok(body);
    }

    /** One GetPermissionResponseData, as JSON text, per permission asked for. */
    private Reply multiPermissions(Call call) {
        JSONArray asked = call.body.getJSONArray("permissions");
        JSONArray list = new JSONArray();
        for (int i = 0; asked != null && i < asked.size(); i++) {
            JSONObject permission = permission(asked.getString(i));
            JSONObject response = new JSONObject();
            response.put("errorCode", permission == null ? 10030 : 0);
            response.put("errorDesc", permission == null ? "商品不存在" : null);
            response.put("body", permission == null ? null : permissionBody(permission));
            list.add(response.toJSONString());
        }
        JSONObject body = new JSONObject();
        body.put("list", list);
        return Reply.ok(body);
    }

    /** The order is stored unpaid (status 0); Alipay gets its order text, an invite code is not taken. */
    private Reply placeOrder(Call call) {
        int type = call.body.getIntValue("type");
        String id = call.body.getString("permissionId");
        JSONObject item = type == TYPE_PERMISSION ? permission(id) : group(id);
        if (item == null || (type != TYPE_PERMISSION && item.getIntValue("type") != type)) {
            return Reply.error(10030, "商品不存在");
        }
        Object price = item.containsKey("actualPrice") ? item.get("actualPrice") : item.get("price");
        int payment = call.body.getIntValue("payment");
        JSONObject order = new JSONObject();
        order.put("orderId", nextOrderId++);
        order.put("permissionType", type);
        order.put("permissionId", id);
        order.put("status", 0);
        order.put("payment", payment);
        order.put("inviteCode", call.body.getString("inviteCode"));
        order.put("price", price);
        if (payment == PAYMENT_ALIPAY) {
            order.put("paymentInfo", "out_trade_no=" + order.get("orderId") + "&total_amount=" + price + "&subject=" + item.getString("name"));
        }
        orders(call.user).add(order);
        JSONObject body = new JSONObject();
        body.put("order", order);
        // the permissions the user holds after the order: none, as no order is paid
        body.put("permission", "{}");
        body.put("permissionGroup", "{}");
        if (payment == PAYMENT_INVITE_CODE) {
            return Reply.of(10020, "邀请码无效，订单未支付", body);
        }
        return Reply.ok(body);
    }
}
