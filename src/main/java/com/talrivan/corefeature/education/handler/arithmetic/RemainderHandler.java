/*
 * Builds "a ÷ b, remainder?" questions. It draws dividend and divisor as positive integers under
 * the first two params limits and redraws recursively until the dividend is larger than the
 * divisor, the remainder is non-zero and the minimums hold. The numbers are stored as [dividend,
 * divisor, remainder, 3], and the answer is the remainder.
 */
package com.talrivan.corefeature.education.handler.arithmetic;

import com.talrivan.corefeature.education.datamodel.bean.MathGeneratorBean;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestion;
import com.talrivan.corefeature.education.exception.MathIllegalParamException;

import java.util.ArrayList;
import java.util.List;

/***
 *整数除法求余数 - 基本型
 */
public  class RemainderHandler extends AbstractMathHandler{

    @Override
    public String formatQuestion(MathQuestion mathQuestion) {
        // A list that does not hold exactly four numbers yields error text instead of throwing.
        if(mathQuestion.getNumbers()==null || mathQuestion.getNumbers().size()!=4){
            return "Basic yushu numbers != 4";
        }
        List<Long> longList = toLongList(mathQuestion.getNumbers());
        StringBuilder sb = new StringBuilder();
        sb.append(longList.get(0));
        sb.append(" ");
        // The stored code is always 3, so the symbol is always ÷.
        sb.append(operatorSymbol(longList.get(3)));
        sb.append(" ");
        sb.append(longList.get(1));
        sb.append(" 余数为 ");
        return sb.toString();
    }


    public  String formatAnswer(MathQuestion mathQuestion) {
        List<Long> longList = toLongList(mathQuestion.getNumbers());
        StringBuilder sb = new StringBuilder();
        sb.append(longList.get(2));
        return sb.toString();
    }

    public  MathQuestion generate(String type,MathGeneratorBean generatorBean) throws MathIllegalParamException {
        //被除数，除数
        if (generatorBean.getParams() == null || generatorBean.getSigns() == null || generatorBean.getParams().size() != 3 || generatorBean.getSigns().size() == 0 || (generatorBean.getMinparams() != null && generatorBean.getMinparams().size() != 3)) {
            throw new MathIllegalParamException("Basic yushu参数出错，无法生成题型");
        }
        MathQuestion mathQuestion = null;
        int t1 = generatorBean.getParams().get(0);
        int t2 = generatorBean.getParams().get(1);
        long firstnum = randomPositive(t1);
        long secondnum = randomPositive(t2);
        // Equal values are refused as well, e.g. 7 and 7.
        if(firstnum<=secondnum){
            //被除数要大于除数
            return generate(type,generatorBean);
        }else{
            // Example: 17 % 5 = 2.
            long thirdnum = firstnum % secondnum;
            // An exact division such as 15 % 5 = 0 has no remainder to ask for, so it is redrawn.
            if(thirdnum == 0){
                //被除数能被除数整除
                return generate(type,generatorBean);
            }else{
                if (generatorBean.getMinparams() != null) {
                    //有最低值的限制
                    long minp1 = generatorBean.getMinparams().get(0);
                    // No minimum is applied to the remainder.
                    long minp2 = generatorBean.getMinparams().get(1);
                    //TODO 第一层过滤
                    if (firstnum < minp1 || secondnum < minp2 ) {
                        return generate(type,generatorBean);
                    }
                }
                List<Long> numList = new ArrayList<>();
                numList.add(firstnum);
                numList.add(secondnum);
                numList.add(thirdnum);
                // Code 3 makes formatQuestion show the division symbol.
                numList.add(3l);
                mathQuestion = new MathQuestion();
                mathQuestion.setType(type);
                mathQuestion.setNumbers(toDoubleList(numList));
            }

        }
        return mathQuestion;
    }

}
