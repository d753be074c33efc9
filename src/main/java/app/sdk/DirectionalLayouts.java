/*
 * Composable drawing of a directional handle, a popup placed at an offset, and a cached bitmap
 * renderer for the handle shape. DirectionalPopup picks the popup's anchor corner from enabled,
 * direction and clip. When no custom content is given, it draws DirectionalIndicator inside the
 * popup with remembered semantics for position and start. Each composable records per-parameter
 * change bits, skips when nothing changed and the composer is skipping, and registers a restart
 * block that calls itself again with the same arguments. renderCircleBitmap reuses one bitmap,
 * canvas and draw context across calls through static fields.
 */
package app.sdk;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DirectionalLayouts {
    /**
     * Draws a fixed-size handle: the modifier is sized to the handle width and height, and a
     * composed draw modifier built from enabled, direction and clip is applied to a spacer.
     */
    public static final void DirectionalIndicator(ModifierChain modifier, boolean enabled, Direction direction, boolean clip, ComposeContext composer2, int changed) {
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        Intrinsics.checkNotNullParameter(direction, "direction");
        ActiveComposeContext composer = composer2.startRestartGroup(47957398);
        int dirty;
        // Each parameter owns a 3-bit slot in changed (0xe, 0x70, 0x380, 0x1c00). When a slot is 0
        // the composer is asked, and the slot gets 4 for changed or 2 for unchanged, shifted three
        // bits per parameter: 32/16, 256/128, 2048/1024.
        if ((changed & 0xe) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composer.changedBoolean(enabled) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composer.changed(direction) ? 256 : 128;
        }
        // Mask 0x16db keeps bit 0 plus the low and high bit of each of the four slots; 1170 is
        // 2+16+128+1024, every slot unchanged with bit 0 clear. A restart call, which sets bit 0,
        // therefore never skips here.
        if ((((changed & 0x1c00) == 0 ? dirty | (composer.changedBoolean(clip) ? 2048 : 1024) : dirty) & 0x16db) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposeRuntime.Companion companion = ComposeRuntime.companion;
            ModifierChain sized = SizeModifiers.size(modifier, HandleDimensions.width, HandleDimensions.height);
            Intrinsics.checkNotNullParameter(sized, "<this>");
            ComposedModifier2 drawHandle = new ComposedModifier2(enabled, direction, clip);
            ComposedModifiers.Companion companion2 = ComposedModifiers.companion;
            SpacerLayout.spacer(ComposedModifiers.composed(sized, NoInspection.INSTANCE, drawHandle), composer, 0);
        }
        // When a scope comes back, the stored block re-runs this function with the captured
        // arguments.
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            final class DirectionalIndicatorBlock extends BaseLambda implements Func2 {
                public DirectionalIndicatorBlock() {
                    super(2);
                }

                @Override
                public final Object invoke(Object o, Object o1) {
                    ComposeContext composer = (ComposeContext) o;
                    ((Number) o1).intValue();
                    // changed | 1 sets bit 0, so the skip check above fails and the restarted call
                    // always draws.
                    DirectionalLayouts.DirectionalIndicator(modifier, enabled, direction, clip, composer, changed | 1);
                    return Unit.INSTANCE;
                }
            }
            scope.block = new DirectionalIndicatorBlock();
        }
    }

    /**
     * Shows content in a popup whose position provider is built from the anchor corner and the
     * offset rounded to whole units.
     */
    public static final void PopupAtOffset(long offset, HandleAnchor handleReferencePoint, Func2<? super ComposeContext, ? super Integer, Unit> content, ComposeContext composer2, int changed) {
        Intrinsics.checkNotNullParameter(handleReferencePoint, "handleReferencePoint");
        Intrinsics.checkNotNullParameter(content, "content");
        ActiveComposeContext composer = composer2.startRestartGroup(-1409050158);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.changedLong(offset) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composer.changed(handleReferencePoint) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composer.changed(content) ? 256 : 128;
        }
        // Mask 0x2db keeps bit 0 plus the low and high bit of the three slots; 146 is 2+16+128,
        // all three parameters unchanged.
        if ((dirty & 0x2db) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposeRuntime.Companion companion = ComposeRuntime.companion;
            // Each coordinate is rounded to the nearest integer before packing, so an offset of
            // (10.4, 20.6) becomes the pair (10, 21).
            long intOffset = IntOffsets.pack(Rounding.roundToInt(PointOffset.getX(offset)), Rounding.roundToInt(PointOffset.getY(offset)));
            PackedIntPair packed = new PackedIntPair(intOffset);
            composer.startReplaceableGroup(511388516);
            boolean anchorChanged = composer.changed(handleReferencePoint);
            boolean invalid = composer.changed(packed) | anchorChanged;
            // The provider is rebuilt only when the anchor or the rounded offset changed, or when
            // the slot is still empty. Offsets that round to the same pair reuse the remembered
            // provider.
            Object provider = composer.nextSlot();
            if (invalid || provider == ComposeContext.Companion.EMPTY) {
                provider = new HandlePositionProvider(handleReferencePoint, intOffset);
                composer.updateValue(provider);
            }
            composer.end(false);
            // dirty << 3 & 0x1c00 moves content's slot from bits 7-9 up to bits 10-12, which is
            // the fourth-parameter slot where popup receives content.
            PopupLayout.popup((HandlePositionProvider) provider, null, new PopupSettings(false, true, 15), content, composer, dirty << 3 & 0x1c00, 2);
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            final class PopupAtOffsetBlock extends BaseLambda implements Func2 {
                public PopupAtOffsetBlock() {
                    super(2);
                }

                @Override
                public final Object invoke(Object o, Object o1) {
                    ComposeContext composer = (ComposeContext) o;
                    ((Number) o1).intValue();
                    DirectionalLayouts.PopupAtOffset(offset, handleReferencePoint, content, composer, changed | 1);
                    return Unit.INSTANCE;
                }
            }
            // Same restart pattern as DirectionalIndicator, with bit 0 forcing a fresh draw.
            scope.block = new PopupAtOffsetBlock();
        }
    }

    /**
     * Places a popup at offset and fills it either with content or, when content is null, with a
     * default indicator that carries handle semantics.
     */
    public static final void DirectionalPopup(long offset, boolean enabled, Direction direction, boolean clip, ModifierChain modifier, Func2<? super ComposeContext, ? super Integer, Unit> content,
            ComposeContext composer2, int changed) {
        int dirtyBits = changed;
        Intrinsics.checkNotNullParameter(direction, "direction");
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        ActiveComposeContext composer = composer2.startRestartGroup(-616295642);
        if ((changed & 0xe) == 0) {
            dirtyBits = (composer.changedLong(offset) ? 4 : 2) | changed;
        }
        if ((changed & 0x70) == 0) {
            dirtyBits |= composer.changedBoolean(enabled) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirtyBits |= composer.changed(direction) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirtyBits |= composer.changedBoolean(clip) ? 2048 : 1024;
        }
        if ((0xe000 & changed) == 0) {
            dirtyBits |= composer.changed(modifier) ? 16384 : 8192;
        }
        int dirty = (0x70000 & changed) == 0 ? dirtyBits | (composer.changed(content) ? 131072 : 65536) : dirtyBits;
        // Mask 0x5b6db keeps bit 0 plus the low and high bit of all six slots; 74898 is
        // 2+16+128+1024+8192+65536, every parameter unchanged.
        if ((dirty & 0x5b6db) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposeRuntime.Companion companion = ComposeRuntime.companion;
            Direction rtl = Direction.Rtl;
            Direction ltr = Direction.Ltr;
            // The popup body is itself composable, with its own change bits and skip check.
            final class DirectionalPopupContent extends BaseLambda implements Func2 {
                public DirectionalPopupContent() {
                    super(2);
                }

                @Override
                public final Object invoke(Object o, Object o1) {
                    ComposeContext inner = (ComposeContext) o;
                    // (bits & 0xb) == 2 means bit 0 is clear and the single slot reads unchanged.
                    if ((((Number) o1).intValue() & 0xb) == 2 && inner.getSkipping()) {
                        inner.skipToGroupEnd();
                    } else {
                        ComposeRuntime.Companion innerCompanion = ComposeRuntime.companion;
                        int flags = dirty;
                        Func2<? super ComposeContext, ? super Integer, Unit> customContent = content;
                        if (customContent == null) {
                            // The two branches use different group keys, so switching between
                            // default and custom content keeps their remembered slots apart.
                            inner.startReplaceableGroup(386443790);
                            boolean isStart = enabled;
                            Boolean boxedStart = isStart;
                            long position = offset;
                            PointOffset boxedOffset = new PointOffset(position);
                            inner.startReplaceableGroup(511388516);
                            boolean invalid = inner.changed(boxedStart) | inner.changed(boxedOffset);
                            Object semantics = inner.rememberedValue();
                            // The semantics block is rebuilt only when enabled or offset changed,
                            // or when nothing has been remembered yet.
                            if (invalid || semantics == ComposeContext.Companion.EMPTY) {
                                semantics = new HandleSemanticsBlock(position, isStart);
                                inner.updateRememberedValue(semantics);
                            }
                            inner.endReplaceableGroup();
                            Func1 properties = (Func1) semantics;
                            // The enabled, direction and clip slots keep the same bit positions in
                            // both functions, so they pass through masked. The modifier slot is 0,
                            // so the indicator compares the semantics-wrapped modifier itself.
                            DirectionalLayouts.DirectionalIndicator(SemanticsModifiers.semantics(modifier, false, properties), enabled, direction, clip, inner,
                                    flags & 0x70 | flags & 0x380 | flags & 0x1c00);
                            inner.endReplaceableGroup();
                        } else {
                            inner.startReplaceableGroup(386444465);
                            // flags >> 15 & 0xe moves content's slot from bits 16-18 down to bits
                            // 1-3, the first-parameter slot of content.
                            customContent.invoke(inner, flags >> 15 & 0xe);
                            inner.endReplaceableGroup();
                        }
                    }
                    return Unit.INSTANCE;
                }
            }
            // For Ltr and Rtl, flipping any one of enabled, direction or clip flips the anchor.
            // Enabled with Ltr and no clip gives TopRight, while enabled with Rtl and no clip, or
            // enabled with Ltr and clip, gives TopLeft. Only the offset slot is passed through;
            // the anchor slot is 0, so PopupAtOffset compares the anchor itself.
            DirectionalLayouts.PopupAtOffset(offset,
                    (enabled ? (direction != ltr || clip) && (direction != rtl || !clip) : direction == ltr && !clip || direction == rtl && clip) ? HandleAnchor.TopLeft : HandleAnchor.TopRight,
                    ComposableLambdas.composableLambda(composer, 732099485, new DirectionalPopupContent()), composer, dirty & 0xe | 0x180);
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            final class DirectionalPopupBlock extends BaseLambda implements Func2 {
                public DirectionalPopupBlock() {
                    super(2);
                }

                @Override
                public final Object invoke(Object o, Object o1) {
                    ComposeContext composer = (ComposeContext) o;
                    ((Number) o1).intValue();
                    DirectionalLayouts.DirectionalPopup(offset, enabled, direction, clip, modifier, content, composer, changed | 1);
                    return Unit.INSTANCE;
                }
            }
            scope.block = new DirectionalPopupBlock();
        }
    }

    /**
     * Draws the handle shape into the shared bitmap and returns it. The bitmap may be larger than
     * 2 × ceil(radius) after an earlier, larger call, and each call redraws it.
     */
    public static final Dimensioned renderCircleBitmap(DrawCacheScope scope, float radius) {
        Intrinsics.checkNotNullParameter(scope, "<this>");
        // The size is twice the rounded-up radius: a radius of 10.3 gives ceil 11 and a 22 by 22
        // square.
        int size = (int) (float) Math.ceil(radius) * 2;
        Dimensioned bitmap = HandleImageCache.bitmap;
        DrawCanvas canvas = HandleImageCache.canvas;
        DrawScopeContext drawScopeContext = HandleImageCache.drawScope;
        // The bitmap and canvas are replaced only when missing or too small in either dimension,
        // so a smaller radius keeps the larger bitmap.
        if (bitmap == null || canvas == null || size > bitmap.getWidth() || size > bitmap.getHeight()) {
            AndroidBitmap created = Bitmaps.create(size, size, 1, 24);
            bitmap = created;
            HandleImageCache.bitmap = bitmap;
            canvas = Canvases.fromBitmap(created);
            HandleImageCache.canvas = canvas;
        }
        if (drawScopeContext == null) {
            drawScopeContext = new DrawScopeContext();
            HandleImageCache.drawScope = drawScopeContext;
        }
        UiDirection layoutDirection = scope.cacheParams.getLayoutDirection();
        long canvasSize = SizePacking.pack(bitmap.getWidth(), bitmap.getHeight());
        // The shared context's density, layout direction, canvas and size are saved here and
        // restored after drawing, so the context is left as it was found.
        DrawScopeContext.Params params = drawScopeContext.drawParams;
        ScreenDensity density = params.density;
        UiDirection layoutDirection2 = params.layoutDirection;
        DrawCanvas previousCanvas = params.canvas;
        long previousSize = params.size;
        params.density = scope;
        params.setLayoutDirection(layoutDirection);
        params.canvas = canvas;
        params.size = canvasSize;
        canvas.save();
        // Fills the whole bitmap area with the clear color before the new shape goes down.
        DrawScopeHelper.drawRect(drawScopeContext, Colors.CLEAR_COLOR, 0L, drawScopeContext.getSize(), 0.0F, null, 58);
        // A square from the origin to (radius, radius) plus the circle centred at (radius,
        // radius), in the same color, gives a circle whose top-left quarter is square.
        DrawScopeHelper.drawRect(drawScopeContext, ColorValues.fromArgb(4278190080L), PointOffset.ZERO, SizePacking.pack(radius, radius), 0.0F, null, 120);
        DrawScopeHelper.drawCircle(drawScopeContext, ColorValues.fromArgb(4278190080L), radius, OffsetPacking.pack(radius, radius), 120);
        canvas.restore();
        // The non-null checks throw if the context had no density or canvas before this call.
        Intrinsics.checkNotNullParameter(density, "<set-?>");
        params.density = density;
        params.setLayoutDirection(layoutDirection2);
        Intrinsics.checkNotNullParameter(previousCanvas, "<set-?>");
        params.canvas = previousCanvas;
        params.size = previousSize;
        return bitmap;
    }
}
