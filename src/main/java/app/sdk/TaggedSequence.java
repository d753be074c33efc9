package app.sdk;

/**
 * A sequence of an identifier, an optional tagged sequence and a payload.
 */
public final class TaggedSequence extends x0 {

	/**
	 * The identifier of the sequence.
	 */
	public final ie identifier;

	/**
	 * The optional tagged sequence, or null when absent.
	 */
	public final f1 optionalTag;

	/**
	 * The payload of the sequence.
	 */
	public final a82 payload;

	/**
	 * Creates a new composite instance.
	 *
	 * @param value The sequence to read the elements from.
	 */
	public TaggedSequence(f1 value) {
		// Elements are read by position: the identifier first, then an optional m1-wrapped tag,
		// then the payload at index 1 or 2.
		int offs = 0;
		identifier = ie.p(value.F(offs++));

		if (value.F(offs) instanceof m1) {
			m1 obj = m1.D(value.F(offs++));
			optionalTag = f1.D(obj.c.g());
		} else {
			optionalTag = null;
		}
		payload = a82.F(value.F(offs++));
	}

	@Override
	public final d1 g() {
		// Written in the same order the constructor reads, and the tag is emitted only when
		// present.
		final p0 builder = new p0(3);

		builder.a(identifier);

		if (optionalTag != null) {
			builder.a(new q82(true, 0, optionalTag));
		}
		builder.a(payload);

		return new n82(builder);
	}
}
