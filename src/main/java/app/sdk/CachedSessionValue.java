/*
 * Carries a response body already buffered into a data source, with its optional media type name
 * and its length, behind the ClosableSource accessors.
 */
package app.sdk;

import javax.annotation.Nullable;

public final class CachedSessionValue extends ClosableSource {
	@Nullable
	public final String mediaTypeName;
	public final long contentLength;
	public final DataSource source;

	public CachedSessionValue(@Nullable String mediaTypeName, long contentLength, BufferedDataSource source) {
		this.mediaTypeName = mediaTypeName;
		this.contentLength = contentLength;
		this.source = source;
	}

	@Override
	public final ContentMediaType getContentType() {
		// The name is parsed again on every call, and a null name gives a null content type.
		return mediaTypeName != null ? ContentMediaType.parse(mediaTypeName) : null;
	}

	@Override
	public final long getContentLength() {
		return contentLength;
	}

	@Override
	public final DataSource getSource() {
		return source;
	}

}
