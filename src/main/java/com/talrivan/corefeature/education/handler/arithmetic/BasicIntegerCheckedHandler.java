/*
 * Wraps the parent's integer generator and keeps only questions whose digits above the units show
 * a borrow; anything else is regenerated recursively. The same test is applied whatever sign was
 * drawn.
 */
package com.talrivan.corefeature.education.handler.arithmetic;

import com.talrivan.corefeature.education.datamodel.bean.MathGeneratorBean;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestion;
import com.talrivan.corefeature.education.exception.MathIllegalParamException;

import java.util.List;

/***
 *三个整数的运算 - 综合退位题型
 */
public class BasicIntegerCheckedHandler extends BasicIntegerHandler {

    @Override
    public MathQuestion generate(String type, MathGeneratorBean generatorBean) throws MathIllegalParamException {
        MathQuestion mathQuestion = super.generate(type, generatorBean);
        //退位题型 要求个位数需要退位
        List<Long> intList = toLongList(mathQuestion.getNumbers());
        if (intList != null && intList.size() == 4) {
            Long num1 = intList.get(0);
            Long num2 = intList.get(1);
            Long result = intList.get(2);
            //去掉个位后，结果要小于num1与num2之差, 第一层过滤
            if (dropLastDigit(result) < dropLastDigit(num1) - dropLastDigit(num2)) {
                return mathQuestion;
            }
        }
        mathQuestion = generate(type, generatorBean);
        return mathQuestion;
    }

}
