/*
 * Closed set of nine navigation targets, each a nested subclass with no state of its own, reached
 * through a static INSTANCE field created when that subclass is first initialized.
 */
package app.sdk;

/**
 * None of the nested subclasses declares fields or methods, so two Destination values differ only
 * by their class.
 */
public abstract class Destination extends NavigationTarget
{
    public static final class DestinationA extends Destination
    {
        /**
         * Shared instance; the class declares no constructor, so Java gives it an implicit public
         * one, and identity comparisons hold only among code that uses INSTANCE.
         */
        public static final DestinationA INSTANCE;
        
        static {
            // Assigned in the static initializer, so it is set before any code can read INSTANCE.
            INSTANCE = new DestinationA();
        }
    }
    
    public static final class DestinationB extends Destination
    {
        public static final DestinationB INSTANCE;
        
        static {
            INSTANCE = new DestinationB();
        }
    }
    
    public static final class DestinationC extends Destination
    {
        public static final DestinationC INSTANCE;
        
        static {
            INSTANCE = new DestinationC();
        }
    }
    
    public static final class DestinationD extends Destination
    {
        public static final DestinationD INSTANCE;
        
        static {
            INSTANCE = new DestinationD();
        }
    }
    
    public static final class DestinationE extends Destination
    {
        public static final DestinationE INSTANCE;
        
        static {
            INSTANCE = new DestinationE();
        }
    }
    
    public static final class DestinationF extends Destination
    {
        public static final DestinationF INSTANCE;
        
        static {
            INSTANCE = new DestinationF();
        }
    }
    
    public static final class DestinationG extends Destination
    {
        public static final DestinationG INSTANCE;
        
        static {
            INSTANCE = new DestinationG();
        }
    }
    
    public static final class DestinationH extends Destination
    {
        public static final DestinationH INSTANCE;
        
        static {
            INSTANCE = new DestinationH();
        }
    }
    
    public static final class DestinationI extends Destination
    {
        public static final DestinationI INSTANCE;
        
        static {
            INSTANCE = new DestinationI();
        }
    }
}
