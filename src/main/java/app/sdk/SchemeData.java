package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

/**
 * Scheme initialization data.
 */
public final class SchemeData implements Parcelable {

  /** The {@link UUID} of the protection scheme. */
  public final UUID uuid;

  /** The MIME type of {@code data}. */
  public final String mimeType;

  /** The initialization data. */
  public final byte[] data;

  /** Whether secure decryption is required. */
  public final boolean requiresSecureDecryption;

  /** Cached hash code, or zero while it has not been computed yet. */
  public int cachedHashCode;

  /**
   * @param uuid The {@link UUID} of the protection scheme.
   * @param mimeType See {@link #mimeType}.
   * @param data The initialization data.
   */
  public SchemeData(UUID uuid, String mimeType, byte[] data) {
    this.uuid = Objects.requireNonNull(uuid);
    this.mimeType = mimeType;
    this.data = Objects.requireNonNull(data);
    this.requiresSecureDecryption = false;
  }

  public SchemeData(Parcel in) {
    uuid = new UUID(in.readLong(), in.readLong());
    mimeType = in.readString();
    data = in.createByteArray();
    requiresSecureDecryption = in.readByte() != 0;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof SchemeData)) {
      return false;
    }
    if (obj == this) {
      return true;
    }
    SchemeData other = (SchemeData) obj;
    return mimeType.equals(other.mimeType)
        && Util.areEqual(uuid, other.uuid)
        && Arrays.equals(data, other.data);
  }

  @Override
  public int hashCode() {
    if (cachedHashCode == 0) {
      int result = uuid.hashCode();
      result = 31 * result + mimeType.hashCode();
      result = 31 * result + Arrays.hashCode(data);
      cachedHashCode = result;
    }
    return cachedHashCode;
  }

  // Parcelable implementation.

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(uuid.getMostSignificantBits());
    dest.writeLong(uuid.getLeastSignificantBits());
    dest.writeString(mimeType);
    dest.writeByteArray(data);
    dest.writeByte((byte) (requiresSecureDecryption ? 1 : 0));
  }

  public static final Parcelable.Creator<SchemeData> CREATOR = new SchemeDataCreator();

}
