/*
 * Runs JavaScript through Rhino in a fresh scope on each call and hands values back to Java.
 * evaluateToMap reads named globals after evaluation, evaluateWithVariable first binds one Java
 * object under a chosen name, and callFunction also invokes a named script function with the given
 * arguments. Every method exposes this runner as javaContext and a class loader as javaLoader,
 * enters a Context on the current thread and exits it in finally, and logs any exception,
 * returning an empty map or null.
 */
package com.talrivan.education.niuwa.libwh.function.test.b;

import com.lorvavik.util.FatalLog;
import com.draralia.module.common.scripting.ScriptEvaluator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class ScriptRunner {

    public ScriptRunner() {
    }

    // 执行
    public Map<String, Object> evaluateToMap(String script,
                                             List<String> varNames) {

        Context cx = Context.enter();
        // Level -1 runs scripts in the interpreter instead of compiling them to JVM bytecode,
        // which Android cannot load.
        cx.setOptimizationLevel(-1);
        try {
            // A new standard scope each time, so globals from one call never reach the next.
            Scriptable scope = cx.initStandardObjects();
            ScriptableObject.putProperty(scope, "javaContext",
                    Context.javaToJS(this, scope));
            ScriptableObject.putProperty(scope, "javaLoader", Context
                    .javaToJS(ScriptEvaluator.class.getClassLoader(), scope));
            // Evaluates with no source name, line numbers starting at 1 and no security domain.
            cx.evaluateString(scope, script, null, 1, null);
            Map<String, Object> map = new HashMap<>();

            for (String var : varNames) {
                // A name the script never defined comes back as Scriptable.NOT_FOUND rather than
                // null.
                map.put(var, scope.get(var, scope));
            }

            return map;
        } catch (Exception e) {
            FatalLog.logFatal(e);
            return new HashMap<>();
        } finally {
            // Exiting in finally keeps Context.enter and Context.exit balanced on this thread even
            // when the script throws.
            Context.exit();
        }
    }

    // 执行
    public Map<String, Object> evaluateWithVariable(String script
            , List<String> returnVars, Object val, String varName) {

        Context cx = Context.enter();
        cx.setOptimizationLevel(-1);
        try {
            Scriptable scope = cx.initStandardObjects();
            ScriptableObject.putProperty(scope, "javaContext",
                    Context.javaToJS(this, scope));
            ScriptableObject.putProperty(scope, "javaLoader", Context
                    .javaToJS(ScriptEvaluator.class.getClassLoader(), scope));

            // Bound before evaluation so the script can read the object as a global named varName.
            ScriptableObject.putProperty(scope, varName,
                    Context.javaToJS(val, scope));

            cx.evaluateString(scope, script, null, 1, null);
            Map<String, Object> map = new HashMap<>();

            for (String var : returnVars) {
                map.put(var, scope.get(var, scope));
            }

            return map;
        } catch (Exception e) {
            FatalLog.logFatal(e);
            return new HashMap<>();
        } finally {
            Context.exit();
        }
    }

    // 执行
    public String callFunction(String script
            , String function, Object[] params, Object val, String varName) {

        Context cx = Context.enter();
        cx.setOptimizationLevel(-1);
        try {
            Scriptable scope = cx.initStandardObjects();
            ScriptableObject.putProperty(scope, "javaContext",
                    Context.javaToJS(this, scope));
            ScriptableObject.putProperty(scope, "javaLoader", Context
                    .javaToJS(ScriptEvaluator.class.getClassLoader(), scope));

            ScriptableObject.putProperty(scope, varName,
                    Context.javaToJS(val, scope));
            cx.evaluateString(scope, script
                    , null, 1, null);
            // If the name is not bound to a function, the cast throws and the method returns null.
            Function fct = (Function) scope.get(function, scope);

            // The scope serves as both the call scope and the function's this.
            Object result = fct.call(cx, scope, scope, params);

            return result.toString();
        } catch (Exception e) {
            FatalLog.logFatal(e);
        } finally {
            Context.exit();
        }
        return null;
    }

}
