/*
 * Static helpers on one singleton: outline geometry is added to paths or drawn with a brush or a
 * colour, digest names map to identifiers and back to digest objects, a painter modifier is built
 * from masked defaults, a block runs under an installed thread context, and offline signal protos
 * and statistics are read from SQLite. Apart from getStatisticValue, which runs queryStatistic,
 * the methods do not call each other. An identifier built by algorithmIdentifier for a name
 * selects the matching digest class in createDigest.
 */
package app.sdk;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class SdkUtils3 implements DefaultSettingsProvider, ChangeListener3, ProviderSource, ProviderFactory, ProviderHandle, SealedMarker {
    /**
     * Shared instance, used where the implemented interfaces are needed; the class keeps no fields
     * of its own.
     */
    public static final SdkUtils3 INSTANCE = new SdkUtils3();

    /**
     * Returns a BorderStroke whose first argument is value and whose brush is a SolidColor
     * wrapping the long; no animation object is created.
     */
    public static final BorderStroke createAnimationSpec(float value, long duration) {
        return new BorderStroke(value, new SolidColor(duration));
    }

    /** Adds the shape of the outline to the path. */
    public static final void addOutline(AndroidPath path, Outline outline) {
        // Only the outline is null-checked. Each of the three Outline subtypes adds its own
        // geometry, and any other subtype throws NoWhenBranchMatchedException instead of being
        // ignored.
        Intrinsics.checkNotNullParameter(outline, "outline");
        if (outline instanceof Outline.Rectangle) {
            path.addRect(((Outline.Rectangle) outline).rect);
        } else if (outline instanceof Outline.Rounded) {
            path.addRoundRect(((Outline.Rounded) outline).roundRect);
        } else {
            if (!(outline instanceof Outline.Generic)) {
                throw new NoWhenBranchMatchedException();
            }
            // A generic outline appends its whole path through PathUtils rather than through a
            // single shape call.
            PathUtils.addPath(path, ((Outline.Generic) outline).path);
        }
    }

    /**
     * Fills the outline with brush at the caller's alpha, choosing rect, round rect or path
     * drawing by outline subtype.
     */
    public static void drawOutlineBrush(DrawScope2 drawScope, Outline outline, Brush brush, float alpha) {
        // The style is always EmptyState.INSTANCE, so callers cannot choose another style here.
        EmptyState style = EmptyState.INSTANCE;
        Intrinsics.checkNotNullParameter(drawScope, "$this$drawOutline");
        Intrinsics.checkNotNullParameter(outline, "outline");
        Intrinsics.checkNotNullParameter(brush, "brush");
        Intrinsics.checkNotNullParameter(style, "style");
        // A rect is drawn directly, with its top-left corner packed as the offset and its width
        // and height as the size; a rect from (10, 20) to (50, 80) gives offset (10, 20) and size
        // (40, 60).
        if (outline instanceof Outline.Rectangle) {
            LayoutBounds bounds = ((Outline.Rectangle) outline).rect;
            drawScope.drawRectWithBrush(brush, GeometryUtilsRest.packOffset(bounds.left, bounds.top),
                    ClassReference2.packSize(bounds.getWidth(), bounds.getHeight()),
                    alpha, style, null, 3);
        } else {
            GraphicsPath image;
            if (outline instanceof Outline.Rounded) {
                Outline.Rounded roundRect = (Outline.Rounded) outline;
                image = roundRect.roundRectPath;
                // A rounded outline with a stored path draws that path below. Without one, it
                // draws a round rect whose corners use the top-left corner's x radius on both
                // axes, then returns early so the path call is skipped.
                if (image == null) {
                    RoundRect rr = roundRect.roundRect;
                    float radiusX = CornerRadiusKt.getRadiusX(rr.topLeftCornerRadius);
                    float height = rr.top;
                    drawScope.drawRoundRectWithBrush(brush, GeometryUtilsRest.packOffset(rr.left, height),
                            ClassReference2.packSize(rr.getWidth(), rr.getHeight()),
                            CornerRadiusUtils.packRadius(radiusX, radiusX), alpha, style, null, 3);
                    return;
                }
            } else {
                if (!(outline instanceof Outline.Generic)) {
                    throw new NoWhenBranchMatchedException();
                }
                image = ((Outline.Generic) outline).path;
            }
            // Reached by generic outlines and by rounded outlines that carry a path.
            drawScope.drawPathWithBrush(image, brush, alpha, style, null, 3);
        }
    }

    /**
     * Same dispatch as drawOutlineBrush, but paints a packed colour at fixed alpha 1.0 instead of
     * a brush; the round-rect call takes style before alpha.
     */
    public static void drawOutlineColor(DrawScope2 drawScope, Outline outline, long color) {
        EmptyState style = EmptyState.INSTANCE;
        Intrinsics.checkNotNullParameter(drawScope, "$this$drawOutline");
        Intrinsics.checkNotNullParameter(outline, "outline");
        Intrinsics.checkNotNullParameter(style, "style");
        if (outline instanceof Outline.Rectangle) {
            LayoutBounds bounds = ((Outline.Rectangle) outline).rect;
            drawScope.drawRectWithColor(color, GeometryUtilsRest.packOffset(bounds.left, bounds.top),
                    ClassReference2.packSize(bounds.getWidth(), bounds.getHeight()),
                    1.0f, style, null, 3);
        } else {
            GraphicsPath image;
            if (outline instanceof Outline.Rounded) {
                Outline.Rounded roundRect = (Outline.Rounded) outline;
                image = roundRect.roundRectPath;
                if (image == null) {
                    RoundRect rr = roundRect.roundRect;
                    float radiusX = CornerRadiusKt.getRadiusX(rr.topLeftCornerRadius);
                    float height = rr.top;
                    drawScope.drawRoundRectWithColor(color, GeometryUtilsRest.packOffset(rr.left, height),
                            ClassReference2.packSize(rr.getWidth(), rr.getHeight()),
                            CornerRadiusUtils.packRadius(radiusX, radiusX), style, 1.0f, null, 3);
                    return;
                }
            } else {
                if (!(outline instanceof Outline.Generic)) {
                    throw new NoWhenBranchMatchedException();
                }
                image = ((Outline.Generic) outline).path;
            }
            drawScope.drawPathWithColor(image, color, 1.0f, style, null, 3);
        }
    }

    /** Maps a digest name to its algorithm identifier. */
    public static HeaderItem algorithmIdentifier(String name) {
        // Names match exactly and case-sensitively, so "sha-256" or "SHA256" reach the exception.
        // Only SHA-1 carries an explicit DerNull parameter; the SHA-2 identifiers are built from
        // the OID alone.
        if (name.equals("SHA-1")) {
            return new HeaderItem(OidRegistry.sha1Oid, DerNull.INSTANCE);
        }
        if (name.equals("SHA-224")) return new HeaderItem(NistOids.SHA224);
        if (name.equals("SHA-256")) return new HeaderItem(NistOids.SHA256);
        if (name.equals("SHA-384")) return new HeaderItem(NistOids.SHA384);
        if (name.equals("SHA-512")) return new HeaderItem(NistOids.SHA512);
        throw new IllegalArgumentException("unrecognised digest algorithm: ".concat(name));
    }

    /** Creates the digest matching the algorithm identifier. */
    public static Checksum createDigest(HeaderItem algId) {
        // Dispatches on the OID only, so a SHA-1 identifier gives the same digest with or without
        // DerNull. Each call returns a new digest object, and an unknown OID throws with the OID
        // in the message.
        Spec algOid = algId.oid;
        if (algOid.matches(OidRegistry.sha1Oid)) {
            int code = DigestDefaults.securityLevel;
            return new Digest();
        } else if (algOid.matches(NistOids.SHA224)) {
            int code = DigestDefaults.securityLevel;
            return new Sha224Digest();
        } else if (algOid.matches(NistOids.SHA256)) {
            int code = DigestDefaults.securityLevel;
            return new Sha256Digest();
        } else if (algOid.matches(NistOids.SHA384)) {
            int code = DigestDefaults.securityLevel;
            return new Sha384Digest();
        } else if (algOid.matches(NistOids.SHA512)) {
            int code = DigestDefaults.securityLevel;
            return new Sha512Digest();
        } else {
            throw new IllegalArgumentException("unrecognised OID in digest algorithm identifier: " + algOid);
        }
    }

    /** Applies a painter modifier; bits of {@code mask} select default arguments. */
    public static ModifierChain painterWith(ModifierChain modifier, Painter painter,
                                            Alignment alignment, ContentScale contentScale,
                                            float alpha, ColorFilterValue colorFilter, int mask) {
        // Bit 2 turns size-to-intrinsics on; bits 4, 8, 0x10 and 0x20 replace alignment, content
        // scale, alpha and colour filter with defaults; bit 1 is not read. For mask 0x14, the
        // caller's scale and filter are kept, alignment becomes the default and alpha becomes 1.0.
        boolean sizeToIntrinsics = (mask & 2) != 0;
        Alignment resolvedAlignment = (mask & 4) != 0 ? ((Alignment.Companion) null).DEFAULT : alignment;
        ContentScale resolvedScale = (mask & 8) != 0 ? ContentScale.Companion.DEFAULT : contentScale;
        float resolvedAlpha = (mask & 0x10) != 0 ? 1.0F : alpha;
        ColorFilterValue resolvedFilter = (mask & 0x20) != 0 ? null : colorFilter;
        // The null checks run after the defaults are applied, so a null alignment or scale passes
        // when its default bit is set.
        Intrinsics.checkNotNullParameter(modifier, "<this>");
        Intrinsics.checkNotNullParameter(painter, "painter");
        Intrinsics.checkNotNullParameter(resolvedAlignment, "alignment");
        Intrinsics.checkNotNullParameter(resolvedScale, "contentScale");
        InspectorDefaults.Companion companion = InspectorDefaults.COMPANION;
        return modifier.then(new PainterModifier(painter, sizeToIntrinsics, resolvedAlignment, resolvedScale,
                resolvedAlpha, resolvedFilter));
    }

    /**
     * Runs the block with the thread context of the given coroutine context installed,
     * restoring the previous thread state afterwards.
     */
    public static final Object withThreadContext(CoroutineContext coroutineContext, Object obj,
                                                Object param, Function2 fw3,
                                                Continuation2 continuation) {
        // The previous thread state is captured before the block runs, so the finally below
        // restores it even when the block throws or suspends.
        Object oldStates = ThreadContextUtils.updateThreadContext(coroutineContext, param);
        Object result;
        try {
            StackFrameContinuation context = new StackFrameContinuation(continuation, coroutineContext);
            TypeIntrinsics.beforeCheckcastToFunctionOfArity(2, fw3);
            // The block receives obj and a continuation that wraps the caller's continuation with
            // the same context.
            result = fw3.invoke(obj, context);
        } finally {
            ThreadContextUtils.restoreThreadContext(coroutineContext, oldStates);
        }
        // On suspension, the suspension marker is returned after a non-null check on the caller's
        // continuation; otherwise the block's own result is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            Intrinsics.checkNotNullParameter(continuation, "frame");
        }
        return result;
    }

    /**
     * Reads all stored offline signal protos, skipping entries that fail to parse.
     */
    public static ArrayList readOfflineSignals(SQLiteDatabase db) {
        ArrayList signals = new ArrayList();
        // Selects the one serialized column from every row, with no filter or ordering, so signals
        // come back in whatever order SQLite yields them.
        Cursor cursor = db.query(
                "offline_signal_contents",
                new String[]{ "serialized_proto_data" },
                null, null, null, null, null);
        while (cursor.moveToNext()) {
            byte[] bytes = cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_proto_data"));
            try {
                // A blob that fails to parse is logged and dropped, so the list can be shorter
                // than the row count; the loop goes on with the next row.
                signals.add(SignalProto.parseFrom(bytes));
            } catch (ProtoParseException e) {
                AdLogger.debug("Unable to deserialize proto from offline signals database:");
                AdLogger.debug(e.getMessage());
            }
        }
        cursor.close();
        return signals;
    }

    /** Wraps a supplier in a memoizing one unless it already is one. */
    public static Supplier wrapSerializable(Supplier supplier) {
        // A supplier already of either wrapper type passes through unchanged, so wrapping twice
        // does not nest wrappers.
        if (!(supplier instanceof MemoizedSupplier) && !(supplier instanceof SerializableMemoizedSupplier)) {
            // Serializable suppliers get the serializable wrapper. All others get a plain
            // MemoizedSupplier whose delegate field is set after construction.
            if (supplier instanceof Serializable) {
                return new SerializableMemoizedSupplier(supplier);
            }
            MemoizedSupplier memoized = new MemoizedSupplier();
            memoized.delegate = supplier;
            return memoized;
        }
        return supplier;
    }

    /**
     * Returns the value column of the first row for statistic i, or 0 when there is no row. Any
     * later rows are ignored, and the cursor is closed in both cases.
     */
    public static int getStatisticValue(SQLiteDatabase sQLiteDatabase, int i) {
        int i2;
        Cursor querySignalStatistic = queryStatistic(sQLiteDatabase, i);
        if (querySignalStatistic.getCount() <= 0) {
            i2 = 0;
        } else {
            querySignalStatistic.moveToNext();
            i2 = querySignalStatistic.getInt(querySignalStatistic.getColumnIndexOrThrow("value"));
        }
        querySignalStatistic.close();
        return i2;
    }

    /**
     * Statistic 0 selects failed_requests, 1 selects total_requests, and any other number selects
     * last_successful_request_time, so 2 and 7 read the same row; the name is bound as a query
     * argument.
     */
    public static Cursor queryStatistic(SQLiteDatabase sQLiteDatabase, int i) {
        return sQLiteDatabase.query(
                "offline_signal_statistics",
                new String[]{"value"},
                "statistic_name = ?",
                new String[]{i != 0 ? i != 1 ? "last_successful_request_time" : "total_requests" : "failed_requests"},
                null, null, null);
    }

    @Override
    public Object clearState() {
        List list = FlagDefaults.DEFAULTS;
        // Reads the holder's supplier on every call and casts its value to FeatureFlags, which
        // throws ClassCastException if it holds another type.
        return ((FeatureFlags) FlagSupplierHolder.INSTANCE.supplier.get()).getFlag();
    }
}
