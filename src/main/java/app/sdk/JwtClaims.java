/*
 * Holds an ordered map of JWT claims. It reads the "aud" claim as a list of strings and compares
 * claim sets by their contents. toString builds a separate map that stores Date values as epoch
 * seconds and turns "aud" into a single string or a list. That map is then passed to ei5.a with
 * ni5.a.
 */
package app.sdk;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.jcip.annotations.Immutable;

@Immutable
public final class JwtClaims implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The JWT claim set.
	 */
	public final LinkedHashMap claims;


	/**
	 * The registered JWT claim names (unmodifiable).
	 */
	public static final Set<String> registeredClaimNames;


	static {
		// The seven registered names are exposed as an unmodifiable view, so callers cannot add to
		// or remove from the set.
		Set<String> names = new HashSet<String>();
		names.add("iss");
		names.add("sub");
		names.add("aud");
		names.add("exp");
		names.add("nbf");
		names.add("iat");
		names.add("jti");
		registeredClaimNames = Collections.unmodifiableSet(names);
	}


	public JwtClaims(LinkedHashMap claims) {
		// The entries are copied into a new map, so later puts or removes on the caller's map do
		// not change this claim set. The values themselves are shared.
		this.claims = new LinkedHashMap();
		this.claims.putAll(claims);
	}

	/**
	 * No-argument construction is not supported.
	 */
	public JwtClaims() {
		// throw null raises a NullPointerException, so an instance can only be created from a
		// claims map.
		throw null;
	}

	
	/**
	 * Gets the specified audience list (array) claim ("aud" key).
	 *
	 * @return The audience list (array) claim, {@code null} if not
	 *         set.
	 * @throws ParseException If the audience is invalid.
	 */
	public final List getAudience() throws ParseException {
	
		String[] aud;
	
		// A missing key and a key mapped to null both lead to a null result.
		if (claims.get("aud") == null)
			aud = null;
		else {
			List audList;

			try {
				// A String audience fails this cast, so getAudience throws for a single string;
				// toString handles that case on its own.
				audList = (List)claims.get("aud");

			} catch (ClassCastException e) {

				throw new ParseException("The \"aud\" claim is not a list / JSON array", 0);
			}

			aud = new String[audList.size()];

			try {
				for (int i=0; i < aud.length; i++)
					aud[i] = (String)audList.get(i);

			} catch (ClassCastException e) {

				// This is reached when any element is not a String, for example a number in the
				// list.
				throw new ParseException("The \"aud\" claim is not a list / JSON array of strings", 0);
			}
		}
	
		if (aud == null)
			return null;
	
		// The result is read-only, so callers cannot change the claim through it.
		return Collections.unmodifiableList(Arrays.asList(aud));
	}
	
	@Override
	public final boolean equals(Object object) {
		if (this == object) return true;
		if (!(object instanceof JwtClaims)) return false;
		JwtClaims other = (JwtClaims) object;
		return Objects.equals(claims, other.claims);
	}

	@Override
	public final int hashCode() {
		return Objects.hash(claims);
	}

	@Override
	public final String toString() {
		Map<Object,Object> map = new HashMap<Object,Object>();

		for (Map.Entry entry: (Set<Map.Entry>) claims.entrySet()) {

			// Dates become whole seconds, truncated. For example, getTime() of 90500 gives 90.
			if (entry.getValue() instanceof Date) {
				Date date = (Date)entry.getValue();
				map.put(entry.getKey(), date.getTime() / 1000);
				continue;
			}

			if ("aud".equals(entry.getKey())) {

				List<String> audList;

				Object audObj = claims.get("aud");

				if (audObj instanceof String) {

					audList = Collections.singletonList((String) audObj);

				} else {

					try {
						audList = getAudience();
						if (audList ==  null) {
							audList = Collections.emptyList();
						}

					} catch (ParseException e) {
						audList = Collections.emptyList();
					}
				}

				// An empty or unparsable audience is left out. A single audience is written as a
				// plain string, and two or more as a list.
				if (audList != null && !audList.isEmpty()) {
					if (audList.size() == 1) {
						map.put("aud", audList.get(0));
					} else {
						List<String> audList2 = new ArrayList<String>();
						audList2.addAll(audList);
						map.put("aud", audList2);
					}
				}

				continue;
			}


			// Claims with null values are dropped. The output map is a HashMap, so claim order is
			// not kept.
			if (entry.getValue() != null) {
				map.put(entry.getKey(), entry.getValue());
			}
		}

		return ei5.a(map, ni5.a);
	}


}
