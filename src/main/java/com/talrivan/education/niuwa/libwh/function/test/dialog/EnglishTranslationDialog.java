/*
 * Shows caller-given text in a dialog whose I-know button closes it. The text travels under the
 * "data" key of the arguments bundle, so it is restored when the dialog is recreated.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.os.Bundle;
import android.widget.TextView;

import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.dialog.BaseDialogFragment;

public class EnglishTranslationDialog  extends BaseDialogFragment {

    public static EnglishTranslationDialog newInstance(String content) {
        final EnglishTranslationDialog dialog = new EnglishTranslationDialog();
        Bundle bundle = new Bundle();
        bundle.putString("data", content);
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_english_translation_add_word_hint);
        // Reads the same key newInstance wrote; null content passed there shows as empty text.
        String data = getArguments().getString("data");
        ((TextView)findContentView(R.id.tvContent)).setText(data);
        findContentView(R.id.tvIKnow).setOnClickListener(new EnglishTranslationOkListener(this));
    }
}
