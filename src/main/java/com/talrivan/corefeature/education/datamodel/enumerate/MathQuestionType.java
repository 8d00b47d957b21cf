/*
 * Links math question types stored as Table_math_question rows to question handlers, and uses
 * those handlers to generate, format and check questions. Rows are looked up through the
 * EducationDataQuery singleton. getGenerator picks one of the static handler instances by the
 * generator name in the row's MathGeneratorBean, so all callers share the same handler objects.
 * generateQuestion attaches a history to the rule before generating. getCorrectAnswer,
 * getQuestionString and isCorrect resolve the handler from an existing question's type and
 * numbers, and turn lookup failures into message strings or false.
 */
package com.talrivan.corefeature.education.datamodel.enumerate;

import com.talrivan.corefeature.education.datamodel.bean.MathGeneratorBean;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestion;
import com.talrivan.corefeature.education.datamodel.bean.mathgenerator.GeneratorHistoryBean;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.talrivan.corefeature.education.exception.MathIllegalParamException;
import com.talrivan.corefeature.education.exception.MathQuestionGeneratorException;
import com.talrivan.corefeature.education.exception.TypeNotExistException;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.arithmetic.AbstractMathHandler;
import com.talrivan.corefeature.education.handler.arithmetic.BasicDecimalHandler;
import com.talrivan.corefeature.education.handler.arithmetic.BasicIntegerCheckedHandler;
import com.talrivan.corefeature.education.handler.arithmetic.BasicIntegerHandler;
import com.talrivan.corefeature.education.handler.arithmetic.ComboOneGenerator;
import com.talrivan.corefeature.education.handler.arithmetic.ComboThreeGenerator;
import com.talrivan.corefeature.education.handler.arithmetic.ComboTwoGenerator;
import com.talrivan.corefeature.education.handler.arithmetic.DecimalComboHandler;
import com.talrivan.corefeature.education.handler.arithmetic.DifferenceCheckHandler;
import com.talrivan.corefeature.education.handler.arithmetic.FractionHandler;
import com.talrivan.corefeature.education.handler.arithmetic.GreaterThanCheckHandler;
import com.talrivan.corefeature.education.handler.arithmetic.IntComboHandler;
import com.talrivan.corefeature.education.handler.arithmetic.LcmHandler;
import com.talrivan.corefeature.education.handler.arithmetic.PrimeFactorHandler;
import com.talrivan.corefeature.education.handler.arithmetic.RemainderHandler;
import com.talrivan.corefeature.education.handler.arithmetic.ScriptHandler;
import com.talrivan.corefeature.education.handler.arithmetic.SumCheckHandler;
import com.talrivan.corefeature.education.handler.arithmetic.UnitTransformHandler;

import java.util.List;

public class MathQuestionType {

    /**
     * Each handler is created once at class load and returned by getGenerator for every question
     * with the matching generator name, so all calls share these instances.
     */
    private static final BasicIntegerHandler basicGenerator = new BasicIntegerHandler();
    private static final GreaterThanCheckHandler basicAddJinWeiGenerator = new GreaterThanCheckHandler();
    private static final SumCheckHandler buJinweiQuestionGenerator = new SumCheckHandler();
    private static final BasicIntegerCheckedHandler basicTuiweiQuestionGenerator = new BasicIntegerCheckedHandler();
    private static final DifferenceCheckHandler buTuiweiQuestionGenerator = new DifferenceCheckHandler();
    private static final RemainderHandler basicYushuQuestionGenerator = new RemainderHandler();
    private static final IntComboHandler comboPatternZeroQuestionGenerator = new IntComboHandler();
    private static final ComboThreeGenerator comboPatternZeroDiffSignQuestionGenerator = new ComboThreeGenerator();
    private static final ComboOneGenerator comboPatternOneQuestionGenerator = new ComboOneGenerator();
    private static final ComboTwoGenerator comboPatternTwoQuestionGenerator = new ComboTwoGenerator();
    private static final UnitTransformHandler transformGenerator = new UnitTransformHandler();
    private static final BasicDecimalHandler basicXiaoShuQuestionGenerator = new BasicDecimalHandler();
    private static final DecimalComboHandler comboXiaoShuPatternZeroQuestionGenerator = new DecimalComboHandler();

    /**
     * These three are returned for the generator names fenshu_gongbei, fenshu_fenjie and fenshu,
     * in that order.
     */
    private static final LcmHandler fenShuGongBeiShuQuestionGenerator = new LcmHandler();
    private static final PrimeFactorHandler fenShuFenJieQuestionGenerator = new PrimeFactorHandler();
    private static final FractionHandler fenShuBasicQuestionGenerator = new FractionHandler();

    /**
     * Returned for the generator name js.
     */
    private static final ScriptHandler jscommonQuestionGenerator = new ScriptHandler();

    /**
     * Resolves a type key to its table row. A null lookup result becomes a TypeNotExistException
     * whose message is the key followed by a fixed suffix.
     */
    public static Table_math_question from(String type) throws TypeNotExistException {
        Table_math_question type_ = EducationDataQuery.getInstance().findMathQuestion(type);
        if (type_ == null) {
            throw new TypeNotExistException(type + "类型不存在");
        } else {
            return type_;
        }
    }

    /**
     * Returns whatever list the query singleton gives for typeId, with no filtering here.
     */
    public static List<Table_math_question> allQestionTypes(int typeId) {
        return EducationDataQuery.getInstance().listMathQuestionsByType(typeId);
    }

    /**
     * Passes null numbers to getGenerator, so a combo pattern comes from the rule's configured
     * patterns rather than from an existing question.
     */
    public static MathQuestion generateQuestion(Table_math_question value, GeneratorHistoryBean history) throws MathIllegalParamException, MathQuestionGeneratorException {
        MathGeneratorBean generateRule = value.generator();
        AbstractMathHandler generator = getGenerator(value, null);
        // valueHistory is called on the rule before generate, so the handler receives a rule that
        // carries this history.
        if (generateRule != null) {
            generateRule.valueHistory(history);
        }
        return generator.generate(value.getType(), generateRule);
    }

    /**
     * Used for questions that already exist. It looks up the type by key, which throws
     * TypeNotExistException if the key is absent, and converts the question's numbers to longs so
     * the stored combo pattern can be read back.
     */
    private static AbstractMathHandler getGenerator(MathQuestion question) throws MathQuestionGeneratorException, TypeNotExistException {
        return getGenerator(from(question.getType()), AbstractMathHandler.toLongList(question.getNumbers()));
    }

    /**
     * Compares the rule's generator name against fixed strings in order. An unmatched name, or a
     * combo pattern with no case below, falls through to the exception at the end.
     */
    private static AbstractMathHandler getGenerator(Table_math_question type, List<Long> messageNumbers) throws MathQuestionGeneratorException {
        MathGeneratorBean generateRule = type.generator();
        if ("basic".equals(generateRule.getGenerator())) {
            return basicGenerator;
        } else if ("basic_jinwei".equals(generateRule.getGenerator())) {
            return basicAddJinWeiGenerator;
        } else if ("basic_bujinwei".equals(generateRule.getGenerator())) {
            return buJinweiQuestionGenerator;
        } else if ("basic_tuiwei".equals(generateRule.getGenerator())) {
            return basicTuiweiQuestionGenerator;
        } else if ("basic_butuiwei".equals(generateRule.getGenerator())) {
            return buTuiweiQuestionGenerator;
        } else if ("yushu".equals(generateRule.getGenerator())) {
            return basicYushuQuestionGenerator;
        } else if ("transform".equals(generateRule.getGenerator())) {
            return transformGenerator;
        } else if ("basic_xiaoshu".equals(generateRule.getGenerator())) {
            return basicXiaoShuQuestionGenerator;
        } else if ("combo".equals(generateRule.getGenerator())) {
            // The pattern starts as getPattern's choice from the configured patterns. A stored
            // first number replaces it, so an existing combo question whose first number is 1
            // always gets comboPatternOneQuestionGenerator, whatever the configuration says.
            int pattern = getPattern(generateRule.getPatterns());
            // an existing question keeps its pattern in its first number
            if (messageNumbers != null && messageNumbers.size() > 0) {
                // The Long is converted through a string and parseInt. A first number of 2 selects
                // comboPatternTwoQuestionGenerator, and 5 matches no case and reaches the
                // exception. A value outside int range makes parseInt throw NumberFormatException,
                // which the public methods below do not catch.
                pattern = Integer.parseInt("" + messageNumbers.get(0));
            }
            switch (pattern) {
                case 0:
                    return comboPatternZeroQuestionGenerator;
                case 1:
                    return comboPatternOneQuestionGenerator;
                case 2:
                    return comboPatternTwoQuestionGenerator;
            }
        } else if ("combo_diff".equals(generateRule.getGenerator())) {
            // combo_diff, like combo_xiaoshu below, has a handler only for pattern 0. Any other
            // configured or stored pattern ends in the exception.
            int pattern = getPattern(generateRule.getPatterns());
            if (messageNumbers != null && messageNumbers.size() > 0) {
                pattern = Integer.parseInt("" + messageNumbers.get(0));
            }
            switch (pattern) {
                case 0:
                    return comboPatternZeroDiffSignQuestionGenerator;
            }
        } else if ("combo_xiaoshu".equals(generateRule.getGenerator())) {
            int pattern = getPattern(generateRule.getPatterns());
            if (messageNumbers != null && messageNumbers.size() > 0) {
                pattern = Integer.parseInt("" + messageNumbers.get(0));
            }
            switch (pattern) {
                case 0:
                    return comboXiaoShuPatternZeroQuestionGenerator;
            }
        } else if ("fenshu_gongbei".equals(generateRule.getGenerator())) {
            return fenShuGongBeiShuQuestionGenerator;
        }else if ("fenshu_fenjie".equals(generateRule.getGenerator())) {
            return fenShuFenJieQuestionGenerator;
        }else if ("fenshu".equals(generateRule.getGenerator())) {
            return fenShuBasicQuestionGenerator;
        } else if ("js".equals(generateRule.getGenerator())) {
            return jscommonQuestionGenerator;
        }

        // The message is the generator name followed by a fixed suffix. getCorrectAnswer and
        // getQuestionString return this message as their text.
        throw new MathQuestionGeneratorException(generateRule.getGenerator() + " 生成器出错");
    }

    /**
     * Resolves the handler from the stored question and lets it format the answer. If the type or
     * generator cannot be resolved, the exception's message text is returned in place of an
     * answer.
     */
    public static String getCorrectAnswer(MathQuestion question) {
        try {
            AbstractMathHandler generator = getGenerator(question);
            if (generator != null) {
                return generator.formatAnswer(question);
            }
        } catch (MathQuestionGeneratorException e) {
            return e.getMessage();
        } catch (TypeNotExistException e) {
            return e.getMessage();
        }
        return "getCorrectAnswer error";
    }

    /**
     * Resolves the handler the same way as getCorrectAnswer but formats the question text. Lookup
     * failures likewise return the exception message.
     */
    public static String getQuestionString(MathQuestion question) {
        try {
            AbstractMathHandler generator = getGenerator(question);
            if (generator != null) {
                return generator.formatQuestion(question);
            }
        } catch (MathQuestionGeneratorException e) {
            return e.getMessage();
        } catch (TypeNotExistException e) {
            return e.getMessage();
        }
        return "getQuestionString error";
    }

    /**
     * Both lookup exceptions are swallowed, so an unknown type or an unresolvable generator is
     * reported as an incorrect answer.
     */
    public static boolean isCorrect(MathQuestion question) {
        try {
            AbstractMathHandler generator = getGenerator(question);
            if (generator != null) {
                return generator.isCorrect(question);
            }
        } catch (MathQuestionGeneratorException e) {
        } catch (TypeNotExistException e) {
        }
        return false;
    }

    /**
     * Delegates the choice among configured patterns to AbstractMathHandler.randomElement2. For
     * combo generators, a pattern stored in an existing question overrides this choice.
     */
    private static int getPattern(List<Integer> patterns) {
        return AbstractMathHandler.randomElement2(patterns);
    }


}
