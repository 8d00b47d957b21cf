/*
 * Takes each question from IntComboHandler and draws again until the two sign codes differ and the
 * second sign is not code 3. When the first sign is code 3, the integer quotient of the first two
 * operands must also be below 10.
 */
package com.talrivan.corefeature.education.handler.arithmetic;

import com.talrivan.corefeature.education.datamodel.bean.MathGeneratorBean;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestion;
import com.talrivan.corefeature.education.exception.MathIllegalParamException;

import java.util.List;

/**
 * 对生成的题目增加约束
 */
public class ComboThreeGenerator extends IntComboHandler {
    @Override
    public MathQuestion generate(String type, MathGeneratorBean bean) throws MathIllegalParamException {
        MathQuestion q = super.generate(type, bean);
        // Operands are read from slots 1 and 3 and sign codes from slots 2 and 4 of the question
        // IntComboHandler builds.
        List<Long> numbers = toLongList(q.getNumbers());
        long s2 = numbers.get(2);
        long s3 = numbers.get(4);
        long n0 = numbers.get(1);
        long n1 = numbers.get(3);
        if(s2==s3){
            //同级别运算
            return generate(type, bean);
        }else if(s3==3){
            //后一项除
            return generate(type, bean);
        }else if(s2==3) {
            //前一项除
            if (n0/n1 >= 10) {
                //商不小于10
                return generate(type, bean);
            }
        }
        return q;
    }
}
