/*
 * Plays a grammar item's audio on click. It logs the item's four fields, then passes the context,
 * the FragmentManager, the AudioView and the bean's ex_songList() to ReciteResultHandler's actions
 * through queryWithParams, with false as the last argument.
 */
package com.draralia.module.common.utils;

import android.content.Context;
import android.view.View;

import com.selnedor.android.library.view.AudioView;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.handler.ReciteResultHandler;

final class PlayAudioClickListener implements View.OnClickListener {
  final EnglishGrammarBean grammarBean;
  final Context context;
  final android.support.v4.app.FragmentManager fragment;
  final AudioView audioView;

  PlayAudioClickListener(EnglishGrammarBean grammarBean, Context context, android.support.v4.app.FragmentManager fragment, AudioView audioView) {
    this.grammarBean = grammarBean;
    this.context = context;
    this.fragment = fragment;
    this.audioView = audioView;
  }

  @Override
  public void onClick(View v) {
    // String concatenation turns a null field into the text "null" instead of throwing.
    TrackManager.getInstance().trackClick("播放读音" + grammarBean.getA() + "/" + grammarBean.getB() + "/" + grammarBean.getC() + "/" + grammarBean.getD());
    ReciteResultHandler.getInstance().getActions().queryWithParams(context, fragment, audioView, grammarBean.ex_songList(), false);
  }
}
