/*
 * Static wrapper that adds a Person to a Notification.Builder.
 */
package app.sdk;

import android.app.Notification;
import android.app.Person;

public final class NotificationPersonHelper {
	public static void addPerson(Notification.Builder builder, Person person) {
		builder.addPerson(person);
	}
}
