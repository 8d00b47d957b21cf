/*
 * A cancelable, undimmed volume popup that slides a seek bar in from a given x offset at a given
 * y, and slides it back out before really closing. The seek bar starts at the music stream's
 * volume percent and writes each change back through AudioVolumeHelper. The animating flag, shared
 * with the enter and exit listeners, stops dismiss from starting a second exit while one runs; the
 * exit listener finishes with dismissImmediately, which skips the animation.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.selnedor.android.util.LayoutHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.utils.AudioVolumeHelper;
import com.draralia.module.common.dialog.BaseDialogFragment;

public class VolumeDialog extends BaseDialogFragment {
    private SeekBar volumeSeekBar;
    private int startX;
    /**
     * Length in milliseconds of both the slide-in and the slide-out.
     */
    private long animDuration = 100;
    private View rootLayout;

    boolean animating = false;

    public static VolumeDialog newInstance(int x, int y) {
        final VolumeDialog dialog = new VolumeDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("x", x);
        bundle.putInt("y", y);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_volume_bar);
        getContentView().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentGravity(Gravity.TOP);
        startX = getArguments().getInt("x");
        int y = getArguments().getInt("y");
        volumeSeekBar = (SeekBar) findContentView(R.id.seekBar_volume);
        final AudioVolumeHelper volumeHelper = new AudioVolumeHelper(getActivity());
        volumeHelper.setStreamType(AudioManager.STREAM_MUSIC);
        int val = volumeHelper.getVolumePercent();
        volumeSeekBar.setProgress(val);
        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this, volumeHelper));

        rootLayout = findContentView(R.id.ll_root);
        // Places the bar's top edge at the y passed to newInstance, measured within the
        // top-anchored full-screen content.
        LayoutHelper.getInstance().setMargins(rootLayout, 0, y, 0, 0);
        if (!animating) {
            Animation animation = createEnterAnimation();
            animation.setAnimationListener(new EnterAnimationListener(this));
            rootLayout.startAnimation(animation);
        }

    }

    private Animation createEnterAnimation() {
        AnimationSet am = new AnimationSet(true);
        TranslateAnimation ta;
        am.setInterpolator(new AccelerateInterpolator());
        // Begins at an absolute x shift of startX and ends at the view's own place, with no
        // vertical move. For example, startX 300 starts the bar 300 px to the right and slides it
        // left to zero.
        ta = new TranslateAnimation(Animation.ABSOLUTE, startX, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        am.addAnimation(ta);
        am.setFillAfter(true);
        am.setDuration(animDuration);
        return am;
    }

    private Animation createExitAnimation() {
        AnimationSet am = new AnimationSet(true);
        TranslateAnimation ta;
        am.setInterpolator(new AccelerateInterpolator());
        // The mirror of the enter move, from no shift to an absolute startX; fillAfter holds the
        // bar at that offset until dismissImmediately removes the dialog.
        ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, startX,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        am.addAnimation(ta);
        am.setFillAfter(true);
        am.setDuration(animDuration);
        return am;
    }

    public void refreshVolume(){
        // Acts only while the dialog is showing and onInitView has run, since the seek bar is
        // assigned there.
        if(getDialog()!=null&&getDialog().isShowing()&&volumeSeekBar!=null){
            final AudioVolumeHelper volumeHelper = new AudioVolumeHelper(getActivity());
            volumeHelper.setStreamType(AudioManager.STREAM_MUSIC);
            int val = volumeHelper.getVolumePercent();
            volumeSeekBar.setProgress(val);
            // The listener is swapped after setProgress, so a changed value is first reported to
            // the old listener, which writes that same percent back.
            volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekBarRefreshListener(this, volumeHelper));
        }
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public void dismiss() {
        // While any animation is marked running, including the 100 ms slide-in, the call is
        // dropped; the actual removal comes from ExitAnimationListener.
        if (!animating) {
            Animation animation = createExitAnimation();
            animation.setAnimationListener(new ExitAnimationListener(this));
            rootLayout.startAnimation(animation);
        }
    }

    public void dismissImmediately() {
        // Closes through the base class directly, with no exit animation.
        super.dismiss();
    }

    @Override
    protected float getDimAmount() {
        return 0;
    }

    @Override
    protected int getDialogLayoutId() {
        return R.style.volume_dialog;
    }


}
