package app.sdk;

import kotlin.collections.CollectionsKt;
import android.content.ContextWrapper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BulletSpan;

import com.minolia.douughapp.R;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

/**
 * Singleton implementing several unrelated interfaces; the members it cannot support throw
 * UnsupportedOperationException, and the rest are fixed stubs.
 */
public final class TermsHelper implements ObservableSource.ObservableSourceItem, Extractor, ExtractorOutput, SeekableSource, FontFamilyResolver {
    public static final TermsHelper INSTANCE = new TermsHelper();

    @Override
    public void reset() {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds the consent text for the given terms version. Ordinals 1 and 2 use the older single
     * template, and ordinals 3 and 4 use the sectioned one. Every other ordinal, including 0,
     * throws IllegalStateException.
     */
    public static CharSequence buildTerms(ContextWrapper contextWrapper, FlagStore featureFlagManager, TermsVersion termsVersion) {
        CharSequence terms;
        CharSequence partnerSection;
        Intrinsics.checkNotNullParameter(featureFlagManager, "featureFlagManager");
        Intrinsics.checkNotNullParameter(termsVersion, "termsVersion");
        int ordinal = termsVersion.ordinal();
        String termsUrl = "https://fintech.example/t-and-cs/";
        if (ordinal == 1 || ordinal == 2) {
            String fsgLabel = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_fsg);
            Intrinsics.checkNotNullExpressionValue(fsgLabel, "context.getString(R.stri…terms_and_conditions_fsg)");
            SpannableStringBuilder fsgLink = MiscUtilsKt.browserLinkText(contextWrapper, fsgLabel, "https://www.fintech.example/au/fsg");
            String tosLabel = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_tos);
            Intrinsics.checkNotNullExpressionValue(tosLabel, "context.getString(R.stri…terms_and_conditions_tos)");
            SpannableStringBuilder tosLink = MiscUtilsKt.browserLinkText(contextWrapper, tosLabel, Intrinsics.areEqual("AU", "AU") ? "https://fintech.example/terms-and-conditions" : "https://fintech.example/t-and-cs/");
            String privacyLabel = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_privacy);
            Intrinsics.checkNotNullExpressionValue(privacyLabel, "context.getString(R.stri…s_and_conditions_privacy)");
            SpannableStringBuilder privacyLink = MiscUtilsKt.browserLinkText(contextWrapper, privacyLabel, Intrinsics.areEqual("AU", "AU") ? "https://fintech.example/terms-and-conditions" : termsUrl);
            String directDebitLabel = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_here);
            Intrinsics.checkNotNullExpressionValue(directDebitLabel, "context.getString(R.stri…erms_and_conditions_here)");
            SpannableStringBuilder directDebitLink = MiscUtilsKt.browserLinkText(contextWrapper, directDebitLabel, "https://www.fintech.example/au/direct-debit-request");
            String driveWealthLabel = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_here);
            Intrinsics.checkNotNullExpressionValue(driveWealthLabel, "context.getString(R.stri…erms_and_conditions_here)");
            // expandTemplate fills ^1..^5 in argument order, so these links must stay in the order
            // the template expects.
            terms = TextUtils.expandTemplate(contextWrapper.getString(R.string.kyc_au_terms_and_conditions_template_202210), fsgLink, tosLink, privacyLink, directDebitLink, MiscUtilsKt.browserLinkText(contextWrapper, driveWealthLabel, "https://apps.drivewealth.com/disclosures?citzenship=AUS&country=AUS&tradingType=c"));
            Intrinsics.checkNotNullExpressionValue(terms, "expandTemplate(\n        …it, driveWealth\n        )");
            return terms;
        } else if (ordinal == 3 || ordinal == 4) {
            // Read once here so that the summary bullets and the partner section agree on whether
            // the spending item is shown.
            boolean isFlagEnabled = featureFlagManager.isFlagEnabled(FeatureFlag.IS_SPENDING_JAR_ENABLED);
            String fsgLabel = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_fsg);
            Intrinsics.checkNotNullExpressionValue(fsgLabel, "context.getString(R.stri…terms_and_conditions_fsg)");
            SpannableStringBuilder fsgLink = MiscUtilsKt.browserLinkText(contextWrapper, fsgLabel, "https://www.fintech.example/au/fsg");
            String adviserFsgLabel = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_amplus_fsg);
            Intrinsics.checkNotNullExpressionValue(adviserFsgLabel, "context.getString(R.stri…nd_conditions_amplus_fsg)");
            SpannableStringBuilder adviserFsgLink = MiscUtilsKt.browserLinkText(contextWrapper, adviserFsgLabel, "https://fintech.example/adviser-fsg");
            String termsLabel = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_tandc);
            Intrinsics.checkNotNullExpressionValue(termsLabel, "context.getString(R.stri…rms_and_conditions_tandc)");
            if (Intrinsics.areEqual("AU", "AU")) {
                termsUrl = "https://fintech.example/terms-and-conditions";
            }
            SpannableStringBuilder termsLink = MiscUtilsKt.browserLinkText(contextWrapper, termsLabel, termsUrl);
            String partnerTermsLabel = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_1derful_terms);
            Intrinsics.checkNotNullExpressionValue(partnerTermsLabel, "context.getString(R.stri…conditions_1derful_terms)");
            SpannableStringBuilder partnerTermsLink = MiscUtilsKt.browserLinkText(contextWrapper, partnerTermsLabel, "https://fintech.example/disclosures/");
            String privacyLabel = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_privacy);
            Intrinsics.checkNotNullExpressionValue(privacyLabel, "context.getString(R.stri…s_and_conditions_privacy)");
            SpannableStringBuilder privacyLink = MiscUtilsKt.browserLinkText(contextWrapper, privacyLabel, Intrinsics.areEqual("AU", "AU") ? "https://fintech.example/au/privacy-policy" : "https://fintech.example/privacy-policy/");
            String partnerPrivacyLabel = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_privacy);
            Intrinsics.checkNotNullExpressionValue(partnerPrivacyLabel, "context.getString(R.stri…s_and_conditions_privacy)");
            SpannableStringBuilder partnerPrivacyLink = MiscUtilsKt.browserLinkText(contextWrapper, partnerPrivacyLabel, Intrinsics.areEqual("AU", "AU") ? "https://fintech.example/au/privacy-policy" : "https://fintech.example/privacy-policy/");
            String driveWealthLabel = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_here);
            Intrinsics.checkNotNullExpressionValue(driveWealthLabel, "context.getString(R.stri…erms_and_conditions_here)");
            SpannableStringBuilder driveWealthLink = MiscUtilsKt.browserLinkText(contextWrapper, driveWealthLabel, "https://apps.drivewealth.com/disclosures?citzenship=AUS&country=AUS&tradingType=c");
            String spotTmdLabel = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_1derful_spot_tmd);
            Intrinsics.checkNotNullExpressionValue(spotTmdLabel, "context.getString(R.stri…ditions_1derful_spot_tmd)");
            SpannableStringBuilder spotTmdLink = MiscUtilsKt.browserLinkText(contextWrapper, spotTmdLabel, "https://fintech.example/disclosures/");
            String spendTmdLabel = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_1derful_spend_tmd);
            Intrinsics.checkNotNullExpressionValue(spendTmdLabel, "context.getString(R.stri…itions_1derful_spend_tmd)");
            SpannableStringBuilder spendTmdLink = MiscUtilsKt.browserLinkText(contextWrapper, spendTmdLabel, "https://fintech.example/disclosures/");
            // The order of this array matters: index 1 is the item that is dropped when the flag
            // is off.
            String[] summaryItems = contextWrapper.getResources().getStringArray(R.array.kyc_au_terms_and_conditions_summary_list_202306);
            Intrinsics.checkNotNullExpressionValue(summaryItems, "context.resources.getStr…ions_summary_list_202306)");
            ArrayList summaryList = ArrayUtils2.toArrayList(summaryItems);
            // This removes the second bullet, so the array needs at least two entries or this
            // throws IndexOutOfBoundsException.
            if (!isFlagEnabled) {
                summaryList.remove(1);
            }
            SpannableStringBuilder summary = new SpannableStringBuilder();
            Iterator iterator = summaryList.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int nextIndex = index + 1;
                // index overflow guard
                if (index < 0) {
                    IllegalStateThrower.fail();
                    throw null;
                }
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text appended later does not extend
                // the bullet span.
                summary.append((CharSequence) item, new BulletSpan(contextWrapper.getResources().getDimensionPixelSize(R.dimen.padding_default)), 33);
                // A newline goes between bullets but not after the last one. For three items, two
                // newlines are added.
                if (index < summaryList.size() - 1) {
                    summary.append('\n');
                }
                index = nextIndex;
            }
            String appSectionTitle = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_section_title_minolia);
            Intrinsics.checkNotNullExpressionValue(appSectionTitle, "context.getString(R.stri…ons_section_title_minolia)");
            SpannableStringBuilder appTitle = MiscUtilsKt.typefaceSpannedText(R.font.tt_hoves_700, contextWrapper, appSectionTitle);
            // Placeholder order is title, terms, FSG, adviser FSG, privacy. Changing the order
            // here without changing the string resource puts links on the wrong labels.
            CharSequence appSection = TextUtils.expandTemplate(contextWrapper.getString(R.string.kyc_au_terms_and_conditions_section_minolia), appTitle, termsLink, fsgLink, adviserFsgLink, privacyLink);
            String partnerSectionTitle = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_section_title_1derful);
            Intrinsics.checkNotNullExpressionValue(partnerSectionTitle, "context.getString(R.stri…ns_section_title_1derful)");
            SpannableStringBuilder partnerTitle = MiscUtilsKt.typefaceSpannedText(R.font.tt_hoves_700, contextWrapper, partnerSectionTitle);
            // The two templates take different argument counts: five with the spend item and four
            // without it. Each string resource must match its branch.
            if (isFlagEnabled) {
                partnerSection = TextUtils.expandTemplate(contextWrapper.getString(R.string.kyc_au_terms_and_conditions_section_1derful), partnerTitle, partnerTermsLink, spotTmdLink, spendTmdLink, partnerPrivacyLink);
            } else {
                partnerSection = TextUtils.expandTemplate(contextWrapper.getString(R.string.kyc_au_terms_and_conditions_section_1derful_no_spend_jar), partnerTitle, partnerTermsLink, spotTmdLink, partnerPrivacyLink);
            }
            String brokerSectionTitle = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_section_title_drivewealth);
            Intrinsics.checkNotNullExpressionValue(brokerSectionTitle, "context.getString(R.stri…ection_title_drivewealth)");
            SpannableStringBuilder brokerTitle = MiscUtilsKt.typefaceSpannedText(R.font.tt_hoves_700, contextWrapper, brokerSectionTitle);
            CharSequence brokerSection = TextUtils.expandTemplate(contextWrapper.getString(R.string.kyc_au_terms_and_conditions_section_drivewealth), brokerTitle, driveWealthLink);
            String footer = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_footer);
            Intrinsics.checkNotNullExpressionValue(footer, "context.getString(R.stri…ms_and_conditions_footer)");
            // Summary, the three sections and the footer fill ^1..^5 of the template in this
            // order.
            terms = TextUtils.expandTemplate(contextWrapper.getString(R.string.kyc_au_terms_and_conditions_template_202306), summary, appSection, partnerSection, brokerSection, footer);
            Intrinsics.checkNotNullExpressionValue(terms, "expandTemplate(\n        …ewealth, footer\n        )");
            return terms;
        }
        throw new IllegalStateException(("Unsupported terms version: " + termsVersion).toString());
    }

    /**
     * Rebuilds the output by reading a command stream that interleaves literal bytes from the
     * patch with ranges copied from sourceFile. outputLength caps the total bytes written.
     */
    public static void applyPatch(SourceFile sourceFile, InputStream inputStream, OutputSink outputSink, long outputLength) throws IOException {
        byte[] buffer = new byte[16384];
        BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream, 4096);
        DataInputStream dataInputStream = new DataInputStream(bufferedInputStream);
        int magic = dataInputStream.readInt();
        // The stream must start with exactly this 4-byte value, followed by a single version byte
        // equal to 4.
        if (magic != -771763713) {
            throw new PatchFormatException("Unexpected magic=".concat(String.valueOf(String.format("%x", Integer.valueOf(magic)))));
        }
        int version = dataInputStream.read();
        if (version != 4) {
            throw new PatchFormatException(Strings.concat(30, "Unexpected version=", version));
        }
        long written = 0;
        try {
            while (true) {
                // Recomputed before each command so the helpers can reject any command that would
                // write past outputLength.
                long remaining = outputLength - written;
                int command = dataInputStream.read();
                // The stream must end with an explicit 0 command. Reaching end of stream first is
                // treated as an error.
                if (command == -1) {
                    throw new IOException("Patch file overrun");
                }
                // command 0 ends the patch
                if (command == 0) {
                    return;
                }
                int copyLength;
                // Commands 1–246 are literal counts, 247–248 are literals with a longer length,
                // and 249–255 copy from the source, with operand widths growing from 249 to 255.
                switch (command) {
                    case 247:
                        copyLength = dataInputStream.readUnsignedShort();
                        copyFromStream(buffer, dataInputStream, outputSink, copyLength, remaining);
                        break;
                    case 248:
                        copyLength = dataInputStream.readInt();
                        copyFromStream(buffer, dataInputStream, outputSink, copyLength, remaining);
                        break;
                    // Offset and length are read in that order. For example, 250 with offset
                    // 0x0100 and length 0x0020 copies 32 bytes starting at source offset 256.
                    case 249: {
                        long inputOffset = dataInputStream.readUnsignedShort();
                        copyLength = dataInputStream.read();
                        if (copyLength == -1) {
                            throw new IOException("Unexpected end of patch");
                        }
                        copyFromSource(buffer, sourceFile, outputSink, inputOffset, copyLength, remaining);
                        break;
                    }
                    case 250: {
                        long inputOffset = dataInputStream.readUnsignedShort();
                        copyLength = dataInputStream.readUnsignedShort();
                        copyFromSource(buffer, sourceFile, outputSink, inputOffset, copyLength, remaining);
                        break;
                    }
                    case 251: {
                        long inputOffset = dataInputStream.readUnsignedShort();
                        copyLength = dataInputStream.readInt();
                        copyFromSource(buffer, sourceFile, outputSink, inputOffset, copyLength, remaining);
                        break;
                    }
                    case 252: {
                        // readInt sign-extends, so offsets and lengths at or above 2^31 come
                        // through as negative and are rejected in copyFromSource.
                        long inputOffset = dataInputStream.readInt();
                        copyLength = dataInputStream.read();
                        if (copyLength == -1) {
                            throw new IOException("Unexpected end of patch");
                        }
                        copyFromSource(buffer, sourceFile, outputSink, inputOffset, copyLength, remaining);
                        break;
                    }
                    case 253: {
                        long inputOffset = dataInputStream.readInt();
                        copyLength = dataInputStream.readUnsignedShort();
                        copyFromSource(buffer, sourceFile, outputSink, inputOffset, copyLength, remaining);
                        break;
                    }
                    case 254: {
                        long inputOffset = dataInputStream.readInt();
                        copyLength = dataInputStream.readInt();
                        copyFromSource(buffer, sourceFile, outputSink, inputOffset, copyLength, remaining);
                        break;
                    }
                    case 255: {
                        long inputOffset = dataInputStream.readLong();
                        copyLength = dataInputStream.readInt();
                        copyFromSource(buffer, sourceFile, outputSink, inputOffset, copyLength, remaining);
                        break;
                    }
                    default:
                        // smaller commands copy that many literal bytes from the patch
                        copyLength = command;
                        copyFromStream(buffer, dataInputStream, outputSink, copyLength, remaining);
                        break;
                }
                // This runs only after the helper succeeded, so written never exceeds
                // outputLength.
                written += copyLength;
            }
        } finally {
            // Flushes whatever was written, even when the patch fails partway through.
            outputSink.flush();
        }
    }

    /**
     * Copies copyLength bytes starting at inputOffset of sourceFile into the sink in chunks of up
     * to 16384. buffer must hold at least 16384 bytes.
     */
    public static void copyFromSource(byte[] buffer, SourceFile sourceFile, OutputSink outputSink, long inputOffset, int copyLength, long remaining) throws IOException {
        if (copyLength < 0) {
            throw new IOException("copyLength negative");
        }
        if (inputOffset < 0) {
            throw new IOException("inputOffset negative");
        }
        long length = copyLength;
        if (length > remaining) {
            throw new IOException("Output length overrun");
        }
        try {
            // Limits the read to exactly the requested range of the source.
            RangeSource rangeSource = new RangeSource(sourceFile, inputOffset, length);
            InputStream openStream;
            synchronized (rangeSource) {
                openStream = rangeSource.openStream(0L, rangeSource.length());
            }
            try {
                int left = copyLength;
                while (left > 0) {
                    int min = Math.min(left, 16384);
                    int offset = 0;
                    // read may return fewer bytes than asked for, so this loops until the chunk is
                    // full before writing it.
                    while (offset < min) {
                        int read = openStream.read(buffer, offset, min - offset);
                        if (read == -1) {
                            throw new IOException("truncated input stream");
                        }
                        offset += read;
                    }
                    outputSink.write(buffer, 0, min);
                    left -= min;
                }
            } catch (Throwable th) {
                try {
                    openStream.close();
                } catch (Throwable ignored) {
                }
                throw th;
            }
            openStream.close();
        } catch (EOFException e) {
            throw new IOException("patch underrun", e);
        }
    }

    /**
     * Copies copyLength literal bytes that follow the command in the patch stream. It uses the
     * same negative-length and overrun checks as copyFromSource.
     */
    public static void copyFromStream(byte[] buffer, DataInputStream dataInputStream, OutputSink outputSink, int copyLength, long remaining) throws IOException {
        if (copyLength < 0) {
            throw new IOException("copyLength negative");
        }
        if (copyLength > remaining) {
            throw new IOException("Output length overrun");
        }
        while (copyLength > 0) {
            try {
                int min = Math.min(copyLength, 16384);
                // readFully throws EOFException if the patch ends mid-literal, and that is
                // rethrown below as an IOException.
                dataInputStream.readFully(buffer, 0, min);
                outputSink.write(buffer, 0, min);
                copyLength -= min;
            } catch (EOFException e) {
                throw new IOException("patch underrun");
            }
        }
    }

    /**
     * Intentionally does nothing. There is no position to move.
     */
    @Override
    public void seek(long targetPosition) {
    }

    @Override
    public Iterable getSupertypes(Object obj) {
        // Returns the supertypes, filtered lazily through ActiveTransactionSelector.INSTANCE. obj
        // must be a TypeOwner or the cast throws.
        Collection supertypes = ((TypeOwner) obj).getTypeConstructor().getSupertypes();
        Intrinsics.checkNotNullExpressionValue(supertypes, "it.typeConstructor.supertypes");
        return new SequenceIterable(SequenceBuilder.filter(CollectionsKt.asSequence(supertypes), ActiveTransactionSelector.INSTANCE));
    }

    @Override
    public TrackOutput subList(int id, int type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object createQueue() {
        // A new, empty deque on every call. Callers do not share one.
        return new ArrayDeque();
    }

    @Override
    public void setHeader(TimeSource timeSource) {
        throw new UnsupportedOperationException();
    }

    @Override
    public JSONObject toJsonPayload(Object obj) throws JSONException {
        // Produces {request: {base_url, signals}, response: {body, headers, response_code,
        // latency}, flags}. obj must be a ParsedPayload.
        ParsedPayload parsedPayload = (ParsedPayload) obj;
        JSONObject payload = new JSONObject();
        JSONObject request = new JSONObject();
        JSONObject response = new JSONObject();
        request.put("base_url", parsedPayload.context.baseUrl);
        request.put("signals", parsedPayload.data);
        NetworkResponse networkResponse = parsedPayload.source;
        response.put("body", networkResponse.body);
        response.put("headers", AppContainer.services.headerMapper.toJsonObject(networkResponse.headers));
        response.put("response_code", networkResponse.responseCode);
        response.put("latency", networkResponse.latency);
        payload.put("request", request);
        payload.put("response", response);
        payload.put("flags", parsedPayload.context.flags);
        return payload;
    }

    @Override
    public TimeSource getRawSource() {
        // The first argument is Long.MIN_VALUE + 1.
        return new FixedTimeSource(-9223372036854775807L, 0L);
    }

    @Override
    public long read(ExtractorInput extractorInput) {
        // Always -1, whatever the input.
        return -1L;
    }
}
