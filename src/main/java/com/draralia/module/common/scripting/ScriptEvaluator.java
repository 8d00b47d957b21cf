/*
 * Runs a JavaScript source with Rhino and returns the values of the named top-level variables the
 * script leaves behind. Any exception is logged and yields an empty map.
 */
package com.draralia.module.common.scripting;

import com.lorvavik.util.FatalLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class ScriptEvaluator {

    public Map<String, Object> evaluateScript(String str, List<String> list) {
        Context enter = Context.enter();
        // -1 selects Rhino's interpreter mode instead of compiling to JVM bytecode.
        enter.setOptimizationLevel(-1);
        try {
            Scriptable initStandardObjects = enter.initStandardObjects();
            // Scripts can reach this evaluator as javaContext and its class loader as javaLoader.
            ScriptableObject.putProperty(initStandardObjects, "javaContext", Context.javaToJS(this, initStandardObjects));
            ScriptableObject.putProperty(initStandardObjects, "javaLoader", Context.javaToJS(ScriptEvaluator.class.getClassLoader(), initStandardObjects));
            enter.evaluateString(initStandardObjects, str, (String) null, 1, (Object) null);
            Map<String, Object> hashMap = new HashMap<>();
            for (String str2 : list) {
                // A name the script never defined maps to Scriptable.NOT_FOUND, and a repeated
                // name keeps one entry.
                hashMap.put(str2, initStandardObjects.get(str2, initStandardObjects));
            }
            return hashMap;
        } catch (Exception e) {
            FatalLog.logFatal(e);
            return new HashMap<>();
        } finally {
            // Pairs with Context.enter and releases this thread's context even after a failure.
            Context.exit();
        }
    }
}
