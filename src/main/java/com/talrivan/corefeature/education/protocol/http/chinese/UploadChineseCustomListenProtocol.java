/*
 * Checks a list of Chinese words and sends the cleaned texts with the unit's course, book id, unit
 * id, grade and a school. On success it records the school and deletes a stored training entry for
 * that unit. uploadWords stores the unit and school in fields before validating, because
 * onResponseReady needs both after the response returns. Validation stops at the first bad word
 * and produces a local error response with code 1999 instead of sending anything.
 */
package com.talrivan.corefeature.education.protocol.http.chinese;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadChineseCustomListenProtocol extends EducationHttpProtocolPacket {

    String school;
    Table_chinese_unit unit;

    public UploadChineseCustomListenProtocol(ResponseListener container) {
        super(container);

    }

    @Override
    protected String readCache() {
        return "/upload/uploadchinesecustomlisten";
    }


    /**
     * Each word's N is rewritten in place on the caller's objects before it is checked, so callers
     * see the stripped text even when a later word fails. Example: " 张 三\n" becomes "张三", length
     * 2, and is accepted; "中华人民共和国" has length 7 and is rejected with the length message.
     */
    public Refreshable uploadWords(RequestData requestData, Table_chinese_unit unit, List<ChineseWord> words, String school) {

        this.school = school;
        this.unit = unit;

        List<String> ns = new ArrayList<>();

        for (ChineseWord word : words) {
            if (CommonUtil.isValid(word.getN())) {
                // Removes only newline characters and plain spaces; other whitespace such as tabs
                // stays and counts toward the length.
                word.setN(word.getN().replaceAll("[\n]", "").replaceAll(" ", ""));
            }
            // Length is checked on the stripped text and must be 2 to 4 chars. An empty N fails
            // here, before the Chinese-only test.
            if (CommonUtil.isEmptyObject(word.getN()) || word.getN().length() > 4 || word.getN().length() < 2) {
                packErrorResponse(1999, "'" + word.getN() + "'的长度必须为2~4");
                finish();
                return cancellableFuture;
            }
            // Any word that reaches this test already has 2 to 4 characters. A mix such as "ab中"
            // passes the length check and is rejected here with the non-Chinese message.
            if (!CommonUtil.isAllChinese(word.getN())) {
                packErrorResponse(1999, "'" + word.getN() + "'含有非中文字符");
                finish();
                return cancellableFuture;
            }
            ns.add(word.getN());
        }


        Map<String, Object> requestBody = new HashMap<>();

        requestBody.put("list", ns);
        requestBody.put("course", unit.getCourse());
        requestBody.put("bookid", unit.getBookid());
        requestBody.put("unitid", unit.getUnitid());
        // Grade is looked up from the locally known Chinese book for the unit's course and book
        // id, not taken from the unit itself.
        requestBody.put("grade", EducationDataQuery.getInstance().findChineseBook(unit.getCourse(), unit.getBookid()).getGrade());
        requestBody.put("school", school);
        // title is sent as an explicit null entry in the body.
        requestBody.put("title", null);

        return executeRequest(requestData, requestBody);
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.UploadChineseCustomListenResponseData();
    }


    @Override
    protected void onResponseReady() {
        if (getResponseData().isOperationSuccessful()) {
            //保存历史记录
            UserDataManager.getInstance().addRecentKeyword(school);
            // After a successful upload, deletes whatever training storage holds under the key
            // built from this unit and the fixed number 42.
            StorageManager.getInstance().getTrainStorage().deleteByKey(TrainHelper.KeyBuilder.chineseUnitKey(unit, 42));
        }
    }

    @Override
    protected void onResult(EducationEventListener listener) {
        // Passes the response, cast to the upload type created above, to the listener; a null
        // listener is skipped.
        if (listener != null) {
            listener.onChineseCustomListenUploaded((EducationResponse.UploadChineseCustomListenResponseData) getResponseData());
        }
    }


}
