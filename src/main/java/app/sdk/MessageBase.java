package app.sdk;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

/** Base class for messages. */
public abstract class MessageBase
    implements ProtoMessage
{
  /** Base class for message builders. */
  public static abstract class AbstractBuilder<BuilderType extends AbstractBuilder>
      implements ProtoMessage.Builder
  {
    /**
     * Input stream that lets at most a given number of bytes be read from the wrapped stream.
     */
    public static final class LengthLimitedStream
        extends FilterInputStream
    {
      /**
       * Number of bytes that may still be read.
       */
      public int left;

      /**
       * limit is the number of bytes allowed. For example, a limit of 5 over a 20-byte stream lets
       * read() return 5 bytes and then -1.
       */
      public LengthLimitedStream( ByteArrayInputStream stream, int limit )
      {
        super( stream );
        this.left = limit;
      }

      /*
       * (non-Javadoc)
       * @see java.io.FilterInputStream #available ()
       */
      @Override
      public final int available()
        throws IOException
      {
        return Math.min( super.available(), this.left );
      }

      /*
       * (non-Javadoc)
       * @see java.io.FilterInputStream #read ()
       */
      @Override
      public final int read()
        throws IOException
      {
        // Once the limit is used up, end of stream is reported even if the wrapped stream holds
        // more.
        if ( this.left <= 0 )
        {
          return -1;
        }
        else
        {
          int read = super.read();
          if ( read >= 0 )
          {
            --this.left;
          }
          return read;
        }
      }

      /*
       * (non-Javadoc)
       * @see java.io.FilterInputStream #skip (long)
       */
      @Override
      public final long skip( long count )
        throws IOException
      {
        // Never asks to skip past the limit, so skipped is at most left and the int cast below
        // cannot overflow.
        long skipped = super.skip( Math.min( count, ( long ) this.left ) );
        if ( skipped >= 0L )
        {
          this.left = ( int ) ( ( long ) this.left - skipped );
        }
        return skipped;
      }

      /*
       * (non-Javadoc)
       * @see java.io.FilterInputStream #read (byte[], int, int)
       */
      @Override
      public final int read( byte[] buffer, int offset, int length )
        throws IOException
      {
        if ( this.left <= 0 )
        {
          return -1;
        }
        else
        {
          // The request is cut down to left bytes. A -1 result leaves left unchanged.
          length = super.read( buffer, offset, Math.min( length, this.left ) );
          if ( length >= 0 )
          {
            this.left -= length;
          }
          return length;
        }
      }
    }

    /**
     * Only delegates; whatever parsePartialFrom returns is the result.
     */
    @Override
    public ProtoMessage.Builder mergeFrom( ProtoInputReader in, ExtensionLookup extensionLookup )
      throws IOException
    {
      return parsePartialFrom( in, extensionLookup );
    }

    public abstract BuilderType parsePartialFrom( ProtoInputReader input, ExtensionLookup extensionLookup )
      throws IOException;

  }
}
