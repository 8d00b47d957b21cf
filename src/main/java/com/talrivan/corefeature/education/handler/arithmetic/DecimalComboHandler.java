/*
 * Builds three-operand decimal questions a op b op c. Operator codes 0 to 3 mean +, −, × and ÷, as
 * applyOperator evaluates them. generate draws three signed decimals and two codes, lets solvePair
 * reshape the first two operands through normalizeOperand and solveOperand, then runs a series of
 * filters and calls itself again whenever one fails. Six numbers are stored: a 0 placeholder, the
 * first operand, sign1, the second operand, sign2 and the third operand. formatQuestion and
 * formatAnswer read back those same slots.
 */
package com.talrivan.corefeature.education.handler.arithmetic;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.MathGeneratorBean;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestion;
import com.talrivan.corefeature.education.exception.MathIllegalParamException;

import java.util.Arrays;
import java.util.List;

public class DecimalComboHandler extends AbstractMathHandler {

    @Override
    public MathQuestion generate(String type, MathGeneratorBean generatorBean) throws MathIllegalParamException {
        // params needs five entries (three operand bounds, an answer bound and a negative flag),
        // minparams and demicals need three each, and signs needs at least one; anything less
        // throws before any draw.
        if (generatorBean.getParams() == null
                || generatorBean.getMinparams() == null
                || generatorBean.getDemicals() == null
                || generatorBean.getSigns() == null
                || generatorBean.getSigns().size() == 0
                || generatorBean.getParams().size() < 5
                || generatorBean.getMinparams().size() < 3
                || generatorBean.getDemicals().size() < 3) {
            throw new MathIllegalParamException("ComboZero参数出错，无法生成题型");
        }

        int num1Upper = generatorBean.getParams().get(0);
        int num2Upper = generatorBean.getParams().get(1);
        int num3Upper = generatorBean.getParams().get(2);
        int answerUpper = generatorBean.getParams().get(3);
        int allowNegative = generatorBean.getParams().get(4);

        int dm1 = (int) randomPositive(generatorBean.getDemicals().get(0));
        int dm2 = (int) randomPositive(generatorBean.getDemicals().get(1));
        int dm3 = (int) randomPositive(generatorBean.getDemicals().get(2));

        boolean allowNegativeBool;
        // Only the value 1 allows negatives; every other value forbids them.
        if(allowNegative==1)allowNegativeBool=true;else allowNegativeBool=false;

        double num1 = randomSignedDecimal(dm1,num1Upper);

        long sign1 = randomElement(generatorBean.getSigns());

        double num2 = randomSignedDecimal(dm2,num2Upper);

        long sign2 = randomElement(generatorBean.getSigns());

        double num3 = randomSignedDecimal(dm3,num3Upper);

        MathQuestion ret = null;

        //相同符号过滤
        if (generatorBean.getDiffSign() == 1 &&
                ((isMulOrDiv(sign1) && isMulOrDiv(sign2)) ||
                        (!isMulOrDiv(sign1) && !isMulOrDiv(sign2)))
                ) {
            // With diffSign 1, two operators from the same group (both passing isMulOrDiv or both
            // failing it) are redrawn, so every accepted question mixes the two groups.
            return generate(type,generatorBean);
        }


        // results holds the adjusted first and second operands, and the third stays as drawn; the
        // variable answer below is that second operand, not the result, and lands in slot 3.
        double results[] = solvePair(num1, (int) sign1, num2, (int) sign2, num3, allowNegativeBool);


        if (results == null) {
            return generate(type, generatorBean);
        } else {
            double num21 = results[0];
            double answer = results[1];

            if (generatorBean.getMinparams() != null) {//过滤答案
                long filter1 = generatorBean.getMinparams().get(0);
                long filter2 = generatorBean.getMinparams().get(1);
                long filter3 = generatorBean.getMinparams().get(2);

                // The minparams entries are lower bounds on the three operands after adjustment.
                if (num21 < filter1 || answer < filter2 || num3 < filter3) {
                    return generate(type, generatorBean);
                }
            }

            ret = new MathQuestion();

            ret.setType(type.toString());
            ret.setNumbers(Arrays.asList(0d, num21, (double) sign1, answer, (double) sign2, num3));

            //数据校验
            if (!hasDecimal(ret)) {
                return generate(type, generatorBean);
            }

            // The answer is formatted and parsed back, so the checks below see the value the user
            // is shown; a parse that yields its default 0 is rejected by the zero check.
            double answerDouble = CommonUtil.parseDoubleOrDefault(formatAnswer(ret), 0);
            if (//小数位数过滤
                    countDecimals(answerDouble) > 10
                            || countDecimals(num21) > 10
                            || countDecimals(answer) > 10
                            || countDecimals(num3) > 10
                    ) {
                return generate(type, generatorBean);
            }


            // A ÷ step whose two sides are equal, such as 4.5 ÷ 4.5, has quotient 1 and is
            // redrawn.
            if ((sign1 == 3 && num21 == answer) || (sign2 == 3 && answer == num3)) {//除尽问题
                ret = generate(type, generatorBean);
            } else if (answerDouble > answerUpper || answerDouble == 0 || (answerDouble < 0 && !allowNegativeBool)) {//答案大于某个值(不能等于0)
                ret = generate(type, generatorBean);
            }
        }

        return ret;
    }

    @Override
    public String formatQuestion(MathQuestion mathQuestion) {
        List<Long> nums = toLongList(mathQuestion.getNumbers());
        double num1=mathQuestion.getNumbers().get(1);
        double num2=mathQuestion.getNumbers().get(3);
        double num3=mathQuestion.getNumbers().get(5);
        return String.format("%s %s %s %s %s = ", formatNumber(num1), operatorSymbol(nums.get(2).intValue()), formatNumber(num2), operatorSymbol(nums.get(4).intValue()), formatNumber(num3));
    }

    @Override
    public String formatAnswer(MathQuestion mathQuestion) {
        List<Long> nums = toLongList(mathQuestion.getNumbers());

        double num1=mathQuestion.getNumbers().get(1);
        double num2=mathQuestion.getNumbers().get(3);
        double num3=mathQuestion.getNumbers().get(5);

        double answer = computeChain(num1, nums.get(2), num2, nums.get(4), num3);
        return formatNumber(answer);
    }

    /**
     * Returns the adjusted first and second operands, or null when a step meets a zero divisor or
     * a zero value. When isMulOrDiv(operator1) holds, first is normalized against second, the
     * partial result is normalized against operator2 and third, and first is solved back to reach
     * it. For example, 7.5 ÷ 2.5 ÷ 2 keeps 7.5, the partial 3.0 becomes 2.0, and first becomes
     * 5.0. Otherwise only second may be normalized against third.
     */
    public double[] solvePair(double first, int operator1, double second, int operator2, double third, boolean allowNegative) {
        if (isMulOrDiv(operator1)) {
            Double newValue1 = normalizeOperand(first, operator1, second, allowNegative);
            if (newValue1 == null) return null;
            double value1 = newValue1;
            //调整前两个数的运算结果，再反推第一个数
            Double value2 = normalizeOperand(applyOperator(value1, operator1, second), operator2, third, allowNegative);
            if (value2 == null) return null;
            Double solvedValue1 = solveOperand(value1, operator1, second, value2.doubleValue(), allowNegative);
            if (solvedValue1 == null) return null;
            first = solvedValue1;
        } else if (isMulOrDiv(operator2)) {
            Double newValue3 = normalizeOperand(second, operator2, third, allowNegative);
            if (newValue3 == null) return null;
            second = newValue3;
        }
        return new double[]{first, second};
    }

    /**
     * For ÷, leftValue becomes target times the whole part of leftValue / target, so 7.3 and 2
     * give 6.0; a target of 0 gives null. For − with negatives forbidden, a leftValue below target
     * has target added, so 1.2 − 3.5 becomes 4.7 − 3.5. Other codes keep leftValue. A zero outcome
     * returns null, as with 1.5 ÷ 2.
     */
    public Double normalizeOperand(double leftValue, int operator, double target, boolean allowNegative) {
        double randomValue = leftValue;
        if (operator == 3) {
            if (target == 0) return null;
            randomValue = (long) (leftValue / target) * target;
        } else if (operator == 1 && randomValue < target && !allowNegative) {
            randomValue += target;
        }
        return randomValue == 0 ? null : randomValue;
    }

    /**
     * Evaluates left to right unless only the second operator passes isMulOrDiv, in which case
     * that step runs first: 1 + 2 × 3 gives 1 + 6 = 7.
     */
    public double computeChain(double first, long operator1, double second, long operator2, double third) {
        if (isMulOrDiv((int) operator1)) {
            return applyOperator(applyOperator(first, (int) operator1, second), (int) operator2, third);
        } else if (isMulOrDiv((int) operator2)) {
            return applyOperator(first, (int) operator1, applyOperator(second, (int) operator2, third));
        }
        return applyOperator(applyOperator(first, (int) operator1, second), (int) operator2, third);
    }

    /**
     * Any code outside 0 to 3 yields 0; a double division by 0 gives infinity or NaN rather than
     * throwing.
     */
    public double applyOperator(double leftValue, int operator, double rightValue) {
        double ret=0;
        switch (operator) {
            case 0:
                ret = leftValue + rightValue;
                break;
            case 1:
                ret =leftValue - rightValue;
                break;
            case 2:
                ret =leftValue * rightValue;
                break;
            case 3:
                ret =leftValue / rightValue;
                break;
        }
        return ret;
    }

    /**
     * Finds the left operand so that left op right equals target. For ×, no new value is computed;
     * the current left value is kept only if multiplying it by right gives target.
     * Returns null for a zero result, or for a negative result when negatives are forbidden.
     */
    public Double solveOperand(double leftValue, int operator, double rightValue, double target, boolean allowNegative) {
        double ret=leftValue;
        if (operator == 0) {
            ret = target - rightValue;
        } else if (operator == 1) {
            ret = target + rightValue;
        } else if (operator == 2) {
            // A zero right operand makes the product 0 whatever the left side, so leftValue is
            // kept only when target is 0 as well.
            if (rightValue == 0) {
                if (target != rightValue) {
                    return null;
                }
            } else if (ret * rightValue != target) {
                return null;
            }
        } else if (operator == 3) {
            ret = rightValue * target;
        }
        // The sign test is on ret op rightValue, not on ret itself, so for + a target of 5 with
        // right 7 gives ret −2, which still passes.
        return !allowNegative && applyOperator(ret, operator, rightValue) < 0 ? null : ret == 0 ? null : ret;
    }
}
