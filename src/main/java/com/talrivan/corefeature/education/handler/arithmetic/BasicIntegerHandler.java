/*
 * Builds two-operand integer questions. Three positive integers are drawn under the params limits,
 * and adjustOperands rewrites them so the third is the exact result; division is made exact by
 * building the dividend as quotient x divisor. generate redraws recursively whenever a check
 * fails. The numbers are stored as doubles in the order [first, second, result, sign], and the
 * formatters read them back as longs.
 */
package com.talrivan.corefeature.education.handler.arithmetic;

import com.talrivan.corefeature.education.datamodel.bean.MathGeneratorBean;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestion;
import com.talrivan.corefeature.education.exception.MathIllegalParamException;

import java.util.ArrayList;
import java.util.List;

/***
 *三个整数的运算 - 基本型
 */
public class BasicIntegerHandler extends AbstractMathHandler {

    @Override
    public String formatQuestion(MathQuestion mathQuestion) {
        if (mathQuestion.getNumbers() == null || mathQuestion.getNumbers().size() != 4) {
            return "Basic numbers != 4";
        }
        List<Long> longList = toLongList(mathQuestion.getNumbers());
        return String.format("%d %s %d = ", longList.get(0), operatorSymbol(longList.get(3).longValue()), longList.get(1));
    }

    @Override
    public String formatAnswer(MathQuestion mathQuestion) {
        // The answer is the stored result truncated to a long, written as plain digits.
        return "" + toLongList(mathQuestion.getNumbers()).get(2);
    }


    @Override
    public MathQuestion generate(String type, MathGeneratorBean generatorBean) throws MathIllegalParamException {
        //最基本的题型 基本 加减乘除
        if (generatorBean.getParams() == null || generatorBean.getSigns() == null || generatorBean.getSigns().size() == 0 || generatorBean.getParams().size() < 3 || (generatorBean.getMinparams() != null && generatorBean.getMinparams().size() < 3)) {
            throw new MathIllegalParamException("Basic参数出错，无法生成题型");
        }
        MathQuestion mathQuestion = null;
        int t1 = generatorBean.getParams().get(0);
        int t2 = generatorBean.getParams().get(1);
        int t3 = generatorBean.getParams().get(2);
        int sign = randomElement(generatorBean.getSigns());
        List<Long> numList = new ArrayList<>();
        numList.add(randomPositive(t1));
        numList.add(randomPositive(t2));
        numList.add(randomPositive(t3));
        // The list is rewritten in place, so the three values are read only after adjustment.
        adjustOperands(numList, sign, t1, t2, t3);
        long firstnum = numList.get(0);
        long secondnum = numList.get(1);
        long thirdnum = numList.get(2);
        boolean isDiv = (sign == 3);
        // Division by 1 and n ÷ n = 1 are both refused.
        if (isDiv && (firstnum == secondnum || secondnum == 1)) {
            //如果是除法，除数不能为1，且两个数不能相等
            return generate(type, generatorBean);
        } else if (firstnum > t1 || secondnum > t2 || thirdnum > t3) {
            // Reached, for instance, when subtraction swapped its operands or a doubled subtrahend
            // went past t2.
            return generate(type, generatorBean);
        } else if (generatorBean.getMinparams() != null) {
            //有最低值的限制
            long minp1 = generatorBean.getMinparams().get(0);
            // The lower limits include the result, so a minimum of 1 on the result rejects 5 - 5 =
            // 0.
            long minp2 = generatorBean.getMinparams().get(1);
            long minp3 = generatorBean.getMinparams().get(2);
            //TODO 第一层过滤
            if (firstnum < minp1 || secondnum < minp2 || thirdnum < minp3) {
                return generate(type, generatorBean);
            }
        }
        // The sign becomes the fourth number, matching the layout the formatters read.
        numList.add((long) sign);
        mathQuestion = new MathQuestion();
        mathQuestion.setType(type);
        mathQuestion.setNumbers(toDoubleList(numList));

        return mathQuestion;
    }

    /***
     * 调整避免越界,使除法无余数
     * @param sign 0:+;1:-;2:x;3:/
     */
    protected void adjustOperands(List<Long> numList, int sign, int t1, int t2, int t3) {
        // Rewrites numList so that third is the result. For + and x, overflow halves both operands
        // and retries: 80 + 60 = 140 > 100 becomes 40 + 30 = 70. Halving truncates, so an operand
        // of 1 becomes 0.
        long firstnum = numList.get(0);
        long secondnum = numList.get(1);
        long thirdnum = numList.get(2);
        switch (sign) {
            case 0://0:+;1:-;2:x;3:/
                thirdnum = firstnum + secondnum;
                if (thirdnum > t3) {
                    //加法溢出
                    numList.clear();
                    numList.add((long) (firstnum * .5f));
                    numList.add((long) (secondnum * .5f));
                    numList.add(thirdnum);
                    adjustOperands(numList, sign, t1, t2, t3);
                    return;
                }
                break;
            case 1://0:+;1:-;2:x;3:/
                thirdnum = firstnum - secondnum;
                if (thirdnum > t3) {
                    //减法溢出
                    numList.clear();
                    numList.add(firstnum);
                    // Doubling the subtrahend shrinks the difference: 90 - 5 = 85 with t3 = 50
                    // becomes 90 - 10, then 90 - 20, then 90 - 40 = 50, which fits.
                    numList.add((long) (secondnum * 2f));
                    numList.add(thirdnum);
                    adjustOperands(numList, sign, t1, t2, t3);
                    return;
                } else if (thirdnum < 0) {
                    //减法负数
                    numList.clear();
                    // Swapping the operands makes the difference non-negative, and the recursion
                    // then recomputes it.
                    numList.add(secondnum);
                    numList.add(firstnum);
                    numList.add(thirdnum);
                    adjustOperands(numList, sign, t1, t2, t3);
                    return;
                }
                break;
            case 2://0:+;1:-;2:x;3:/
                thirdnum = firstnum * secondnum;
                if (thirdnum > t3) {
                    //乘法溢出
                    numList.clear();
                    numList.add((long) (firstnum * .5f));
                    numList.add((long) (secondnum * .5f));
                    numList.add(thirdnum);
                    adjustOperands(numList, sign, t1, t2, t3);
                    return;
                }
                break;
            case 3://0:+;1:-;2:x;3:/
                // Building the dividend as quotient x divisor is what makes the division leave no
                // remainder.
                firstnum = thirdnum * secondnum;
                if (firstnum > t1) {
                    //除法溢出
                    numList.clear();
                    numList.add(firstnum);
                    // The divisor is halved only from 2 upward, so it never reaches 0. The
                    // quotient is always halved.
                    if(secondnum>=2){
                        numList.add((long) (secondnum * 0.5f));
                    }else{
                        numList.add(secondnum);
                    }
                    numList.add((long) (thirdnum * 0.5f));
                    adjustOperands(numList, sign, t1, t2, t3);
                    return;
                }
                break;
        }
        // The list is written back only on the path where no retry happened.
        numList.clear();
        numList.add(firstnum);
        numList.add(secondnum);
        numList.add(thirdnum);
    }
}
