/*
 * Builds three-operand whole-number questions a op b op c. generate draws the operands with
 * randomInt along with two signs. applyOperationPair returns adjusted first and second operands or
 * null, and generate calls itself again whenever that or a later filter fails. Six numbers are
 * stored: a 0 placeholder, first operand, sign1, second operand, sign2 and third operand.
 * formatAnswer recomputes the result from them with evaluateChain on every call.
 */
package com.talrivan.corefeature.education.handler.arithmetic;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.MathGeneratorBean;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestion;
import com.talrivan.corefeature.education.exception.MathIllegalParamException;

import java.util.Arrays;
import java.util.List;

public class IntComboHandler extends AbstractMathHandler {

    @Override
    public MathQuestion generate(String type, MathGeneratorBean generatorBean) throws MathIllegalParamException {
        // Unlike params and signs, minparams may be null, which skips the operand minimums; when
        // present it needs three entries.
        if(generatorBean.getParams()==null
                || generatorBean.getSigns()==null
                || generatorBean.getParams().size()<5
                || generatorBean.getSigns().size()==0
                ||(generatorBean.getMinparams()!=null && generatorBean.getMinparams().size()<3)){
            throw new MathIllegalParamException("ComboZero参数出错，无法生成题型");
        }

        int num1Upper=generatorBean.getParams().get(0);
        int num2Upper=generatorBean.getParams().get(1);
        int num3Upper=generatorBean.getParams().get(2);
        int answerUpper=generatorBean.getParams().get(3);
        boolean allowNegative=generatorBean.getParams().get(4)==1?true:false;


        long num1= randomInt(num1Upper);
        long sign1 = randomElement(generatorBean.getSigns());
        long num2= randomInt(num2Upper);
        long sign2 = randomElement(generatorBean.getSigns());
        long num3= randomInt(num3Upper);

        long results[]=applyOperationPair(num1, (int) sign1, num2, (int) sign2, num3, allowNegative);
        MathQuestion ret=null;

        if(results==null){
            return generate(type, generatorBean);
        }else{
            long num21=results[0];
            // answer is the adjusted second operand, not the result, and is stored in slot 3.
            long answer=results[1];

            if(generatorBean.getMinparams()!=null){//过滤答案
                long filter1=generatorBean.getMinparams().get(0);
                long filter2=generatorBean.getMinparams().get(1);
                long filter3=generatorBean.getMinparams().get(2);

                if(num21<filter1|| answer<filter2|| num3<filter3){
                    return generate(type, generatorBean);
                }
            }

            ret=new MathQuestion();
            ret.setType(type.toString());

            ret.setNumbers(toDoubleList(Arrays.asList(0l,num21,sign1,answer,sign2,num3)));


            // The answer is formatted and parsed back; a parse that yields the default 0 is caught
            // by the zero check below.
            long answerLong=CommonUtil.parseLongOrDefault(formatAnswer(ret),0);
            // Sign 3 with equal sides, such as 8 and 8, is redrawn.
            if((sign1==3 && num21==answer) ||(sign2==3 && answer==num3)){//除尽问题
                ret=generate(type,generatorBean);
            }else if(answerLong> answerUpper || answerLong==0 || (answerLong<0 &&  !allowNegative)){//答案大于某个值(不能等于0)
                ret=generate(type,generatorBean);
            }
        }

        return ret;
    }

    @Override
    public String formatQuestion(MathQuestion mathQuestion) {
        List<Long> nums= toLongList(mathQuestion.getNumbers());
        return String.format("%d %s %d %s %d = ",nums.get(1),operatorSymbol(nums.get(2).intValue()),nums.get(3),operatorSymbol(nums.get(4).intValue()),nums.get(5));
    }

    @Override
    public String formatAnswer(MathQuestion mathQuestion) {
        List<Long> nums= toLongList(mathQuestion.getNumbers());
        long answer=evaluateChain(nums.get(1),nums.get(2),nums.get(3),nums.get(4),nums.get(5));
        return answer+"";
    }


}
