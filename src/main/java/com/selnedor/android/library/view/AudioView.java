/*
 * A LinearLayout that shows one of two indeterminate progress bars, idle or playing, and drives
 * playback through the shared AudioUtil singleton for the path it holds in currentPath. While
 * attached it listens to AudioUtil, keeps only callbacks that match its own path or player, and
 * passes them on to an optional external listener. In list mode, setSongsWithVolume resets state,
 * plays the first entry and prefetches the rest. Each completion or failure then calls playNext,
 * which posts the next entry after a delay, or ends the list by posting a StopCallbackRunnable.
 * AudioSection holds a start/end marker pair relative to a duration.
 */
package com.selnedor.android.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.selnedor.android.ResourceIds;
import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.common.MainThread;
import com.selnedor.android.util.AudioUtil;
import com.selnedor.android.util.ImageManager;
import com.selnedor.android.util.ActivityUtils.FileHelper;
import com.selnedor.android.util.ActivityUtils.NumberHelper;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.CommonUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioView extends LinearLayout implements AudioUtil.AudioListener{
    /**
     * External listener that gets only the start, pause and completion callbacks that passed this
     * view's path or player filter.
     */
    AudioUtil.AudioListener listener;
    /**
     * Start and end markers, where -1 means unset; status() returns the literal codes that match
     * the STATUS_ constants.
     */
    public static class AudioSection implements Serializable{
        public static final int STATUS_IDLE=0;
        public static final int STATUS_START_READY=1;
        public static final int STATUS_END_READY=2;
        int start=-1,end=-1,duration=-1;
        /**
         * The float addition avoids integer division: start 3000 with duration 12000 gives 0.25. A
         * duration of zero or less gives -1.
         */
        public float startPercentage(){
            return duration>0?(start+0.0f)/duration:-1;
        }
        public float endPercentage(){
            return duration>0?(end+0.0f)/duration:-1;
        }
        public void setDuration(int d){
            this.duration=d;
        }
        public int getStart() {
            return start;
        }
        public void setStart(int start) {
            this.start = start;
        }
        public int getEnd() {
            return end;
        }
        public void setEnd(int end) {
            this.end = end;
        }

        /**
         * Needs an end strictly after the start, so start 0 with end 0 is not ready.
         */
        public boolean isReady(){
            return start>=0&&end>start;
        }
        /**
         * Any case other than both unset or start-only returns 2, including an end set while start
         * is still -1.
         */
        public int status(){
            if(start==-1&&end==-1){
                return 0;
            }else if(start>=0&&end==-1){
                return 1;
            }else{
                return 2;
            }
        }
        public void reset(){
            this.start=-1;
            this.end=-1;
            this.duration=-1;
        }
    }
    AudioSection section=new AudioSection();

    public AudioSection getAudioSection(){
        return section;
    }
    /**
     * The int parameter is stored as the start marker. When AudioUtil has this path active, the
     * real duration is recorded and playback resumes. Otherwise the callback runs and placeholder
     * values start 0 and duration 1 keep startPercentage at 0 instead of -1.
     */
    public void startSection(ActionListener startCallback,int duration){
        if(isLoaded()){
            section.setStart(duration);
            section.setDuration(getDuration());

            resumePlayback();
        }else{
            if(startCallback!=null){
                startCallback.execute();
            }
            section.setStart(0);
            section.setDuration(1);
        }
    }
    /**
     * Duration is refreshed only while a player is held, and player is cleared on pause or
     * completion, so the earlier duration can remain.
     */
    public void setSectionEnd(int duration){
        section.setEnd(duration);
        if(player!=null){
            section.setDuration(player.getDuration());
        }
    }
    /**
     * Player last obtained from AudioUtil for currentPath; callbacks compare it by identity, and
     * pause or completion sets it to null.
     */
    MediaPlayer player;
    /**
     * Passed to playFileWithOptions; set by setSongsWithVolume and put back to 1.0 by reset2.
     */
    float volume=1.0f;

    /**
     * 播放进度回调
     */
    interface ProgressCallback {
        void onProgress(MediaPlayer mp);
    }

    ProgressCallback progressCallback;


    /**
     * Must run before setIdle or setPlay, which use the progress bars it looks up. With the
     * one-argument constructor both drawables are still null here.
     */
    private void initViews(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(ResourceIds.LayoutRes.devices_audioview, this, true);
        setGravity(Gravity.CENTER);
        idleProgress=(ProgressBar)findViewById(ResourceIds.IdRes.pbIdle);
        playProgress=(ProgressBar)findViewById(ResourceIds.IdRes.pbPlay);
        idleProgress.setIndeterminateDrawable(idleDrawable);
        playProgress.setIndeterminateDrawable(playDrawable);
        showIdleView();
    }
    ProgressBar idleProgress,playProgress;
    Drawable idleDrawable,playDrawable;
    public AudioView(Context context) {
        super(context);
        initViews();
    }
    public AudioView(Context context,AttributeSet attributeSet){
        super(context,attributeSet);
        // The drawables are read before initViews so the bars get them at creation; the finally
        // block recycles the TypedArray even if reading fails.
        TypedArray ta=context.obtainStyledAttributes(attributeSet,ResourceIds.Styleable.AudioView);
        try {
            idleDrawable=ta.getDrawable(ResourceIds.Styleable.AudioView_idle);
            playDrawable=ta.getDrawable(ResourceIds.Styleable.AudioView_play);
        }finally{
            ta.recycle();
        }
        initViews();
    }

    ActionListener finishCallback;
    public void setOnPlaySongListFinishCallback(ActionListener cbk){
        finishCallback=cbk;
    }

    public void setIdle(int drawableId){
        idleDrawable=this.getContext().getResources().getDrawable(drawableId);
        // Bounds are set only once the view has a size; before layout the drawable keeps its own
        // bounds.
        if(getWidth()>0){
            idleDrawable.setBounds(0,0,getWidth(),getHeight());
        }
        idleProgress.setIndeterminateDrawable(idleDrawable);
    }
    public void setPlay(int drawableId){
        playDrawable=this.getContext().getResources().getDrawable(drawableId);
        playProgress.setIndeterminateDrawable(playDrawable);
    }
    public void setCallback(AudioUtil.AudioListener cbk){
        this.listener=cbk;
    }
    Runnable delayedTask;

    @Override
    protected void onAttachedToWindow(){
        super.onAttachedToWindow();
        // Registering only while attached keeps a detached view from reacting to the shared
        // player's events.
        AudioUtil.getInstance().addListener(this);

    }
    @Override
    protected void onDetachedFromWindow(){
        super.onDetachedFromWindow();
        AudioUtil.getInstance().removeListener(this);
    }
    String currentPath;
    String songName;
    /**
     * Clears list state and stops AudioUtil as a whole, which stops whatever it is playing, not
     * only this view's path.
     */
    public void reset2(){
        player=null;
        songList=null;
        currentIndex=-1;
        volume=1.0f;
        currentPath=null;
        songName=null;
        pathVsSongMap.clear();
        cancelDelayedTask();
        AudioUtil.getInstance().stop();
        showIdleView();
    }
    /**
     * Removes the pending next-song task so it cannot fire after a new play or reset.
     */
    final void cancelDelayedTask(){
        if(delayedTask!=null){
            MainThread.remove(delayedTask);
            delayedTask=null;
        }
    }
    /**
     * Resolves the URL to a local path and, if no file is there, asks ImageManager to load it with
     * no view or listener, as a background prefetch.
     */
    public static void cacheSong(String url,String songName){
        url=resolvePath(url);
        if(!FileHelper.exists(url)||!FileHelper.isFile(url)) {
            ImageManager.getInstance().load(songName, url, null, null, 0, true, null);
        }
    }
    public void stopPlayback(){

        AudioUtil.getInstance().stop();
    }
    /**
     * Stops, cancels any pending list step, sets the new path and then starts it fresh.
     */
    public void stopAndPlayKey(String assetName){
        AudioUtil.getInstance().stop();
        cancelDelayedTask();
        playByKey(assetName);
        startPlayer();
    }
    public void stopAndPlayPath(String path){
        AudioUtil.getInstance().stop();
        cancelDelayedTask();
        playPath(path);
        startPlayer();
    }
    public void playWithName(String path, String name){
        playOrDownload(resolvePath(path),name);
    }
    public void playOrDownload(String url,String name){
        AudioUtil.getInstance().stop();
        cancelDelayedTask();
        songName=name;
        // Clearing the path means callbacks for the old path no longer match the checks in
        // onPlaybackStarted and onPlaybackFailed.
        currentPath=null;
        // play the local copy if it is already there, otherwise download it first
        if(FileHelper.exists(url)&&FileHelper.isFile(url)) {
            playPath(url);
            startPlayer();
        }else {

            ImageManager.getInstance().load(name, url, this, null, 0, true, new AudioEventListener(this));
        }
    }
    /**
     * Maps the key to an asset path and reuses any existing AudioUtil player for it; it only
     * updates the indicator and does not start playback.
     */
    public void playByKey(String key){
        currentPath=LogFileWriter.getInstance().getAssetPath(key);
        player=AudioUtil.getInstance().getPlayerForPath(currentPath);
        if(player!=null&&player.isPlaying()){
            showPlayingView();
        }else{

            showIdleView();
        }
    }
    public void playPath(String path){
        currentPath=path;
        player=AudioUtil.getInstance().getPlayerForPath(currentPath);
        if(player!=null&&player.isPlaying()){
            showPlayingView();
        }else{

            showIdleView();
        }
    }
    /**
     * True when AudioUtil reports currentPath as its active path; isPlaying also requires
     * AudioUtil to be playing.
     */
    public boolean isLoaded(){
        return AudioUtil.getInstance().isPlayingPath(currentPath);
    }
    public boolean isPlaying(){
        return isLoaded()&&AudioUtil.getInstance().isPlaying();
    }
    public void pausePlayback(){
        if(isPlaying()){

            AudioUtil.getInstance().pause();
            showIdleView();
        }
    }
    /**
     * When loaded, playPath fetches the player again, because pause cleared the field, and then
     * resumes. Otherwise the file is started anew.
     */
    public void resumePlayback(){
        if(isLoaded()){
            playPath(currentPath);

            AudioUtil.getInstance().resume();
            showPlayingView();
        }else{
            startPlayer();
        }
    }
    public int getDuration(){
        return AudioUtil.getInstance().getFileDuration(currentPath);
    }
    public int getDurationReturnSecond(){
        // A negative result is passed through unchanged; 12000 ms becomes 12.
        int delay=getDuration();
        if(delay>=0){
            delay=toSeconds(delay);
        }
        return delay;
    }
    public int toSeconds(int millis){
        return NumberHelper.round((millis+0.0)/1000);
    }
    public void showPlayingView(){
        playProgress.setVisibility(View.VISIBLE);
        idleProgress.setVisibility(View.GONE);
    }
    public void showIdleView(){
        idleProgress.setVisibility(View.VISIBLE);
        playProgress.setVisibility(View.GONE);
    }

    /**
     * The indicator switches only when AudioUtil returns a player, so a failed start leaves the
     * idle view showing.
     */
    public void startPlayer(){
        player=AudioUtil.getInstance().playFileWithOptions(currentPath,false,0,volume);
        if(player!=null){
            showPlayingView();
        }
    }
    public void seekPlayer(int position){
        if(player!=null){
            player.seekTo(position);
            // After seeking, resumePlayback runs again if the player is still playing, which
            // fetches the player again and refreshes the indicator.
            if(isPlaying()){
                resumePlayback();
            }
        }
    }

    public static String resolvePath(String url){
        url=url!=null&&url.startsWith("file://")?CommonUtil.stripPrefix(url,"file://"):LogFileWriter.getInstance().getCachePath(url);
        return url;
    }
    @Override
    public void onPlaybackStarted(MediaPlayer mp, String path) {
        // AudioUtil is shared across views, so only events for this view's current path are
        // forwarded.
        if(path!=null&&path.equals(currentPath)){
            if(listener!=null){
                listener.onPlaybackStarted(mp, path);
            }
        }
    }



    @Override
    public void onPlaybackFailed(String path) {
        if(path!=null&&path.equals(currentPath)){
            // A failed path counts like a completion: the list advances, or it finishes when no
            // entry is left.
            playNext(null);

        }
    }

    @Override
    public void onPlaybackPaused(MediaPlayer mp) {
        // Pause events for other players are ignored. During list play a pause ends the list
        // instead of waiting to resume.
        if(player==mp){
            player=null;
            showIdleView();
            if(listener!=null){
                listener.onPlaybackPaused(mp);
            }
            if(listPlaying){
                finishSections();
            }
        }

    }

    @Override
    public void onPlaybackCompleted(MediaPlayer mp) {
        if(player==mp){
            player=null;
            showIdleView();
            if(listener!=null){
                listener.onPlaybackCompleted(mp);
            }

            // Advances the song list after the listener has been told.
            playNext(null);

        }

    }

    @Override
    public void onPlaybackError(MediaPlayer mp) {
        if(player==mp){

            // Only errors from this view's own player are handled, by posting a
            // LoopProgressRunnable through DispatchFacade.
            DispatchFacade.post(new LoopProgressRunnable(this,mp));
        }
    }

    @Override
    public void onRecordingProgress(MediaRecorder recorder, String path, long time) {
    }

    @Override
    public void onRecordingVolume(MediaRecorder recorder, String path, int amplitude) {
    }

    @Override
    public void onRecordingSaved(MediaRecorder recorder, String path) {
    }

    @Override
    public void onRecordingStopped(MediaRecorder recorder, String path) {
    }

    @Override
    public void onRecordingFailed(MediaRecorder recorder, String path) {
    }
    /**
     * Resolved playback path mapped to its list entry, filled by playBean and cleared on reset, so
     * a path from a callback can be turned back into its entry.
     */
    Map<String,KeyValueBean> pathVsSongMap=new HashMap<String, KeyValueBean>();
    public Map<String, KeyValueBean> getPathVsSongMap() {
        return pathVsSongMap;
    }

    /**
     * All calls here pass null. A non-null path that differs from the current entry's value ends
     * the list. With three songs, index 1 moves to 2; at index 2 the bound check fails and the
     * list finishes.
     */
    final void playNext(String path){

        if(songList!=null&&currentIndex>=0&&currentIndex<songList.size()-1) {
            if(path!=null&&!path.equals(songList.get(currentIndex).getValue())){
                finishSections();
            }else {
                currentIndex++;
                KeyValueBean song = songList.get(currentIndex);
                // value2 holds the delay before the next song starts
                int delay = CommonUtil.parseIntOrDefault(song.getValue2(), 0);
                cancelDelayedTask();
                delayedTask = new ResetPlaybackRunnable(this, song);
                MainThread.postDelayed2(delayedTask, delay);
            }
        }else{
            finishSections();
        }

    }
    private void finishSections(){
        // The flag is cleared before posting so later pause callbacks do not post the stop
        // callback again.
        listPlaying=false;
        DispatchFacade.post(new StopCallbackRunnable(this));
    }
    List<KeyValueBean> songList;
    boolean listPlaying=false;
    public void setSongs(List<KeyValueBean> songs){
        setSongsWithVolume(songs,1.0f);
    }
    /**
     * Starts with reset2, plays index 0 at once and prefetches entries from index 1 that have a
     * valid name. An empty list plays nothing.
     */
    public void setSongsWithVolume(List<KeyValueBean> songs,float volume){
        this.reset2();
        songList=songs;
        pathVsSongMap.clear();
        this.volume=volume;
        if(!CommonUtil.isEmptyObject(this.songList)){
            listPlaying=true;
            currentIndex=0;
            playBean(this.songList.get(currentIndex));
            for(int i=1;i<songs.size();i++){
                KeyValueBean bean=songs.get(i);
                if(CommonUtil.isValid(bean.getValue())){
                    cacheSong(bean.getKey(),bean.getValue());
                }
            }
        }
    }
    /**
     * Prefetches every entry with a valid name, the first one included.
     */
    public static void cacheSongs(List<KeyValueBean> songs2){
        if(!CommonUtil.isEmptyObject(songs2)){
            for(int i=0;i<songs2.size();i++){
                KeyValueBean bean=songs2.get(i);
                if(CommonUtil.isValid(bean.getValue())){
                    cacheSong(bean.getKey(),bean.getValue());
                }
            }
        }
    }
    /**
     * -1 means no list position; playNext advances only from 0 or above.
     */
    int currentIndex=-1;
    void playBean(KeyValueBean bean){
        // An empty value means the key is an asset key, played directly by its asset path. When
        // key and value are both empty the entry is skipped.
        if(CommonUtil.isEmptyObject(bean.getValue())){
            if(!CommonUtil.isEmptyObject(bean.getKey())){
                String path= LogFileWriter.getInstance().getAssetPath(bean.getKey());
                pathVsSongMap.put(path,bean);
                stopAndPlayPath(path);
            }else{
                playNext(null);
            }

        }else {
            // The map key is the resolved path, which is the same path that playWithName passes to
            // playPath, so lookups by currentPath match.
            pathVsSongMap.put(resolvePath(bean.getKey()),bean);
            playWithName(bean.getKey(),bean.getValue());
        }
    }
}
