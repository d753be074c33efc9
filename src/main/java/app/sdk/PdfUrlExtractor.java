/*
 * Shared one-argument function that maps a PdfDownloadUrlResponse to its URL; a null input fails
 * the non-null check, and any other type fails the cast.
 */
package app.sdk;

import com.minolia.api.pdf.json.PdfDownloadUrlResponse;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PdfUrlExtractor extends Lambda implements Function1 {

   public static final PdfUrlExtractor INSTANCE = new PdfUrlExtractor(1);

   public PdfUrlExtractor(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke(Object o) {
      PdfDownloadUrlResponse response = (PdfDownloadUrlResponse) o;
      Intrinsics.checkNotNullParameter(response, "it");
      return response.getUrl();
   }
}
