package app.sdk;

import java.time.LocalDateTime;

public interface TypedSupplier {
    /** The current time. */
    LocalDateTime getTokenDetails();
}
