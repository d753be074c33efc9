/*
 * Converts ImageOption constants to stored names and back. getTypeName and typeFromName are
 * inverse: each of the 53 names getTypeName returns maps back to the same constant. Encoding is
 * strict and throws for an unlisted constant, while decoding falls back to a caller-supplied
 * default. The same class also reads a response body as text and logs failed tasks. It has no
 * instance state, so all its instances behave identically.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Holds the two-way mapping between ImageOption values and stored icon names, and also implements
 * the task Continuation and Converter callbacks below.
 */
public final class IconTypeSettings implements Continuation, Converter {

    /**
     * Mutable and never assigned in this class, so it stays null until other code sets it; unlike
     * the two final instances below, it can be replaced at run time.
     */
    public static IconTypeSettings instance;

    /**
     * Created when the class loads; no method reads or writes instance state, so sharing one
     * instance among callers changes no result.
     */
    public static final IconTypeSettings INSTANCE = new IconTypeSettings();

    /**
     * A second, separate instance that behaves exactly like INSTANCE; the two differ only in
     * identity, so == tells them apart.
     */
    public static final IconTypeSettings ALT_INSTANCE = new IconTypeSettings();

    /**
     * Returns the stored name for a constant: the first letter is capitalised and any multi-word
     * constant is run together. For example, CAMERA gives "Camera" and SHOPPINGBAG gives
     * "Shoppingbag". A null argument fails the parameter check before the switch is reached.
     */
    public static String getTypeName(ImageOption imageType) {
        Intrinsics.checkNotNullParameter(imageType, "imageType");
        switch (imageType) {
            case CAMERA:
                return "Camera";
            case GAMECONTROLLER:
                return "Gamecontroller";
            case BASKETBALL:
                return "Basketball";
            case POPCORN:
                return "Popcorn";
            case HAMMER:
                return "Hammer";
            case ANY:
                return "Any";
            case RANDOM:
                return "Random";
            case RING:
                return "Ring";
            case BILLS:
                return "Bills";
            case DREAM:
                return "Dream";
            case YOGA:
                return "Yoga";
            case COCKTAIL:
                return "Cocktail";
            case SUITCASE:
                return "Suitcase";
            case CAP:
                return "Cap";
            case WATERMELON:
                return "Watermelon";
            case UTILITIES:
                return "Utilities";
            case LIGHTS:
                return "Lights";
            case VAN:
                return "Van";
            case DOG:
                return "Dog";
            case CAT:
                return "Cat";
            case BAG:
                return "Bag";
            case HEART:
                return "Heart";
            case PLANE:
                return "Plane";
            case MUSIC:
                return "Music";
            case BURGER:
                return "Burger";
            case FIRE:
                return "Fire";
            case CHOCOLATE:
                return "Chocolate";
            case XMASBELLS:
                return "Xmasbells";
            case SANTA:
                return "Santa";
            case SNOWMAN:
                return "Snowman";
            case MONEY:
                return "Money";
            // The one name that differs from its constant. RAINY_DAY is stored as "Jar", and
            // typeFromName maps "Jar" back to RAINY_DAY, so changing either side breaks round
            // trips for data already stored.
            case RAINY_DAY:
                return "Jar";
            case DONUT:
                return "Donut";
            case APPLE:
                return "Apple";
            case SUSHI:
                return "Sushi";
            case PIZZA:
                return "Pizza";
            case SODA:
                return "Soda";
            case EVENT:
                return "Event";
            case PIGGY:
                return "Piggy";
            case HOUSE:
                return "House";
            case CHAMPAGNE:
                return "Champagne";
            case ROCKET:
                return "Rocket";
            case CAR:
                return "Car";
            case STETHOSCOPE:
                return "Stethoscope";
            case HEADPHONES:
                return "Headphones";
            case BOOKS:
                return "Books";
            case VACATION:
                return "Vacation";
            case GIFT:
                return "Gift";
            case TICKETS:
                return "Tickets";
            case SUNGLASSES:
                return "Sunglasses";
            case MOUSE:
                return "Mouse";
            case ALERT:
                return "Alert";
            case SHOPPINGBAG:
                return "Shoppingbag";
            // Any constant without a case, such as a newly added one, throws NoWhenBranchMatchedException here; give it a
            // case in both methods.
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * Maps a stored name back to its constant and returns defaultType for a null or unmatched name
     * instead of throwing. For example, typeFromName(ANY, "Pizza") gives PIZZA and
     * typeFromName(ANY, "Unicorn") gives ANY.
     */
    public static ImageOption typeFromName(ImageOption defaultType, String name) {
        Intrinsics.checkNotNullParameter(defaultType, "defaultType");
        // This check is required because a switch on a null String throws NullPointerException.
        if (name == null) {
            return defaultType;
        }
        // Matching uses String.equals, so it is case-sensitive: "pizza" or " Pizza" both fall
        // through to the default.
        switch (name) {
            case "Hammer":
                return ImageOption.HAMMER;
            case "Lights":
                return ImageOption.LIGHTS;
            case "Random":
                return ImageOption.RANDOM;
            case "Rocket":
                return ImageOption.ROCKET;
            case "Suitcase":
                return ImageOption.SUITCASE;
            case "Vacation":
                return ImageOption.VACATION;
            case "Sunglasses":
                return ImageOption.SUNGLASSES;
            case "Chocolate":
                return ImageOption.CHOCOLATE;
            case "Basketball":
                return ImageOption.BASKETBALL;
            case "Utilities":
                return ImageOption.UTILITIES;
            case "Stethoscope":
                return ImageOption.STETHOSCOPE;
            case "Champagne":
                return ImageOption.CHAMPAGNE;
            case "Cocktail":
                return ImageOption.COCKTAIL;
            case "Snowman":
                return ImageOption.SNOWMAN;
            case "Watermelon":
                return ImageOption.WATERMELON;
            case "Headphones":
                return ImageOption.HEADPHONES;
            case "Any":
                return ImageOption.ANY;
            case "Bag":
                return ImageOption.BAG;
            case "Cap":
                return ImageOption.CAP;
            case "Car":
                return ImageOption.CAR;
            case "Cat":
                return ImageOption.CAT;
            case "Dog":
                return ImageOption.DOG;
            case "Jar":
                return ImageOption.RAINY_DAY;
            case "Van":
                return ImageOption.VAN;
            case "Fire":
                return ImageOption.FIRE;
            case "Gift":
                return ImageOption.GIFT;
            case "Ring":
                return ImageOption.RING;
            case "Soda":
                return ImageOption.SODA;
            case "Yoga":
                return ImageOption.YOGA;
            case "Alert":
                return ImageOption.ALERT;
            case "Apple":
                return ImageOption.APPLE;
            case "Bills":
                return ImageOption.BILLS;
            case "Books":
                return ImageOption.BOOKS;
            case "Donut":
                return ImageOption.DONUT;
            case "Dream":
                return ImageOption.DREAM;
            case "Event":
                return ImageOption.EVENT;
            case "Heart":
                return ImageOption.HEART;
            case "House":
                return ImageOption.HOUSE;
            case "Money":
                return ImageOption.MONEY;
            case "Mouse":
                return ImageOption.MOUSE;
            case "Music":
                return ImageOption.MUSIC;
            case "Piggy":
                return ImageOption.PIGGY;
            case "Pizza":
                return ImageOption.PIZZA;
            case "Plane":
                return ImageOption.PLANE;
            case "Santa":
                return ImageOption.SANTA;
            case "Sushi":
                return ImageOption.SUSHI;
            case "Xmasbells":
                return ImageOption.XMASBELLS;
            case "Tickets":
                return ImageOption.TICKETS;
            case "Shoppingbag":
                return ImageOption.SHOPPINGBAG;
            case "Gamecontroller":
                return ImageOption.GAMECONTROLLER;
            case "Popcorn":
                return ImageOption.POPCORN;
            case "Burger":
                return ImageOption.BURGER;
            case "Camera":
                return ImageOption.CAMERA;
            // A constant that getTypeName can encode but that has no case here decodes to the
            // default without any error, so every new name needs a case in this switch as well.
            default:
                return defaultType;
        }
    }

    /**
     * obj must be a ResponseBody; anything else throws ClassCastException.
     */
    @Override
    public Object convert(Object obj) throws IOException {
        // ResponseBody.string() reads the whole body into memory and decodes it with the charset
        // from its content type, or UTF-8. It then closes the body, and read failures surface as
        // IOException.
        return ((ResponseBody) obj).string();
    }

    @Override
    public Object then(Task task) throws Exception {
        // A failed task is only logged with its exception. null is returned either way, so the
        // next step in the chain gets null and cannot tell failure from success.
        if (!task.isSuccessful()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException());
        }
        return null;
    }
}
