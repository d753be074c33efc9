/*
 * Holds text and layout helpers. computeScale picks a uniform scale factor for fitting a source
 * size into a destination size. resolveStyle fills each unset attribute of a usa style with a
 * default and builds a new usa. zza_4 reads its value through h6h.b, and b and c do nothing.
 */
package app.sdk;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public class TextStyleResolver implements DefaultSettingsProvider, dtb {

    public static final TextStyleResolver instance = new TextStyleResolver();

    public static final nbf handler = new nbf(1);

    @Override
    public Object zza_4() {
        List list = a8f.a;
        // The result is whatever c() returns on the value from h6h.b.zza().
        return h6h.b.zza().c();
    }

    public static final double computeScale(
            int srcWidth,
            int srcHeight,
            int dstWidth,
            int dstHeight,
            rg9 contentScale
    ) {
        // Ordinal 0 takes the larger ratio and ordinal 1 the smaller. For a 200x100 source and a
        // 100x100 destination, the ratios are 0.5 and 1.0, giving 1.0 or 0.5. A zero source side
        // gives Infinity or NaN rather than an exception.
        double widthScale = (double) dstWidth / srcWidth;
        double heightScale = (double) dstHeight / srcHeight;
        int ordinal = contentScale.ordinal();
        if (ordinal == 0) {
            return Math.max(widthScale, heightScale);
        } else if (ordinal == 1) {
            return Math.min(widthScale, heightScale);
        } else {
            // Any other ordinal throws gh7.
            throw new gh7();
        }
    }

    /**
     * Returns a copy of the style in which unset attributes take their default values; an unset
     * text direction is derived from the layout direction.
     */
    public static final usa resolveStyle(usa defaultStyle, mh6 direction) {
        Object instance1 = usa.d;
        int default1 = x5a.e;
        v5a defaultStyle1 = defaultStyle.a_4;
        qra brush = defaultStyle1.a_4.b(w5a.d);
        // Color and the h value fall back to x5a.a and x5a.b whenever MiscUtilsKt.m holds for
        // them. Each null object attribute takes the named default, null numeric wrappers become
        // 0, 1 or 0F, and a null g becomes an empty string.
        long color = MiscUtilsKt.m(defaultStyle1.b) ? x5a.a : defaultStyle1.b;
        d24 weight =
                defaultStyle1.c == null ? d24.g : defaultStyle1.c;
        int size = defaultStyle1.d != null ? defaultStyle1.d.a : 0;
        b24 fontStyle = new b24(size);
        BlendModeOption blendModeOption =
                new BlendModeOption(defaultStyle1.e != null ? defaultStyle1.e.a : 1);
        FontStyle2 defaultFontStyle = defaultStyle1.f == null ? FontStyle2.a :
                defaultStyle1.f;
        String defaultWord = defaultStyle1.g == null ? "" : defaultStyle1.g;
        long defaultWord3 =
                MiscUtilsKt.m(defaultStyle1.h) ? x5a.b : defaultStyle1.h;
        sf0 defaultWord4 = new sf0(defaultStyle1.i != null ? defaultStyle1.i.a : 0.0F);
        tra defaultWord5 =
                defaultStyle1.j == null ? tra.c : defaultStyle1.j;
        as6 defaultWord8 = defaultStyle1.k;
        // Without a locale list, one is built from z68.a.a(), wrapping each NamedItem2 in a zr6
        // and keeping the order.
        if (defaultWord8 == null) {
            List<NamedItem2> defaultWord6 = z68.a.a();
            int size1 = defaultWord6.size();
            List<zr6> locales = new ArrayList<>(size1);
            int defaultValue = defaultWord6.size();
            for (int i = 0; i < defaultValue; i++) {
                NamedItem2 nameItem = defaultWord6.get(i);
                locales.add(new zr6(nameItem));
            }
            defaultWord8 = new as6(locales);
        }
        // A value equal to ma1.l is replaced by x5a.c.
        long defaultWord2 =
                ma1.l != defaultStyle1.l ? defaultStyle1.l : x5a.c;
        voa defaultWord1 =
                defaultStyle1.m == null ? voa.b : defaultStyle1.m;
        ww9 initialShadow =
                defaultStyle1.n == null ? ww9.d : defaultStyle1.n;
        // o is copied as is and may stay null.
        h78 defaultDrawStyle = defaultStyle1.o;
        v5a mergedStyle =
                new v5a(brush, color, weight, fontStyle, blendModeOption, defaultFontStyle, defaultWord, defaultWord3, defaultWord4, defaultWord5, defaultWord8, defaultWord2, defaultWord1, initialShadow, defaultDrawStyle);
        int defaultStyle2 = zw7.b;
        yw7 defaultDrawStyle2 = defaultStyle.b;
        // Without its own value, the first paragraph attribute becomes 5.
        yna defaultDrawStyle1 = new yna(defaultDrawStyle2.a != null ? defaultDrawStyle2.a.a : 5);
        zoa defaultDrawStyle3 = defaultDrawStyle2.b == null ? null : defaultDrawStyle2.b;
        int initialValue;
        // A value that zoa.a matches with 3 is replaced from the layout direction: ordinal 0 gives
        // 4 and ordinal 1 gives 5. Any other non-null value is kept. Layout-direction ordinals
        // other than 0 and 1 throw gh7.
        if (defaultDrawStyle3 == null || !zoa.a(defaultDrawStyle3.a, 3)) {
            if (defaultDrawStyle3 == null) {
                int ordinal = direction.ordinal();
                if (ordinal == 0) {
                    initialValue = 1;
                } else if (ordinal == 1) {
                    initialValue = 2;
                } else {
                    throw new gh7();
                }
            } else {
                initialValue = defaultDrawStyle3.a;
            }
        } else {
            int ordinal1 = direction.ordinal();
            if (ordinal1 == 0) {
                initialValue = 4;
            } else if (ordinal1 == 1) {
                initialValue = 5;
            } else {
                throw new gh7();
            }
        }

        zoa drawStyle = new zoa(initialValue);

        long defaultSpec = defaultDrawStyle2.c;

        // When MiscUtilsKt.m holds for c, the value from zw7.a is used instead.
        if (MiscUtilsKt.m(defaultSpec)) {
            defaultSpec = zw7.a;
        }

        long defaultSpec2 = defaultSpec;

        ura defaultMaxLines =
                defaultDrawStyle2.d == null ? ura.c : defaultDrawStyle2.d;
        // e and f are copied unchanged, while a null g becomes vo6.d.
        e78 initialStyle = defaultDrawStyle2.e;
        bp6 maxLines =
                defaultDrawStyle2.f;
        vo6 cornerRadius =
                defaultDrawStyle2.g == null ? vo6.d : defaultDrawStyle2.g;
        yw7 textDirection =
                new yw7(defaultDrawStyle1, drawStyle, defaultSpec2, defaultMaxLines, initialStyle, maxLines, cornerRadius);
        // The span part is carried over from the input unchanged.
        j78 mergedSpan =
                defaultStyle.c;
        return new usa(mergedStyle, textDirection, mergedSpan);
    }

    @Override
    public void b(View root) {}

    @Override
    public void c() {}

}
