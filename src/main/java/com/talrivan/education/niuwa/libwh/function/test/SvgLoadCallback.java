/*
 * Response handler that uses the Sharp library to render SVG markup from a successful response
 * into the activity's ivImg view.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.widget.ImageView;

import com.selnedor.android.h.activity.BaseActivity;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.education.niuwa.libwh.R;
import com.pixplicity.sharp.Sharp;

class SvgLoadCallback implements ResponseListener {
    final SVGDemoActivity activity;

    SvgLoadCallback(SVGDemoActivity svgdemoactivity) {
        super();
        activity = svgdemoactivity;
    }

    @Override
    public void handleResponse(ResponseData response) {
        ImageView img = (ImageView) ((BaseActivity) activity).findView(R.id.ivImg);
        // Nothing is drawn when the request failed or the view is missing. On success, the
        // response is cast to GeneralResponseData and its body content is parsed as SVG text.
        if (response.isOperationSuccessful() && img != null) {
            String svgCotent = ((EducationResponse.GeneralResponseData) response).getBody().getContent();
            Sharp.loadString(svgCotent).into(img);
        }
    }
}
