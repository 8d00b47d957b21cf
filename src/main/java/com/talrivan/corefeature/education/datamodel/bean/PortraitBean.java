/*
 * Represents one mall portrait with its stats and price, and links it to neighbouring stages
 * through pre and next. picUrl turns the stored path into a full url through the shared
 * UserDataManager instance, and isFree reads the price. cloneSimplePortraitBean copies the owned
 * createtime from the user's copy, and clean cuts the links so the chain can be rebuilt.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.talrivan.corefeature.education.client.UserDataManager;

import java.io.Serializable;

/**
 * A portrait the mall offers. require is the pid of the portrait it is upgraded from; pre and
 * next link the stages of one chain once PortraitHelper has joined them.
 */
public class PortraitBean implements Serializable {

    int pid;
    String name;
    String path;
    /**
     * Holds a pid and is not a link; pre and next must be set separately for the stages to be
     * joined.
     */
    int require;
    long life;
    double defend;
    long money;
    long createtime;
    /**
     * Both links start null and are only set from outside this class.
     */
    PortraitBean pre;
    PortraitBean next;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getRequire() {
        return require;
    }

    public void setRequire(int require) {
        this.require = require;
    }

    public long getLife() {
        return life;
    }

    public void setLife(long life) {
        this.life = life;
    }

    public double getDefend() {
        return defend;
    }

    public void setDefend(double defend) {
        this.defend = defend;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public PortraitBean getPre() {
        return pre;
    }

    public void setPre(PortraitBean pre) {
        this.pre = pre;
    }

    public PortraitBean getNext() {
        return next;
    }

    public void setNext(PortraitBean next) {
        this.next = next;
    }

    public String picUrl() {
        return UserDataManager.getInstance().toFullUrl(path);
    }

    /**
     * A portrait that costs nothing.
     */
    public boolean isFree() {
        // Any price of 0 or below counts as free: money 0 or -1 gives true, and money 1 gives
        // false.
        return money <= 0;
    }

    /**
     * Takes over from the user's own copy what belongs to the user: when it was obtained.
     */
    public void cloneSimplePortraitBean(SimplePortraitBean owned) {
        // A null owned copy leaves this bean unchanged. Only createtime is taken over, and every
        // other field keeps the values the mall sent.
        if (owned != null) {
            this.createtime = owned.getCreatetime();
        }
    }

    /**
     * Drops the links to other stages, so a chain can be joined afresh.
     */
    public void clean() {
        // Only this bean's own links are cleared. Its neighbours still point back to it until they
        // are cleaned as well.
        this.pre = null;
        this.next = null;
    }
}
