/*
 * Orders scores by uuid for the per-day TreeSets, so two scores with equal uuids count as one and
 * only the first one added is kept.
 */
package com.talrivan.education.niuwa.fragment;

import com.talrivan.corefeature.education.datamodel.bean.Score;

import java.util.Comparator;

class ScoreComparator implements Comparator {
  final ScoreCalendarFragment owner;

  ScoreComparator(ScoreCalendarFragment owner) {
    this.owner = owner;
  }

  @Override
  public int compare(Object first, Object second) {
    return compareByUuid((Score)first, (Score)second);
  }

  public int compareByUuid(Score first, Score second) {
    return first.getUuid().compareTo(second.getUuid());
  }
}
