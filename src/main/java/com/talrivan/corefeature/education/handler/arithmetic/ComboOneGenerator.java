/*
 * Generates questions of the form n1 ? n2 ? (n3 ? n4). It draws operands with randomInt and sign
 * codes from the bean's sign list, and makes a fresh draw until every check passes. The numbers
 * list holds the marker 1, then operand, sign, operand, sign, operand, sign, operand.
 * formatQuestion and formatAnswer read these eight slots by index. generate gets its answer by
 * running formatAnswer on the candidate.
 */
package com.talrivan.corefeature.education.handler.arithmetic;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.MathGeneratorBean;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestion;
import com.talrivan.corefeature.education.exception.MathIllegalParamException;

import java.util.Arrays;
import java.util.List;

/*
数1  ？ 数2  ？ ( 数3  ？ 数4 )  =
*/
public class ComboOneGenerator extends AbstractMathHandler {


    /**
     * 数1 ？ 数2 ？ ( 数3 ？ 数4 ) = 数5
     */
    @Override
    public MathQuestion generate(String type, MathGeneratorBean bean) throws MathIllegalParamException {

        // params needs six entries: four values passed to randomInt for the operands, the answer
        // cap, and a flag where 1 allows negative answers. If minparams is present, it must give
        // five lower bounds, one for each of the four stored operands and one for the answer.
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

        // The operands inside the brackets are adjusted first, and a null result forces a new
        // draw. A failed draw calls generate again with the same type and bean and keeps nothing
        // from the failed attempt.
        Long t1 = normalizeOperand(n3, (int) x3, n4, plusMinus);
        if (t1 == null) {
            return generate(type, bean);
        }

        long t1val = t1.longValue();

        // The outer operands are fitted against the evaluated bracket, applyOp(t1val, x3, n4), not
        // against the raw bracket operands; a null pair forces a new draw.
        long[] pair1 = applyOperationPair(n1, (int) x1, n2, (int) x2, applyOp(t1val, x3, n4), plusMinus);
        if (pair1 == null) {
            return generate(type, bean);
        }

        long nn1 = pair1[0];
        long nn2 = pair1[1];
        MathQuestion question = new MathQuestion();
        question.setType(type.toString());
        // Slots hold marker 1, nn1, x1, nn2, x2, t1val, x3, n4; the adjusted t1val is stored in
        // place of the raw n3.
        question.setNumbers(toDoubleList(Arrays.asList(1L, nn1, x1, nn2, x2, t1val, x3, n4)));

        // The answer is parsed back from formatAnswer's string with a default of 0, and a 0 answer
        // is rejected further down.
        long answer = CommonUtil.parseLongOrDefault(formatAnswer(question),0);

        if (x3 == 3 && t1val == n4) {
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
            // Each bound applies to its own slot; for example, minparams [1,1,2,1,10] redraws any
            // question whose answer is below 10.
            if (nn1 < minp1 || nn2 < minp2 || t1val < minp3 || n4 < minp4 || answer < minp5) {
                return generate(type, bean);
            }
        }
        // With p5 = 100, an answer of 120 is redrawn. An answer of 0, or a negative answer when
        // the flag is not 1, is also redrawn.
        if (answer > p5 || answer == 0 || (answer < 0 && !plusMinus)) {
            return generate(type, bean);
        }
        return question;
    }

    /**
     * n1 ? n2 ? ( t1 ? n5 ) =
     */
    @Override
    public String formatQuestion(MathQuestion question) {
        List<Long> numbers = toLongList(question.getNumbers());
        long n1 = numbers.get(1);
        long s1 = numbers.get(2);
        long n2 = numbers.get(3);
        long s2 = numbers.get(4);
        long t1 = numbers.get(5);
        long s3 = numbers.get(6);
        long n5 = numbers.get(7);
        // Signs are stored as numeric codes and turned into display symbols by operatorSymbol; the
        // output ends with "= " and no answer.
        return String.format("%d %s %d %s (%d %s %d) = ", n1, operatorSymbol((int)s1), n2, operatorSymbol((int)s2), t1, operatorSymbol((int)s3), n5);
    }

    @Override
    public String formatAnswer(MathQuestion question) {
        List<Long> numbers = toLongList(question.getNumbers());
        long n1 = numbers.get(1);
        long s1 = numbers.get(2);
        long n2 = numbers.get(3);
        long s2 = numbers.get(4);
        long t1 = numbers.get(5);
        long s3 = numbers.get(6);
        long n5 = numbers.get(7);
        // The bracket is evaluated first with applyOp, and its result becomes the last operand
        // that evaluateChain combines with n1 and n2 through s1 and s2.
        return "" + evaluateChain(n1, s1, n2, s2, applyOp(t1, (int) s3, n5));
    }
}
