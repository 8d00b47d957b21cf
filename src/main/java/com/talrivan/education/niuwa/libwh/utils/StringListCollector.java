/*
 * Adapts a three-argument callback so that each call appends its first argument, as a String, to
 * the given list. The two numeric arguments are accepted but not stored.
 */
package com.talrivan.education.niuwa.libwh.utils;

import com.lorvavik.util.ThreeArgCallback;

import java.util.List;

final class StringListCollector implements ThreeArgCallback {
    final List list;

    StringListCollector(List list) {
       this.list = list;
    }

    @Override
    public void execute(Object item, Object firstNumber, Object secondNumber) {
       // The casts throw ClassCastException if the arguments are not a String and two Integers.
       this.addItem((String)item, (Integer)firstNumber, (Integer)secondNumber);
    }

    public void addItem(String item, Integer firstNumber, Integer secondNumber) {
       this.list.add(item);
    }
 }
