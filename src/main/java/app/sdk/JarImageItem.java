/*
 * Immutable value that pairs an image option with a drawable resource and a selection flag, with
 * equality over all three.
 */
package app.sdk;

public final class JarImageItem {
    public final ImageOption type;
    public final int imageRes;
    public final boolean isSelected;

    public JarImageItem(ImageOption type, int imageRes, boolean isSelected) {
        this.type = type;
        this.imageRes = imageRes;
        this.isSelected = isSelected;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JarImageItem)) {
            return false;
        }
        JarImageItem other = (JarImageItem) obj;
        // type is compared by reference, so equal options must be the same instance.
        if (this.type != other.type) {
            return false;
        }
        if (this.imageRes != other.imageRes) {
            return false;
        }
        if (this.isSelected != other.isSelected) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Standard 31-based combination in which type must not be null. Type hash 5 and imageRes
        // 10 give (5 * 31 + 10) * 31 = 5115, and then 1 is added if selected.
        int hashCode = ((this.type.hashCode() * 31) + this.imageRes) * 31;
        boolean selected = this.isSelected;
        // A selected item adds 1 and an unselected one adds 0.
        int selectedHash = 1;
        if (!selected) {
            selectedHash = selected ? 1 : 0;
        }
        return hashCode + selectedHash;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("JarImageItem(type=");
        sb.append(this.type);
        sb.append(", imageRes=");
        sb.append(this.imageRes);
        sb.append(", isSelected=");
        return StringBuilders.appendAndClose(sb, this.isSelected, ')');
    }
}
