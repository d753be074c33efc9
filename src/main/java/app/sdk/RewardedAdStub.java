/*
 * Binder stub that unpacks incoming transaction codes into rewarded-ad callback calls on this
 * object. It casts itself to RewardedAdCallbackImpl, so a subclass of any other type fails with
 * ClassCastException on codes 1 to 5.
 */
package app.sdk;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RewardedAdStub extends BinderStub implements IRewardedAdCallback {
    public RewardedAdStub(String str) {
        super(str);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
        IRewardItem rewardItem;
        switch (code) {
            case 1:
                ((RewardedAdCallbackImpl) this).onRewardedAdOpened();
                break;
            case 2:
                ((RewardedAdCallbackImpl) this).onRewardedAdClosed();
                break;
            case 3:
                // A null binder yields a null reward item. A same-process binder hands back its
                // local IRewardItem, and any other binder is wrapped in RewardItemProxy for remote
                // calls.
                IBinder strongBinder = data.readStrongBinder();
                if (strongBinder == null) {
                    rewardItem = null;
                } else {
                    IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
                    if (queryLocalInterface instanceof IRewardItem) {
                        rewardItem = (IRewardItem) queryLocalInterface;
                    } else {
                        rewardItem = new RewardItemProxy(strongBinder);
                    }
                }
                ((RewardedAdCallbackImpl) this).onUserEarnedReward(rewardItem);
                break;
            case 4:
                int readInt = data.readInt();
                ((RewardedAdCallbackImpl) this).onRewardedAdFailedToShow(readInt);
                break;
            case 5:
                ResponseInfoParcel errorParcel = ParcelReader2.readParcelable(data, ResponseInfoParcel.CREATOR);
                ((RewardedAdCallbackImpl) this).onRewardedAdFailedToShowWithError(errorParcel);
                break;
            case 6:
                // Code 6 is accepted with no action; unknown codes return false, so the Binder
                // treats them as not handled.
                break;
            default:
                return false;
        }
        // Every handled code, code 6 included, gets a no-exception reply header.
        reply.writeNoException();
        return true;
    }
}
