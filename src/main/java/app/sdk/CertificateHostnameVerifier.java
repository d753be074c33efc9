package app.sdk;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

/**
 * Verifies that a host name matches the peer certificate. IP addresses are
 * matched against the IP subject alternative names; host names are matched
 * against the DNS subject alternative names, or against the certificate's CN
 * when it has none. A wildcard is only accepted as a single leading
 * <code>*.</code> label and matches exactly one label.
 */
public final class CertificateHostnameVerifier implements HostnameVerifier {
	
	/** Shared instance. */
	public static final CertificateHostnameVerifier INSTANCE = new CertificateHostnameVerifier();
	
	/**
	 * Gets the IP (type 7) followed by the DNS (type 2) subject alternative
	 * names of the certificate.
	 *
	 * @param certificate the certificate
	 * @return all IP and DNS subjectAltNames; may be empty
	 */
	public static ArrayList getAllSubjectAltNames(X509Certificate certificate) {
		// IP names come first, then DNS names; the list is sized for both so it never regrows.
		List ipNames = getSubjectAltNamesOfType(7, certificate);
		List dnsNames = getSubjectAltNamesOfType(2, certificate);
		int size = ipNames.size();
		int capacity = dnsNames.size() + size;
		ArrayList result = new ArrayList<>(capacity);
		result.addAll(ipNames);
		result.addAll(dnsNames);
		return result;
	}
	
	/**
	 * Gets all subject alternative names of the given type from this certificate.
	 *
	 * @param type the name type (2 for DNS names, 7 for IP addresses)
	 * @param certificate subject alternative names certificate
	 * @return the String subjectAltNames of that type; may be empty
	 */
	public static List getSubjectAltNamesOfType(int type, X509Certificate certificate) {
		List<String> result = new ArrayList<String>();
		
		try {
			// No alternative-name extension gives null, and a parse failure is caught below; both
			// yield an empty list, which lets host names fall back to the CN.
			Collection SANs = certificate.getSubjectAlternativeNames();
			if (SANs == null) {
				return Collections.emptyList();
			}
			for (List<?> entry : (Collection<List<?>>) SANs) {
				// Null, short or untyped entries are skipped rather than failing the whole
				// certificate.
				if (entry == null || entry.size() < 2) {
					continue;
				}
				Integer entryType = (Integer) entry.get(0);
				if (entryType == null) {
					continue;
				}
				if (entryType.intValue() != type) {
					continue;
				}
				// For types 2 and 7 the value is a String, so the cast holds for the types this
				// class asks for.
				String alt = (String) entry.get(1);
				if (alt != null) {
					result.add(alt);
					continue;
				}
			} 
			return result;
		} catch (CertificateParsingException cpe) {
			return Collections.emptyList();
		}
	}
	
	/**
	 * Returns true if the given certificate matches the host name. See the
	 * class description about the matching policies.
	 *
	 * @param hostName name to match with certificate
	 * @param certificate a name certificate
	 */
	public static boolean matchesCertificate(String hostName, X509Certificate certificate) {
		// IP literals are checked only against IP names, never the CN or a wildcard; ignoring case
		// lets IPv6 hex digits differ in case.
		if (Patterns2.IP_ADDRESS.matcher(hostName).matches()) {
			List altNames = getSubjectAltNamesOfType(7, certificate);
			for (int i = 0, len = altNames.size(); i < len; i++) {
				String altName = (String) altNames.get(i);
				if (hostName.equalsIgnoreCase(altName)) {
					return true;
				}
			}
			
			return false;
		} else {
			// Locale.US keeps lowercasing independent of the device locale, e.g. "I" never becomes
			// a dotless i.
			String domainT = hostName.toLowerCase(Locale.US);
			
			// If the certificate has any DNS subject alternative names, the CN is ignored.
			List altNames = getSubjectAltNamesOfType(2, certificate);
			boolean foundSubjectAltDNS = false;
			for (int i = 0, len = altNames.size(); i < len; i++) {
				String altName = (String) altNames.get(i);
				// Set for every DNS name, matching or not, so a certificate with DNS names never
				// falls back to the CN.
				foundSubjectAltDNS = true;
				if (matchesWildcardHost(domainT, altName)) {
					return true;
				}
			}
			
			if (!foundSubjectAltDNS) {
				// Check the CN...
				X500Principal subjectAsn = certificate.getSubjectX500Principal();
				// Walks the subject DN attribute by attribute until the first CN. Values are
				// unescaped in place in chars between beg and end; end grows by one per step of
				// pos, so it stays at or behind pos and unread text is not overwritten.
				DnParser dnParser = new DnParser(subjectAsn);
				dnParser.pos = 0;
				dnParser.beg = 0;
				dnParser.end = 0;
				dnParser.cur = 0;
				String dn = dnParser.dn;
				dnParser.chars = dn.toCharArray();
				String attType = dnParser.nextAttributeType();
				// Holds the value of the attribute just read; when the walk stops at a CN it is the CN.
				String cnName;
				findCn: {
					if (attType != null) {
						while (true) {
							int pos = dnParser.pos;
							int length = dnParser.length;
							if (pos == length) {
								break;
							}
							char first = dnParser.chars[pos];
							if (first == '"') {
								// Quoted value
								pos++;
								dnParser.pos = pos;
								dnParser.beg = pos;
								dnParser.end = pos;
								while (true) {
									int p = dnParser.pos;
									// An unterminated quote throws IllegalStateException; verify
									// catches only SSLException, so this reaches the caller.
									if (p == length) {
										throw new IllegalStateException("Unexpected end of DN: ".concat(dn));
									}
									char[] chars = dnParser.chars;
									char ch = chars[p];
									if (ch == '"') {
										do {
											p++;
											dnParser.pos = p;
										} while (p < length && dnParser.chars[p] == ' ');
										int beg;
										cnName = new String(dnParser.chars, beg = dnParser.beg, dnParser.end - beg);
										break;
									}
									if (ch == '\\') {
										chars[dnParser.end] = dnParser.readEscaped();
									} else {
										chars[dnParser.end] = ch;
									}
									dnParser.pos++;
									dnParser.end++;
								}
							} else if (first == '#') {
								// Hex string value
								if (pos + 4 >= length) {
									throw new IllegalStateException("Unexpected end of DN: ".concat(dn));
								}
								dnParser.beg = pos;
								while (true) {
									pos++;
									dnParser.pos = pos;
									pos = dnParser.pos;
									if (pos != length) {
										char[] chars = dnParser.chars;
										int ch = chars[pos];
										if (ch != '+' && ch != ',' && ch != ';') {
											if (ch == ' ') {
												dnParser.end = pos;
												do {
													pos++;
													dnParser.pos = pos;
													pos = dnParser.pos;
												} while (pos < length && dnParser.chars[pos] == ' ');
												break;
											}
											if (ch >= 'A' && ch <= 'F') {
												// Upper-case hex digits are folded to lower case in
												// place.
												ch += 32;
												chars[pos] = (char) ch;
											}
											continue;
										}
									}
									dnParser.end = pos;
									break;
								}
								int end = dnParser.end;
								int beg = dnParser.beg;
								int hexLength = end - beg;
								// The length counts the '#', so it must be odd and at least 5:
								// "#0401" has length 5 and gives two bytes.
								if (hexLength < 5 || (hexLength & 1) == 0) {
									throw new IllegalStateException("Unexpected end of DN: ".concat(dn));
								}
								int byteCount = hexLength / 2;
								byte[] bytes = new byte[byteCount];
								beg++;
								for (int k = 0; k < byteCount; k++) {
									bytes[k] = (byte) dnParser.hexByteAt(beg);
									beg += 2;
								}
								// The CN string is the hex text itself, '#' included.
								cnName = new String(dnParser.chars, dnParser.beg, hexLength);
							} else if (first != '+' && first != ',' && first != ';') {
								// Plain value
								dnParser.beg = pos;
								dnParser.end = pos;
								while (true) {
									int p = dnParser.pos;
									if (p >= length) {
										int beg;
										cnName = new String(dnParser.chars, beg = dnParser.beg, dnParser.end - beg);
										break;
									}
									char[] chars = dnParser.chars;
									char ch = chars[p];
									if (ch != ' ') {
										// ';', ',' and '+' end a plain value; a backslash starts
										// an escape.
										if (ch != ';') {
											if (ch == '\\') {
												chars[dnParser.end++] = dnParser.readEscaped();
												p = dnParser.pos + 1;
												dnParser.pos = p;
												continue;
											}
											if (ch != '+' && ch != ',') {
												chars[dnParser.end++] = ch;
												p++;
												dnParser.pos = p;
												continue;
											}
										}
										int beg;
										cnName = new String(chars, beg = dnParser.beg, dnParser.end - beg);
										break;
									}
									// A run of spaces is copied, but cur marks where it began; if
									// the run ends the value it is cut off there, so "a b ,O=x"
									// yields "a b".
									int end = dnParser.end;
									dnParser.cur = end;
									p++;
									dnParser.pos = p;
									dnParser.end = end + 1;
									chars[end] = ' ';
									int next;
									while (true) {
										next = dnParser.pos;
										if (next >= length) {
											break;
										}
										char[] spaceChars = dnParser.chars;
										if (spaceChars[next] != ' ') {
											break;
										}
										spaceChars[dnParser.end++] = ' ';
										next++;
										dnParser.pos = next;
									}
									char following;
									if (next == length || (following = dnParser.chars[next]) == ',' || following == '+' || following == ';') {
										int beg;
										cnName = new String(dnParser.chars, beg = dnParser.beg, dnParser.cur - beg);
										break;
									}
								}
							} else {
								// A value that starts with a separator is empty.
								cnName = "";
							}
							// Only the first CN counts; later CNs are never read.
							if ("cn".equalsIgnoreCase(attType)) {
								break findCn;
							}
							int p = dnParser.pos;
							if (p >= length) {
								break;
							}
							char separator = dnParser.chars[p];
							// Anything but ',', ';' or '+' after a value is a malformed DN and
							// throws.
							if (separator != ',' && separator != ';' && separator != '+') {
								throw new IllegalStateException("Malformed DN: ".concat(dn));
							}
							p++;
							dnParser.pos = p;
							attType = dnParser.nextAttributeType();
							if (attType == null) {
								throw new IllegalStateException("Malformed DN: ".concat(dn));
							}
						}
					}
					// Reached only when the DN has no CN; with no CN and no DNS names the host
					// never matches.
					cnName = null;
				}
				
				if (cnName != null) {
					return matchesWildcardHost(domainT, cnName);
				}
			}
			
			return false;
		}
	}
	
	/**
	 * Returns <code>true</code> if a name matches a name pattern, which may
	 * start with a single wildcard label.
	 *
	 * @param name name
	 * @param baseName name pattern (may use wildcards)
	 * @return true, if the name matches
	 */
	public static boolean matchesWildcardHost(String name, String baseName) {
		// Empty names, a leading dot or a trailing ".." never match.
		if (name == null || name.equals("") || name.startsWith(".") || name.endsWith("..") ||
			baseName == null || baseName.equals("") || baseName.startsWith(".") || baseName.endsWith("..")) {
			return false;
		}
		
		// Append a trailing . for matching purposes.
		if (!name.endsWith(".")) {
			name += '.';
		}
		
		// Append a trailing . for matching purposes.
		if (!baseName.endsWith(".")) {
			baseName += '.';
		}
		
		// Only the pattern is lowercased here; name must already be lower case, as
		// matchesCertificate ensures.
		baseName = baseName.toLowerCase(Locale.US);
		if (!baseName.contains("*")) {
			return name.equals(baseName);
		}
		
		// Only a single leading wildcard label is accepted
		if (!(baseName.startsWith("*.") && baseName.indexOf('*', 1) == -1)) {
			return false;
		}
		
		// A name shorter than the pattern cannot fill the wildcard label.
		if (name.length() < baseName.length()) {
			return false;
		}
		
		// A bare "*" pattern, "*." once the dot is added, never matches.
		if ("*.".equals(baseName)) {
			return false;
		}
		
		// suff keeps the leading dot, e.g. "*.b.c." gives ".b.c.", so "b.c." itself does not
		// match.
		String suff = baseName.substring(1);
		if (!name.endsWith(suff)) {
			return false;
		}
		
		// Check that the wildcard stands for exactly one label.
		int suffStart = name.length() - suff.length();
		if (suffStart > 0 && name.lastIndexOf('.', suffStart - 1) != -1) {
			return false;
		}
		
		return true;
	}
	
	@Override
	public final boolean verify(String host, SSLSession session) {
		try {
			// Only the first peer certificate is checked; an unverified peer throws an
			// SSLException and yields false.
			return matchesCertificate(host, (X509Certificate) session.getPeerCertificates()[0]);
		} catch (SSLException e) {
			return false;
		}
	}
}
