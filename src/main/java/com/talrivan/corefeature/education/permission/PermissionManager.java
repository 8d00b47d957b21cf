/*
 * Decides, through one shared instance, whether the current user may open content guarded by a
 * permission key or by pipe-separated group keys. assignPermissions stamps a chapter's permission
 * onto later sections. isAllowed checks an item against the all-free flag, login, study mode and
 * UserDataManager's page-time and page-count maps. requestPermission sends a request with either a
 * granted task or a query task. Static helpers format amounts and the failure text.
 */
package com.talrivan.corefeature.education.permission;

import com.lorvavik.client.UserSession;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.LocalPermission;
import com.talrivan.corefeature.education.datamodel.response.LocalPermissionResponseData;

import java.util.List;

public class PermissionManager {

    static final PermissionManager instance = new PermissionManager();

    public static PermissionManager getInstance() {
        return instance;
    }

    /**
     * Changes the given items in place and returns the same list; a null list or chapter leaves
     * everything as it is. Type 1 keeps leading items free: a single item is gated from index 0, 4
     * items from index 1, 8 items from index 2. Any other type gates from size/2, so 5 items gate
     * indices 2 to 4.
     */
    public <T extends PermissionInfo> List<T> assignPermissions(List<T> sections, PermissionTyped chapter) {

        if (sections != null && chapter != null) {
            int position;
            switch (chapter.getPermissiontype()) {
                case 1:
                    //leading items stay free; a single item gets the permission too
                    if (sections.size() <= 1)
                        position = 0;
                    else if (sections.size() > 6)
                        position = 2;
                    else position = 1;
                    for (int i = position; i < sections.size(); i++) {
                        sections.get(i).setPermission(chapter.getPermission());
                        sections.get(i).setPermissiongroup(chapter.getPermissiongroup());
                    }
                    break;
                default:
                    //second half gets the permission
                    position = sections.size() / 2;
                    for (int i = position; i < sections.size(); i++) {
                        sections.get(i).setPermission(chapter.getPermission());
                        sections.get(i).setPermissiongroup(chapter.getPermissiongroup());
                    }
                    break;
            }
        }
        return sections;
    }

    public boolean isPermissionEmpty(PermissionInfo permissionInfo) {
        return CommonUtil.isEmptyObject(permissionInfo.getPermission())
                && CommonUtil.isEmptyObject(permissionInfo.getPermissiongroup());
    }

    public static String describePermission(PermissionInfo permissionInfo) {
        return permissionInfo == null ? "p null" : permissionInfo.getPermission() + " or " + permissionInfo.getPermissiongroup() + "不存在";
    }

    public static String formatYuan(double yuan) {
        return String.format("¥ %s", yuan + "");
    }

    /**
     * Puts a spaced minus before the absolute value, so -3.5 gives "- 3.5", while 2.0 gives "2.0".
     */
    public static String formatSigned(double v) {
        return v < 0 ? "- " + Math.abs(v) : v + "";
    }

    /**
     * Only the first item with a non-empty key is checked. If no item has one, isAllowed(null)
     * decides, and it allows access when everything is free or the user is logged in.
     */
    public boolean checkFirst(List<? extends PermissionInfo> permissionInfos) {
        PermissionInfo first = null;
        for (PermissionInfo item : permissionInfos
                ) {
            if (!CommonUtil.isEmptyObject(item.getPermission())) {
                first = item;
                break;
            }
        }
        return isAllowed(first);
    }

    public boolean hasLocalPermission(String permission) {
        return UserDataManager.getInstance().getPageTimes().get(permission) != null
                || UserDataManager.getInstance().getPageCounts().get(permission) != null;
    }

    /**
     * The checks run in order: the all-free flag wins first, then a logged-out user is refused.
     * After that, a null info, study mode 1, or an info with no key and no group is allowed.
     * Otherwise the key must be in the page-time map, or any one group in the page-count map; for
     * "a|b", finding "b" alone is enough.
     */
    public boolean isAllowed(PermissionInfo permissionInfo) {
        boolean contains = true;
        if (UserDataManager.getInstance().getGlobalConfig().getAllFree() == 1) {
            contains = true;
        } else {
            if (!UserSession.getInstance().isLoggedIn()) {
                contains = false;
            } else if (permissionInfo != null) {
                if (UserDataManager.getInstance().getStudyMode() == 1) {
                    contains = true;
                } else if (CommonUtil.isEmptyObject(permissionInfo.getPermission()) && CommonUtil.isEmptyObject(permissionInfo.getPermissiongroup())) {
                    contains = true;
                } else {
                    boolean local1 = UserDataManager.getInstance().getPageTimes().get(permissionInfo.getPermission()) != null;
                    boolean group1 = false;
                    String[] groups = CommonUtil.nullToEmpty(permissionInfo.getPermissiongroup()).split("[|]");
                    for (String item : groups
                            ) {
                        group1 |= UserDataManager.getInstance().getPageCounts().get(item) != null;
                    }
                    contains = local1 || group1;
                }
            }
        }
        return contains;
    }

    /**
     * 已购买：需要权限，且当前用户拥有该权限。
     */
    public boolean isPurchased(PermissionInfo permissionInfo) {
        // Unlike isAllowed, an info with no key and no group counts as not purchased here, even
        // though it is allowed.
        return permissionInfo != null && !isPermissionEmpty(permissionInfo) && isAllowed(permissionInfo);
    }

    //local only
    public LocalPermissionResponseData queryPermission(PermissionInfo permissionInfo) {
        String permission1 = permissionInfo.getPermission();
        String[] permissionGroup1 = CommonUtil.nullToEmpty(permissionInfo.getPermissiongroup()).split("[|]");
        LocalPermissionResponseData result;
        // Fails only when the key is null and the split group array counts as empty; the failure
        // carries code -1 and the describePermission text.
        if (permission1 == null && CommonUtil.isEmptyObject(permissionGroup1)) {
            String tip = PermissionManager.describePermission(permissionInfo);
            result = LocalPermissionResponseData.buildLocalPermissionResponseDataFailure(-1, tip);
        } else {
            //valid permission
            LocalPermission lp = new LocalPermission(permission1, permissionGroup1);
            result = LocalPermissionResponseData.buildLocalPermissionResponseDataSuccess("成功", lp);
        }
        return result;
    }

    /**
     * Both paths set the flag on updatingTag and pass requestData to sendWithListener. An allowed
     * user gets a task that calls onPassed; anyone else first sees progress on the tag and gets a
     * task that runs the local query.
     */
    public void requestPermission(Object requestData, Object updatingTag, PermissionInfo permissionInfo, PermissionCallback callback) {
        if (isAllowed(permissionInfo)) {
            callback.setFlag(updatingTag, false);
            callback.sendWithListener(requestData, new PermissionAllowedTask(this, callback));
        } else {
            callback.setFlag(updatingTag, true);
            callback.showProgress(updatingTag);
            callback.sendWithListener(requestData, new PermissionQueryTask(this, permissionInfo, callback));
        }
    }
}
