/*
 * Keeps the player's current PlaybackInfo snapshot, answers window, duration and position queries
 * from it, and turns each snapshot change into listener events. updatePlaybackInfo stores a new
 * snapshot, compares it with the previous one, queues one event per difference, rebuilds the
 * allowed commands and then flushes the queue. resolvePlaybackInfo predicts the snapshot after
 * moving to a period position on a timeline. getPeriodPosition computes that position or, for an
 * empty timeline, records a pending window index and position. Most methods reuse the tempPeriod
 * and window scratch objects, so their contents hold only until the next timeline lookup.
 */
package app.sdk;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class PlayerImpl extends StateHolder5 {
   public final MediaRenderer[] renderers;
   public final TrackSelector trackSelector;
   public final boolean released;
   /**
    * Events are queued with an integer event id and delivered together by flushEvents at the end
    * of updatePlaybackInfo.
    */
   public final ListenerSet<PlayerListener> listeners;
   /**
    * Copy-on-write set, so the notification loops in updatePlaybackInfo iterate a snapshot even if
    * listeners are added or removed meanwhile.
    */
   public final CopyOnWriteArraySet<EventListener> audioOffloadListeners;
   public final ArrayList pendingActions;
   public ShuffleOrderDefault shuffleOrder;
   public int repeatMode;
   public boolean isLoading;
   public final ScreenHost internalPlayer;
   public final PlaybackInfoUpdateHandler playbackInfoUpdateHandler;
   public final PlaybackInfoListener playbackInfoListener;
   /**
    * Current snapshot. updatePlaybackInfo replaces it whole and compares the old one against the
    * new.
    */
   public PlaybackInfo playbackInfo;
   public int playbackState;
   /**
    * Read only while the timeline is empty. The value -1 means none has been set, and
    * getCurrentWindowIndex reports it as 0.
    */
   public int currentWindowIndex;
   /**
    * Set from a millisecond position in getPeriodPosition while the timeline is empty, and read
    * back through TimeUtil.toMicros.
    */
   public long pendingPositionUs;
   /**
    * Empty two-slot selection result. It is used for the initial snapshot and whenever the period
    * changes or the timeline is empty.
    */
   public final TrackSelectionResult trackSelectorResult;
   /**
    * Scratch period overwritten by every getPeriodByUid or getPeriod call. Read its fields right
    * after the lookup that filled it.
    */
   public final PeriodHolder tempPeriod;
   /**
    * Fixed at construction: the nine permanent command ids plus any additional ones.
    */
   public final Commands availableCommands;
   public Commands playbackCommands;
   public Marker17 mediaSourceHolder;
   public int playWhenReady;

   @SuppressLint("HandlerLeak")
   public PlayerImpl(MediaRenderer[] renderers, TrackSelectorFactory trackSelector, MediaSourceFactories mediaSourceFactories, BandwidthMeter2 bandwidthMeter, AnalyticsCollector analyticsCollector, ByteRange byteRange, MediaClockHelper clockHelper, Looper looper, Commands additionalCommands) {
      // The hex identity hash tags this instance in the init log line.
      String hash = Integer.toHexString(System.identityHashCode(this));
      String deviceInfo = Util2.DEVICE_INFO;
      // 30 is the combined length of the fixed literals appended below, so the builder is sized
      // exactly.
      int capacity = String.valueOf(hash).length() + 30 + String.valueOf(deviceInfo).length();
      StringBuilder builder = new StringBuilder(capacity);
      StringAppends.appendAll(builder, "Init ", hash, " [ExoPlayerLib/2.13.2] [", deviceInfo);
      Log.i("ExoPlayerImpl", builder.append("]").toString());
      this.renderers = renderers;
      this.trackSelector = trackSelector;
      this.released = true;
      GhashEngine iterationFinishedEvent = new GhashEngine(this);
      this.listeners = new ListenerSet<>(looper, iterationFinishedEvent);
      this.audioOffloadListeners = new CopyOnWriteArraySet<>();
      this.pendingActions = new ArrayList<>();
      this.shuffleOrder = new ShuffleOrderDefault();
      this.trackSelectorResult = new TrackSelectionResult(new RendererConfig[2], new SampleStreamHolder[2], null);
      this.tempPeriod = new PeriodHolder();

      // commands that are always available, followed by the additional ones passed in
      SparseBooleanArray commandFlags = new SparseBooleanArray();
      int[] permanentCommands = new int[]{1, 2, 8, 9, 10, 11, 12, 13, 14};
      // The loop bound 9 matches this array's length.
      for (int index = 0; index < 9; ++index) {
         int command = permanentCommands[index];
         Assertions.checkState(true);
         commandFlags.append(command, true);
      }

      FlagSet additionalFlags = additionalCommands.flags;
      // Extra command ids are merged in. append falls back to put for keys not above the last one,
      // so a repeated id collapses into one entry.
      for (int index = 0; index < additionalFlags.flags.size(); ++index) {
         SparseBooleanArray flags = additionalFlags.flags;
         Assertions.checkIndex(index, flags.size());
         int command = flags.keyAt(index);
         Assertions.checkState(true);
         commandFlags.append(command, true);
      }

      Assertions.checkState(true);
      this.availableCommands = new Commands(new FlagSet(commandFlags));

      // Initial allowed commands are every available command plus 3 and 7, until the first
      // updatePlaybackInfo recomputes them.
      SparseBooleanArray playbackFlags = new SparseBooleanArray();
      for (int index = 0; index < this.availableCommands.flags.flags.size(); ++index) {
         SparseBooleanArray flags = this.availableCommands.flags.flags;
         Assertions.checkIndex(index, flags.size());
         int command = flags.keyAt(index);
         Assertions.checkState(true);
         playbackFlags.append(command, true);
      }

      Assertions.checkState(true);
      playbackFlags.append(3, true);
      Assertions.checkState(true);
      playbackFlags.append(7, true);
      Assertions.checkState(true);
      this.playbackCommands = new Commands(new FlagSet(playbackFlags));
      this.currentWindowIndex = -1;
      Handler handler = new Handler(looper, null);
      this.playbackInfoUpdateHandler = new PlaybackInfoUpdateHandler(handler);
      this.playbackInfoListener = new PlaybackInfoListener(this, 3);
      this.playbackInfo = PlaybackInfo.createEmpty(this.trackSelectorResult);
      // The internal player receives playbackInfoListener, which was built with a reference to
      // this instance.
      this.internalPlayer = new ScreenHost(renderers, trackSelector, this.trackSelectorResult, bandwidthMeter, analyticsCollector, byteRange, clockHelper, looper, this.playbackInfoListener);
   }

   /**
    * True only in playback state 3 with playWhenReady set and suppression reason 0. For example,
    * state 3 with playWhenReady true and suppression 1 gives false.
    */
   public static boolean isPlaying(PlaybackInfo info) {
      return info.playbackState == 3 && info.playWhenReady && info.playbackSuppressionReason == 0;
   }

   /**
    * Returns requestedContentPositionUs, or 0 when that field holds the sentinel
    * -9223372036854775807. The lookups only fill local scratch objects.
    */
   public static long getPeriodDuration(PlaybackInfo info) {
      TimelineWindow window = new TimelineWindow();
      PeriodHolder period = new PeriodHolder();
      info.timeline.getPeriodByUid(info.periodId.periodUid, period);
      long requestedPositionUs = info.requestedContentPositionUs;
      if (requestedPositionUs == -9223372036854775807L) {
         info.timeline.getWindow(period.windowIndex, window, 0L).getClass();
         return 0L;
      }

      return requestedPositionUs;
   }

   /**
    * An empty timeline uses the stored currentWindowIndex; otherwise it uses the window owning the
    * current period. A -1 from either source is reported as 0.
    */
   public final int getCurrentWindowIndex() {
      int windowIndex;
      if (this.playbackInfo.timeline.isEmpty()) {
         windowIndex = this.currentWindowIndex;
      } else {
         PlaybackInfo info = this.playbackInfo;
         windowIndex = info.timeline.getPeriodByUid(info.periodId.periodUid, this.tempPeriod).windowIndex;
      }

      return windowIndex == -1 ? 0 : windowIndex;
   }

   /**
    * Outside an ad, an empty timeline gives the sentinel -9223372036854775807; otherwise it
    * returns the current window's duration in milliseconds. During an ad, it returns the duration
    * of the ad group at adGroupIndex, in milliseconds.
    */
   public final long getDuration() {
      if (!this.isPlayingAd()) {
         Timeline timeline = this.playbackInfo.timeline;
         if (timeline.isEmpty()) {
            return -9223372036854775807L;
         }

         return TimeUtil.toMillis(timeline.getWindow(this.getCurrentWindowIndex(), this.window, 0L).durationUs);
      } else {
         PlaybackInfo info = this.playbackInfo;
         MediaPeriodInfo periodId = info.periodId;
         Object periodUid = periodId.periodUid;
         Timeline timeline = info.timeline;
         PeriodHolder period = this.tempPeriod;
         timeline.getPeriodByUid(periodUid, period);
         long adDurationUs = period.getAdGroupDurationUs(periodId.adGroupIndex);
         return TimeUtil.toMillis(adDurationUs);
      }
   }

   public final boolean isPlayingAd() {
      return this.playbackInfo.periodId.isAd();
   }

   /**
    * An empty timeline yields the pending position converted to microseconds. Otherwise
    * info.positionUs is returned for both ad and content periods; the content lookup only
    * refreshes tempPeriod.
    */
   public final long getBufferedPositionUs(PlaybackInfo info) {
      if (info.timeline.isEmpty()) {
         return TimeUtil.toMicros(this.pendingPositionUs);
      } else if (info.periodId.isAd()) {
         return info.positionUs;
      } else {
         Timeline timeline = info.timeline;
         MediaPeriodInfo periodId = info.periodId;
         long positionUs = info.positionUs;
         timeline.getPeriodByUid(periodId.periodUid, this.tempPeriod);
         return positionUs;
      }
   }

   /**
    * The order of steps matters. The new snapshot is stored first so the query methods below see
    * it. Events are then queued in a fixed order and flushEvents delivers them. The audio offload
    * listeners run last.
    */
   public final void updatePlaybackInfo(PlaybackInfo newPlaybackInfo, int timelineReason, int playWhenReadyReason, boolean seekProcessed, boolean positionDiscontinuity, int discontinuityReason, long discontinuityPositionUs) {
      PlaybackInfo previousPlaybackInfo = this.playbackInfo;
      this.playbackInfo = newPlaybackInfo;
      boolean timelineChanged = !previousPlaybackInfo.timeline.equals(newPlaybackInfo.timeline);
      Timeline oldTimeline = previousPlaybackInfo.timeline;
      Timeline newTimeline = newPlaybackInfo.timeline;
      boolean newTimelineEmpty = newTimeline.isEmpty();
      // The pair holds a changed flag and a reason; -1 means no transition.
      Integer noTransitionReason = -1;
      Pair<Boolean, Integer> mediaItemTransition;
      // If both timelines are empty there is no transition; if exactly one is empty there is a
      // transition with reason 3.
      if (newTimelineEmpty && oldTimeline.isEmpty()) {
         mediaItemTransition = new Pair<>(Boolean.FALSE, noTransitionReason);
      } else if (newTimeline.isEmpty() != oldTimeline.isEmpty()) {
         mediaItemTransition = new Pair<>(Boolean.TRUE, 3);
      } else {
         // Both lookups write this.window, so after the second one firstPeriodIndex belongs to the
         // new snapshot's window.
         Object oldWindowUid = oldTimeline.getWindow(oldTimeline.getPeriodByUid(previousPlaybackInfo.periodId.periodUid, this.tempPeriod).windowIndex, this.window, 0L).uid;
         Object newWindowUid = newTimeline.getWindow(newTimeline.getPeriodByUid(newPlaybackInfo.periodId.periodUid, this.tempPeriod).windowIndex, this.window, 0L).uid;
         int firstPeriodIndex = this.window.firstPeriodIndex;
         if (!oldWindowUid.equals(newWindowUid)) {
            int transitionReason;
            // For a different window, discontinuity reason 0 gives transition reason 1 and
            // discontinuity reason 1 gives 2. Otherwise the timeline must have changed, or
            // IllegalStateException is thrown, and the reason is 3.
            if (positionDiscontinuity && discontinuityReason == 0) {
               transitionReason = 1;
            } else if (positionDiscontinuity && discontinuityReason == 1) {
               transitionReason = 2;
            } else {
               if (!timelineChanged) {
                  throw new IllegalStateException();
               }

               transitionReason = 3;
            }

            mediaItemTransition = new Pair<>(Boolean.TRUE, transitionReason);
         } else if (positionDiscontinuity && discontinuityReason == 0 && newTimeline.getIndexOfPeriod(newPlaybackInfo.periodId.periodUid) == firstPeriodIndex) {
            mediaItemTransition = new Pair<>(Boolean.TRUE, 0);
         } else {
            mediaItemTransition = new Pair<>(Boolean.FALSE, noTransitionReason);
         }
      }

      boolean mediaItemTransitioned = mediaItemTransition.first;
      // Event 0 for a changed timeline is queued before any position or transition event.
      if (!previousPlaybackInfo.timeline.equals(newPlaybackInfo.timeline)) {
         this.listeners.queueEvent(0, new PlaybackEvent9(newPlaybackInfo));
      }

      if (positionDiscontinuity) {
         PeriodHolder oldPeriod = new PeriodHolder();
         if (!previousPlaybackInfo.timeline.isEmpty()) {
            Object oldPeriodUid = previousPlaybackInfo.periodId.periodUid;
            previousPlaybackInfo.timeline.getPeriodByUid(oldPeriodUid, oldPeriod);
            int oldWindowIndex = oldPeriod.windowIndex;
            previousPlaybackInfo.timeline.getIndexOfPeriod(oldPeriodUid);
            previousPlaybackInfo.timeline.getWindow(oldWindowIndex, this.window, 0L);
         }

         long oldPositionUs;
         long oldContentPositionUs;
         if (discontinuityReason == 0) {
            oldPositionUs = oldPeriod.durationUs;
            if (previousPlaybackInfo.periodId.isAd()) {
               oldPeriod.getAdGroupDurationUs(previousPlaybackInfo.periodId.adGroupIndex);
               oldContentPositionUs = getPeriodDuration(previousPlaybackInfo);
               oldPositionUs = -9223372036854775807L;
            } else {
               if (previousPlaybackInfo.periodId.nextAdGroupIndex != -1 && this.playbackInfo.periodId.isAd()) {
                  oldPositionUs = getPeriodDuration(this.playbackInfo);
               }

               oldContentPositionUs = oldPositionUs;
            }
         } else if (previousPlaybackInfo.periodId.isAd()) {
            oldPositionUs = previousPlaybackInfo.positionUs;
            oldContentPositionUs = getPeriodDuration(previousPlaybackInfo);
         } else {
            oldPositionUs = previousPlaybackInfo.positionUs;
            oldContentPositionUs = oldPositionUs;
         }

         TimeUtil.toMillis(oldPositionUs);
         TimeUtil.toMillis(oldContentPositionUs);
         int newWindowIndex = this.getCurrentWindowIndex();
         if (!this.playbackInfo.timeline.isEmpty()) {
            PlaybackInfo current = this.playbackInfo;
            Object newPeriodUid = current.periodId.periodUid;
            current.timeline.getPeriodByUid(newPeriodUid, this.tempPeriod);
            this.playbackInfo.timeline.getIndexOfPeriod(newPeriodUid);
            this.playbackInfo.timeline.getWindow(newWindowIndex, this.window, 0L);
         }

         TimeUtil.toMillis(discontinuityPositionUs);
         if (this.playbackInfo.periodId.isAd()) {
            TimeUtil.toMillis(getPeriodDuration(this.playbackInfo));
         }

         // Event 12 is queued for every position discontinuity.
         this.listeners.queueEvent(12, new PlaybackEvent11());
      }

      if (mediaItemTransitioned) {
         if (!newPlaybackInfo.timeline.isEmpty()) {
            int windowIndex = newPlaybackInfo.timeline.getPeriodByUid(newPlaybackInfo.periodId.periodUid, this.tempPeriod).windowIndex;
            newPlaybackInfo.timeline.getWindow(windowIndex, this.window, 0L);
         }

         // Event 1 is queued whenever the transition flag computed above is set.
         this.listeners.queueEvent(1, new PlaybackEvent14());
      }

      Tracks previousError = previousPlaybackInfo.error;
      Tracks newError = newPlaybackInfo.error;
      // Errors are compared by reference, and a change to a null error queues nothing.
      if (previousError != newError && newError != null) {
         this.listeners.queueEvent(11, new PlaybackEvent2(newPlaybackInfo));
      }

      TrackSelectionResult previousResult = previousPlaybackInfo.trackSelectorResult;
      TrackSelectionResult newResult = newPlaybackInfo.trackSelectorResult;
      // Compared by reference, so an equal but newly built result still queues event 2.
      if (previousResult != newResult) {
         TrackSelector selector = this.trackSelector;
         Object info = newResult.info;
         selector.getClass();
         SelectionInfo selectionInfo = (SelectionInfo) info;
         int selectionCount = ((SampleStreamHolder[]) newPlaybackInfo.trackSelectorResult.selections).length;
         this.listeners.queueEvent(2, new ServiceCallbackAdapter(newPlaybackInfo));
      }

      if (!previousPlaybackInfo.staticMetadata.equals(newPlaybackInfo.staticMetadata)) {
         this.listeners.queueEvent(3, new PlaybackEvent7(newPlaybackInfo));
      }

      if (previousPlaybackInfo.isLoading != newPlaybackInfo.isLoading) {
         this.listeners.queueEvent(4, new PlaybackEvent8(newPlaybackInfo));
      }

      // Event -1 covers a change to either playback state or playWhenReady and is queued before
      // events 5 and 6.
      if (previousPlaybackInfo.playbackState != newPlaybackInfo.playbackState || previousPlaybackInfo.playWhenReady != newPlaybackInfo.playWhenReady) {
         this.listeners.queueEvent(-1, new PlaybackEvent10(newPlaybackInfo));
      }

      if (previousPlaybackInfo.playbackState != newPlaybackInfo.playbackState) {
         this.listeners.queueEvent(5, new PlaybackEvent12(newPlaybackInfo));
      }

      if (previousPlaybackInfo.playWhenReady != newPlaybackInfo.playWhenReady) {
         this.listeners.queueEvent(6, new PlaybackEvent13(newPlaybackInfo));
      }

      if (previousPlaybackInfo.playbackSuppressionReason != newPlaybackInfo.playbackSuppressionReason) {
         this.listeners.queueEvent(7, new PlaybackEvent(newPlaybackInfo));
      }

      // For example, if the state stays 3 while suppression goes from 0 to 1, event 7 is queued
      // and then event 8.
      if (isPlaying(previousPlaybackInfo) != isPlaying(newPlaybackInfo)) {
         this.listeners.queueEvent(8, new PlaybackEvent3(newPlaybackInfo));
      }

      if (!previousPlaybackInfo.playbackParameters.equals(newPlaybackInfo.playbackParameters)) {
         this.listeners.queueEvent(13, new PlaybackEvent4(newPlaybackInfo));
      }

      // Seek completion queues the shared PlaybackEvent5 instance under id -1.
      if (seekProcessed) {
         this.listeners.queueEvent(-1, PlaybackEvent5.INSTANCE);
      }

      // rebuild the commands that are currently allowed and notify when they change
      Commands previousCommands = this.playbackCommands;
      Commands available = this.availableCommands;
      BooleanSetBuilder commandsBuilder = new BooleanSetBuilder();
      FlagSet availableFlags = available.flags;

      // Start from every available command. Outside ads, add 3 and 7, plus 4 when the current
      // window is seekable, 5 when a next window exists and 6 when a previous one exists.
      for (int index = 0; index < availableFlags.flags.size(); ++index) {
         SparseBooleanArray flags = availableFlags.flags;
         Assertions.checkIndex(index, flags.size());
         commandsBuilder.add(flags.keyAt(index));
      }

      if (!this.isPlayingAd()) {
         commandsBuilder.add(3);
      }

      Timeline timeline = this.playbackInfo.timeline;
      if (!timeline.isEmpty() && timeline.getWindow(this.getCurrentWindowIndex(), this.window, 0L).isSeekable && !this.isPlayingAd()) {
         commandsBuilder.add(4);
      }

      timeline = this.playbackInfo.timeline;
      // The next window is queried with the literal arguments 0 and false.
      if (!timeline.isEmpty() && timeline.getNextWindowIndex(this.getCurrentWindowIndex(), 0, false) != -1 && !this.isPlayingAd()) {
         commandsBuilder.add(5);
      }

      timeline = this.playbackInfo.timeline;
      if (!timeline.isEmpty() && timeline.getPreviousWindowIndex(this.getCurrentWindowIndex()) != -1 && !this.isPlayingAd()) {
         commandsBuilder.add(6);
      }

      if (!this.isPlayingAd()) {
         commandsBuilder.add(7);
      }

      this.playbackCommands = new Commands(commandsBuilder.build());
      // Event 14 is queued only when the rebuilt set differs from the previous one.
      if (!this.playbackCommands.equals(previousCommands)) {
         this.listeners.queueEvent(14, new PlaybackEvent6());
      }

      // Every queued event reaches listeners here, after playbackInfo and playbackCommands already
      // hold their new values.
      this.listeners.flushEvents();
      // Offload listeners are called directly, not queued: onComplete when offloadEnabled flips
      // and onError when offloadSleeping flips.
      if (previousPlaybackInfo.offloadEnabled != newPlaybackInfo.offloadEnabled) {
         for (EventListener listener : this.audioOffloadListeners) {
            listener.onComplete();
         }
      }

      if (previousPlaybackInfo.offloadSleeping != newPlaybackInfo.offloadSleeping) {
         for (EventListener listener : this.audioOffloadListeners) {
            listener.onError();
         }
      }

   }

   /**
    * Builds the snapshot expected after moving to periodPosition (a period uid and a content
    * position in microseconds) on the timeline. Buffered state is kept only where it can still
    * apply. The old content position is read from this.playbackInfo, not from info.
    */
   public final PlaybackInfo resolvePlaybackInfo(PlaybackInfo info, Timeline timeline, Pair<Object, Long> periodPosition) {
      // periodPosition may be null only for an empty timeline, which is when getPeriodPosition
      // returns null.
      Assertions.checkArgument(timeline.isEmpty() || periodPosition != null);
      Timeline oldTimeline = info.timeline;
      PlaybackInfo result = info.copyWithTimeline(timeline);
      // For an empty timeline, the placeholder id is used for both the playing and loading period.
      // Every position becomes the pending position, buffered duration is 0, and tracks and
      // metadata are empty.
      if (timeline.isEmpty()) {
         MediaPeriodIdentity placeholderId = PlaybackInfo.PLACEHOLDER_PERIOD_ID;
         long positionUs = TimeUtil.toMicros(this.pendingPositionUs);
         PlaybackInfo emptyInfo = result.copyWithNewPosition(placeholderId, positionUs, positionUs, positionUs, 0L, ItemList2.EMPTY, this.trackSelectorResult, ImmutableArrayList.EMPTY).copyWithLoadingMediaPeriodId(placeholderId);
         emptyInfo.bufferedPositionUs = emptyInfo.positionUs;
         return emptyInfo;
      }

      Object oldPeriodUid = result.periodId.periodUid;
      // A changed period gets a fresh id built from the uid alone.
      boolean periodChanged = !oldPeriodUid.equals(periodPosition.first);
      MediaPeriodIdentity newPeriodId = periodChanged ? new MediaPeriodIdentity(periodPosition.first) : result.periodId;
      long newContentPositionUs = periodPosition.second.longValue();
      long oldContentPositionMs;
      // During an ad, the old content position is requestedContentPositionUs, or 0 when it holds
      // the sentinel. Otherwise it is the current playback position. Either way it passes through
      // milliseconds before the comparison.
      if (this.isPlayingAd()) {
         PlaybackInfo current = this.playbackInfo;
         current.timeline.getPeriodByUid(current.periodId.periodUid, this.tempPeriod);
         current = this.playbackInfo;
         if (current.requestedContentPositionUs == -9223372036854775807L) {
            current.timeline.getWindow(this.getCurrentWindowIndex(), this.window, 0L).getClass();
            oldContentPositionMs = TimeUtil.toMillis(0L);
         } else {
            oldContentPositionMs = TimeUtil.toMillis(0L) + TimeUtil.toMillis(this.playbackInfo.requestedContentPositionUs);
         }
      } else {
         oldContentPositionMs = TimeUtil.toMillis(this.getBufferedPositionUs(this.playbackInfo));
      }

      long oldContentPositionUs = TimeUtil.toMicros(oldContentPositionMs);
      if (!oldTimeline.isEmpty()) {
         oldTimeline.getPeriodByUid(oldPeriodUid, this.tempPeriod);
      }

      // There are three cases: same period at the same position, a forward move within the period,
      // or a backward move or new period.
      if (!periodChanged && newContentPositionUs >= oldContentPositionUs) {
         if (newContentPositionUs == oldContentPositionUs) {
            // At the same position, buffered state is re-masked only when the loading period is
            // missing from the timeline or lies in a different window from the playing period.
            int loadingPeriodIndex = timeline.getIndexOfPeriod(result.loadingMediaPeriodId.periodUid);
            if (loadingPeriodIndex == -1 || timeline.getPeriod(loadingPeriodIndex, this.tempPeriod, false).windowIndex != timeline.getPeriodByUid(newPeriodId.periodUid, this.tempPeriod).windowIndex) {
               timeline.getPeriodByUid(newPeriodId.periodUid, this.tempPeriod);
               long maskedBufferedPositionUs;
               // The buffered position becomes the period duration, or the sentinel for an ad. The
               // total buffered duration becomes that value minus the current position.
               if (newPeriodId.isAd()) {
                  this.tempPeriod.getAdGroupDurationUs(newPeriodId.adGroupIndex);
                  maskedBufferedPositionUs = -9223372036854775807L;
               } else {
                  maskedBufferedPositionUs = this.tempPeriod.durationUs;
               }

               result = result.copyWithNewPosition(newPeriodId, result.positionUs, result.positionUs, result.discontinuityStartPositionUs, maskedBufferedPositionUs - result.positionUs, result.trackGroups, result.trackSelectorResult, result.staticMetadata).copyWithLoadingMediaPeriodId(newPeriodId);
               result.bufferedPositionUs = maskedBufferedPositionUs;
            }
         } else {
            // A forward move rejects ad ids, and the buffered duration shrinks by the distance
            // moved, floored at 0. For example, 5,000,000 buffered and a 2,000,000 move leave
            // 3,000,000; an 8,000,000 move leaves 0.
            Assertions.checkState(!newPeriodId.isAd());
            long maskedTotalBufferedDurationUs = Math.max(0L, result.totalBufferedDurationUs - (newContentPositionUs - oldContentPositionUs));
            long bufferedPositionUs = result.bufferedPositionUs;
            // If the playing period is also the loading one, the buffered position is the new
            // position plus what remains. Otherwise the old buffered position is kept.
            long maskedBufferedPositionUs = result.loadingMediaPeriodId.equals(result.periodId) ? newContentPositionUs + maskedTotalBufferedDurationUs : bufferedPositionUs;
            result = result.copyWithNewPosition(newPeriodId, newContentPositionUs, newContentPositionUs, newContentPositionUs, maskedTotalBufferedDurationUs, result.trackGroups, result.trackSelectorResult, result.staticMetadata);
            result.bufferedPositionUs = maskedBufferedPositionUs;
         }
      } else {
         // A backward move or new period rejects ad ids and sets buffered duration to 0. On a
         // period change, track groups, selection and metadata reset to the empty placeholders.
         Assertions.checkState(!newPeriodId.isAd());
         ItemList2 trackGroups;
         if (periodChanged) {
            trackGroups = ItemList2.EMPTY;
         } else {
            trackGroups = result.trackGroups;
         }

         TrackSelectionResult selectionResult;
         if (periodChanged) {
            selectionResult = this.trackSelectorResult;
         } else {
            selectionResult = result.trackSelectorResult;
         }

         List staticMetadata;
         if (periodChanged) {
            staticMetadata = ImmutableArrayList.EMPTY;
         } else {
            staticMetadata = result.staticMetadata;
         }

         result = result.copyWithNewPosition(newPeriodId, newContentPositionUs, newContentPositionUs, newContentPositionUs, 0L, trackGroups, selectionResult, staticMetadata).copyWithLoadingMediaPeriodId(newPeriodId);
         result.bufferedPositionUs = newContentPositionUs;
      }

      return result;
   }

   /**
    * Converts a window index and millisecond position into a period position. For an empty
    * timeline it stores them as pending state and returns null instead.
    */
   public final Pair<Object, Long> getPeriodPosition(Timeline timeline, int windowIndex, long positionMs) {
      if (timeline.isEmpty()) {
         this.currentWindowIndex = windowIndex;
         // The sentinel -9223372036854775807 is stored as 0.
         this.pendingPositionUs = positionMs == -9223372036854775807L ? 0L : positionMs;
         return null;
      } else {
         // An index of -1 or past the last window falls back to the first window at position
         // TimeUtil.toMillis(0).
         if (windowIndex == -1 || windowIndex >= timeline.getWindowCount()) {
            windowIndex = timeline.getFirstWindowIndex(false);
            timeline.getWindow(windowIndex, this.window, 0L).getClass();
            positionMs = TimeUtil.toMillis(0L);
         }

         // The timeline turns the window position, converted to microseconds, into a period uid
         // and position pair. This overwrites tempPeriod and window.
         return timeline.getPeriodPosition(this.window, this.tempPeriod, windowIndex, TimeUtil.toMicros(positionMs));
      }
   }

}
