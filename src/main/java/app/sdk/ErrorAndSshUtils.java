/*
 * Collects unrelated static helpers plus one listener method. The error helpers turn an exception
 * into a title and message pair, taken from string resources or caller defaults, and look inside
 * composite exceptions. The SSH helpers convert public-key parameter objects to and from the SSH
 * public-key blob layout; fromSshBlob reads fields in the same order that toSshBlob writes them.
 * inflate decompresses raw deflate bytes, getCheckIcon builds a vector icon once and caches it in
 * a static field, and onFailure logs failed asset-pack syncs.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.minolia.douughapp.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public final class ErrorAndSshUtils implements FailureListener, InstanceMarker, ConstantHolder {
    /**
     * Null until the first getCheckIcon call, which stores the built icon here for later calls to
     * reuse.
     */
    public static VectorIcon checkIcon;
    public static final ErrorAndSshUtils INSTANCE;

    static {
        INSTANCE = new ErrorAndSshUtils();
    }

    /**
     * Returns null when ex is null. A UserMessageException with a non-empty message yields the
     * default title resource with that message. A CompositeException is resolved through its
     * causes. Any other exception yields createDefaultError(s, s2), where a null s or s2 falls
     * back to the matching string resource.
     */
    public static ErrorMessage buildErrorMessage(final Context context, final Exception ex, final String s, final String s2) {
        Intrinsics.checkNotNullParameter(context, "context");
        ErrorMessage create = null;
        if (ex != null) {
            if (ex instanceof UserMessageException) {
                final UserMessageException messageException = (UserMessageException) ex;
                final String message = messageException.getMessage();
                if (message != null && message.length() != 0) {
                    final String string = context.getString(R.string.error_message_default_title);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026or_message_default_title)");
                    final String message2 = messageException.getMessage();
                    if (message2 == null) {
                        throw new IllegalStateException("Required value was null.".toString());
                    }
                    return new ErrorMessage(string, message2);
                }
            }
            if (ex instanceof CompositeException) {
                final Exception[] causes = ((CompositeException) ex).exceptions;
                // Each cause is converted by a recursive call, so composites nested inside
                // composites are resolved the same way.
                final ArrayList<ErrorMessage> list = new ArrayList<>(causes.length);
                for (final Exception cause : causes) {
                    list.add(buildErrorMessage(context, cause, s, s2));
                }
                // First nested error that is not just the given title and message
                ErrorMessage found = null;
                for (final ErrorMessage errorMessage : list) {
                    final String message = errorMessage != null ? errorMessage.message : null;
                    final String title = errorMessage != null ? errorMessage.title : null;
                    // Example: with s "Oops" and s2 "Failed", a plain IOException cause becomes
                    // ("Oops", "Failed") and is skipped, while a UserMessageException "Card
                    // declined" becomes (default title, "Card declined") and is returned. A null
                    // entry, which comes from a null cause, ends the loop with found still null,
                    // so the default error is returned.
                    if (!Intrinsics.areEqual(message, s2) || !Intrinsics.areEqual(title, s)) {
                        found = errorMessage;
                        break;
                    }
                }
                // When every cause only repeated the caller's title and message, the plain default
                // error is used.
                return found == null ? createDefaultError(context, s, s2) : found;
            }
            create = createDefaultError(context, s, s2);
        }
        return create;
    }

    public static ErrorMessage buildErrorMessageWithDefault(final Context context, final Exception ex, final String s, final int n) {
        String s2 = s;
        // Bit 0x8 of n discards the given message. Example: n = 8 gives a null message, so both
        // the title and the message come from resources; n = 0 keeps s as the message.
        if ((n & 0x8) != 0x0) {
            s2 = null;
        }
        // The title is always passed as null, so the default title resource is always used for
        // non-composite, non-user errors.
        return buildErrorMessage(context, ex, null, s2);
    }

    public static ErrorMessage createDefaultError(final Context context, final String defaultTitle, final String defaultMessage) {
        String string = defaultTitle;
        if (defaultTitle == null) {
            string = context.getString(R.string.error_message_default_title);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026or_message_default_title)");
        }
        String string2 = defaultMessage;
        if (defaultMessage == null) {
            string2 = context.getString(R.string.error_message_default_message);
            Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.stri\u2026_message_default_message)");
        }
        return new ErrorMessage(string, string2);
    }

    public static byte[] inflate(final byte[] b) throws IOException {
        Inflater inflater = null;
        InflaterInputStream inflaterInputStream = null;
        byte[] byteArray;
        try {
            // The true argument makes the Inflater expect raw deflate data with no zlib header or
            // trailing checksum.
            inflater = new Inflater(true);
            inflaterInputStream = new InflaterInputStream(new ByteArrayInputStream(b), inflater);
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            final byte[] array = new byte[1024];
            while (true) {
                // Reads 1024-byte chunks until read returns zero or less, which marks the end of
                // the compressed stream.
                final int read = inflaterInputStream.read(array);
                if (read > 0) {
                    byteArrayOutputStream.write(array, 0, read);
                }
                else {
                    break;
                }
            }
            byteArray = byteArrayOutputStream.toByteArray();
        }
        catch (final Throwable t) {
            // On failure, the stream and the inflater's native resources are released before the
            // exception is rethrown; the success path below releases them the same way.
            if (inflaterInputStream != null) {
                inflaterInputStream.close();
            }
            if (inflater != null) {
                inflater.end();
            }
            throw t;
        }
        inflaterInputStream.close();
        inflater.end();
        return byteArray;
    }

    /**
     * Each branch writes the key-type name first and then the key's numbers or bytes, using a
     * fresh writer, and returns the writer's accumulated bytes. Types other than the four handled
     * here are rejected.
     */
    public static byte[] toSshBlob(final FlaggedValue flaggedValue) throws IOException {
        if (flaggedValue == null) {
            throw new IllegalArgumentException("cipherParameters was null.");
        }
        if (flaggedValue instanceof RsaKeyParams) {
            // Only RSA parameters whose flag is false are accepted; fromSshBlob always builds them
            // with false.
            if (!flaggedValue.flag) {
                final RsaKeyParams rsaKey = (RsaKeyParams)flaggedValue;
                final ProtocolWriter writer = new ProtocolWriter(2);
                writer.writeBytes(StringBytes.toBytes("ssh-rsa"));
                // The exponent is written before the modulus, and fromSshBlob reads them back in
                // that same order.
                writer.writeBigInteger(rsaKey.exponent);
                writer.writeBigInteger(rsaKey.modulus);
                return ((ByteArrayOutputStream)writer.target).toByteArray();
            }
            throw new IllegalArgumentException("RSAKeyParamaters was for encryption");
        }
        else {
            if (flaggedValue instanceof EcPublicKeyParams) {
                final ProtocolWriter writer2 = new ProtocolWriter(2);
                final EcPublicKeyParams ecKey = (EcPublicKeyParams)flaggedValue;
                final Map<XmssParams, String> oidNames = SshNamedCurves.oidToName;
                final EcDomainParams domainParameters = ecKey.parameters;
                String s;
                // Named parameters resolve the SSH curve name directly from their OID. Other
                // parameters go curve to key to name through two maps, and a miss at either step
                // leaves s null, which leads to the exception below.
                if (domainParameters instanceof NamedEcDomainParameters) {
                    final XmssParams identifier = ((NamedEcDomainParameters)domainParameters).identifier;
                    s = SshNamedCurves.oidToName.get(identifier);
                }
                else {
                    final EcCurve curve = domainParameters.curve;
                    final Object key = SshNamedCurves.curveToKey.get(curve);
                    s = SshNamedCurves.keyToName.get(key);
                }
                if (s != null) {
                    // Example: if s is "X", the type written is "ecdsa-sha2-X", followed by "X"
                    // itself and then the point.
                    writer2.writeBytes(StringBytes.toBytes("ecdsa-sha2-" + s));
                    writer2.writeBytes(StringBytes.toBytes(s));
                    // The false argument requests the uncompressed point encoding.
                    writer2.writeBytes(ecKey.point.getEncoded(false));
                    return ((ByteArrayOutputStream)writer2.target).toByteArray();
                }
                throw new IllegalArgumentException("unable to derive ssh curve name for " + domainParameters.curve.getClass().getName());
            }
            else {
                if (flaggedValue instanceof DsaPublicKeyParams) {
                    final DsaPublicKeyParams dsaKey = (DsaPublicKeyParams)flaggedValue;
                    final ProtocolWriter writer3 = new ProtocolWriter(2);
                    writer3.writeBytes(StringBytes.toBytes("ssh-dss"));
                    final DsaParams params = dsaKey.parameters;
                    writer3.writeBigInteger(params.p);
                    writer3.writeBigInteger(params.q);
                    writer3.writeBigInteger(params.g);
                    writer3.writeBigInteger(dsaKey.y);
                    return ((ByteArrayOutputStream)writer3.target).toByteArray();
                }
                if (flaggedValue instanceof Ed25519PublicKeyParams) {
                    final ProtocolWriter writer4 = new ProtocolWriter(2);
                    writer4.writeBytes(StringBytes.toBytes("ssh-ed25519"));
                    // A copy of the raw key bytes is written as one block after the type name.
                    writer4.writeBytes(ByteUtils.copy(((Ed25519PublicKeyParams)flaggedValue).data));
                    return ((ByteArrayOutputStream)writer4.target).toByteArray();
                }
                throw new IllegalArgumentException("unable to convert " + flaggedValue.getClass().getName() + " to private key");
            }
        }
    }

    /**
     * Returns the cached icon when one exists. Otherwise it builds the icon named "Filled.Check"
     * from one closed path filled with ColorUtils.iconColor, stores it and returns it.
     */
    public static final VectorIcon getCheckIcon() {
        final VectorIcon cached = ErrorAndSshUtils.checkIcon;
        if (cached != null) {
            return cached;
        }
        final VectorIcon.Builder builder = new VectorIcon.Builder("Filled.Check");
        final int fillType = VectorDefaults.fillType;
        final SolidColorBrush fill = new SolidColorBrush(ColorUtils.iconColor);
        final PathBuilder path = new PathBuilder();
        path.moveTo(9.0F, 16.17F);
        path.lineTo(4.83F, 12.0F);
        path.lineToRelative(-1.42F, 1.41F);
        path.lineTo(9.0F, 19.0F);
        path.lineTo(21.0F, 7.0F);
        path.lineToRelative(-1.41F, -1.41F);
        path.close();
        VectorIcon.Builder.addPath(builder, (List) path.nodes, fill);
        return ErrorAndSshUtils.checkIcon = builder.build();
    }

    public static FlaggedValue fromSshBlob(final byte[] blob) {
        final SshBlobReader reader = new SshBlobReader(blob);
        // The first block is the key-type name, and it decides how the remaining blocks are read.
        final String keyType = StringBytes.fromBytes(reader.readBlock());
        FlaggedValue key;
        if ("ssh-rsa".equals(keyType)) {
            final BigInteger exponent = reader.readBigInteger();
            final BigInteger modulus = reader.readBigInteger();
            // The constructor takes the modulus before the exponent even though the blob stores
            // the exponent first. The flag is set to false, which is the only value toSshBlob
            // accepts.
            key = new RsaKeyParams(false, modulus, exponent);
        }
        else if ("ssh-dss".equals(keyType)) {
            final BigInteger p = reader.readBigInteger();
            final BigInteger q = reader.readBigInteger();
            final BigInteger g = reader.readBigInteger();
            final BigInteger y = reader.readBigInteger();
            key = new DsaPublicKeyParams(y, new DsaParams(p, q, g));
        }
        else if (keyType.startsWith("ecdsa")) {
            final String curveName = StringBytes.fromBytes(reader.readBlock());
            final XmssParams oid = SshNamedCurves.nameToOid.get(curveName);
            final Hashtable curveTable = EcCurveTable.names;
            final CurveParameters curveParameters = NamedCurveLookup.getByOid(oid);
            // Fails when no curve parameters are found for the name's OID.
            if (curveParameters == null) {
                throw new IllegalStateException("unable to find curve for " + keyType + " using curve name " + curveName);
            }
            final byte[] encodedPoint = reader.readBlock();
            key = new EcPublicKeyParams(curveParameters.curve.decodePoint(encodedPoint), new NamedEcDomainParameters(oid, curveParameters));
        }
        else if ("ssh-ed25519".equals(keyType)) {
            final byte[] keyBytes = reader.readBlock();
            // An Ed25519 key must be exactly 32 bytes long; any other length is rejected.
            if (keyBytes.length != 32) {
                throw new IllegalStateException("public key value of wrong length");
            }
            key = new Ed25519PublicKeyParams(0, keyBytes);
        }
        else {
            key = null;
        }
        if (key == null) {
            throw new IllegalArgumentException("unable to parse key");
        }
        // Every byte of the blob must have been read, so an otherwise valid key with extra bytes
        // after it is rejected.
        if (reader.position < blob.length) {
            throw new IllegalArgumentException("decoded key has trailing data");
        }
        return key;
    }

    @Override
    public void onFailure(final Exception ex) {
        final CallbackName logger = AssetPackLog.logger;
        // The message embeds the exception's string form; no arguments are passed for the logger
        // to substitute.
        final String message = String.format("Could not sync active asset packs. %s", ex);
        logger.error(message, new Object[0]);
    }
}
