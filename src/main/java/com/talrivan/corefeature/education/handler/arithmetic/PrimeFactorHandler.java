/*
 * Builds questions asking for the prime factors of one number a. generate redraws until a exceeds
 * 1 and primeFactors returns more than one entry. formatAnswer joins that list with "/", and
 * isCorrect compares it with the user's result after sorting both sides.
 */
package com.talrivan.corefeature.education.handler.arithmetic;

import com.talrivan.corefeature.education.datamodel.bean.MathGeneratorBean;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestion;
import com.talrivan.corefeature.education.exception.MathIllegalParamException;

import java.util.Arrays;
import java.util.List;

public class PrimeFactorHandler extends AbstractMathHandler {
    @Override
    public String formatQuestion(MathQuestion mathQuestion) {
        List<Long> list = toLongList(mathQuestion.getNumbers());

        //a分解质因数为：
        return String.format("%d分解质因数为：",list.get(0));
    }

    @Override
    public String formatAnswer(MathQuestion mathQuestion) {

        List<Long> list = toLongList(mathQuestion.getNumbers());

        List<Long> fators = primeFactors(list.get(0).longValue());

        StringBuilder sb=new StringBuilder();
        int index=0;
        // The first factor is written bare and each later one with a leading slash, so a list [2,
        // 2, 3] becomes 2/2/3.
        for(Long v:fators){
            if(index==0){
                sb.append(v);
            }else{
                sb.append("/"+v);
            }
            index++;
        }

        return sb.toString();
    }


    @Override
    public boolean isCorrect(MathQuestion mathQuestion) {
        // A missing result counts as wrong before any split is tried.
        if (mathQuestion.getResult() == null) {
            return false;
        }

        // Both strings are split on "/" and passed through sortedList before sameElements, so a
        // user's 3/2/2 can match an expected 2/2/3.
        List<String> list1=sortedList(formatAnswer(mathQuestion).split("/"));
        List<String> list2=sortedList(mathQuestion.getResult().split("/"));

        return sameElements(list1,list2);
    }


    @Override
    public MathQuestion generate(String type, MathGeneratorBean generatorBean) throws MathIllegalParamException {
        if(generatorBean.getParams()==null||(generatorBean.getParams().size()<1)
                || (generatorBean.getMinparams()==null || generatorBean.getMinparams().size()<1)){
            throw new MathIllegalParamException("Fenshu_fenjie 参数错误");
        }

        long a = randomAtLeast(generatorBean.getMinparams().get(0), generatorBean.getParams().get(0));

        MathQuestion ret=null;
        if(a<=1){
             ret=generate(type,generatorBean);
        }else{
            List<Long> fators = primeFactors(a);
            if(fators.size()<=1){
                ret=generate(type,generatorBean);
            }else{
                ret=new MathQuestion();
                ret.setType(type.toString());
                ret.setNumbers(toDoubleList(Arrays.asList(a)));
            }
        }

        return ret;
    }
}
