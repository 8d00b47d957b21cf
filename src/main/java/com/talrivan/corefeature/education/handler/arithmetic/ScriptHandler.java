/*
 * Produces a question by running a script. generate picks one entry from the bean's jsArray, or
 * from the history's remaining list when that is non-empty, prefixes the global library code and
 * has ClientContext's clock evaluate it for "question" and "result". Those two values become the
 * question and answer strings, which formatQuestion and formatAnswer return as they are. The
 * picked entry is removed and the remainder saved to the history, so repeated calls with one
 * history avoid repeats until the saved list is empty.
 */
package com.talrivan.corefeature.education.handler.arithmetic;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.MathGeneratorBean;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestion;
import com.talrivan.corefeature.education.exception.MathIllegalParamException;
import com.talrivan.corefeature.education.handler.TrackManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ScriptHandler extends AbstractMathHandler {
    @Override
    public String formatQuestion(MathQuestion mathQuestion) {
        return mathQuestion.getQuestionStr();
    }

    @Override
    public String formatAnswer(MathQuestion mathQuestion) {

        return mathQuestion.getAnswerStr();
    }

    @Override
    public MathQuestion generate(String type, MathGeneratorBean generatorBean) throws MathIllegalParamException {
        if (CommonUtil.isEmptyObject(generatorBean.getJsArray())) {
            throw new MathIllegalParamException("JCGenerator 参数错误");
        }

        MathQuestion ret=new MathQuestion();
        ret.setType(type.toString());
        // The numbers list stays empty, since this handler carries its content only in the two
        // strings.
        ret.setNumbers(new ArrayList<>());

        ret.setInputKeys(generatorBean.getInputKeys());
        ret.setMarkKeys(generatorBean.getMarkKeys());


        try {
            //当前js数组
            List<String> jsArray = new ArrayList<>(generatorBean.getJsArray());

            //去重后的js数组
            if (generatorBean.history() != null && !CommonUtil.isEmptyObject(generatorBean.history().getNotDuplicatedJsArray())) {
                jsArray = generatorBean.history().getNotDuplicatedJsArray();
            }

            int limitIndex = CommonUtil.randomIndex(jsArray.size()-1);

            String jsPackage= UserDataManager.getInstance().getGlobalConfig().getLibcommonjs();

            if(CommonUtil.isEmptyObject(jsPackage)){
                throw new MathIllegalParamException("类库加载失败，请尝试重启应用\n\n或\n\n点击\"首页-左上角->检查新版本");
            }
            String exeJs=jsArray.remove(limitIndex);
            if (generatorBean.history() != null) {
                generatorBean.history().setNotDuplicatedJsArray(jsArray);
            }

            // The library runs first, and the semicolon separates it from the picked script.
            exeJs=jsPackage+";"+exeJs;


            Map<String, Object> data = ClientContext.getInstance().getClock().fetchStatus(exeJs, Arrays.asList("question", "result"));

            if (data.get("question") == null || data.get("result") == null)
                throw new MathIllegalParamException("类库过期，请尝试重启应用\n\n或\n\n点击\"首页-左上角\"->检查新版本");

            ret.setQuestionStr(String.valueOf(data.get("question")));
            ret.setAnswerStr(String.valueOf(data.get("result")));

        }catch (Exception e){
            FatalLog.logFatal(e);
            TrackManager.getInstance().trackDeviceInfo(e.getMessage());
            throw new MathIllegalParamException("类库计算出错：请尝试重启应用\n\n或\n\n点击\"首页-左上角\"->检查新版本");
        }

        return ret;
    }
}
