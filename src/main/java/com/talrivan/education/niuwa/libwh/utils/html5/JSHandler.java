/*
 * Exposed as a singleton, JSHandler runs question-bank scripts in Rhino and acts as their Java
 * bridge. runTikuScript puts this object into the script scope as javabridge, so scripts can call
 * print, cutHead, randomNum and func. Those methods build random operands and do number-theory
 * helpers through MathUtils. Each run enters and exits its own Rhino Context and shares no mutable
 * state between runs.
 */
package com.talrivan.education.niuwa.libwh.utils.html5;

import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.JSParam;
import com.talrivan.education.niuwa.libwh.function.test.b.MathUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class JSHandler implements Serializable {
   /**
    * The single instance returned by get(), which is also the object each script sees as
    * javabridge.
    */
   static final JSHandler INSTANCE = new JSHandler();

   public static JSHandler get() {
      return INSTANCE;
   }

   // Runs the script after the shared JS library and reads back the requested variables as strings.
   public Map<String, String> runTikuScript(String script, List<String> resultNames, Map<String, Object> params) {
      // Context.enter binds a Rhino context to the current thread. The finally block's
      // Context.exit must pair with it on every path.
      Context jsContext = Context.enter();
      // Level -1 selects Rhino's interpreter mode, so no JVM bytecode is generated at run time,
      // which Android cannot load.
      jsContext.setOptimizationLevel(-1);

      Map<String, String> results;
      try {
         Scriptable scope = jsContext.initStandardObjects();
         // This object is exposed to the script, so its public methods can be called from
         // JavaScript as javabridge members.
         ScriptableObject.putProperty(scope, "javabridge", Context.javaToJS(this, scope));
         // The params map reaches the script as one JSON string, which the script must parse
         // itself.
         ScriptableObject.putProperty(scope, "paramFromJava", Context.javaToJS(JsonUtil.serialize(params), scope));
         // The shared library from the global config is prepended, with a semicolon so the script
         // starts a new statement and can use the library's definitions.
         jsContext.evaluateString(scope, UserDataManager.getInstance().getGlobalConfig().getLibcommonjs() + ";" + script, null, 1, null);
         Map<String, String> values = new LinkedHashMap<>();
         // An empty or null list of names yields an empty map rather than null.
         if(!CommonUtil.isEmptyObject(resultNames)) {
            Iterator<String> iterator = resultNames.iterator();

            while(true) {
               if(!iterator.hasNext()) {
                  break;
               }

               String name = iterator.next();
               Object value = scope.get(name, scope);
               // Names the script never defined (NOT_FOUND) or that hold null are left out, so
               // callers must handle missing keys. LinkedHashMap keeps the order of resultNames.
               if(value != null && value != Scriptable.NOT_FOUND) {
                  values.put(name, Context.toString(value));
               }
            }
         }

         results = values;
      } catch (Exception e) {
         FatalLog.logFatal(e);
         return null;
      } finally {
         Context.exit();
      }

      return results;
   }

   public void print(Object message) {
      System.out.println("sam " + message);
   }

   public String cutHead(String text, String head) {
      return CommonUtil.stripPrefix(text, head);
   }

   /**
    * Returns a random operand of the kind chosen by type; any type outside 1 to 7 returns null.
    * For types 1 and 3, a limit of 0 is replaced by 128.
    */
   public Object randomNum(int type, int limit) {
      Object result = null;
      switch(type) {
      case 1:
         result = Integer.valueOf(CommonUtil.randomIndexAtLeast(1, limit == 0?128:limit));
         break;
      case 2:
         result = Integer.valueOf(0);
         break;
      case 3:
         // Type 3 is type 1's draw negated.
         result = Integer.valueOf(CommonUtil.randomIndexAtLeast(1, limit == 0?128:limit) * -1);
         break;
      case 4:
         // Random decimal with 1-3 places; retries when the value comes out whole.
         int upperBound = CommonUtil.randomIndexAtLeast(1, 3) == 1?1:CommonUtil.randomIndexAtLeast(1, 10);
         int scale = CommonUtil.randomIndexAtLeast(1, 3);
         // upperBound is 1 or a value drawn up to 10, and value lies in [0, upperBound).
         double value = Math.random() * (double)(upperBound - 0) + 0.0D;
         // Zero or whole values such as 3.0 trigger a fresh recursive draw until a fractional
         // value appears.
         if(value != 0.0D && (int)value != value) {
            // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, so 0.4567 at scale 2 becomes 0.46.
            result = Double.valueOf((new BigDecimal(value)).setScale(scale, 4).doubleValue());
         } else {
            result = this.randomNum(type, limit);
         }
         break;
      case 5:
         // A fraction from MathUtils.createFraction with argument 100.
         result = MathUtils.createFraction(100);
         break;
      case 6:
         result = Integer.valueOf(1);
         break;
      case 7:
         // A limit below 2 becomes 10. An index is then drawn with randomIndex(size - 1) into the
         // list of primes.
         List<Integer> primes = MathUtils.lessThanPrimeNumber(limit < 2?10:limit);
         result = primes.get(CommonUtil.randomIndex(primes.size() - 1));
      }

      return result;
   }

   /**
    * Dispatches a named helper called from script. paramJson is parsed into a JSParam, and an
    * unknown name returns null.
    */
   public Object func(String name, String paramJson) {
      JSParam param = JsonUtil.parseAs(paramJson, JSParam.class);
      Object result = null;
      String[] parts;
      if("splitPrime".equals(name)) {
         result = MathUtils.splitPrime(param.getNum());
      } else if("gcd".equals(name)) {
         result = Long.valueOf(MathUtils.greatestCommonDivisor(param.getNum1(), param.getNum2()));
      } else if("lcm".equals(name)) {
         result = Long.valueOf(MathUtils.leastCommonMultiple(param.getNum1(), param.getNum2()));
      } else if("yuefen".equals(name)) {
         // Reduces a fraction given as "numerator/denominator".
         if(CommonUtil.isEmptyObject(param.getStr())) {
            // An empty or null input string is returned as is.
            return param.getStr();
         }

         parts = param.getStr().split("/");
         // Input without exactly one slash, such as "3" or "1/2/3", returns null.
         if(parts.length != 2) {
            return result;
         }

         // Parts that do not parse default to 0 and take the "0" branch.
         long numerator = CommonUtil.parseLongOrDefault(parts[0], 0L);
         long denominator = CommonUtil.parseLongOrDefault(parts[1], 0L);
         if(numerator != 0L && denominator != 0L) {
            long divisor = MathUtils.greatestCommonDivisor(numerator, denominator);
            // When the divisor equals the denominator, the result is whole and comes back as a
            // Long. For example, "4/2" has gcd 2 and returns 2.
            if(divisor == denominator) {
               return Long.valueOf(numerator / divisor);
            }

            // Absolute values are taken so the sign can be added once below. For example, "6/8"
            // has gcd 2 and becomes "3/4".
            result = Math.abs(numerator / divisor) + "/" + Math.abs(denominator / divisor);
            // The sign comes from the original quotient, so "-6/8" gives "-3/4".
            if((double)numerator / (double)denominator < 0.0D) {
               result = "-" + (String)result;
            }
         } else {
            // A zero numerator or denominator yields the string "0".
            result = "0";
         }
      }

      return result;
   }
}
