/*
 * An immutable set of streaming and performance-overlay settings that can be copied onto a mutable
 * StreamSettings2, turned into a JSONObject, and compared by value. The constructor sets every
 * field once. applyTo and toJson then read the fields in declaration order, and equals, hashCode
 * and toString each cover all twenty-one fields. Four fields reach StreamSettings2 under different
 * names, while toJson keeps the names used here, so the JSON keys and the settings fields do not
 * line up one to one.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class SceneConfiguration {
   public final int width;
   public final int height;
   public final int fps;
   /**
    * Copied to settings.bitrateKbps by applyTo but written under the key "bitrate" by toJson.
    */
   public final int bitrate;
   public final boolean enableAdaptiveBitrate;
   /**
    * Must be non-null for equals, which calls abrMode.equals on this side directly; toJson stores
    * it as a plain string.
    */
   public final String abrMode;
   /**
    * Must be non-null for toJson and hashCode, which call name() and hashCode() on it.
    */
   public final VideoFormat videoFormat;
   public final int framePacing;
   public final boolean stretchVideo;
   public final boolean enableSops;
   public final boolean unlockFps;
   public final boolean reduceRefreshRate;
   /**
    * applyTo copies this flag into settings.enableVsync, while toJson, equals and toString keep it
    * under the name fullRange.
    */
   public final boolean fullRange;
   public final boolean enableHdr;
   public final boolean enableHdrHighBrightness;
   public final int hdrMode;
   public final boolean enablePerfOverlay;
   public final boolean perfOverlayLocked;
   /**
    * No range is enforced; the value reaches settings.perfOverlayOpacity and the JSON unchanged.
    */
   public final int perfOverlayBgOpacity;
   /**
    * Like videoFormat, both overlay enums must be non-null for toJson and hashCode to succeed.
    */
   public final PerfOverlayOrientation perfOverlayOrientation;
   public final PerfOverlayPosition perfOverlayPosition;

   /**
    * Stores every argument as given, with no null or range checks, so a bad value shows up only
    * later, in toJson, equals or hashCode.
    */
   public SceneConfiguration(
      int width,
      int height,
      int fps,
      int bitrate,
      boolean enableAdaptiveBitrate,
      String abrMode,
      VideoFormat videoFormat,
      int framePacing,
      boolean stretchVideo,
      boolean enableSops,
      boolean unlockFps,
      boolean reduceRefreshRate,
      boolean fullRange,
      boolean enableHdr,
      boolean enableHdrHighBrightness,
      int hdrMode,
      boolean enablePerfOverlay,
      boolean perfOverlayLocked,
      int perfOverlayBgOpacity,
      PerfOverlayOrientation perfOverlayOrientation,
      PerfOverlayPosition perfOverlayPosition
   ) {
      super();
      this.width = width;
      this.height = height;
      this.fps = fps;
      this.bitrate = bitrate;
      this.enableAdaptiveBitrate = enableAdaptiveBitrate;
      this.abrMode = abrMode;
      this.videoFormat = videoFormat;
      this.framePacing = framePacing;
      this.stretchVideo = stretchVideo;
      this.enableSops = enableSops;
      this.unlockFps = unlockFps;
      this.reduceRefreshRate = reduceRefreshRate;
      this.fullRange = fullRange;
      this.enableHdr = enableHdr;
      this.enableHdrHighBrightness = enableHdrHighBrightness;
      this.hdrMode = hdrMode;
      this.enablePerfOverlay = enablePerfOverlay;
      this.perfOverlayLocked = perfOverlayLocked;
      this.perfOverlayBgOpacity = perfOverlayBgOpacity;
      this.perfOverlayOrientation = perfOverlayOrientation;
      this.perfOverlayPosition = perfOverlayPosition;
   }

   /**
    * Writes twenty-one fields of settings, replacing whatever they held before; a null settings
    * throws NullPointerException on the first assignment. The targets that are renamed are
    * bitrateKbps, adaptiveBitrate, enableVsync and perfOverlayOpacity.
    */
   public final void applyTo(StreamSettings2 settings) {
      settings.width = this.width;
      settings.height = this.height;
      settings.fps = this.fps;
      settings.bitrateKbps = this.bitrate;
      settings.adaptiveBitrate = this.enableAdaptiveBitrate;
      settings.abrMode = this.abrMode;
      settings.videoFormat = this.videoFormat;
      settings.framePacing = this.framePacing;
      settings.stretchVideo = this.stretchVideo;
      settings.enableSops = this.enableSops;
      settings.unlockFps = this.unlockFps;
      settings.reduceRefreshRate = this.reduceRefreshRate;
      settings.enableVsync = this.fullRange;
      settings.enableHdr = this.enableHdr;
      settings.enableHdrHighBrightness = this.enableHdrHighBrightness;
      settings.hdrMode = this.hdrMode;
      settings.enablePerfOverlay = this.enablePerfOverlay;
      settings.perfOverlayLocked = this.perfOverlayLocked;
      settings.perfOverlayOpacity = this.perfOverlayBgOpacity;
      settings.perfOverlayOrientation = this.perfOverlayOrientation;
      settings.perfOverlayPosition = this.perfOverlayPosition;
   }

   /**
    * Builds a new object with one key per field, named after the fields of this class rather than
    * the StreamSettings2 names; the three enums are stored as their constant names.
    */
   public final JSONObject toJson() throws JSONException {
      JSONObject json = new JSONObject();
      json.put("width", this.width);
      json.put("height", this.height);
      json.put("fps", this.fps);
      json.put("bitrate", this.bitrate);
      json.put("enableAdaptiveBitrate", this.enableAdaptiveBitrate);
      // In org.json, putting a null value removes the key, so a null abrMode leaves out the
      // abrMode entry rather than writing a JSON null.
      json.put("abrMode", this.abrMode);
      // name() throws NullPointerException if videoFormat is null, and the partly filled object is
      // then discarded.
      json.put("videoFormat", this.videoFormat.name());
      json.put("framePacing", this.framePacing);
      json.put("stretchVideo", this.stretchVideo);
      json.put("enableSops", this.enableSops);
      json.put("unlockFps", this.unlockFps);
      json.put("reduceRefreshRate", this.reduceRefreshRate);
      json.put("fullRange", this.fullRange);
      json.put("enableHdr", this.enableHdr);
      json.put("enableHdrHighBrightness", this.enableHdrHighBrightness);
      json.put("hdrMode", this.hdrMode);
      json.put("enablePerfOverlay", this.enablePerfOverlay);
      json.put("perfOverlayLocked", this.perfOverlayLocked);
      json.put("perfOverlayBgOpacity", this.perfOverlayBgOpacity);
      json.put("perfOverlayOrientation", this.perfOverlayOrientation.name());
      json.put("perfOverlayPosition", this.perfOverlayPosition.name());
      return json;
   }

   /**
    * Returns true at once for the same reference. Otherwise the other object must be a
    * SceneConfiguration with every field matching. Primitives and enum constants are compared with
    * !=, and abrMode with String.equals. A null abrMode on this side therefore throws, while a
    * null one on the other side just gives false.
    */
   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof SceneConfiguration) {
            SceneConfiguration that = (SceneConfiguration)other;
            if (this.width != that.width
               || this.height != that.height
               || this.fps != that.fps
               || this.bitrate != that.bitrate
               || this.enableAdaptiveBitrate != that.enableAdaptiveBitrate
               || !this.abrMode.equals(that.abrMode)
               || this.videoFormat != that.videoFormat
               || this.framePacing != that.framePacing
               || this.stretchVideo != that.stretchVideo
               || this.enableSops != that.enableSops
               || this.unlockFps != that.unlockFps
               || this.reduceRefreshRate != that.reduceRefreshRate
               || this.fullRange != that.fullRange
               || this.enableHdr != that.enableHdr
               || this.enableHdrHighBrightness != that.enableHdrHighBrightness
               || this.hdrMode != that.hdrMode
               || this.enablePerfOverlay != that.enablePerfOverlay
               || this.perfOverlayLocked != that.perfOverlayLocked
               || this.perfOverlayBgOpacity != that.perfOverlayBgOpacity
               || this.perfOverlayOrientation != that.perfOverlayOrientation
               || this.perfOverlayPosition != that.perfOverlayPosition) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   /**
    * Folds the fields in declaration order with the multiply-by-31 scheme, where each boolean
    * becomes 1231 or 1237 as in Boolean.hashCode; int overflow simply wraps. With width 1920,
    * height 1080 and fps 60: 1920*31+1080 = 60600, then 60600*31+60 = 1878660, before bitrate is
    * added.
    */
   @Override
   public final int hashCode() {
      int result = ((((this.width * 31 + this.height) * 31 + this.fps) * 31 + this.bitrate) * 31
         + (this.enableAdaptiveBitrate ? 1231 : 1237)) * 31;
      // The abrMode hash is mixed in through DpUtils.hashWith before the remaining fields are folded.
      int withAbrMode = DpUtils.hashWith(this.abrMode, result, 31);
      // Enum hashCode is identity-based, so equal settings hash the same within one run but the
      // value is not reproducible across process runs.
      int withFlags = (((((((((((((this.videoFormat.hashCode() + withAbrMode) * 31 + this.framePacing) * 31
         + (this.stretchVideo ? 1231 : 1237)) * 31 + (this.enableSops ? 1231 : 1237)) * 31
         + (this.unlockFps ? 1231 : 1237)) * 31 + (this.reduceRefreshRate ? 1231 : 1237)) * 31
         + (this.fullRange ? 1231 : 1237)) * 31 + (this.enableHdr ? 1231 : 1237)) * 31
         + (this.enableHdrHighBrightness ? 1231 : 1237)) * 31 + this.hdrMode) * 31
         + (this.enablePerfOverlay ? 1231 : 1237)) * 31 + (this.perfOverlayLocked ? 1231 : 1237)) * 31
         + this.perfOverlayBgOpacity) * 31;
      int withOrientation = (this.perfOverlayOrientation.hashCode() + withFlags) * 31;
      return this.perfOverlayPosition.hashCode() + withOrientation;
   }

   /**
    * Produces text such as SceneConfiguration(width=1920, height=1080, ...) listing every field in
    * declaration order; enums print through their toString, and a null abrMode prints as null.
    */
   @Override
   public final String toString() {
      // The fields are read into locals first, which gives the same output as appending them
      // directly.
      int width = this.width;
      int height = this.height;
      int fps = this.fps;
      int bitrate = this.bitrate;
      boolean enableAdaptiveBitrate = this.enableAdaptiveBitrate;
      String abrMode = this.abrMode;
      VideoFormat videoFormat = this.videoFormat;
      int framePacing = this.framePacing;
      boolean stretchVideo = this.stretchVideo;
      boolean enableSops = this.enableSops;
      boolean unlockFps = this.unlockFps;
      boolean reduceRefreshRate = this.reduceRefreshRate;
      boolean fullRange = this.fullRange;
      boolean enableHdr = this.enableHdr;
      boolean enableHdrHighBrightness = this.enableHdrHighBrightness;
      int hdrMode = this.hdrMode;
      boolean enablePerfOverlay = this.enablePerfOverlay;
      boolean perfOverlayLocked = this.perfOverlayLocked;
      int perfOverlayBgOpacity = this.perfOverlayBgOpacity;
      PerfOverlayOrientation perfOverlayOrientation = this.perfOverlayOrientation;
      PerfOverlayPosition perfOverlayPosition = this.perfOverlayPosition;
      StringBuilder builder = new StringBuilder();
      builder.append("SceneConfiguration(");
      builder.append("width=");
      builder.append(width);
      builder.append(", ");
      builder.append("height=");
      builder.append(height);
      builder.append(", ");
      builder.append("fps=");
      builder.append(fps);
      builder.append(", ");
      builder.append("bitrate=");
      builder.append(bitrate);
      builder.append(", ");
      builder.append("enableAdaptiveBitrate=");
      builder.append(enableAdaptiveBitrate);
      builder.append(", ");
      builder.append("abrMode=");
      builder.append(abrMode);
      builder.append(", ");
      builder.append("videoFormat=");
      builder.append(videoFormat);
      builder.append(", ");
      builder.append("framePacing=");
      builder.append(framePacing);
      builder.append(", ");
      builder.append("stretchVideo=");
      builder.append(stretchVideo);
      builder.append(", ");
      builder.append("enableSops=");
      builder.append(enableSops);
      builder.append(", ");
      builder.append("unlockFps=");
      builder.append(unlockFps);
      builder.append(", ");
      builder.append("reduceRefreshRate=");
      builder.append(reduceRefreshRate);
      builder.append(", ");
      builder.append("fullRange=");
      builder.append(fullRange);
      builder.append(", ");
      builder.append("enableHdr=");
      builder.append(enableHdr);
      builder.append(", ");
      builder.append("enableHdrHighBrightness=");
      builder.append(enableHdrHighBrightness);
      builder.append(", ");
      builder.append("hdrMode=");
      builder.append(hdrMode);
      builder.append(", ");
      builder.append("enablePerfOverlay=");
      builder.append(enablePerfOverlay);
      builder.append(", ");
      builder.append("perfOverlayLocked=");
      builder.append(perfOverlayLocked);
      builder.append(", ");
      builder.append("perfOverlayBgOpacity=");
      builder.append(perfOverlayBgOpacity);
      builder.append(", ");
      builder.append("perfOverlayOrientation=");
      builder.append(perfOverlayOrientation);
      builder.append(", ");
      builder.append("perfOverlayPosition=");
      builder.append(perfOverlayPosition);
      builder.append(")");
      return builder.toString();
   }
}
