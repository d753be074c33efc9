/*
 * Models overlay content as a closed set of three variants, each with a title and message plus its
 * own visual data: an image resource with optional layout, a Lottie animation with play mode and
 * subtitle, or a crypto asset with icon and trend. The static copy method rebuilds any variant
 * with a new title and message while keeping its other fields. Each variant defines equality and
 * hashing over all of its fields.
 */
package app.sdk;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Title and message content, shown with a static image, a Lottie
 * animation or a crypto coin.
 */
public abstract class OverlayContent {
	// Copies the content with a new title and message; a set bit in mask keeps the current one
	public static OverlayContent copy(OverlayContent content, CharSequence title, CharSequence message, int mask) {
		CharSequence newTitle = (mask & 1) != 0 ? content.getTitle() : title;
		CharSequence newMessage = (mask & 2) != 0 ? content.getMessage() : message;
		Intrinsics.checkNotNullParameter(newTitle, "title");
		Intrinsics.checkNotNullParameter(newMessage, "message");
		OverlayContent result;
		if (content instanceof StaticImageContent) {
			StaticImageContent staticImage = (StaticImageContent) content;
			result = new StaticImageContent(staticImage.imageRes, newTitle, newMessage, staticImage.layoutOverride);
		} else if (content instanceof LottieContent) {
			LottieContent lottie = (LottieContent) content;
			result = new LottieContent(lottie.imageRes, newTitle, newMessage, lottie.mode, lottie.subTitle);
		} else {
			// Any subclass other than the three here lands in this branch and fails with
			// NoWhenBranchMatchedException, so a new variant needs its own case.
			if (!(content instanceof CryptoCoinContent)) {
				throw new NoWhenBranchMatchedException();
			}
			CryptoCoinContent coin = (CryptoCoinContent) content;
			int imageRes = coin.imageRes;
			int iconRes = coin.iconRes;
			int trendDirection = coin.trendDirection;
			AssetCode assetCode = coin.assetCode;
			// assetCode is checked for null only here, not by the CryptoCoinContent constructor;
			// trendText is checked again by that constructor.
			Intrinsics.checkNotNullParameter(assetCode, "assetCode");
			CharSequence trendText = coin.trendText;
			Intrinsics.checkNotNullParameter(trendText, "trendText");
			// The constructor's argument order differs from the field order: assetCode comes
			// first, and the new title and message follow the two resource ids.
			result = new CryptoCoinContent(assetCode, imageRes, iconRes, newTitle, newMessage, trendText, trendDirection);
		}
		return result;
	}

	public abstract CharSequence getTitle();
	public abstract CharSequence getMessage();

	/**
	 * Holds an image resource with an optional layout override; a null override counts as absent
	 * and adds 0 to the hash.
	 */
	public static final class StaticImageContent extends OverlayContent {
		public final int imageRes;
		public final CharSequence title;
		public final Integer layoutOverride;
		public final CharSequence message;

		/**
		 * The constructor does not check title or message for null, yet hashCode dereferences
		 * both, so callers must pass non-null text.
		 */
		public StaticImageContent(int imageRes, CharSequence title, CharSequence message, Integer layoutOverride) {
			this.imageRes = imageRes;
			this.title = title;
			this.message = message;
			this.layoutOverride = layoutOverride;
		}

		@Override
		public final CharSequence getTitle() {
			return this.title;
		}

		@Override
		public final CharSequence getMessage() {
			return this.message;
		}

		@Override
		public final boolean equals(Object other) {
			if (this == other) {
				return true;
			} else if (!(other instanceof StaticImageContent)) {
				return false;
			} else {
				StaticImageContent that = (StaticImageContent) other;
				if (this.imageRes != that.imageRes) {
					return false;
				} else if (!Intrinsics.areEqual(this.title, that.title)) {
					return false;
				} else if (!Intrinsics.areEqual(this.message, that.message)) {
					return false;
				} else {
					return Intrinsics.areEqual(this.layoutOverride, that.layoutOverride);
				}
			}
		}

		@Override
		public final int hashCode() {
			// Folds imageRes, title, message and layoutOverride with multiplier 31: imageRes 2,
			// title "a" (97), message "b" (98) and no override give ((2*31+97)*31+98)*31 = 155837;
			// larger values wrap on int overflow.
			int result = this.imageRes * 31;
			result = (result + this.title.hashCode()) * 31;
			int withMessage = (result + this.message.hashCode()) * 31;
			Integer layoutOverride = this.layoutOverride;
			return withMessage + (layoutOverride == null ? 0 : layoutOverride.hashCode());
		}

		@Override
		public final String toString() {
			return "StaticImage(imageRes=" + this.imageRes + ", title=" + this.title + ", message=" + this.message + ", layoutOverride=" + this.layoutOverride + ")";
		}
	}

	/**
	 * Plays an animation resource in a given mode with a subtitle; mode and subTitle are checked
	 * for null on construction, title and message are not.
	 */
	public static final class LottieContent extends OverlayContent {
		public final int imageRes;
		public final CharSequence title;
		public final CharSequence message;
		public final LottieContent.LottieMode mode;
		public final String subTitle;

		public LottieContent(int imageRes, CharSequence title, CharSequence message, LottieContent.LottieMode mode, String subTitle) {
			Intrinsics.checkNotNullParameter(mode, "mode");
			Intrinsics.checkNotNullParameter(subTitle, "subTitle");
			this.imageRes = imageRes;
			this.title = title;
			this.message = message;
			this.mode = mode;
			this.subTitle = subTitle;
		}

		@Override
		public final CharSequence getTitle() {
			return this.title;
		}

		@Override
		public final CharSequence getMessage() {
			return this.message;
		}

		@Override
		public final boolean equals(Object other) {
			if (this == other) {
				return true;
			} else if (!(other instanceof LottieContent)) {
				return false;
			} else {
				LottieContent that = (LottieContent) other;
				if (this.imageRes != that.imageRes) {
					return false;
				} else if (!Intrinsics.areEqual(this.title, that.title)) {
					return false;
				} else if (!Intrinsics.areEqual(this.message, that.message)) {
					return false;
				} else if (!Intrinsics.areEqual(this.mode, that.mode)) {
					return false;
				} else {
					return Intrinsics.areEqual(this.subTitle, that.subTitle);
				}
			}
		}

		@Override
		public final int hashCode() {
			int result = this.imageRes * 31;
			result = (result + this.title.hashCode()) * 31;
			result = (result + this.message.hashCode()) * 31;
			return (result + this.mode.hashCode()) * 31 + this.subTitle.hashCode();
		}

		@Override
		public final String toString() {
			// Prints under the name LottieImage rather than the class name.
			return "LottieImage(imageRes=" + this.imageRes + ", title=" + this.title + ", message=" + this.message + ", mode=" + this.mode + ", subTitle=" + this.subTitle + ')';
		}

		/**
		 * Convenience constructor that fills subTitle with the empty string.
		 */
		public LottieContent(int imageRes, String title, String message, LottieContent.LottieMode mode) {
			this(imageRes, title, message, mode, "");
		}

		/**
		 * Modes the Lottie player can run in.
		 */
		public abstract static class LottieMode {
			/**
			 * LoopMode and PlayOnceMode carry no data and are used through their INSTANCE
			 * singletons.
			 */
			public static final class LoopMode extends LottieContent.LottieMode {
				public static final OverlayContent.LottieContent.LottieMode.LoopMode INSTANCE = new OverlayContent.LottieContent.LottieMode.LoopMode();
			}

			public static final class PlayOnceMode extends LottieContent.LottieMode {
				public static final OverlayContent.LottieContent.LottieMode.PlayOnceMode INSTANCE = new OverlayContent.LottieContent.LottieMode.PlayOnceMode();
			}

			/**
			 * Carries an IntRange; it is the only mode with data, and it compares by instance like
			 * the others.
			 */
			public static final class ResourceMode extends LottieContent.LottieMode {
				public final kotlin.ranges.IntRange resource;

				public ResourceMode(kotlin.ranges.IntRange resource) {
					this.resource = resource;
				}
			}
		}
	}

	/**
	 * Shows a crypto asset with image and icon resources, trend text and an int trend direction;
	 * the constructor calls the title and message name and description, and toString prints them
	 * under those names.
	 */
	public static final class CryptoCoinContent extends OverlayContent {
		public final AssetCode assetCode;
		public final int imageRes;
		public final int iconRes;
		public final CharSequence title;
		public final CharSequence message;
		public final CharSequence trendText;
		public final int trendDirection;

		@Override
		public final CharSequence getTitle() {
			return this.title;
		}

		@Override
		public final CharSequence getMessage() {
			return this.message;
		}

		public CryptoCoinContent(AssetCode assetCode, int imageRes, int iconRes, CharSequence name, CharSequence description, CharSequence trendText, int trendDirection) {
			Intrinsics.checkNotNullParameter(name, "name");
			Intrinsics.checkNotNullParameter(description, "description");
			Intrinsics.checkNotNullParameter(trendText, "trendText");
			this.assetCode = assetCode;
			this.imageRes = imageRes;
			this.iconRes = iconRes;
			this.title = name;
			this.message = description;
			this.trendText = trendText;
			this.trendDirection = trendDirection;
		}

		@Override
		public final String toString() {
			return "CryptoCoin(assetCode=" + this.assetCode + ", imageRes=" + this.imageRes + ", iconRes=" + this.iconRes + ", name=" + this.getTitle() + ", description=" + this.getMessage() + ", trendText=" + this.trendText + ", trendDirection=" + this.trendDirection + ')';
		}

		@Override
		public final int hashCode() {
			// Starts from assetCode, so it must be non-null, then for each later field multiplies
			// by 31 and adds the field's value or hash; int fields such as imageRes and
			// trendDirection are added directly.
			int result = this.assetCode.hashCode();
			result = result * 31 + this.imageRes;
			result = result * 31 + this.iconRes;
			result = result * 31 + this.getTitle().hashCode();
			result = result * 31 + this.getMessage().hashCode();
			result = result * 31 + this.trendText.hashCode();
			result = result * 31 + this.trendDirection;
			return result;
		}

		@Override
		public final boolean equals(Object other) {
			if (this == other) {
				return true;
			} else if (!(other instanceof OverlayContent.CryptoCoinContent)) {
				return false;
			} else {
				OverlayContent.CryptoCoinContent that = (OverlayContent.CryptoCoinContent) other;
				// Compares every field, including trendText and trendDirection, so two coins with
				// equal text but a different trend are unequal.
				if (!Intrinsics.areEqual(this.assetCode, that.assetCode)) {
					return false;
				} else if (this.imageRes != that.imageRes) {
					return false;
				} else if (this.iconRes != that.iconRes) {
					return false;
				} else if (!Intrinsics.areEqual(this.getTitle(), that.getTitle())) {
					return false;
				} else if (!Intrinsics.areEqual(this.getMessage(), that.getMessage())) {
					return false;
				} else if (!Intrinsics.areEqual(this.trendText, that.trendText)) {
					return false;
				} else {
					return this.trendDirection == that.trendDirection;
				}
			}
		}
	}
}
