/*
 * Immutable value holder for one deposit sweep, with data-class style equality, hashing and string
 * form over all six fields. Only the income group id is checked for null at construction. The
 * other five fields may be null, and they are compared and hashed with null handling.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

/**
 * A deposit sweep of an income group.
 */
public final class DepositSweep
{

    /**
     * Income group identifier; never null.
     */
    public final String incomeGroupId;

    public final String sweepId;

    public final String groupName;

    public final String iconUrl;

    public final String sweepDisplayName;

    public final String source;

    /**
     * Throws if incomeGroupId is null. That is what lets hashCode call incomeGroupId.hashCode
     * without a null check.
     */
    public DepositSweep(String incomeGroupId, String sweepId, String groupName, String iconUrl, String sweepDisplayName, String source)
    {
        super();
        Intrinsics.checkNotNullParameter(incomeGroupId, "incomeGroupId");
        this.incomeGroupId = incomeGroupId;
        this.sweepId = sweepId;
        this.groupName = groupName;
        this.iconUrl = iconUrl;
        this.sweepDisplayName = sweepDisplayName;
        this.source = source;
    }

    @Override
    public boolean equals(Object other)
    {
        if(this == other)
        {
            return true;
        } else if(!(other instanceof DepositSweep))
        {
            return false;
        } else
        {
            DepositSweep sweep = (DepositSweep) other;
            // Fields are compared in declaration order and the first mismatch returns false.
            // Intrinsics.areEqual treats two nulls as equal.
            if(!Intrinsics.areEqual(this.incomeGroupId, sweep.incomeGroupId))
            {
                return false;
            } else if(!Intrinsics.areEqual(this.sweepId, sweep.sweepId))
            {
                return false;
            } else if(!Intrinsics.areEqual(this.groupName, sweep.groupName))
            {
                return false;
            } else if(!Intrinsics.areEqual(this.iconUrl, sweep.iconUrl))
            {
                return false;
            } else if(!Intrinsics.areEqual(this.sweepDisplayName, sweep.sweepDisplayName))
            {
                return false;
            } else
            {
                return Intrinsics.areEqual(this.source, sweep.source);
            }
        }
    }

    @Override
    public int hashCode()
    {
        // Starts from incomeGroupId and multiplies by 31 before adding each later field, with null
        // adding 0. With field hashes h1 to h6 the result is
        // ((((h1*31+h2)*31+h3)*31+h4)*31+h5)*31+h6, wrapping on int overflow.
        int result = this.incomeGroupId.hashCode() * 31;
        String sweepId = this.sweepId;
        result = (result + (sweepId == null ? 0 : sweepId.hashCode())) * 31;
        String groupName = this.groupName;
        result = (result + (groupName == null ? 0 : groupName.hashCode())) * 31;
        String iconUrl = this.iconUrl;
        result = (result + (iconUrl == null ? 0 : iconUrl.hashCode())) * 31;
        String sweepDisplayName = this.sweepDisplayName;
        result = (result + (sweepDisplayName == null ? 0 : sweepDisplayName.hashCode())) * 31;
        String source = this.source;
        return result + (source != null ? source.hashCode() : 0);
    }

    @Override
    public String toString()
    {
        // Null fields are appended as the text null, giving the form DepositSweep(incomeGroupId=…,
        // sweepId=…, …, source=…).
        StringBuilder sb = new StringBuilder();
        sb.append("DepositSweep(incomeGroupId=");
        sb.append(this.incomeGroupId);
        sb.append(", sweepId=");
        sb.append(this.sweepId);
        sb.append(", groupName=");
        sb.append(this.groupName);
        sb.append(", iconUrl=");
        sb.append(this.iconUrl);
        sb.append(", sweepDisplayName=");
        sb.append(this.sweepDisplayName);
        sb.append(", source=");
        return StringBuilders.appendAndClose(sb, this.source, ')');
    }
}
