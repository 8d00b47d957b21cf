/*
 * Builds unit-conversion questions. It picks a target unit, then walks the units from the first up
 * to and including the target. For each unit it may add a random amount and keeps the amount only
 * if it converts to a whole number of target units. The kept terms form the question text, and the
 * converted total is stored as the single answer number. If nothing was kept, or converting
 * changed nothing, it calls itself again to generate a new question.
 */
package com.talrivan.corefeature.education.handler.arithmetic;

import com.talrivan.corefeature.education.datamodel.bean.MathGeneratorBean;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestion;
import com.talrivan.corefeature.education.exception.MathIllegalParamException;

import java.util.Arrays;
import java.util.List;

/**
 * 单位换算题型
 */
public class UnitTransformHandler extends AbstractMathHandler {


    @Override
    public String formatQuestion(MathQuestion mathQuestion) {
        return mathQuestion.getQuestionStr();
    }

    @Override
    public String formatAnswer(MathQuestion mathQuestion) {
        List<Long> numbers = this.toLongList(mathQuestion.getNumbers());
        // The answer is the converted total that generate stored as the only entry of numbers.
        return "" + numbers.get(0);
    }


    @Override
    public MathQuestion generate(String type, MathGeneratorBean param) throws MathIllegalParamException {
        // Units and transforms must be parallel lists with at least two entries, and params and
        // minparams must each hold at least one value; only their first entries are read as the
        // amount range.
        if (param.getUnits() == null || param.getTransforms() == null || param.getUnits().size() != param.getTransforms().size() || param.getUnits().size() < 2
        || param.getParams() ==null || param.getMinparams() ==null ||param.getParams().size()<1 || param.getMinparams().size()<1
                ) {
            throw new MathIllegalParamException("Transform参数出错，无法生成题型");
        }
        List<String> units = param.getUnits();
        List<Long> transforms = param.getTransforms();
        int max = param.getParams().get(0);
        int min = param.getMinparams().get(0);

        final int unitIndex = getUnitIndex(units);
        // Each unit's transforms entry acts as its scale: an amount in unit i converts to the
        // target as value * transform / transforms[i]. With transforms [1, 100] and target index
        // 1, an amount of 3 in unit 0 becomes 3 * 100 / 1 = 300.
        final long transform = transforms.get(unitIndex);
        StringBuilder buffer = new StringBuilder();
        long ansu = 0;
        long addu = 0;
        int nums = 0;
        for (int i = 0; i <= unitIndex; i++) {
            int value = randomAtLeast(min, max);

            // Zero amounts are skipped, and a unit is used only when randomInt(unitIndex) yields
            // below 1. The target unit itself can be included.
            if (value != 0 && randomInt(unitIndex) < 1) {
                addu += value;
                long t = transforms.get(i);
                // addu is increased before this check, so it also counts amounts that fail it;
                // only exact conversions reach the text and the answer.
                if (value * transform % t == 0) {
                    nums++;
                    // When maxtransform is positive, it caps how many terms are kept; the term
                    // that would go over the cap is dropped and the loop stops.
                    if(param.getMaxtransform()>0 && nums>param.getMaxtransform()){
                        break;
                    }
                    ansu += value * transform / t;
                    buffer.append(value + units.get(i));
                }
            }
        }

        //没有生成有效的题目时重新生成
        if (buffer.length() == 0 || addu==ansu) {
            // This covers questions with no terms, and questions whose raw sum equals the
            // converted sum, which happens for example when only the target unit was used.
            return generate(type, param);
        }else{



            // The question ends by asking for the total in the target unit.
            buffer.append(  "等于多少" + units.get(unitIndex) + "? ");

            MathQuestion mathQuestion = new MathQuestion();
            mathQuestion.setType(type);
            mathQuestion.setQuestionStr(buffer.toString());
            mathQuestion.setNumbers(this.toDoubleList(Arrays.asList(ansu)));

            return mathQuestion;
        }


    }


    private int getUnitIndex(List<String> units) {
        // One is added to randomInt(size - 2), so when randomInt returns values from 0 up, index 0
        // is never the target.
        return randomInt(units.size() - 2) + 1;
    }



}
