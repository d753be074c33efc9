/*
 * Decodes incoming binder transactions for the client API interface. Each transaction code from 1
 * to 16 reads its arguments from the request parcel in a fixed order, produces a result, and
 * writes it to the reply parcel after a no-exception marker. Some codes hand the unpacked
 * arguments to ClientApi methods by casting this object. Others build the result locally from
 * module containers made by Scheduler3 and component builders, and codes 4 and 7 answer with null.
 * The read order in each case must match the order the calling side wrote, since a parcel carries
 * no field names.
 */
package app.sdk;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.internal.ClientApi;

import java.util.HashMap;

/**
 * Several codes cast this object to ClientApi, so a concrete subclass of any other type throws
 * ClassCastException on those codes.
 */
public abstract class ClientApiStub extends BinderStub implements ClientApiInterface {
    public ClientApiStub() {
        super("com.google.android.gms.ads.internal.client.IClientApi");
    }

    /**
     * Returns true once a known code has written its reply, and each reply starts with
     * writeNoException so the caller reads a success header before the payload.
     */
    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        switch (i) {
            case 1:
                // Code 1 reads a wrapped object, a ViewSize, a string, a ReviewRequest binder and
                // an int, in that order, and passes all five to ClientApi.x0.
                RemoteWrapper asInterface = RemoteWrapper.Stub.asInterface(parcel.readStrongBinder());
                ViewSize viewSize = (ViewSize) ParcelReader2.read(parcel, ViewSize.CREATOR);
                String readString = parcel.readString();
                ReviewRequest asInterface2 = ReviewRequestStub.asInterface(parcel.readStrongBinder());
                int readInt = parcel.readInt();
                ClientApi clientApi = (ClientApi) this;
                AdManagerBinder adManager = clientApi.x0(asInterface, viewSize, readString, asInterface2, readInt);
                parcel2.writeNoException();
                ParcelReader2.write(parcel2, adManager);
                return true;
            // Code 2 reads the same five arguments as code 1 but dispatches to l0 instead of x0.
            case 2:
                RemoteWrapper asInterface3 = RemoteWrapper.Stub.asInterface(parcel.readStrongBinder());
                ViewSize viewSize2 = (ViewSize) ParcelReader2.read(parcel, ViewSize.CREATOR);
                String readString2 = parcel.readString();
                ReviewRequest asInterface4 = ReviewRequestStub.asInterface(parcel.readStrongBinder());
                int readInt2 = parcel.readInt();
                ClientApi clientApi2 = (ClientApi) this;
                AdManagerBinder adManager2 = clientApi2.l0(asInterface3, viewSize2, readString2, asInterface4, readInt2);
                parcel2.writeNoException();
                ParcelReader2.write(parcel2, adManager2);
                return true;
            // Code 3 has no ViewSize; it reads wrapper, string, request and int and passes them to
            // R2 to get an ad loader.
            case 3:
                RemoteWrapper asInterface5 = RemoteWrapper.Stub.asInterface(parcel.readStrongBinder());
                String readString3 = parcel.readString();
                ReviewRequest asInterface6 = ReviewRequestStub.asInterface(parcel.readStrongBinder());
                int readInt3 = parcel.readInt();
                ClientApi clientApi3 = (ClientApi) this;
                AdLoaderBinder adLoader = clientApi3.R2(asInterface5, readString3, asInterface6, readInt3);
                parcel2.writeNoException();
                ParcelReader2.write(parcel2, adLoader);
                return true;
            // Code 4 reads one binder argument without using it and replies with a null result.
            case 4:
                RemoteWrapper.Stub.asInterface(parcel.readStrongBinder());
                parcel2.writeNoException();
                ParcelReader2.write(parcel2, null);
                return true;
            // Code 5 unwraps two wrappers as FrameLayout instances and returns them paired in a
            // new FramePair; a wrapped object of another type fails the cast with
            // ClassCastException.
            case 5:
                RemoteWrapper asInterface7 = RemoteWrapper.Stub.asInterface(parcel.readStrongBinder());
                RemoteWrapper asInterface8 = RemoteWrapper.Stub.asInterface(parcel.readStrongBinder());
                FrameLayout frameLayout = (FrameLayout) ReviewContext.unwrap(asInterface7);
                FrameLayout frameLayout2 = (FrameLayout) ReviewContext.unwrap(asInterface8);
                FramePair framePair = new FramePair(frameLayout, frameLayout2);
                parcel2.writeNoException();
                ParcelReader2.write(parcel2, framePair);
                return true;
            case 6:
                RemoteWrapper asInterface9 = RemoteWrapper.Stub.asInterface(parcel.readStrongBinder());
                ReviewRequest asInterface10 = ReviewRequestStub.asInterface(parcel.readStrongBinder());
                int readInt4 = parcel.readInt();
                Context context4 = (Context) ReviewContext.unwrap(asInterface9);
                // Code 6 builds a module container from the context, request and int, then a
                // component whose adProvider supplies the returned service.
                ModuleContainer container = (ModuleContainer) Scheduler3.create(context4, asInterface10, readInt4);
                ComponentBuilder componentBuilder = new ComponentBuilder(container);
                // getClass acts as a null check: a null unwrapped context throws
                // NullPointerException here, before the builder is filled.
                context4.getClass();
                componentBuilder.context = context4;
                AdServiceBinder adService = componentBuilder.build().adProvider.get();
                parcel2.writeNoException();
                ParcelReader2.write(parcel2, adService);
                return true;
            // Code 7 behaves like code 4: one binder read, null reply.
            case 7:
                RemoteWrapper.Stub.asInterface(parcel.readStrongBinder());
                parcel2.writeNoException();
                ParcelReader2.write(parcel2, null);
                return true;
            // Code 8 takes a single wrapper and returns the activity listener that ClientApi.X
            // gives for it.
            case 8:
                RemoteWrapper asInterface11 = RemoteWrapper.Stub.asInterface(parcel.readStrongBinder());
                ClientApi clientApi5 = (ClientApi) this;
                AdActivityListener activityListener = clientApi5.X(asInterface11);
                parcel2.writeNoException();
                ParcelReader2.write(parcel2, activityListener);
                return true;
            case 9:
                RemoteWrapper asInterface12 = RemoteWrapper.Stub.asInterface(parcel.readStrongBinder());
                int readInt5 = parcel.readInt();
                // Code 9 passes the int first and the unwrapped context second to createWith, the
                // reverse of their order in the parcel.
                ManagerBinder managerBinder = Scheduler3.createWith(readInt5, (Context) ReviewContext.unwrap(asInterface12)).createManager();
                parcel2.writeNoException();
                ParcelReader2.write(parcel2, managerBinder);
                return true;
            // Code 10 is like code 1 without the ReviewRequest argument and dispatches to V2.
            case 10:
                RemoteWrapper asInterface13 = RemoteWrapper.Stub.asInterface(parcel.readStrongBinder());
                ViewSize viewSize3 = (ViewSize) ParcelReader2.read(parcel, ViewSize.CREATOR);
                String readString4 = parcel.readString();
                int readInt6 = parcel.readInt();
                ClientApi clientApi6 = (ClientApi) this;
                AdManagerBinder adManager3 = clientApi6.V2(asInterface13, viewSize3, readString4, readInt6);
                parcel2.writeNoException();
                ParcelReader2.write(parcel2, adManager3);
                return true;
            case 11:
                RemoteWrapper asInterface14 = RemoteWrapper.Stub.asInterface(parcel.readStrongBinder());
                RemoteWrapper asInterface15 = RemoteWrapper.Stub.asInterface(parcel.readStrongBinder());
                RemoteWrapper asInterface16 = RemoteWrapper.Stub.asInterface(parcel.readStrongBinder());
                // Code 11 unwraps a View and two HashMap objects from three wrappers, in read
                // order, into a ViewPair.
                ViewPair viewPair = new ViewPair((View) ReviewContext.unwrap(asInterface14), (HashMap) ReviewContext.unwrap(asInterface15), (HashMap) ReviewContext.unwrap(asInterface16));
                parcel2.writeNoException();
                ParcelReader2.write(parcel2, viewPair);
                return true;
            // Code 12 follows code 6 but also sets the builder key to the string argument and
            // takes the service from keyedAdProvider.
            case 12:
                RemoteWrapper asInterface17 = RemoteWrapper.Stub.asInterface(parcel.readStrongBinder());
                String readString5 = parcel.readString();
                ReviewRequest asInterface18 = ReviewRequestStub.asInterface(parcel.readStrongBinder());
                int readInt7 = parcel.readInt();
                Context context5 = (Context) ReviewContext.unwrap(asInterface17);
                ModuleContainer container2 = (ModuleContainer) Scheduler3.create(context5, asInterface18, readInt7);
                ComponentBuilder componentBuilder2 = new ComponentBuilder(container2);
                context5.getClass();
                componentBuilder2.context = context5;
                componentBuilder2.key = readString5;
                KeyedAdServiceBinder keyedAdService = componentBuilder2.build().keyedAdProvider.get();
                parcel2.writeNoException();
                ParcelReader2.write(parcel2, keyedAdService);
                return true;
            // Code 13 builds an AdModule from the container, the context and the string, and picks
            // one of two providers by comparing the client int with a stored version.
            case 13:
                RemoteWrapper asInterface19 = RemoteWrapper.Stub.asInterface(parcel.readStrongBinder());
                ViewSize viewSize4 = (ViewSize) ParcelReader2.read(parcel, ViewSize.CREATOR);
                String readString6 = parcel.readString();
                ReviewRequest asInterface20 = ReviewRequestStub.asInterface(parcel.readStrongBinder());
                int readInt8 = parcel.readInt();
                Context context = (Context) ReviewContext.unwrap(asInterface19);
                ModuleContainer create = (ModuleContainer) Scheduler3.create(context, asInterface20, readInt8);
                AdRequestBuilder adRequestBuilder = new AdRequestBuilder(create);
                // The string and the context are null-checked with getClass before being stored on
                // the builder.
                readString6.getClass();
                adRequestBuilder.extra = readString6;
                context.getClass();
                adRequestBuilder.context = context;
                CollectionUtils.checkType((String) adRequestBuilder.extra, String.class);
                AdModule adModule = new AdModule(create, adRequestBuilder.context, (String) adRequestBuilder.extra);
                FlagKey<Integer> flagKey = AdFlags.TARGET_VERSION;
                // The threshold comes from AdFlags.TARGET_VERSION in the shared ServiceHolder
                // store; unboxing throws NullPointerException if the store returns null.
                int intValue = ((Integer) ServiceHolder.INSTANCE.tertiaryStore.get(flagKey)).intValue();
                // A client int at or above the threshold selects secondaryProvider, and anything
                // lower selects primaryProvider; with a threshold of 10, an int of 10 gets the
                // secondary binder and 9 gets the primary one.
                AdResultBinder adResult = readInt8 >= intValue ? (SecondaryAdsBinder) adModule.secondaryProvider.get() : (PrimaryAdsBinder) adModule.primaryProvider.get();
                parcel2.writeNoException();
                ParcelReader2.write(parcel2, adResult);
                return true;
            // Code 14 passes wrapper, request and int to Z1 and returns its request handler.
            case 14:
                RemoteWrapper asInterface21 = RemoteWrapper.Stub.asInterface(parcel.readStrongBinder());
                ReviewRequest asInterface22 = ReviewRequestStub.asInterface(parcel.readStrongBinder());
                int readInt9 = parcel.readInt();
                ClientApi clientApi8 = (ClientApi) this;
                AdRequestHandler requestHandler = clientApi8.Z1(asInterface21, asInterface22, readInt9);
                parcel2.writeNoException();
                ParcelReader2.write(parcel2, requestHandler);
                return true;
            // Code 15 reads the same three arguments as code 14 and hands them to o2 for an event
            // handler.
            case 15:
                RemoteWrapper asInterface23 = RemoteWrapper.Stub.asInterface(parcel.readStrongBinder());
                ReviewRequest asInterface24 = ReviewRequestStub.asInterface(parcel.readStrongBinder());
                int readInt10 = parcel.readInt();
                ClientApi clientApi9 = (ClientApi) this;
                AdEventHandler eventHandler = clientApi9.o2(asInterface23, asInterface24, readInt10);
                parcel2.writeNoException();
                ParcelReader2.write(parcel2, eventHandler);
                return true;
            // Code 16 reads an extra H5 ads event listener binder after the int argument.
            case 16:
                RemoteWrapper asInterface25 = RemoteWrapper.Stub.asInterface(parcel.readStrongBinder());
                ReviewRequest asInterface26 = ReviewRequestStub.asInterface(parcel.readStrongBinder());
                int readInt11 = parcel.readInt();
                IBinder readStrongBinder = parcel.readStrongBinder();
                H5AdsEventListener eventListener;
                // A null binder leaves the listener null; otherwise a listener living in the same
                // process is used directly, and a remote one is wrapped in a proxy with the
                // listener descriptor.
                if (readStrongBinder == null) {
                    eventListener = null;
                } else {
                    IInterface queryLocalInterface3 = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.h5.client.IH5AdsEventListener");
                    eventListener = queryLocalInterface3 instanceof H5AdsEventListener ? (H5AdsEventListener) queryLocalInterface3 : new H5AdsEventListenerProxy(readStrongBinder, "com.google.android.gms.ads.internal.h5.client.IH5AdsEventListener");
                }
                Context context3 = (Context) ReviewContext.unwrap(asInterface25);
                AdBuilder adBuilder = Scheduler3.create(context3, asInterface26, readInt11).newBuilder();
                adBuilder.getClass();
                context3.getClass();
                adBuilder.context = context3;
                // This getClass check throws NullPointerException when the listener binder was
                // null, so code 16 needs a non-null listener.
                eventListener.getClass();
                adBuilder.listener = eventListener;
                CollectionUtils.checkType((Context) adBuilder.context, Context.class);
                CollectionUtils.checkType((H5AdsEventListener) adBuilder.listener, H5AdsEventListener.class);
                // The reply is the binder that the H5AdModule's binderProvider supplies for that
                // container, context and listener.
                FactoryBinder binder = new H5AdModule((ModuleContainer) adBuilder.container, (Context) adBuilder.context, (H5AdsEventListener) adBuilder.listener).binderProvider.get();
                parcel2.writeNoException();
                ParcelReader2.write(parcel2, binder);
                return true;
            // Codes outside 1 to 16 write nothing and return false.
            default:
                return false;
        }
    }
}
