/*
 * Fetches the ranking for one book. getBookKeyRanking sends the book key and a ranking type,
 * onResponseReady post-processes a successful GetBookKeyRankingResponseData, and onResult hands
 * the response to the listener's onBookKeyRanking. On success the user's own rank is cached under
 * the book key in the ranking cache, and the body's unit keys are copied onto every ranking entry
 * and onto the user's rank. When the book is the current one, the user's score is also stored as
 * book time in UserDataManager.
 */
package com.talrivan.corefeature.education.protocol.http.ranking;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.event.Refreshable;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.BookKeyRankingBean;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.HashMap;
import java.util.Map;

public class GetBookKeyRanking extends EducationHttpProtocolPacket {
    public GetBookKeyRanking(ResponseListener listener) {
        super(listener);
    }

    public Refreshable getBookKeyRanking(String bookKey, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("bookKey", bookKey);
        map.put("type", type);

        RequestData requestData = new RequestData();
        return this.executeRequest(requestData, map);
    }

    @Override
    protected String readCache() {
        return "/cup/getBookKeyRanking";
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.GetBookKeyRankingResponseData();
    }

    @Override
    protected void onResult(EducationEventListener listener) {
        if (listener != null) {
            listener.onBookKeyRanking((EducationResponse.GetBookKeyRankingResponseData) getResponseData());
        }
    }

    @Override
    protected void onResponseReady() {
        EducationResponse.GetBookKeyRankingResponseData data = (EducationResponse.GetBookKeyRankingResponseData) getResponseData();
        if (data.isOperationSuccessful()) {
            // The cache write happens before any null check, so a null myRank is passed to
            // saveBookRanking unchanged.
            StorageManager.getInstance().getRankingCache().saveBookRanking(data.getBody().getBookKey(), data.getBody().getMyRank());

            // The unit-key copy and the book-time update both sit inside this check, so a reply
            // whose ranking list is null skips them even when myRank is present.
            if (data.getBody().getRanking() != null) {
                for (BookKeyRankingBean bean : data.getBody().getRanking()) {
                    bean.setUnitKeys(data.getBody().getUnitKeys());
                }

                if (data.getBody().getMyRank() != null) {
                    data.getBody().getMyRank().setUnitKeys(data.getBody().getUnitKeys());
                    String currentBookKey = UserDataManager.getInstance().getCurrentBookKey();
                    // The book key from the response body must equal the current book key, so a
                    // reply for another book does not overwrite the current book's time.
                    if (currentBookKey != null && currentBookKey.equals(data.getBody().getBookKey())) {
                        UserDataManager.getInstance().putBookTime(currentBookKey, data.getBody().getMyRank().getScore());
                    }
                }
            }
        }
    }
}
