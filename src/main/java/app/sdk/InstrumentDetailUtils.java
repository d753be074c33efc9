/*
 * Helpers for an instrument detail screen and for image files under the app cache.
 * buildDetailItems turns four scores into labelled, coloured rows. createTempImageFile,
 * getUriForFile2 and getFileFromUri share the cacheDir/files directory: a file made there is
 * shared through a content URI, and such a URI is mapped back to a File. zza returns a value read
 * through h6h.
 */
package app.sdk;

import android.content.ContextWrapper;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.minolia.douughapp.R;

import java.io.File;
import java.text.NumberFormat;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class InstrumentDetailUtils implements r4f {
    public static final eka CONDITION_FALSE = new eka("CONDITION_FALSE");
    public static final eka LIST_EMPTY = new eka("LIST_EMPTY");
    public static final InstrumentDetailUtils INSTANCE = new InstrumentDetailUtils();
    public static final uje ZERO = new uje(0);
    public static final uje ONE = new uje(1);

    /**
     * Each score is divided by 100 before formatting, so a planetScore of 75 is passed as 0.75. A
     * null symbolRef gives 0 for all four rows. The rows always come out in the order planet,
     * community, ethics, workers.
     */
    public static List buildDetailItems(BaseViewModel baseViewModel, SymbolRef symbolRef) {
        Intrinsics.checkNotNullParameter(baseViewModel, "vm");
        InstrumentDetailItem[] instrumentDetailItemArr = new InstrumentDetailItem[4];
        String planetLabel = baseViewModel.getString(R.string.instrument_detail_planet);
        NumberFormat numberFormat = NumberFormatter.numberFormat;
        String str = NumberFormatter.format((symbolRef != null ? symbolRef.planetScore : 0.0F) / 100, 0, 4);
        Integer color = baseViewModel.getColor(R.color.primary_purple);
        instrumentDetailItemArr[0] = new InstrumentDetailItem(planetLabel, str, color, null, 8);
        String communityLabel = baseViewModel.getString(R.string.instrument_detail_community);
        String communityValue = NumberFormatter.format((symbolRef != null ? symbolRef.communityScore : 0.0F) / 100, 0, 4);
        Integer color2 = baseViewModel.getColor(R.color.candy);
        instrumentDetailItemArr[1] = new InstrumentDetailItem(communityLabel, communityValue, color2, null, 8);
        String ethicsLabel = baseViewModel.getString(R.string.instrument_detail_ethics);
        String ethicsValue = NumberFormatter.format((symbolRef != null ? symbolRef.ethicsScore : 0.0F) / 100, 0, 4);
        Integer color3 = baseViewModel.getColor(R.color.primary_blue);
        instrumentDetailItemArr[2] = new InstrumentDetailItem(ethicsLabel, ethicsValue, color3, null, 8);
        String workersLabel = baseViewModel.getString(R.string.instrument_detail_workers);
        String str2 = NumberFormatter.format((symbolRef != null ? symbolRef.peopleScore : 0.0F) / 100, 0, 4);
        Integer color4 = baseViewModel.getColor(R.color.pink);
        instrumentDetailItemArr[3] = new InstrumentDetailItem(workersLabel, str2, color4, null, 8);
        return CollectionsKt.listOf(instrumentDetailItemArr);
    }

    public static File createTempImageFile(ContextWrapper contextWrapper) {
        try {
            File createTempFile;
            // mkdirs is called without checking its result, because it returns false when the
            // directory already exists.
            File file = new File(contextWrapper.getCacheDir(), "files");
            file.mkdirs();
            // createTempFile adds a unique middle part to the name, so repeated calls never
            // overwrite earlier images.
            createTempFile = File.createTempFile("tmp_image_", ".png", file);
            Intrinsics.checkNotNullExpressionValue(createTempFile, "createTempFile(prefix, suffix, directory)");
            return createTempFile;
        } catch (Throwable throwable) {
            // The checked IOException is rethrown unchanged without being declared. The throw
            // statement is only there to satisfy the compiler, because sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    public static Uri getUriForFile2(ContextWrapper contextWrapper, File file) {
        // The authority must match a FileProvider declared for this package, and the file must lie
        // inside that provider's configured paths, or FileProvider throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(contextWrapper, contextWrapper.getPackageName() + ".file_provider", file);
        Intrinsics.checkNotNullExpressionValue(uri, "getUriForFile(\n         \u2026           file\n        )");
        return uri;
    }

    /**
     * Returns null for a non-content scheme, for a URI with no path segments, or for a resolved
     * file that does not exist. For example, if the la1.G check sees "files", the segments files
     * and a.png become a.png, which resolves to cacheDir/files/a.png.
     */
    public static File getFileFromUri(Uri uri, ContextWrapper contextWrapper) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        File file = null;
        if (!Intrinsics.areEqual(uri.getScheme(), "content")) {
            return null;
        }
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments == null || pathSegments.isEmpty()) {
            return null;
        }
        Intrinsics.checkNotNullExpressionValue(pathSegments, "pathSegments");
        List segments = la1.n0((Collection) pathSegments);
        if (Intrinsics.areEqual(la1.G(pathSegments), "files")) {
            // Removing the "files" segment stops the path from being nested twice under the files
            // directory created below.
            segments.remove(0);
        }
        File file2 = new File(contextWrapper.getCacheDir(), "files");
        file2.mkdirs();
        String pathSeparator = File.separator;
        Intrinsics.checkNotNullExpressionValue(pathSeparator, "separator");
        // The remaining segments are joined with the platform separator, so deeper URI paths map
        // to subdirectories.
        File file3 = new File(file2, la1.N(segments, pathSeparator, null, null, null, 62));
        if (file3.exists()) {
            file = file3;
        }
        return file;
    }

    @Override
    public final Object zza() {
        // reading the field initialises its class
        List list = a8f.a;
        // The result of C() is narrowed to int and boxed.
        return Integer.valueOf((int) h6h.b.zza().C());
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
