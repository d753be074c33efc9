/*
 * Carries a large set of request values and writes them to an Android Parcel. The constructor
 * stores each argument in a final field and normalizes only categories and secondaryTagList.
 * writeToParcel emits every field under a fixed numeric id inside one enclosing PublicKeyEncoder
 * block. Strings, bundles, lists and parcelables go through typed helpers, and each primitive gets
 * a size header followed by a raw write. CREATOR is the factory Android calls to rebuild an
 * instance from a parcel, so the ids and encodings here are what rebuilding depends on.
 */
package app.sdk;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

/** The Class ParcelableRequest. */
@ParametersAreNonnullByDefault
public final class ParcelableRequest
    extends SafeParcelableBase
{
  /** The Constant CREATOR. */
  public static final Parcelable.Creator<ParcelableRequest> CREATOR = new ParcelableRequestCreator();

  public final Bundle               extras;

  public final Bundle               trackingExtras;

  public final Bundle               targetingExtras;

  public final Bundle               options;

  public final Bundle               videoExtras;

  public final Bundle               sessionExtras;

  public final boolean              hasVideo;

  public final boolean              isEnabled;

  public final float                scale;

  public final boolean              isTest;

  public final int                  minWidth;

  public final int                  minHeight;

  public final boolean              isPersonalized;

  public final boolean              isRewarded;

  public final ErrorInfo            errorInfo;

  public final boolean              isClosable;

  public final int                  width;

  public final int                  height;

  public final int                  orientation;

  public final boolean              isMuted;

  public final boolean              isAutoPlay;

  public final boolean              isFullscreen;

  public final float                density;

  public final long                 timestamp;

  public final VideoInfo            videoInfo;

  public final int                  maxAdCount;

  public final String               landingUrl;

  public final String               impressionUrl;

  public final String               sourceUrl;

  public final String               clickUrl;

  public final String               placementId;

  public final String               mediationId;

  public final String               adUnitId;

  public final String               token;

  public final String               locale;

  public final String               callingPackage;

  public final String               packageName;

  public final String               versionName;

  public final String               region;

  public final String               requestId;

  public final String               contentId;

  public final String               assetId;

  public final String               videoId;

  public final int                  requestType;

  public final int                  sessionId;

  public final long                 deadline;

  public final ViewSize             serverInfo;

  public final ClientInfo           clientInfo;

  public final ApplicationInfo      applicationInfo;

  public final PackageInfo          packageInfo;

  public final AdConfig             adConfig;

  public final ParcelableSearchConfig consentState;

  /**
   * Declared as ArrayList, unlike the List-typed fields. It keeps the caller's list as given and
   * may be null.
   */
  public final ArrayList<String>    assetList;

  /**
   * Stores the caller's list unwrapped, so the caller's later changes show through and a null
   * argument stays null.
   */
  public final List<String>         tagList;

  /**
   * Never null: a null argument becomes an empty list, and any other list becomes an unmodifiable
   * view that still reflects the caller's later changes.
   */
  public final List<String>         secondaryTagList;

  /**
   * Follows the same rule as secondaryTagList: an empty list for null, otherwise an unmodifiable
   * view.
   */
  public final List<String>         categories;

  /**
   * Stored as passed, unlike categories, so it may be null.
   */
  public final List<String>         keywords;

  public final List<Integer>        resultCodes;

  /**
   * The parameter order matches neither the field order nor the parcel id order, so each caller's
   * argument positions must be checked when adding a value. Apart from categories and
   * secondaryTagList, every value is stored exactly as given, nulls included.
   */
  public ParcelableRequest( int requestType, Bundle extras, ClientInfo clientInfo, ViewSize serverInfo, String requestId,
                            ApplicationInfo applicationInfo, PackageInfo packageInfo, String packageName, String versionName,
                            String callingPackage, AdConfig adConfig, Bundle sessionExtras, int sessionId, ArrayList<String> tagList,
                            Bundle options, boolean isEnabled, int width, int height, float density, String locale, long timestamp,
                            String region, ArrayList<String> categories, String token, ParcelableSearchConfig consentState,
                            ArrayList<String> secondaryTagList, long deadline, String sourceUrl, float scale, boolean isTest, int minWidth, int minHeight,
                            boolean isPersonalized, String contentId, String placementId, boolean isRewarded, int maxAdCount, Bundle targetingExtras,
                            String mediationId, ErrorInfo errorInfo, boolean isClosable, Bundle trackingExtras, String clickUrl,
                            String impressionUrl, String landingUrl, boolean hasVideo, ArrayList<Integer> resultCodes, String adUnitId,
                            ArrayList<String> keywords, int orientation, boolean isMuted, boolean isAutoPlay, boolean isFullscreen, ArrayList<String> assetList,
                            String assetId, VideoInfo videoInfo, String videoId, Bundle videoExtras )
  {
    this.requestType = requestType;
    this.extras = extras;
    this.clientInfo = clientInfo;
    this.serverInfo = serverInfo;
    this.requestId = requestId;
    this.applicationInfo = applicationInfo;
    this.packageInfo = packageInfo;
    this.packageName = packageName;
    this.versionName = versionName;
    this.callingPackage = callingPackage;
    this.adConfig = adConfig;
    this.sessionExtras = sessionExtras;
    this.sessionId = sessionId;
    this.tagList = tagList;
    this.secondaryTagList = secondaryTagList == null ? Collections.emptyList() : Collections.unmodifiableList( secondaryTagList );
    this.options = options;
    this.isEnabled = isEnabled;
    this.width = width;
    this.height = height;
    this.density = density;
    this.locale = locale;
    this.timestamp = timestamp;
    this.region = region;
    this.categories = categories == null ? Collections.emptyList() : Collections.unmodifiableList( categories );
    this.token = token;
    this.consentState = consentState;
    this.deadline = deadline;
    this.sourceUrl = sourceUrl;
    this.scale = scale;
    this.isTest = isTest;
    this.minWidth = minWidth;
    this.minHeight = minHeight;
    this.isPersonalized = isPersonalized;
    this.contentId = contentId;
    this.placementId = placementId;
    this.isRewarded = isRewarded;
    this.maxAdCount = maxAdCount;
    this.targetingExtras = targetingExtras;
    this.mediationId = mediationId;
    this.errorInfo = errorInfo;
    this.isClosable = isClosable;
    this.trackingExtras = trackingExtras;
    this.clickUrl = clickUrl;
    this.impressionUrl = impressionUrl;
    this.landingUrl = landingUrl;
    this.hasVideo = hasVideo;
    this.resultCodes = resultCodes;
    this.adUnitId = adUnitId;
    this.keywords = keywords;
    this.orientation = orientation;
    this.isMuted = isMuted;
    this.isAutoPlay = isAutoPlay;
    this.isFullscreen = isFullscreen;
    this.assetList = assetList;
    this.assetId = assetId;
    this.videoInfo = videoInfo;
    this.videoId = videoId;
    this.videoExtras = videoExtras;
  }

  // Each value is written under its own field id; ids 17, 22-24, 32, 38 and 62 are not used.
  @Override
  public final void writeToParcel( Parcel out, int flags )
  {
    // beginHeader returns a value that finishHeader takes after the last field. Every field write
    // must fall between these two calls.
    int header = PublicKeyEncoder.beginHeader( out, 20293 );
    // Each primitive uses writeHeader(out, id, size) followed by one raw write whose byte count
    // equals size: 4 for int and float, 8 for long, as with ids 25 and 31.
    PublicKeyEncoder.writeHeader( out, 1, 4 );
    out.writeInt( requestType );
    PublicKeyEncoder.writeBundle( out, 2, extras );
    PublicKeyEncoder.writeParcelable( out, 3, clientInfo, flags );
    PublicKeyEncoder.writeParcelable( out, 4, serverInfo, flags );
    PublicKeyEncoder.writeString( out, 5, requestId );
    PublicKeyEncoder.writeParcelable( out, 6, applicationInfo, flags );
    PublicKeyEncoder.writeParcelable( out, 7, packageInfo, flags );
    PublicKeyEncoder.writeString( out, 8, packageName );
    PublicKeyEncoder.writeString( out, 9, versionName );
    PublicKeyEncoder.writeString( out, 10, callingPackage );
    PublicKeyEncoder.writeParcelable( out, 11, adConfig, flags );
    PublicKeyEncoder.writeBundle( out, 12, sessionExtras );
    PublicKeyEncoder.writeHeader( out, 13, 4 );
    out.writeInt( sessionId );
    PublicKeyEncoder.writeStringList( out, 14, tagList );
    PublicKeyEncoder.writeBundle( out, 15, options );
    PublicKeyEncoder.writeHeader( out, 16, 4 );
    // Booleans go out as int 1 or 0 after a 4-byte header, so isEnabled true is written as 1.
    out.writeInt( isEnabled ? 1 : 0 );
    PublicKeyEncoder.writeHeader( out, 18, 4 );
    out.writeInt( width );
    PublicKeyEncoder.writeHeader( out, 19, 4 );
    out.writeInt( height );
    PublicKeyEncoder.writeHeader( out, 20, 4 );
    out.writeFloat( density );
    PublicKeyEncoder.writeString( out, 21, locale );
    PublicKeyEncoder.writeHeader( out, 25, 8 );
    out.writeLong( timestamp );
    PublicKeyEncoder.writeString( out, 26, region );
    // categories cannot be null here because the constructor replaced null with an empty list.
    // tagList above is written exactly as it was passed.
    PublicKeyEncoder.writeStringList( out, 27, categories );
    PublicKeyEncoder.writeString( out, 28, token );
    // Each parcelable field receives the caller's flags, so nested objects are written under the
    // same flags as this object.
    PublicKeyEncoder.writeParcelable( out, 29, consentState, flags );
    PublicKeyEncoder.writeStringList( out, 30, secondaryTagList );
    PublicKeyEncoder.writeHeader( out, 31, 8 );
    out.writeLong( deadline );
    PublicKeyEncoder.writeString( out, 33, sourceUrl );
    PublicKeyEncoder.writeHeader( out, 34, 4 );
    out.writeFloat( scale );
    PublicKeyEncoder.writeHeader( out, 35, 4 );
    out.writeInt( minWidth );
    PublicKeyEncoder.writeHeader( out, 36, 4 );
    out.writeInt( minHeight );
    PublicKeyEncoder.writeHeader( out, 37, 4 );
    out.writeInt( isPersonalized ? 1 : 0 );
    PublicKeyEncoder.writeString( out, 39, contentId );
    PublicKeyEncoder.writeHeader( out, 40, 4 );
    // isTest goes under id 40, after contentId at 39, not next to scale and minWidth. The id
    // identifies the value, not its position in this method.
    out.writeInt( isTest ? 1 : 0 );
    PublicKeyEncoder.writeString( out, 41, placementId );
    PublicKeyEncoder.writeHeader( out, 42, 4 );
    out.writeInt( isRewarded ? 1 : 0 );
    PublicKeyEncoder.writeHeader( out, 43, 4 );
    out.writeInt( maxAdCount );
    PublicKeyEncoder.writeBundle( out, 44, targetingExtras );
    PublicKeyEncoder.writeString( out, 45, mediationId );
    PublicKeyEncoder.writeParcelable( out, 46, errorInfo, flags );
    PublicKeyEncoder.writeHeader( out, 47, 4 );
    out.writeInt( isClosable ? 1 : 0 );
    PublicKeyEncoder.writeBundle( out, 48, trackingExtras );
    PublicKeyEncoder.writeString( out, 49, clickUrl );
    PublicKeyEncoder.writeString( out, 50, impressionUrl );
    PublicKeyEncoder.writeString( out, 51, landingUrl );
    PublicKeyEncoder.writeHeader( out, 52, 4 );
    out.writeInt( hasVideo ? 1 : 0 );
    // resultCodes is written as the constructor stored it, so a null argument reaches
    // writeIntegerList as null.
    PublicKeyEncoder.writeIntegerList( out, 53, resultCodes );
    PublicKeyEncoder.writeString( out, 54, adUnitId );
    PublicKeyEncoder.writeStringList( out, 55, keywords );
    PublicKeyEncoder.writeHeader( out, 56, 4 );
    out.writeInt( orientation );
    PublicKeyEncoder.writeHeader( out, 57, 4 );
    out.writeInt( isMuted ? 1 : 0 );
    PublicKeyEncoder.writeHeader( out, 58, 4 );
    out.writeInt( isAutoPlay ? 1 : 0 );
    PublicKeyEncoder.writeHeader( out, 59, 4 );
    out.writeInt( isFullscreen ? 1 : 0 );
    PublicKeyEncoder.writeStringList( out, 60, assetList );
    PublicKeyEncoder.writeString( out, 61, assetId );
    // videoInfo takes id 63 right after assetId at 61. Each id in this method appears once.
    PublicKeyEncoder.writeParcelable( out, 63, videoInfo, flags );
    PublicKeyEncoder.writeString( out, 64, videoId );
    PublicKeyEncoder.writeBundle( out, 65, videoExtras );
    // Closes the block opened by beginHeader using its returned value. Nothing belonging to this
    // object is written after this call.
    PublicKeyEncoder.finishHeader( out, header );
  }

}
