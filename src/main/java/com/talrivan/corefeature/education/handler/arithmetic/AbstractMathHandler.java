/*
 * Base class for the arithmetic question generators. Subclasses build a MathQuestion and supply
 * generate, formatQuestion and formatAnswer, and isCorrect compares the question's result text
 * with formatAnswer. The base gives them the operator codes 0 to 3 (+, -, x, ÷) and random draws.
 * It also provides one-step and two-step integer evaluation that honours precedence, and helpers
 * that rewrite operands so that a chosen target comes out exactly. Number-formatting and
 * prime-factor utilities round it out.
 */
package com.talrivan.corefeature.education.handler.arithmetic;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.MathGeneratorBean;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestion;
import com.talrivan.corefeature.education.exception.MathIllegalParamException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AbstractMathHandler {

    public abstract MathQuestion generate(String type,MathGeneratorBean generatorBean) throws MathIllegalParamException;

    public abstract String formatQuestion(MathQuestion mathQuestion);

    public abstract String formatAnswer(MathQuestion mathQuestion);

    /**
     * The match is an exact string comparison, so a null result is always wrong. A differently
     * written value, such as "3.0" against "3", also fails.
     */
    public boolean isCorrect(MathQuestion mathQuestion) {
        return mathQuestion.getResult() != null && mathQuestion.getResult().equals(this.formatAnswer(mathQuestion));
    }

    /**
     * The code is narrowed to int before the lookup, so long codes outside the int range wrap
     * first.
     */
    public String operatorSymbol(long sign) {
        return operatorSymbol((int) sign);
    }


    /**
     * Unknown codes return placeholder text instead of throwing, so a bad code shows up inside the
     * question text.
     */
    public String operatorSymbol(int sign) {
        switch (sign) {
            case 0:
                return "+";
            case 1:
                return "-";
            case 2:
                return "x";
            case 3:
                return "÷";
            default:
                return "sign -1";
        }
    }

    /**
     * Rejection sampling: each draw below notLessThan recurses for another draw. This needs
     * notLessThan <= bound, because otherwise no draw can ever pass.
     */
    public static int randomAtLeast(int notLessThan, int bound) {
        int ran = randomInt(bound);
        if (ran < notLessThan) {
            return randomAtLeast(notLessThan, bound);
        } else {
            return ran;
        }
    }

    /**
     * For bound >= 0, r * (bound + 1) truncates to a uniform value in 0..bound, e.g. bound 3 gives
     * 0..3. For a negative bound the product truncates into bound..0, and the next line may flip
     * the sign, so -3 yields -3..3.
     */
    public static int randomInt(int bound) {
        double r = Math.random();
        //限定随机值在[0,bound]的闭区间内
        if (r == 1) {
            return randomInt(bound);
        }
        int i = (int) (r * (bound >= 0 ? bound + 1 : bound - 1));
        return i * (Math.random() > 0.5 && bound < 0 ? -1 : 1);
    }

    /***
     *
     * @param firstNum be changed
     * @return result
     */
    public Long applyOperation(long firstNum, int sign, long secondNum, long thirdNum, boolean allowNegative) {
        // Solves for the first operand so that "first sign second = third". For + first = third -
        // second, for - first = third + second, and for ÷ first = second * third; for x the first
        // operand is only checked. Example: sign 0, second 4, third 9 gives first 5. null means no
        // usable value.
        switch (sign) {
            case 0:
                //加
                firstNum = thirdNum - secondNum;
                break;
            case 1:
                //减
                firstNum = thirdNum + secondNum;
                break;
            case 2:
                //乘
                if (secondNum == 0) {
                    if (thirdNum != secondNum) {
                        return null;
                    }
                } else if ((int) (thirdNum / secondNum) != firstNum) {
                    return null;
                }
                break;
            case 3:
                firstNum = secondNum * thirdNum; // 乘
                break;
        }

        //不允许负数
        if(!allowNegative){
            // The solved operand is re-evaluated with applyOp, and any negative outcome is refused
            // when negatives are not allowed.
            if (applyOp(firstNum, sign, secondNum) < 0) {
                return null;
            }
        }

        // A zero first operand is treated the same as no solution.
        return firstNum==0 ? null : firstNum;
    }

    /**
     * For ÷ the first operand is rounded down to a multiple of the divisor, so the division is
     * exact: 17 ÷ 5 becomes 15 ÷ 5, and a zero divisor gives null. For -, when negatives are not
     * allowed and first < second, second is added: 3 - 7 becomes 10 - 7. Other signs pass through
     * unchanged, and a zero result gives null.
     */
    public Long normalizeOperand(long firstNum, int sign, long secondNum, boolean allowNegative) {
        if (sign == 3) {
            if (secondNum == 0) {
                return null;
            }
            firstNum = firstNum / secondNum * secondNum;
        } else if (sign == 1) {
            if ((firstNum < secondNum && !allowNegative)) {
                firstNum += secondNum;
            }
        }
        return firstNum==0?null:firstNum;
    }

    /**
     * Adjusts the first and second operands of "first sign1 second sign2 third" so that integer
     * evaluation stays exact, returning {first, second} with third untouched, or null if any step
     * fails. Example: 17 ÷ 5 ÷ 2 gives first2 15, and the partial 3 normalizes against ÷2 to 2.
     * applyOperation then solves first = 5 * 2 = 10, returning {10, 5}, and 10 ÷ 5 ÷ 2 = 1. When
     * only sign2 is x or ÷, just second is normalized against third. When both signs are additive,
     * the operands come back unchanged.
     */
    public long[] applyOperationPair(long firstNum, int sign1, long secondNum, int sign2, long thirdNum, boolean allowNegative) {
        if (isMulOrDiv(sign1)) {
            //计算firstNum sign1 secondNum 先取最大的余数
            Long firstNum2 = normalizeOperand(firstNum, sign1, secondNum, allowNegative);
            if (firstNum2 == null) {
                return null;
            }
            //再计算余数后与secondN sign2 thirdN
            Long secondNum2 = normalizeOperand(applyOp(firstNum2, sign1, secondNum), sign2, thirdNum, allowNegative);
            if (secondNum2 == null) {
                return null;
            }

            //计算firstNum sign1 secondNum2 求出新的firstNum
            Long firstNum3 = applyOperation(firstNum2, sign1, secondNum, secondNum2, allowNegative);
            if (firstNum3 == null) {
                return null;
            }

            firstNum = firstNum3;
        } else if (isMulOrDiv(sign2)) {
            //计算secondNum sign2 thirdNum 先取最大的余数
            Long secondNum2 = normalizeOperand(secondNum, sign2, thirdNum, allowNegative);
            if (secondNum2 == null) {
                return null;
            }
            secondNum = secondNum2;
        }
        return new long[]{firstNum, secondNum};
    }

    /**
     * Codes 2 (x) and 3 (÷) bind tighter than + and -.
     */
    public boolean isMulOrDiv(long sign) {
        return isMulOrDiv((int) sign);
    }

    public boolean isMulOrDiv(int sign) {
        return sign == 2 || sign == 3;
    }

    /**
     * Evaluates left to right unless sign1 is additive and sign2 is multiplicative; in that case
     * second sign2 third is done first. Example: 2 + 3 x 4 gives 3 x 4 = 12, then 2 + 12 = 14.
     * Every step uses integer arithmetic, so divisions truncate.
     */
    public long evaluateChain(long firstNum, long sign1, long secondNum, long sign2, long thirdNum) {
        long result;
        //计算意义 优先级
        if (isMulOrDiv((int) sign1)) {
            //计算firstNum sign1 secondNum
            long result1 = applyOp(firstNum, (int) sign1, secondNum);
            //计算result1和secondN sign2 thirdN
            result = applyOp(result1, (int) sign2, thirdNum);
        } else if (isMulOrDiv((int) sign2)) {
            long result2 = applyOp(secondNum, (int) sign2, thirdNum);
            result = applyOp(firstNum, (int) sign1, result2);
        } else {
            //计算firstNum sign1 secondNum
            long result1 = applyOp(firstNum, (int) sign1, secondNum);
            //计算result1和secondN sign2 thirdN
            result = applyOp(result1, (int) sign2, thirdNum);
        }
        return result;
    }

    public long applyOp(long firstNum, long sign, long secondNum) {
        return applyOp(firstNum, (int) sign, secondNum);
    }

    /**
     * Long arithmetic throughout: division truncates toward zero and throws ArithmeticException on
     * a zero divisor. Overflow wraps silently, and an unknown sign yields 0.
     */
    public long applyOp(long firstNum, int sign, long secondNum) {
        long result;
        switch (sign) {
            case 0:
                //加
                result = firstNum + secondNum;
                break;
            case 1:
                //减
                result = firstNum - secondNum;
                break;
            case 2:
                //乘
                result = firstNum * secondNum;
                break;
            case 3:
                result = firstNum / secondNum; // 除法
                break;
            default:
                result = 0;
        }
        return result;
    }

    /**
     * randomInt(size - 1) gives an index in 0..size-1. An empty list yields 0, which is also the
     * "+" code when this picks a sign.
     */
    public int randomElement(List<Integer> numbers) {
        return CommonUtil.isEmptyObject(numbers) ? 0 : numbers.get(randomInt(numbers.size() - 1));
    }

    /**
     * Static counterpart of randomElement with the same behaviour.
     */
    public static int randomElement2(List<Integer> numbers) {
        return CommonUtil.isEmptyObject(numbers) ? 0 : numbers.get(randomInt(numbers.size() - 1));
    }


    public static List<Double> toDoubleList(List<Long> longs) {
        List<Double> doubles = new ArrayList<>();
        for (Long long1 : longs) {
            doubles.add(Double.valueOf(long1.longValue()));
        }
        return doubles;
    }

    /**
     * Casting truncates toward zero, e.g. 2.7 becomes 2. The integer handlers read their stored
     * double numbers back through this.
     */
    public static List<Long> toLongList(List<Double> doubles) {
        List<Long> longs = new ArrayList<>();
        for (Double double1 : doubles) {
            longs.add((long) double1.doubleValue());
        }
        return longs;
    }

    /**
     * Whole values that fit an int lose the trailing ".0", so 3.0 becomes "3". Any other value
     * keeps Double's own text, so 2.5 stays "2.5".
     */
    protected String formatNumber(double num) {
        String num1 = "" + num;
        double db = CommonUtil.parseDoubleOrDefault(num1, -1);
        int a = (int) db;
        if (a == db) {
            return a + "";
        }
        return num1;
    }

    /**
     * Counts the characters after the dot in formatNumber's text: 2.25 gives 2, and 3.0 gives 0
     * because the dot is dropped.
     */
    protected int countDecimals(double num) {
        String[] arr = formatNumber(num).split("[.]");
        return arr.length < 2 ? 0 : arr[1].length();
    }

    /**
     * Scales the limit to an integer, draws 1..t and scales back, so the result lies in (0,
     * digits] with at most `decimals` places. Example: decimals 1, digits 5 gives t = 50, and a
     * draw of 37 returns 3.7. A t of 0 returns 0.
     */
    protected double randomDecimal(int decimals, int digits) {
        double base = Math.pow(10, decimals);
        int t = (int) (digits * base);
        t = (int) randomPositive(t);
        double s = t / base;
        return s;
    }

    /**
     * Like randomDecimal, but it draws through randomInt, so 0 is possible and a negative limit
     * gives values of either sign.
     */
    protected double randomSignedDecimal(int decimals, int digits) {
        double base = Math.pow(10, decimals);
        int t = (int) (digits * base);
        t = randomInt(t);
        double s = (long) t / base;
        return s;
    }

    /**
     * Only the formatted question text is checked, so a decimal answer alone does not count.
     */
    protected boolean hasDecimal(MathQuestion mathQuestion) {
        String s = formatQuestion(mathQuestion);
        return s.contains(".");
    }

    /**
     * Both input lists are sorted in place and emptied as they are merged. Values present in both
     * are kept once per matched pair, giving a multiset union: [2,2,3] and [2,5] give [2,2,3,5].
     */
    protected List<Long> mergeSorted(List<Long> list1, List<Long> list2) {
        Collections.sort(list1);
        Collections.sort(list2);
        //去重
        List<Long> intrsc = new ArrayList<>();
        while (list1.size() > 0 && list2.size() > 0) {
            long a1 = list1.get(0);
            long a2 = list2.get(0);
            if (a1 < a2) {
                intrsc.add(a1);
                list1.remove(0);
            } else if (a1 == a2) {
                intrsc.add(a1);
                list1.remove(0);
                list2.remove(0);
            } else {
                intrsc.add(a2);
                list2.remove(0);
            }
        }
        intrsc.addAll(list1);
        intrsc.addAll(list2);
        return intrsc;
    }

    /**
     * The smallest divisor found from 2 upward is always prime. It is recorded and the quotient is
     * factored recursively, so 12 gives [2, 2, 3], and numbers below 2 give an empty list.
     */
    protected List<Long> primeFactors(long number) {

        List<Long> primeFactors = new ArrayList<>();

        // 从 2 开始，这是第一个质数
        for (long divisor = 2; divisor <= number; divisor++) {
            long i = number / divisor;
            if (i * divisor == number) { // i没有小数位
                // divisor是一个因数
                primeFactors.add(divisor);

                // 递归计算 number/divisor 的质因子
                List<Long> subFactors = primeFactors(i);
                primeFactors.addAll(subFactors);
                break;
            }
        }

        return primeFactors;
    }

    protected List<String> sortedList(String[] args) {
        List<String> keys = new ArrayList<>();
        for (String key : args) {
            keys.add(key);
        }
        Collections.sort(keys);
        return keys;
    }

    /**
     * Lists must have equal size, be non-empty and match element by element in order. Two empty
     * lists therefore compare as different.
     */
    protected boolean sameElements(List<String> list, List<String> list2) {
        boolean same = false;
        if (list.size() == list2.size() && list.size() != 0 && list2.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).equals(list2.get(i))) {
                    return same;
                }
            }
            same = true;
        }
        return same;
    }

    /**
     * An empty list gives 1, and overflow wraps silently.
     */
    protected long product(List<Long> primeFactors) {
        long product = 1;
        for (long factor : primeFactors) {
            product *= factor;
        }
        return product;
    }

    /**
     * The multiset union of both prime factorizations multiplies out to the LCM. Example: 4 =
     * [2,2] and 6 = [2,3] merge to [2,2,3], giving 12. Inputs below 2 add no factors.
     */
    protected long leastCommonMultiple(long num1, long num2) {
        // 计算最小公倍数
        long lcm = 1;
        List<Long> primes = mergeSorted(primeFactors(num1), primeFactors(num2));
        for (long prime : primes) {
            lcm *= prime;
        }

        return lcm;
    }

    /**
     * Drops the last character of the decimal text, so 347 becomes 34 and a single-digit value
     * becomes 0.
     */
    protected long dropLastDigit(long n) {
        String ns = String.valueOf(n);
        n = ns.length() == 1 ? 0 : CommonUtil.parseLongOrDefault(ns.substring(0, ns.length() - 1), 0);
        return n;
    }

    /**
     * 随机正数，仅当bound为0时返回0
     */
    protected long randomPositive(int bound) {
        // Draws uniformly from 1..bound by redrawing whenever 0 comes up, and expects bound >= 0.
        long result = 0;
        if (bound == 0) {
            return bound;
        }
        int ran = (int) (Math.random() * (bound + 1));
        if (ran == 0 || ran > bound) {
            //正值随机数0
            return randomPositive(bound);
        } else {
            result = ran;
        }
        return result;
    }
}
