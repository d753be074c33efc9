/*
 * Keeps an app lock code, its timeout and a count of failed attempts in two SharedPreferences
 * stores. The code lives in encryptedPrefs, while the timeout and the attempt counter live in
 * plainPrefs. hasCode and verifyCode first move any code still held under the plain key into
 * encryptedPrefs and then read it from there. setCode and resetAttempts zero the counter and stamp
 * lockStartTime from the injected clock.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

import java.time.Clock;
import java.time.Duration;
import java.time.Instant;

public final class SharedPrefsAppLockStore implements AppLockManager {
    public final SharedPreferences plainPrefs;
    public final SharedPreferences encryptedPrefs;
    public final Clock clock;
    /**
     * Held only in memory, not in preferences; it stays null until resetAttempts runs, either
     * directly or through setCode.
     */
    public Instant lockStartTime;

    public SharedPrefsAppLockStore(
            Clock clock,
            SharedPreferences sharedPrefs,
            SharedPreferences encryptedPreferences
    ) {
        Intrinsics.checkNotNullParameter(clock, "clock");
        Intrinsics.checkNotNullParameter(sharedPrefs, "sharedPrefs");
        Intrinsics.checkNotNullParameter(encryptedPreferences, "encryptedPreferences");
        this.clock = clock;
        this.plainPrefs = sharedPrefs;
        this.encryptedPrefs = encryptedPreferences;
    }

    @Override
    public void setTimeout(Duration duration) {
        Intrinsics.checkNotNullParameter(duration, "duration");
        SharedPreferences.Editor editor = plainPrefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        // Only the whole seconds are kept, since getSeconds drops the nanosecond part, so 90.7 s
        // is stored as 90; apply writes asynchronously.
        editor.putLong("timeout_in_seconds", duration.getSeconds());
        editor.apply();
    }

    @Override
    public Duration getTimeout() {
        // Without a stored value the timeout falls back to five minutes, which is 300 seconds.
        long seconds = Duration.ofMinutes(5).getSeconds();
        Duration duration = Duration.ofSeconds(
                plainPrefs.getLong("timeout_in_seconds", seconds));
        Intrinsics.checkNotNullExpressionValue(duration, "ofSeconds(seconds)");
        return duration;
    }

    @Override
    public Instant getLockStartTime() {
        return lockStartTime;
    }

    @Override
    public void setCode(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        // Resetting first means a new code always starts with a zero failure count and a fresh
        // lockStartTime.
        resetAttempts();
        SharedPreferences.Editor editor = encryptedPrefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putString("encrypted_app_lock_code", code);
        editor.apply();
        SharedPreferences.Editor editor2 = plainPrefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor2, "editor");
        // The old plain entry is removed so that hasCode and verifyCode cannot later copy it over
        // the new code.
        editor2.remove("app_lock_code");
        editor2.apply();
    }

    @Override
    public int getRemainingAttempts() {
        int attempts = 0;
        // Four failures are allowed: the stored count is subtracted from 4 and clamped at 0, so 3
        // failures give 1 and 6 give 0 rather than -2.
        int max = 4 - plainPrefs.getInt("unsuccessful_app_lock_attempts", attempts);
        return Math.max(0, max);
    }

    @Override
    public void recordFailedAttempt() {
        SharedPreferences plainPrefs = this.plainPrefs;
        int attempts = 0;
        int current = plainPrefs.getInt("unsuccessful_app_lock_attempts", attempts);
        int increment = 1;
        int attemptsAfterFailure = current + increment;
        SharedPreferences.Editor editor = plainPrefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putInt("unsuccessful_app_lock_attempts", attemptsAfterFailure);
        // commit writes synchronously, so the incremented count is stored before the method
        // returns, unlike the apply calls elsewhere.
        editor.commit();
    }

    @Override
    public boolean hasCode() {
        SharedPreferences plainPrefs = this.plainPrefs;
        String unencryptedCode = plainPrefs.getString("app_lock_code", (String)null);
        SharedPreferences encryptedPrefs = this.encryptedPrefs;
        // Move a code still kept in the plain preferences to the encrypted ones.
        if (unencryptedCode != null) {
            SharedPreferences.Editor editor = encryptedPrefs.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putString("encrypted_app_lock_code", unencryptedCode);
            editor.apply();
            SharedPreferences.Editor editor2 = plainPrefs.edit();
            Intrinsics.checkNotNullExpressionValue(editor2, "editor");
            editor2.remove("app_lock_code");
            editor2.apply();
        }
        String encryptedPrefsValue = encryptedPrefs.getString(
                "encrypted_app_lock_code", (String)null);
        // Any stored entry counts as a code; only a missing key gives false.
        return encryptedPrefsValue != null;
    }

    @Override
    public boolean verifyCode(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        SharedPreferences plainPrefs = this.plainPrefs;
        String unencryptedCode = plainPrefs.getString("app_lock_code", (String)null);
        SharedPreferences encryptedPrefs = this.encryptedPrefs;
        // Move a code still kept in the plain preferences to the encrypted ones.
        if (unencryptedCode != null) {
            SharedPreferences.Editor editor = encryptedPrefs.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putString("encrypted_app_lock_code", unencryptedCode);
            editor.apply();
            SharedPreferences.Editor editor2 = plainPrefs.edit();
            Intrinsics.checkNotNullExpressionValue(editor2, "editor");
            editor2.remove("app_lock_code");
            editor2.apply();
        }
        String encryptedPrefsValue = encryptedPrefs.getString(
                "encrypted_app_lock_code", (String)null);
        // areEqual handles null, so with no stored code the result is false for any input instead
        // of throwing. This method leaves the attempt counter untouched, and recording a failure
        // or resetting is up to the caller.
        boolean result = Intrinsics.areEqual(encryptedPrefsValue, code);
        return result;
    }

    @Override
    public void resetAttempts() {
        // The instant comes from the injected clock rather than directly from the system time.
        this.lockStartTime = this.clock.instant();
        SharedPreferences plainPrefs = this.plainPrefs;
        SharedPreferences.Editor editor = plainPrefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putInt("unsuccessful_app_lock_attempts", 0);
        // commit makes the zeroed count durable before the method returns, and setCode relies on
        // this before it writes the new code.
        editor.commit();
    }
}
