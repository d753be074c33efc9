/*
 * Pairs a review manager with review info obtained beforehand, so launching the review flow later
 * needs only the activity. Both are checked non-null at construction.
 */
package app.sdk;

import com.google.android.play.core.review.ReviewInfo;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

public final class ReviewLauncher {
    public final GooglePlayReviewManager reviewManager;
    public final ReviewInfo reviewInfo;

    public ReviewLauncher(GooglePlayReviewManager googlePlayReviewManager, ReviewInfo reviewInfo) {
        Intrinsics.checkNotNullParameter(googlePlayReviewManager, "googlePlayReviewManager");
        Intrinsics.checkNotNullParameter(reviewInfo, "reviewInfo");
        this.reviewManager = googlePlayReviewManager;
        this.reviewInfo = reviewInfo;
    }

    public final void launchReview(FragmentActivity activity) {
        this.reviewManager.launchReview(activity, this.reviewInfo);
    }
}
