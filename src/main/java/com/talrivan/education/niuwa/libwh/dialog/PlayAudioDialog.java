/*
 * Dialog that plays a list of audio items and shows a title, a text, a seek bar, elapsed and total
 * time labels and an A-B section control. The arguments carry the title, content and song list,
 * and onInitView reads them, builds the view and wires small listener classes. Each listener holds
 * this dialog and uses its package-private fields and view getters. Seek bar touches go through
 * DialogSeekBarListener, which sets dragging and forwards to seekBarListener (here
 * SectionSeekListener). The player callback writes position and times back, and the section button
 * steps the section through its states and places the A and B markers.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.TikuCatalogueItemBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.TikuReadItemBean;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class PlayAudioDialog extends BaseDialogFragment {
    TextView totalTimeView;
    List<KeyValueBean> songList;
    String title;
    String content;
    SeekBar.OnSeekBarChangeListener seekBarListener;
    public boolean dragging=false;

    /**
     * Both factories store the three argument keys that onInitView reads; the song list cast needs
     * an ArrayList at runtime.
     */
    public static PlayAudioDialog newInstance(TikuReadItemBean data){
        PlayAudioDialog dialog= new PlayAudioDialog();
        Bundle b=new Bundle();
        b.putString("title",data.getTitle());
        b.putString("content",data.getContent());
        b.putSerializable("songList",(ArrayList)data.getSongList());
        dialog.setArguments(b);
        return dialog;
    }

    public static PlayAudioDialog newInstance(TikuCatalogueItemBean data){
        PlayAudioDialog dialog= new PlayAudioDialog();
        Bundle b=new Bundle();
        b.putString("title",data.getTitle());
        b.putString("content",data.getContent());
        b.putSerializable("songList",(ArrayList)data.getSongList());
        dialog.setArguments(b);
        return dialog;
    }

    /**
     * Replaces the listener that DialogSeekBarListener forwards to; initAudioControls installs
     * SectionSeekListener, so a later call changes what releasing a drag does.
     */
    public void setSeekBarChangeListener(SeekBar.OnSeekBarChangeListener seekBarListener) {
        this.seekBarListener = seekBarListener;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        title=getArguments().getString("title");
        content=getArguments().getString("content");
        songList=(ArrayList<KeyValueBean>)getArguments().getSerializable("songList");
        inflateContent(R.layout.dialog_play_audio);
        totalTimeView=(TextView) findContentView(R.id.tvTotalTime);

        LayoutHelper.getInstance().setMargins(getContentView(),DensityUtils.dpToPx(24),0,
                DensityUtils.dpToPx(24),0);
        ((SeekBar) findContentView(R.id.seekBar_start)).setOnSeekBarChangeListener(new DialogSeekBarListener(this));
        // Runs after the seek bar listener is attached, so seekBarListener is set before any touch
        // reaches DialogSeekBarListener.
        initAudioControls();
        // Songs reach the audio view only once layout has completed; the play toggle and
        // SectionPlayTask make the same setSongs call.
        whenLaidOut(new Callback<BaseDialogFragment>() {
            @Override
            public void execute(BaseDialogFragment dialog) {
                getAudioView().setSongs(songList);
            }
        });
    }

    private void initAudioControls(){
        final TextView tvText1 = (TextView) findContentView(R.id.tvText1);
        final TextView tvText2 = (TextView) findContentView(R.id.tvText2);
        tvText1.setText(title);
        tvText2.setText(content);
        getAudioView().setCallback(new AudioPlayerCallback(this));
        setSeekBarChangeListener(new SectionSeekListener(this));
        setDismissListener(new SectionResetCallback(this));
        getSectionButton().setOnClickListener(new SectionButtonClickListener(this));
        getAudioView().setOnClickListener(new PlayToggleClickListener(this));
    }

    public AudioView getAudioView(){
        return (AudioView) findContentView(R.id.audioView);
    }

    public SeekBar getSeekBar(){
        return (SeekBar) findContentView(R.id.seekBar_start);
    }

    public Button getSectionButton(){
        return (Button) findContentView(R.id.btnAudioSectionSetting);
    }

    public TextView getTimeView(){
        return (TextView) findContentView(R.id.tvTime);
    }

    public TextView getStartMarkView(){
        return (TextView) findContentView(R.id.tvA);
    }

    public TextView getEndMarkView(){
        return (TextView) findContentView(R.id.tvB);
    }

    public boolean isDragging(){
        return dragging;
    }

    /**
     * Converts milliseconds to m:ss with minutes not wrapped into hours and fractions of a second
     * dropped; for example 65000 gives 1:05 and 3600000 gives 60:00.
     */
    String formatTime(int duration) {
        int minute = duration / (1000 * 60);
        int second = (duration / 1000) % 60;
        return minute + ":" + ((second < 10) ? "0" + second : second);
    }

    public void updateTime(int ms) {
        getTimeView().setText(formatTime(ms));
    }

    /**
     * A negative percentage hides the A marker. Otherwise the left margin is the seek bar width
     * minus 38dp, scaled by the percentage, plus 16dp, and the top margin is the bar's height. At
     * one pixel per dp, a 338px bar at 0.5 gives (338-38)*0.5+16 = 166.
     */
    public void updateStartMarker(float percentage) {
        if(percentage<0){
            getStartMarkView().setVisibility(View.INVISIBLE);
        }else{
            final float realWidth = (getSeekBar().getWidth() - DensityUtils.dpToPx(38)) * percentage;
            final float finalWidth = realWidth + DensityUtils.dpToPx(16);
            getStartMarkView().setVisibility(View.VISIBLE);
            LayoutHelper.getInstance().setMargins(getStartMarkView(),(int) finalWidth,
                    getSeekBar().getHeight(),0,0);
        }
    }

    /**
     * Same placement rule as updateStartMarker, applied to the B marker.
     */
    public void updateEndMarker(float percentage) {
        if(percentage<0){
            getEndMarkView().setVisibility(View.INVISIBLE);
        }else{
            final float realWidth = (getSeekBar().getWidth() - DensityUtils.dpToPx(38)) * percentage;
            final float finalWidth = realWidth + DensityUtils.dpToPx(16);
            getEndMarkView().setVisibility(View.VISIBLE);
            LayoutHelper.getInstance().setMargins(getEndMarkView(),(int) finalWidth,getSeekBar().getHeight(),
                    0,0);
        }
    }

    /**
     * Passing -1 takes the hiding branch in both marker methods.
     */
    public void resetMarkers() {
        updateStartMarker(-1);
        updateEndMarker(-1);
    }

    /**
     * Clears the audio view's section, switches the section button to its off icon and hides both
     * markers; SectionButtonClickListener calls this for status 2.
     */
    final void resetSection() {
        getAudioView().getAudioSection().reset();
        getSectionButton().setBackgroundResource(R.drawable.icon_play_audio_setting_circle_off);
        resetMarkers();
    }
}
