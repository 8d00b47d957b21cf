/*
 * Filters questions from BasicIntegerHandler's generate. A question is kept only when its numbers
 * list has exactly four entries and dropLastDigit of the third is strictly greater than the sum of
 * dropLastDigit of the first and of the second.
 */
package com.talrivan.corefeature.education.handler.arithmetic;

import com.talrivan.corefeature.education.datamodel.bean.MathGeneratorBean;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestion;
import com.talrivan.corefeature.education.exception.MathIllegalParamException;

import java.util.List;

public class GreaterThanCheckHandler extends BasicIntegerHandler {
    public GreaterThanCheckHandler() {
    }

    @Override
    public MathQuestion generate(String type, MathGeneratorBean generatorBean) throws MathIllegalParamException {
        MathQuestion ret = super.generate(type, generatorBean);

        List<Long> n = toLongList(ret.getNumbers());
        boolean isRight = false;


        if (n != null) {

            if (n.size() == 4) {
                Long a = n.get(0);
                Long b = n.get(1);
                Long resultTmp = n.get(2);

                long result = dropLastDigit(resultTmp);
                a = dropLastDigit(a);
                b = dropLastDigit(b);

                isRight = (result > a + b) ? true : false;
            }
        }

        // A null list, any other list size or a result not above the sum leaves isRight false, and
        // the draw recurses into generate again.
        if (!isRight) {
            ret = generate(type, generatorBean);
        }

        return ret;
    }
}
