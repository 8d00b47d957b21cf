/*
 * Holds raw permission strings and turns them on demand into
 * EducationResponse.GetPermissionResponseData objects, caching the parsed list in responses.
 */
package com.talrivan.corefeature.education.datamodel.response.body;

import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

import java.util.ArrayList;
import java.util.List;

public class GetMultiPermissionsBody {
    List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    List<EducationResponse.GetPermissionResponseData> responses;

    /**
     * When CommonUtil.isEmptyObject reports the cache empty, builds a new list by passing each
     * string to JsonUtil.parseAs in order; a null list gives an empty result.
     */
    public List<EducationResponse.GetPermissionResponseData> responses() {
        if (CommonUtil.isEmptyObject(responses)) {
            responses = new ArrayList<>();
            if (list != null) {
                for (String content : list) {
                    responses.add(JsonUtil.parseAs(content, EducationResponse.GetPermissionResponseData.class));
                }
            }
        }
        // Once a non-empty cache exists, later setList calls do not refresh it.
        return responses;
    }
}
