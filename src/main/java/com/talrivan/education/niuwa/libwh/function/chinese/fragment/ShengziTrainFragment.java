/*
 * Shows a handwriting question. loadQuestion clears the write surface, gives it the correct
 * answer, sets the texts and plays the question audio. Recognized text from AutoRecogView arrives
 * through a callback and replaces inputView's text. saveResult copies that text, the elapsed time
 * and a screenshot of the surface into the question. Views are bound in onViewReady, which must
 * run before loadQuestion.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.fragment;

import android.view.View;
import android.widget.TextView;

import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.library.view.AudioView;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.view.AutoRecogView;
import com.draralia.module.common.activity.QuizActivity;
import com.draralia.module.common.handler.ReciteResultHandler;

import java.util.ArrayList;
import java.util.List;

public class ShengziTrainFragment extends BaseFragment {
    TextView courseNameView;
    TextView questionView;
    TextView inputView;
    AudioView audioView;
    AutoRecogView writeSurface;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shengzi_train;
    }

    @Override
    protected void onViewReady() {
        // ReciteResultHandler is a singleton, so setting this index here affects every other code
        // that reads it.
        ReciteResultHandler.getInstance().getActions().setCurrentIndex(1);
        bindViews();
    }

    private void bindViews() {
        audioView = (AudioView) findView(R.id.audioView);

        questionView = (TextView) findView(R.id.tvQuestion);
        courseNameView = (TextView) findView(R.id.tvCourseName);
        inputView = (TextView) findView(R.id.tvInput);
        writeSurface = (AutoRecogView) findView(R.id.write_surface);
        writeSurface.setCallback(new Callback<String>() {
            @Override
            public void execute(String s) {
                // Each recognition result replaces the text rather than appending to it.
                inputView.setText(s);
            }
        });
        findView(R.id.rlCenter).setOnClickListener(new AudioReplayClickListener(this));
        findView(R.id.flClear).setOnClickListener(new ClearShengziClickListener(this));
    }

    Tikuable question;

    public void loadQuestion(Tikuable tiku) {
        this.question = tiku;

        courseNameView.setText(tiku.getA());
        // Clearing before setting the new correct answer keeps the previous question's strokes off
        // the surface.
        writeSurface.clear();
        writeSurface.setCorrectAnswer(tiku.getAnwser());
        questionView.setText(tiku.getB());
        inputView.setText(null);
        playAudio();
    }

    public boolean saveResult(QuizActivity activity, Tikuable tiku, long timeMillis, boolean isRight) {
        tiku.setResult(getInputText());
        tiku.setTaketime(timeMillis);
        // The screenshot of the surface is stored with the text, so the saved result includes the
        // drawing itself.
        tiku.setPicPath(writeSurface.getScreenShot());
        return false;
    }


    public String getInputText() {
        return inputView.getText().toString();
    }

    private void playAudio() {
        Tikuable tiku = this.question;
        audioView.setVisibility(View.VISIBLE);
        audioView.setIdle(R.drawable.write_sound_1);
        // The songs are copied into a new list, so a null song list becomes an empty one instead
        // of being passed on. The finish callback is registered before the songs are set.
        List audios = new ArrayList<>();
        List<KeyValueBean> bAudios = tiku.toDParam().songList();
        if (bAudios != null) {
            audios.addAll(bAudios);
        }
        audioView.setOnPlaySongListFinishCallback(new PlaySongFinishCallback(this));
        audioView.setSongs(audios);
    }
}
