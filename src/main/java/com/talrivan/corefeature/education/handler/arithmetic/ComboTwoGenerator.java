/*
 * Generates questions of the form n1 ? (n2 ? n3) ? n4, with the bracket in the middle. The params
 * layout, the new-draw-on-failure approach and the answer checks match ComboOneGenerator. It
 * adjusts the bracket's first operand and fits the outer operands around the bracket's value. It
 * then works out the bracket's first operand again against the value chosen for that middle
 * position. The numbers list starts with marker 2, and formatAnswer evaluates the bracket before
 * chaining it between n1 and n4.
 */
package com.talrivan.corefeature.education.handler.arithmetic;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.MathGeneratorBean;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestion;
import com.talrivan.corefeature.education.exception.MathIllegalParamException;

import java.util.Arrays;
import java.util.List;

/*
数1 ？ (数2 ？ 数3) ？ 数4 =
*/
public class ComboTwoGenerator extends AbstractMathHandler {


    /**
     * n1 ？ (n2 ？ n3) ？ n4 =
     */
    @Override
    public MathQuestion generate(String type, MathGeneratorBean bean) throws MathIllegalParamException {

        // params needs six entries: four values passed to randomInt, the answer cap p5, and a flag
        // where 1 allows negative answers. If minparams is present, it must give five lower
        // bounds.
        if (bean.getParams() == null
                || bean.getSigns() == null
                || bean.getParams().size() != 6
                || bean.getSigns().size() == 0
                || (bean.getMinparams() != null && bean.getMinparams().size() != 5)) {
            throw new MathIllegalParamException("ComboOne参数出错，无法生成题型");
        }

        int p1 = bean.getParams().get(0);
        int p2 = bean.getParams().get(1);
        int p3 = bean.getParams().get(2);
        int p4 = bean.getParams().get(3);
        int p5 = bean.getParams().get(4);
        boolean plusMinus = (bean.getParams().get(5) == 1);

        long n1 = randomInt(p1);
        long x1 = randomElement(bean.getSigns());
        long n2 = randomInt(p2);
        long x2 = randomElement(bean.getSigns());
        long n3 = randomInt(p3);
        long x3 = randomElement(bean.getSigns());
        long n4 = randomInt(p4);

        // Here the adjustment applies to n2 and n3; a null result calls generate again with the
        // same arguments.
        Long t1 = normalizeOperand(n2, (int) x2, n3, plusMinus);
        if (t1 == null) {
            return generate(type, bean);
        }

        long t1val = t1.longValue();

        // The evaluated bracket is in the middle operand position, so pair1[1] is a value chosen
        // for the bracket as a whole, not an operand to store directly.
        long[] pair1 = applyOperationPair(n1, (int) x1, applyOp(t1val,x2,n3), (int) x3, n4, plusMinus);
        if (pair1 == null) {
            return generate(type, bean);
        }

        long nn1 = pair1[0];
        // applyOperation works out the bracket's first operand from t1val, x2, n3 and pair1[1].
        // The result, nn2 rather than t1val, is what gets stored, and null forces a new draw.
        Long nn2 = applyOperation(t1val,(int)x2,n3,pair1[1],plusMinus);
        if (nn2==null){
            return generate(type, bean);
        }
        MathQuestion question = new MathQuestion();
        question.setType(type.toString());
        // Slots hold marker 2, nn1, x1, nn2, x2, n3, x3, n4; the bracket operands sit at indices 3
        // and 5.
        question.setNumbers(toDoubleList(Arrays.asList(2L, nn1, x1, nn2, x2, n3, x3, n4)));

        // The answer is parsed from formatAnswer's string with a default of 0, and a 0 answer is
        // rejected below.
        long answer = CommonUtil.parseLongOrDefault(formatAnswer(question),0);

        if (x2 == 3 && nn2 == n3) {
            //相同两数相除
            return generate(type, bean);
        }

        if (bean.getMinparams() != null) {
            //有限制
            long minp1 = bean.getMinparams().get(0);
            long minp2 = bean.getMinparams().get(1);
            long minp3 = bean.getMinparams().get(2);
            long minp4 = bean.getMinparams().get(3);
            long minp5 = bean.getMinparams().get(4);
            // Bounds are checked against the stored values; for example, nn2 = 3 with a second
            // bound of 5 is redrawn.
            if (nn1 < minp1 || nn2 < minp2 || n3 < minp3 || n4 < minp4 || answer < minp5) {
                return generate(type, bean);
            }
        }
        // p5 is the upper limit on the answer, and 0 is never accepted. A negative answer is
        // redrawn unless params[5] is 1.
        if (answer > p5 || answer == 0 || (answer < 0 && !plusMinus)) {
            return generate(type, bean);
        }
        return question;
    }

    /**
     * n1 ? ( n2 ? n3 ) ? n4 =
     */
    @Override
    public String formatQuestion(MathQuestion question) {
        List<Long> numbers = toLongList(question.getNumbers());
        long n1 = numbers.get(1);
        long s1 = numbers.get(2);
        long n2 = numbers.get(3);
        long s2 = numbers.get(4);
        long n3 = numbers.get(5);
        long s3 = numbers.get(6);
        long n4 = numbers.get(7);
        // The brackets go around the second and third operands: numbers 7, 8, 2, 3 give "7 ? (8 ?
        // 2) ? 3 = ", with each sign from operatorSymbol.
        return String.format("%d %s (%d %s %d) %s %d = ", n1, operatorSymbol((int)s1), n2, operatorSymbol((int)s2), n3, operatorSymbol((int)s3), n4);
    }

    @Override
    public String formatAnswer(MathQuestion question) {
        List<Long> numbers = toLongList(question.getNumbers());
        long n1 = numbers.get(1);
        long s1 = numbers.get(2);
        long n2 = numbers.get(3);
        long s2 = numbers.get(4);
        long n3 = numbers.get(5);
        long s3 = numbers.get(6);
        long n4 = numbers.get(7);
        // The bracket is evaluated first with applyOp, and its result becomes evaluateChain's
        // middle operand, between s1 and s3.
        return "" + evaluateChain(n1, s1, applyOp(n2, (int) s2, n3), s3, n4);
    }
}
