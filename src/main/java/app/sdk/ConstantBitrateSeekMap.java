/*
 * Seek map for constant-bitrate data that reports every time as seekable. For a target time it
 * adjusts the time through bitrateSource, then passes it to SeekCalculator together with the data
 * range and both bitrates to get a byte position. getSeekPoints puts that single point in both
 * slots of the pair.
 */
package app.sdk;

public final class ConstantBitrateSeekMap implements TimeSource {
   public final long bitrate;
   public final TimeAdjuster bitrateSource;
   public final long dataEnd;
   public final long dataStart;
   public final long durationUs;
   public final long inputBitrate;

   public ConstantBitrateSeekMap(TimeAdjuster bitrateSource, long durationUs, long dataStart, long dataEnd, long inputBitrate, long bitrate) {
      this.bitrateSource = bitrateSource;
      this.durationUs = durationUs;
      this.dataStart = dataStart;
      this.dataEnd = dataEnd;
      this.inputBitrate = inputBitrate;
      this.bitrate = bitrate;
   }

   public final long getDurationUs() {
      return this.durationUs;
   }

   public final RangePair getSeekPoints(long timeUs) {
      long position = SeekCalculator.calculatePosition(this.bitrateSource.adjust(timeUs), 0L, this.dataStart, this.dataEnd, this.inputBitrate, this.bitrate);
      // The point keeps the caller's timeUs, not the adjusted time, and pairs it with the computed
      // byte position.
      TimeRangeZero point = new TimeRangeZero(timeUs, position);
      return new RangePair(point, point);
   }

   public final boolean isSeekable() {
      return true;
   }
}
