/*
 * Measures this app's network traffic per tag, with state stored as JSON in preferences under a
 * key derived from the tag. markStart saves the current receive and send counters for the app's
 * uid as the tag's starting point. recordUsage takes the difference from that starting point and
 * adds it to the stored totals. It then saves the result and writes a kilobyte summary to the log.
 */
package com.selnedor.android.util;

import android.annotation.SuppressLint;
import android.net.TrafficStats;

import com.selnedor.android.cache.LogFileWriter;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.lorvavik.util.SocketLog;

public class TrafficStatsTracker
{
  public static TrafficStatsTracker getInstance()
  {
    return InstanceHolder.instance;
  }

  /**
   * Only the starting counters are replaced; the running totals are kept.
   */
  public void markStart(String paramString)
  {
    TrafficSnapshot localTrafficSnapshot1 = loadSnapshot(paramString);
    TrafficSnapshot localTrafficSnapshot2 = takeSnapshot();
    localTrafficSnapshot1.rxBytes = localTrafficSnapshot2.rxBytes;
    localTrafficSnapshot1.txBytes = localTrafficSnapshot2.txBytes;
    saveSnapshot(paramString, localTrafficSnapshot1);
  }

  /**
   * The starting point is not moved forward, so each call measures from the last markStart. If
   * counters go from 1000 to 3000 to 5000 bytes across two calls, the first call adds 2000 and the
   * second adds 4000. With no markStart at all, the starting point is 0, so the whole uid counter
   * is counted.
   */
  public void recordUsage(String paramString)
  {
    TrafficSnapshot localTrafficSnapshot1 = loadSnapshot(paramString);
    TrafficSnapshot localTrafficSnapshot2 = takeSnapshot();
    long l1 = localTrafficSnapshot2.rxBytes - localTrafficSnapshot1.rxBytes;
    long l2 = localTrafficSnapshot2.txBytes - localTrafficSnapshot1.txBytes;
    localTrafficSnapshot1.totalRxBytes += l1;
    localTrafficSnapshot1.totalTxBytes += l2;
    saveSnapshot(paramString, localTrafficSnapshot1);
    String str = "Tag:" + paramString + "\nreceived:" + l1 / 1024L + "KB\nsent:" + l2 / 1024L + "KB\ntotalReceived:" + localTrafficSnapshot1.totalRxBytes / 1024L + "KB\ntotalSent:" + localTrafficSnapshot1.totalTxBytes / 1024L + "KB\nPID total received:" + localTrafficSnapshot2.rxBytes / 1024L + "KB\nPID total sent:" + localTrafficSnapshot2.txBytes / 1024L + "KB\n";
    SocketLog.logSocket("[network statics] - " + paramString + " total receive:" + l1 + " byte");
    LogFileWriter.getInstance().writeLog(str, "network");
  }

  @SuppressLint("NewApi")
  private TrafficSnapshot takeSnapshot() {
    TrafficSnapshot localTrafficSnapshot;
      // When the API check fails, the snapshot is all zeros.
      if (!ActivityUtils.KeyboardUtil.isApiAvailable()){
          localTrafficSnapshot = new TrafficSnapshot();
      }else{
          int uid = android.os.Process.myUid();
          long rxBytes = TrafficStats.getUidRxBytes(uid);
          long txBytes = TrafficStats.getUidTxBytes(uid);
          localTrafficSnapshot = new TrafficSnapshot();
          localTrafficSnapshot.rxBytes = rxBytes;
          localTrafficSnapshot.txBytes = txBytes;
      }
    return localTrafficSnapshot;
  }

  private void saveSnapshot(String paramString, TrafficSnapshot paramTrafficSnapshot)
  {
    if (paramTrafficSnapshot != null)
      PreferenceStore.writeString(snapshotKey(paramString), paramTrafficSnapshot.toJson());
  }

  private TrafficSnapshot loadSnapshot(String paramString)
  {
    String str = PreferenceStore.readString(snapshotKey(paramString));
    TrafficSnapshot localTrafficSnapshot = TrafficSnapshot.fromJson(str);
    // A missing or unreadable entry starts from all zeros.
    if (localTrafficSnapshot == null)
      localTrafficSnapshot = new TrafficSnapshot();
    return localTrafficSnapshot;
  }

  private String snapshotKey(String paramString)
  {
    // A null tag becomes the empty string, so it shares one key with the tag "".
    return "Preference_NetworkStatics_breakpoint" + CommonUtil.nullToEmpty(paramString);
  }

  /**
   * rxBytes and txBytes are the starting counters; the total fields add up the measured
   * differences.
   */
  static class TrafficSnapshot
  {
    long rxBytes;
    long txBytes;
    long totalRxBytes;
    long totalTxBytes;

    String toJson()
    {
      return JsonUtil.serialize(this);
    }

    static TrafficSnapshot fromJson(String paramString) {
      return JsonUtil.fromJson(paramString, TrafficSnapshot.class);
    }
  }

  /**
   * The holder class is initialized only on the first getInstance call, which creates the single
   * instance at that point.
   */
  private static class InstanceHolder
  {
    public static final TrafficStatsTracker instance = new TrafficStatsTracker();
  }
}
