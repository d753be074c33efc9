/*
 * engineInit supplies the input stream; engineRead and engineReadAll parse one or all items from
 * it, throwing ParsingException.
 */
package app.sdk;

import java.io.InputStream;
import java.util.Collection;

public abstract class CertificateReaderSpi {
  public abstract void engineInit(InputStream inputStream);

  public abstract Object engineRead() throws ParsingException;

  public abstract Collection engineReadAll() throws ParsingException;
}
