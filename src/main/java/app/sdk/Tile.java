/*
 * Two kinds of tile value, each holding a top and a bottom message and the drawable ids shown with
 * them: BoostedTile carries one image, UnBoostedTile three coin layers. Both kinds set their
 * images in the constructor, so two tiles of the same kind differ only in their messages. equals,
 * hashCode and toString cover every field in the usual value-class way.
 */
package app.sdk;

import android.text.SpannableStringBuilder;

import com.minolia.douughapp.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class Tile {
    public static final class BoostedTile extends Tile {
        public final CharSequence messageTop;
        public final CharSequence messageBottom;
        /**
         * Always the boosted round-up drawable.
         */
        public final int image;

        public BoostedTile(SpannableStringBuilder messageTop, SpannableStringBuilder messageBottom) {
            this.messageTop = messageTop;
            this.messageBottom = messageBottom;
            this.image = R.drawable.ic_boosted_round_up;
        }

        @Override
        public final boolean equals(Object other) {
            if(this == other) {
                return true;
            }
            if(!(other instanceof BoostedTile)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.messageTop, ((BoostedTile)other).messageTop)) {
                return false;
            }
            // Messages are compared with null-safe equality, and then the image id.
            return Intrinsics.areEqual(this.messageBottom, ((BoostedTile)other).messageBottom) ? this.image == ((BoostedTile)other).image : false;
        }

        @Override
        public final int hashCode() {
            // Folds the fields with multiplier 31: (top.hashCode × 31 + bottom.hashCode) × 31 +
            // image. It calls hashCode on both messages, so they must be non-null here even though
            // equals accepts null.
            return this.image + (this.messageTop.hashCode() * 0x1F + this.messageBottom.hashCode()) * 0x1F;
        }

        @Override
        public final String toString() {
            // Output looks like BoostedTile(messageTop=…, messageBottom=…, image=<id>).
            StringBuilder builder = new StringBuilder("BoostedTile(messageTop=");
            builder.append(this.messageTop);
            builder.append(", messageBottom=");
            builder.append(this.messageBottom);
            builder.append(", image=");
            return builder.append(this.image).append(')').toString();
        }
    }


    public static final class UnBoostedTile extends Tile {
        public final CharSequence messageTop;
        public final CharSequence messageBottom;
        /**
         * Coin layers drawn top, middle and bottom, all fixed by the constructor.
         */
        public final int imageTop;
        public final int imageMid;
        public final int imageBottom;

        public UnBoostedTile(SpannableStringBuilder messageTop, SpannableStringBuilder messageBottom) {
            this.messageTop = messageTop;
            this.messageBottom = messageBottom;
            this.imageTop = R.drawable.ic_un_boosted_coin_top;
            this.imageMid = R.drawable.ic_un_boosted_coin_mid;
            this.imageBottom = R.drawable.ic_un_boosted_coin_bottom;
        }

        @Override
        public final boolean equals(Object other) {
            if(this == other) {
                return true;
            }
            if(!(other instanceof UnBoostedTile)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.messageTop, ((UnBoostedTile)other).messageTop)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.messageBottom, ((UnBoostedTile)other).messageBottom)) {
                return false;
            }
            // The image ids come from the constructor's constants, so once the messages match
            // these checks always pass.
            if(this.imageTop != ((UnBoostedTile)other).imageTop) {
                return false;
            }
            if(this.imageMid != ((UnBoostedTile)other).imageMid) {
                return false;
            }
            return this.imageBottom == ((UnBoostedTile)other).imageBottom;
        }

        @Override
        public final int hashCode() {
            int seed = this.messageTop.hashCode() * 0x1F;
            // The same folding with 31: ((((top × 31 + bottom) × 31 + imageTop) × 31 + imageMid) ×
            // 31 + imageBottom). Both messages must be non-null.
            return (((seed + this.messageBottom.hashCode()) * 0x1F + this.imageTop) * 0x1F + this.imageMid) * 0x1F + this.imageBottom;
        }

        @Override
        public final String toString() {
            // Output looks like UnBoostedTile(messageTop=…, messageBottom=…, imageTop=<id>,
            // imageMid=<id>, imageBottom=<id>).
            StringBuilder builder = new StringBuilder("UnBoostedTile(messageTop=");
            builder.append(this.messageTop);
            builder.append(", messageBottom=");
            builder.append(this.messageBottom);
            builder.append(", imageTop=");
            builder.append(this.imageTop);
            builder.append(", imageMid=");
            builder.append(this.imageMid);
            builder.append(", imageBottom=");
            return builder.append(this.imageBottom).append(')').toString();
        }
    }

}
