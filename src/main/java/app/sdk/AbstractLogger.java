/*
 * Formats a message template with one, two or any number of arguments through MessageFormatter,
 * then hands the finished text to the subclass's writeMessage, the single output point that every
 * log overload reaches.
 */
package app.sdk;

public abstract class AbstractLogger implements LogSystem.Logger {

   public final String tag;

    
    public AbstractLogger(String name) {
        this.tag = name;
    }

    @Override
    public final void log(LogLevel level, Object obj) {
        // A null object is passed on as a null message, not as the text "null".
        writeMessage(level, obj == null ? null : obj.toString());
    }

    @Override
   public final void log(LogLevel level, String msg, Object obj, Object obj2) {
       String str;
       StringBuilder sb = new StringBuilder();
       // The second argument resumes at the index the first one returned, and the text of msg past
       // the last consumed index is appended unchanged, so msg must be non-null.
       int iAppendArgument = MessageFormatter.appendArgument(sb, 0, msg, obj);
       str = msg.substring(MessageFormatter.appendArgument(sb, iAppendArgument, msg, obj2));
       sb.append(str);
       String message = sb.toString();
       writeMessage(level, message);
   }

    @Override
    public final void log(LogLevel level, String msg, Object obj) {
        StringBuilder sb = new StringBuilder();
        writeMessage(level, sb.append(msg.substring(MessageFormatter.appendArgument(sb, 0, msg, obj))).toString());
    }

    @Override
    public final void log(LogLevel level, String msg, Object... objArr) {
        int i = 0;
        StringBuilder sb = new StringBuilder();
        for (Object obj : objArr) {
            i = MessageFormatter.appendArgument(sb, i, msg, obj);
        }
        sb.append(msg.substring(i));
        String message = sb.toString();
        writeMessage(level, message);
    }

   
    public abstract void writeMessage(LogLevel level, String msg);

}
