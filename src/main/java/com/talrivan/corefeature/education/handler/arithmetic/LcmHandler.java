/*
 * Builds least-common-multiple questions for two numbers. generate draws a and b with
 * randomAtLeast and stores a, b and the product of mergeSorted over their primeFactors lists,
 * redrawing until the checks pass. formatAnswer returns that stored third number unchanged.
 */
package com.talrivan.corefeature.education.handler.arithmetic;

import com.talrivan.corefeature.education.datamodel.bean.MathGeneratorBean;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestion;
import com.talrivan.corefeature.education.exception.MathIllegalParamException;

import java.util.Arrays;
import java.util.List;

public class LcmHandler extends AbstractMathHandler {
    @Override
    public String formatQuestion(MathQuestion mathQuestion) {
        List<Long> nums = toLongList(mathQuestion.getNumbers());

        return String.format("%d和%d的最小公倍数是为：",nums.get(0),nums.get(1));
    }

    @Override
    public String formatAnswer(MathQuestion mathQuestion) {
        List<Long> nums = toLongList(mathQuestion.getNumbers());
        return nums.get(2)+"";
    }

    @Override
    public MathQuestion generate(String type, MathGeneratorBean generatorBean) throws MathIllegalParamException {
        if(generatorBean.getParams()==null ||  generatorBean.getMinparams()==null ||(generatorBean.getParams().size()<2) || (generatorBean.getMinparams().size()<2)){
            throw new MathIllegalParamException("Fenshu_gongbeishu 参数错误");
        }

        long a= randomAtLeast(generatorBean.getMinparams().get(0),generatorBean.getParams().get(0));
        long b= randomAtLeast(generatorBean.getMinparams().get(1),generatorBean.getParams().get(1));

        MathQuestion ret=null;
        // a must exceed 1, b must be positive and the two must differ; any other pair is redrawn.
        if(a>1 && b>0 && a!=b){
            List<Long> fators1=primeFactors(a);
            List<Long> fators2=primeFactors(b);

            // When neither number has more than one primeFactors entry the pair is redrawn, so
            // each kept question has at least one number with two or more entries.
            if(fators1.size()<=1 && fators2.size()<=1){
                ret=generate(type,generatorBean);
            }else{
                List<Long> fatorsfinal=mergeSorted(fators1,fators2);

                long lcm=1;
                for(Long l:fatorsfinal){
                    lcm*=l;
                }
                ret=new MathQuestion();
                ret.setType(type.toString());
                ret.setNumbers(toDoubleList(Arrays.asList(a,b,lcm)));
            }

        }else{
            ret=generate(type,generatorBean);
        }

        return ret;
    }


}
