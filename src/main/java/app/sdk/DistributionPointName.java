/*
 * Represents a distribution point name as a tagged choice. Tag 0 is printed as fullName and any
 * other tag as nameRelativeToCRLIssuer. getInstance unwraps a tagged value and builds the name
 * according to its tag number. toPrimitive wraps the name back under that same tag. toString
 * prints the name as one indented labelled field.
 */
package app.sdk;

public final class DistributionPointName extends AbstractRequestSource implements Marker9 {
   
   public int type;
   public NameElement name;
    
   /**
    * Writes four spaces, the field name and a colon, a separator, eight spaces, the value, and a
    * final separator.
    */
   public static void appendField(StringBuffer buffer, String separator, String fieldName, String arg) {
      buffer.append("    ");
      buffer.append(fieldName);
      buffer.append(":");
      buffer.append(separator);
      buffer.append("    ");
      buffer.append("    ");
      buffer.append(arg);
      buffer.append(separator);
   }

   public DistributionPointName() {
      this.type = 0;
   }

   public DistributionPointName(final NameValue name) {
      this.type = 0;
      this.name = name;
   }

   public static DistributionPointName getInstance(final TaggedValue taggedObject) {
      final TaggedValue delegate = TaggedValue.fromPrimitive(taggedObject.content.toPrimitive());
      // A null or already built instance is returned as it is.
      if (delegate == null || (Object) delegate instanceof DistributionPointName) {
         return (DistributionPointName) (Object) delegate;
      }
      final DistributionPointName dp = new DistributionPointName();
      // The tag number becomes type. Tag 0 builds a NameValue from the tagged content; every other
      // tag goes through ChoiceFactory.
      if ((dp.type = delegate.tagNo) == 0) {
         dp.name = new NameValue(RequestPayload.fromTagged(delegate, false));
      }
      else {
         dp.name = ChoiceFactory.fromTaggedObject(delegate);
      }
      return dp;
   }

   @Override
   public String toString() {
      final String nl = Separators.LINE;
      final StringBuffer buf = new StringBuffer();
      buf.append("DistributionPointName: [");
      buf.append(nl);
      // Needs name to be set; the no-argument constructor leaves it null.
      appendField(buf, nl, (this.type == 0) ? "fullName" : "nameRelativeToCRLIssuer", this.name.toString());
      buf.append("]");
      buf.append(nl);
      return buf.toString();
   }

   @Override
   public final Spec toPrimitive() {
      return new TaggedName(false, this.type, this.name);
   }
}
