/*
 * Both recognize overloads throw whatever strokes they receive, init only stores the context, and
 * associate returns a new empty list.
 */
package com.wwengine.hw;

import android.content.Context;

import com.talrivan.corefeature.education.exception.HciNotConnectionException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the WW handwriting engine (com.wwengine.hw.WWHandWriteUtil), a native library that
 * cannot run here. It recognises nothing: every recognition reports that the engine is not
 * connected, which the drawing views show as their usual error, and word association finds no
 * words.
 */
public class WWHandWriteUtil {

    static final String NO_ENGINE = "手写识别引擎不可用";

    private static Context context;

    private WWHandWriteUtil() {
    }

    public static void init(Context appContext) {
        context = appContext;
    }

    /**
     * Recognises one stroke sequence as text of the given type.
     */
    public static String recognize(short[] strokes, String type) throws HciNotConnectionException {
        throw new HciNotConnectionException(NO_ENGINE);
    }

    /**
     * Recognises one stroke sequence as a list of candidate words.
     */
    public static List<String> recognize(short[] strokes) throws HciNotConnectionException {
        throw new HciNotConnectionException(NO_ENGINE);
    }

    /**
     * Words that may follow the given text.
     */
    public static List<String> associate(String text) {
        return new ArrayList<>();
    }
}
