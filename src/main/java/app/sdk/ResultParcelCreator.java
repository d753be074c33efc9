/*
 * Reads a ResultData from a parcel in the field-tagged safe-parcel layout, pairing an optional
 * ResultInfo with an optional string.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
    String str = null;
    ResultInfo resultInfo = null;
    // The char cast keeps each field header's low 16 bits as its id: 2 is the ResultInfo, 3 the
    // string, and any other id is skipped so unknown fields are stepped over.
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = parcel.readInt();
      char c = (char) readHeader;
      if (c == 2) {
        resultInfo = (ResultInfo) SafeParcelReader.createParcelable(parcel, readHeader, ResultInfo.CREATOR);
      } else if (c != 3) {
        SafeParcelReader.skipUnknownField(parcel, readHeader);
      } else {
        str = SafeParcelReader.createString(parcel, readHeader);
      }
    }
    // Fails if reading did not stop exactly at the object's declared end.
    SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
    return new ResultData(resultInfo, str);
  }

  @Override
  public final Object[] newArray(int i) {
    return new ResultData[i];
  }
}
