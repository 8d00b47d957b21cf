/*
 * Filters questions from BasicIntegerHandler's generate. A question is kept only when its numbers
 * list has exactly four entries and dropLastDigit of the third equals the sum of dropLastDigit of
 * the first and of the second.
 */
package com.talrivan.corefeature.education.handler.arithmetic;

import com.talrivan.corefeature.education.datamodel.bean.MathGeneratorBean;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestion;
import com.talrivan.corefeature.education.exception.MathIllegalParamException;

import java.util.List;

public class SumCheckHandler extends BasicIntegerHandler {
    public SumCheckHandler() {
    }

    @Override
    public MathQuestion generate(String type, MathGeneratorBean generatorBean) throws MathIllegalParamException {
        MathQuestion ret = super.generate(type, generatorBean);

        List<Long> nums=toLongList(ret.getNumbers());
        boolean isRight=false;


        if(nums!=null){

            if(nums.size()==4){
                Long a=nums.get(0);
                Long b=nums.get(1);
                Long resultTmp=nums.get(2);

                long result=dropLastDigit(resultTmp);
                a=dropLastDigit(a);
                b=dropLastDigit(b);

                isRight=(result==a+b)?true:false;
            }
        }

        // A null list, any other list size or an unequal sum leaves isRight false, and each such
        // draw recurses into generate again.
        if(!isRight){
            ret=generate(type,generatorBean);
        }

        return ret;
    }
}
