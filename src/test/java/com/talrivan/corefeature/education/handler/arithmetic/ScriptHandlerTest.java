/*
 * Checks the maths question pipeline against the fixture file stubs/standin/data.json. setUp
 * parses the file and writes its globalConfig.libcommonjs into UserDataManager's global config as
 * the shared script library. The first test builds each question kind with kind(), generates
 * questions through MathQuestionType.generateQuestion, and checks them with the EQUATION pattern
 * and ScriptHandler.isCorrect. The second test blanks the library and expects generation to fail.
 * The third runs each tiku unit's jsArray scripts through JSHandler.runTikuScript. The library
 * sits in shared global config, so setUp must restore it before every test, including after the
 * second test empties it.
 */
package com.talrivan.corefeature.education.handler.arithmetic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestion;
import com.talrivan.corefeature.education.datamodel.bean.mathgenerator.GeneratorHistoryBean;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionType;
import com.talrivan.corefeature.education.exception.MathIllegalParamException;
import com.talrivan.education.niuwa.libwh.utils.html5.JSHandler;
import com.talrivan.education.niuwa.AppWalker;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Maths questions are made on the device: each question kind's generator script runs after the
 * shared script library the server sends. Run as the client runs them, the stand-in's scripts make
 * questions whose answer is the one the question states, graded right only for that answer; without
 * the library no question is made; and each question-bank script gives the practice type and an
 * answer that fits its numbers.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptHandlerTest {

    /**
     * Matches a whole equation of non-negative integers separated by single spaces, with an
     * operator of +, x or -. The '-' placed last in the class is a literal. For example, "12 - 5 =
     * 7" gives the groups 12, "-", 5 and 7.
     */
    private static final Pattern EQUATION = Pattern.compile("(\\d+) ([+x-]) (\\d+) = (\\d+)");

    /**
     * The parsed fixture, read again before each test so one test's reads never depend on
     * another's.
     */
    private JSONObject data;

    @Before
    public void setUp() throws Exception {
        // The client is set up before UserDataManager is used. The library is then written last,
        // so every test starts with the fixture's value.
        AppWalker.setUpClient();
        data = JSON.parseObject(new String(Files.readAllBytes(new File("stubs/standin/data.json").toPath()), StandardCharsets.UTF_8));
        UserDataManager.getInstance().getGlobalConfig().setLibcommonjs(data.getJSONObject("globalConfig").getString("libcommonjs"));
    }

    /** A question kind as the client stores it: the generator is the JSON text the stand-in sends. */
    private static Table_math_question kind(JSONObject item) {
        Table_math_question kind = new Table_math_question();
        kind.setType(item.getString("type"));
        kind.setName(item.getString("name"));
        // The client keeps the generator as JSON text, so the fixture's generator object is
        // serialised back with toJSONString rather than stored as an object.
        kind.setGenerator(item.getJSONObject("generator").toJSONString());
        return kind;
    }

    @Test
    public void eachKindMakesQuestionsWhoseAnswerFitsAndIsGradedByIt() throws Exception {
        // The kinds live under math.questions.questions. At least two are required, so the loop
        // covers more than one generator script.
        JSONArray kinds = data.getJSONObject("math").getJSONObject("questions").getJSONArray("questions");
        assertTrue(kinds.size() >= 2);
        ScriptHandler grader = new ScriptHandler();
        for (int k = 0; k < kinds.size(); k++) {
            Table_math_question kind = kind(kinds.getJSONObject(k));
            // Twenty questions per kind, each generated with a fresh GeneratorHistoryBean, so no
            // question is shaped by earlier ones.
            for (int i = 0; i < 20; i++) {
                MathQuestion question = MathQuestionType.generateQuestion(kind, new GeneratorHistoryBean());
                String answer = question.getAnswerStr();
                // The blank "( ___ )" is filled with the stated answer, so the answer may stand in
                // any position. For example, "( ___ ) + 3 = 8" with answer "5" becomes "5 + 3 =
                // 8".
                Matcher equation = EQUATION.matcher(question.getQuestionStr().replace("( ___ )", answer));
                assertTrue(question.getQuestionStr(), equation.matches());
                long a = Long.parseLong(equation.group(1)), b = Long.parseLong(equation.group(3)), c = Long.parseLong(equation.group(4));
                // Any operator other than + and - is x, read as multiplication. Numbers are parsed
                // as long so products of large operands cannot overflow int. In "5 + 3 = 8", c = 8
                // must equal a + b = 8.
                assertEquals(question.getQuestionStr(), c, "+".equals(equation.group(2)) ? a + b : "-".equals(equation.group(2)) ? a - b : a * b);

                // Grading must accept the exact answer and reject both an answer with a digit
                // added ("5" becomes "50") and a null result, without throwing on null.
                question.setResult(answer);
                assertTrue(grader.isCorrect(question));
                question.setResult(answer + "0");
                assertFalse(grader.isCorrect(question));
                question.setResult(null);
                assertFalse(grader.isCorrect(question));
            }
        }
    }

    @Test
    public void withoutTheLibraryNoQuestionIsMade() throws Exception {
        JSONObject first = data.getJSONObject("math").getJSONObject("questions").getJSONArray("questions").getJSONObject(0);
        // With the library emptied, generateQuestion must throw MathIllegalParamException. fail()
        // is reached only if it returns normally, and the message must begin with the prefix
        // checked below.
        UserDataManager.getInstance().getGlobalConfig().setLibcommonjs("");
        try {
            MathQuestionType.generateQuestion(kind(first), new GeneratorHistoryBean());
            fail();
        } catch (MathIllegalParamException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("类库"));
        }
        // the training then has no questions at all
        assertTrue(kind(first).toMathQuestions(3).isEmpty());
    }

    @Test
    public void eachBankScriptGivesAPracticeQuestionThatFitsItsNumbers() {
        // Each tiku unit must hold a course and a question.jsArray of scripts. At least two units
        // are required.
        JSONArray units = data.getJSONObject("math").getJSONArray("tikuUnits");
        assertTrue(units.size() >= 2);
        for (int u = 0; u < units.size(); u++) {
            JSONArray scripts = units.getJSONObject(u).getJSONObject("question").getJSONArray("jsArray");
            // a practice pass and a test pass
            assertEquals(2, scripts.size());
            for (int s = 0; s < scripts.size(); s++) {
                // The script is run with a list of variable names to read back, and the result
                // maps each name to its value. "anwser" is kept in the spelling the scripts use.
                Map<String, String> made = JSHandler.get().runTikuScript(scripts.getString(s),
                        Arrays.asList("localType", "question", "anwser", "a", "b", "dparam"), null);
                assertEquals("7", made.get("localType"));
                // an a would be the drag training's two numbers
                assertTrue(made.get("a") == null || made.get("a").split("[|]").length == 2);
                // the question's screen shows two numbers, the answer one taken from the other
                String[] numbers = made.get("b").split("[|]");
                assertEquals(made.get("question"), Long.parseLong(numbers[0]) - Long.parseLong(numbers[1]), Long.parseLong(made.get("anwser")));
                // the primary-school units' questions name both
                assertTrue(!units.getJSONObject(u).getString("course").matches("math_tiku_[1-6].*")
                        || made.get("question").contains(numbers[0]) && made.get("question").contains(numbers[1]));
                // dparam is JSON text. Its first params entry's first inputKeys value must be
                // "num".
                assertEquals("num", JSON.parseObject(made.get("dparam")).getJSONArray("params").getJSONObject(0).getJSONArray("inputKeys").getString(0));
            }
        }
    }
}
