/*
 * Builds two-operand questions with decimal operands. Three decimals are drawn within the params
 * limits, each with a random number of places up to its demicals limit. adjustOperands then makes
 * the third value the result of the operation. generate rejects any draw that breaks a limit and
 * starts over recursively. The numbers are stored as [first, second, result, sign]: formatQuestion
 * prints "first op second = " and formatAnswer prints the result.
 */
package com.talrivan.corefeature.education.handler.arithmetic;

import com.talrivan.corefeature.education.datamodel.bean.MathGeneratorBean;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestion;
import com.talrivan.corefeature.education.exception.MathIllegalParamException;

import java.util.ArrayList;
import java.util.List;

/***
 *含有小数点的三个数的运算 - 基本型
 */
public class BasicDecimalHandler extends AbstractMathHandler{

    /**
     * The result sits at index 2 and goes through formatNumber, so a whole result such as 4.0 is
     * answered as "4".
     */
    @Override
    public String formatAnswer(MathQuestion mathQuestion){
        StringBuilder sb = new StringBuilder();
        sb.append(formatNumber(mathQuestion.getNumbers().get(2)));
        return sb.toString();
    }

    @Override
    public String formatQuestion(MathQuestion mathQuestion) {
       // A list that does not hold exactly four numbers yields error text rather than an
       // exception.
       if(mathQuestion.getNumbers()==null || mathQuestion.getNumbers().size()!=4){
           return "Basic numbers != 4";
       }
        List<Long> intList = toLongList(mathQuestion.getNumbers());
        StringBuilder sb = new StringBuilder();
        sb.append(formatNumber(mathQuestion.getNumbers().get(0)));
        sb.append(" ");
        // The operator code is stored as a double at index 3 and truncated back to a long for the
        // symbol lookup.
        sb.append(operatorSymbol(intList.get(3)));
        sb.append(" ");
        sb.append(formatNumber(mathQuestion.getNumbers().get(1)));
        sb.append(" = ");
        return sb.toString();
    }

    @Override
    public MathQuestion generate(String type ,MathGeneratorBean generatorBean) throws MathIllegalParamException {
        // params, minparams and demicals all need at least three entries, and signs must be
        // non-empty. Unlike the integer handler, minparams is mandatory here.
        if (generatorBean.getParams() == null || generatorBean.getMinparams() == null || generatorBean.getDemicals() == null || generatorBean.getSigns() == null || generatorBean.getSigns().size() == 0 || generatorBean.getParams().size() < 3 || generatorBean.getMinparams().size() < 3 || generatorBean.getDemicals().size() < 3) {
            throw new MathIllegalParamException("Basic XiaoShu参数出错，无法生成题型");
        }
        MathQuestion mathQuestion = null;

        int sign = randomElement(generatorBean.getSigns());
        int t1 = generatorBean.getParams().get(0);
        int t2 = generatorBean.getParams().get(1);
        int t3 = generatorBean.getParams().get(2);
        // Each operand gets between 1 and its configured number of places; a limit of 0 gives 0
        // places.
        int decimal1 = (int) randomPositive(generatorBean.getDemicals().get(0));
        int decimal2 = (int) randomPositive(generatorBean.getDemicals().get(1));
        int decimal3 = (int) randomPositive(generatorBean.getDemicals().get(2));
        List<Double> numList = new ArrayList<>();
        numList.add(randomDecimal(decimal1, t1));
        numList.add(randomDecimal(decimal2, t2));
        numList.add(randomDecimal(decimal3, t3));
        // adjustOperands rewrites numList in place, so the values are read back only after this
        // call.
        adjustOperands(numList, sign, t1, t2, t3, decimal1, decimal2, decimal3);
        double firstnum = numList.get(0);
        double secondnum = numList.get(1);
        double thirdnum = numList.get(2);
        boolean isDiv = (sign == 3);
        // Each failed check restarts the whole draw recursively, adding a stack frame each time.
        // The decimal-count check also catches floating results such as 0.1 x 0.3 =
        // 0.030000000000000002, which carry more places than allowed.
        if (isDiv && (secondnum == 1 )) {
            //如果是除法，除数不能为1
            return generate(type,generatorBean);
        } else if (countDecimals(firstnum)>decimal1 || countDecimals(secondnum)>decimal2 || countDecimals(thirdnum)>decimal3) {
            //小数点不对
            return generate(type,generatorBean);
        } else if(firstnum > t1 || secondnum > t2 || thirdnum > t3){
            // Limits can be exceeded after adjustment, for example when subtraction swaps its
            // operands or division builds the dividend as a product.
            return generate(type,generatorBean);
        } else if (generatorBean.getMinparams() != null) {
            //有最低值的限制
            long minp1 = generatorBean.getMinparams().get(0);
            // The lower limits apply to the result as well as to both operands.
            long minp2 = generatorBean.getMinparams().get(1);
            long minp3 = generatorBean.getMinparams().get(2);
            //TODO 第一层过滤
            if ( firstnum < minp1 || secondnum < minp2 || thirdnum < minp3) {
                return generate(type,generatorBean);
            }
        }
        // Appending the sign completes the four-element layout that formatQuestion and
        // formatAnswer index into.
        numList.add((double) sign);
        mathQuestion = new MathQuestion();
        mathQuestion.setType(type);
        mathQuestion.setNumbers(numList);
        // Only the operands appear in the question text, so 2 + 0.5 is kept while 2 + 3 is
        // redrawn, even if the drawn places were nonzero.
        if(!hasDecimal(mathQuestion)){
            //题目不含小数点
            mathQuestion = generate(type,generatorBean);
        }

        return mathQuestion;
    }

    /***
     * 调整,不避免除法无余数,不避免加减退位
     * @param sign  0:+;1:-;2:x;3:/
     */
    protected void adjustOperands(List<Double> numList, int sign, int t1, int t2, int t3, int decimal1, int decimal2, int decimal3) {
        // Rewrites numList as [first, second, third], with third = first op second. For ÷ it sets
        // first = third x second, so first ÷ second = third. On overflow it redraws the operands
        // and recurses. The slot that the recursion recomputes is only a placeholder and is
        // overwritten on entry.
        double firstnum = numList.get(0);
        double secondnum = numList.get(1);
        double thirdnum = numList.get(2);
        switch (sign) {
            case 0://0:+;1:-;2:x;3:/
                thirdnum = firstnum + secondnum;
                if (thirdnum > t3) {
                    //加法溢出
                    numList.clear();
                    // Each operand is redrawn no larger than its old integer part, with a floor of
                    // 1. A first operand of 7.3, for example, is redrawn in (0, 7].
                    numList.add(randomDecimal(decimal1, Math.max(1, (int) (firstnum))));
                    numList.add(randomDecimal(decimal2, Math.max(1, (int) (secondnum))));
                    numList.add(thirdnum);
                    adjustOperands(numList, sign, t1, t2, t3, decimal1, decimal2, decimal3);
                    return;
                }
                break;
            case 1://0:+;1:-;2:x;3:/
                thirdnum = firstnum - secondnum;
                if (thirdnum > t3) {
                    //减法溢出
                    numList.clear();
                    numList.add(randomDecimal(decimal1, Math.max(1, (int) (firstnum))));
                    // The minuend is redrawn no larger than before, the subtrahend within t2.
                    numList.add(randomDecimal(decimal2, t2));
                    numList.add(thirdnum);
                    adjustOperands(numList, sign, t1, t2, t3, decimal1, decimal2, decimal3);
                    return;
                } else if (thirdnum < 0) {
                    //减法负数
                    numList.clear();
                    // Swapping gives a positive difference, e.g. 1.2 - 3.5 becomes 3.5 - 1.2 =
                    // 2.3. The swapped operands can exceed their own limits, which generate's
                    // limit check then catches.
                    numList.add(secondnum);
                    numList.add(firstnum);
                    numList.add(thirdnum);
                    adjustOperands(numList, sign, t1, t2, t3, decimal1, decimal2, decimal3);
                    return;
                }
                break;
            case 2://0:+;1:-;2:x;3:/
                thirdnum = firstnum * secondnum;
                if (thirdnum > t3) {
                    //乘法溢出
                    numList.clear();
                    numList.add(randomDecimal(decimal1, Math.max(1, (int) (firstnum))));
                    numList.add(randomDecimal(decimal2, Math.max(1, (int) (secondnum))));
                    numList.add(thirdnum);
                    adjustOperands(numList, sign, t1, t2, t3, decimal1, decimal2, decimal3);
                    return;
                }
                break;
            case 3://0:+;1:-;2:x;3:/
                // The third value is used as the quotient, and the dividend is built from it and
                // the divisor.
                firstnum = thirdnum * secondnum;
                if (firstnum > t1) {
                    //除法溢出
                    numList.clear();
                    numList.add(firstnum);
                    numList.add(randomDecimal(decimal2, Math.max(1, (int) (secondnum))));
                    numList.add(randomDecimal(decimal3, Math.max(1, (int) (thirdnum))));
                    adjustOperands(numList, sign, t1, t2, t3, decimal1, decimal2, decimal3);
                    return;
                }
                break;
        }
        // The list is rebuilt only on the path that needed no redraw.
        numList.clear();
        numList.add(firstnum);
        numList.add(secondnum);
        numList.add(thirdnum);
    }

}
